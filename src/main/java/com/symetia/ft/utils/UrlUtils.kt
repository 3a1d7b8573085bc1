/*
 * URL-encodes a string in UTF-8, but only when it holds at least one character from a fixed class
 * of whitespace and punctuation marks.
 */
package com.symetia.ft.utils

import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.regex.Pattern

object UrlUtils {

    private const val ENCODE = "utf-8"

    fun getURLEncoderString(str: String?): String {
        val encodeStr = "[\\s\\\\/:\\*\\?\\\"<>\\|\\_；：？《》()%&]"
        val p = Pattern.compile(encodeStr)
        val matcher = p.matcher(str)
        // If nothing matches, the input is returned unencoded; if encoding fails, the result is an
        // empty string.
        return if (!matcher.find()) str.toString() else try {
            URLEncoder.encode(str, ENCODE)
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
            ""
        }

    }
}
