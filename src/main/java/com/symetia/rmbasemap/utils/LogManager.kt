/*
 * Static logging helpers that forward to Android's Log only while the shared isDebug flag is true,
 * so setting it false silences every call. One-argument overloads log under this class's simple
 * name as tag, while the two-argument i, d, e and v pass the caller's tag through.
 */
package com.symetia.rmbasemap.utils

import android.util.Log

class LogManager private constructor() {
    /**
     * Throws even if construction is reached another way, so only the companion functions can be
     * used.
     */
    init {
        throw UnsupportedOperationException("cannot be instantiated")
    }

    companion object {
        private val TAG: String = LogManager::class.java.simpleName
        var isDebug = true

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

        fun c(tag: String, msg: String) {
            if (isDebug) Log.i("customtag", msg)
        }
    }
}
