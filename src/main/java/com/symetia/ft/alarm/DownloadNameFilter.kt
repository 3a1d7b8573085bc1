/*
 * Acts as an input filter that strips characters not allowed in download file names from each
 * piece of typed or pasted text.
 */
package com.symetia.ft.alarm

import android.text.InputFilter
import android.text.Spanned
import java.util.regex.Pattern

/* 去掉文件名中不允许的字符 */
internal object DownloadNameFilter : InputFilter {

    override fun filter(source: CharSequence?, start: Int, end: Int,
                        dest: Spanned?, dstart: Int, dend: Int): String {
        // The pattern removes whitespace, slashes, colon, star, question mark, quote, angle
        // brackets, bar, underscore, ampersand and some full-width punctuation. For example, "a
        // b/c" becomes "abc".
        val regEx = "[\\s\\\\/:\\*\\?\\\"<>\\|\\_；：？《》&]"
        val p = Pattern.compile(regEx)
        val m = p.matcher(source)
        return m.replaceAll("")
    }
}
