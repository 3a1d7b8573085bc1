/*
 * Shows toasts through one shared Toast that is created on first use and reused, so a new message
 * replaces the text of the existing toast rather than queuing another.
 */
package com.symetia.ft.utils

import android.content.Context
import android.view.Gravity
import android.widget.Toast

class ToastUtils private constructor() {

    companion object {
        private var mToast: Toast? = null
        private var instance: ToastUtils? = null
            get() {
                if (field == null) {
                    field = ToastUtils()
                }
                return field
            }
            set(value) {
                field = value
            }
        /**
         * Read only when the Toast is first built, so setDuration has no effect on a toast that
         * already exists.
         */
        private var duration = Toast.LENGTH_SHORT

        private var mToastUtils: ToastUtils? = null
        fun get(): ToastUtils? {
            return instance
        }
    }

    fun setDuration(time: Int) {
        duration = time
    }

    @JvmOverloads
    fun showToast(context: Context, msg: String, gravity: Int = Gravity.BOTTOM) {
        initToast(context, msg)
        mToast?.apply {
            // Offsets are zero, so the toast sits at the edge given by gravity, bottom by default.
            setGravity(gravity, 0, 0)
            show()
        }
    }

    private fun initToast(context: Context, msg: String) {
        if (null == mToast) {
            mToast = Toast.makeText(context, msg, duration)
        } else {
            mToast?.setText(msg)
        }
    }
}
