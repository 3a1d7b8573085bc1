/*
 * Static logging wrappers around android.util.Log that all do nothing when isDebug is false. The
 * one-argument methods log under the tag "LogManager". The two-argument methods take a caller tag,
 * but c always logs under "customtag".
 */
package com.symetia.ft.utils

import android.util.Log

class LogManager /** cannot be instantiated  */
private constructor() {

    // Throwing in init stops any instance from being created, even through reflection.
    init {
        throw UnsupportedOperationException("cannot be instantiated")
    }

    companion object {
        /**
         * Mutable at runtime, and applies to every method below.
         */
        var isDebug = true
        private val TAG = LogManager::class.java.simpleName
        fun i(msg: String) {
            if (isDebug) Log.i(TAG, msg)
        }

        fun d(msg: String) {
            if (isDebug) Log.d(TAG, msg)
        }

        fun e(msg: String) {
            if (isDebug) Log.e(TAG, msg)
        }

        fun v(msg: String) {
            if (isDebug) Log.v(TAG, msg)
        }

        fun i(tag: String, msg: String) {
            if (isDebug) Log.i(tag, msg)
        }

        fun d(tag: String, msg: String) {
            if (isDebug) Log.i(tag, msg)
        }

        fun e(tag: String, msg: String) {
            if (isDebug) Log.e(tag, msg)
        }

        fun v(tag: String, msg: String) {
            if (isDebug) Log.e(tag, msg)
        }
        //自定义tag
        fun c(tag: String, msg: String){
            if (isDebug) Log.i("customtag", msg)
        }
    }
}
