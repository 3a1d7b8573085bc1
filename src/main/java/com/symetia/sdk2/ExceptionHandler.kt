/*
 * Central sink for caught throwables. It logs a one-line tip naming the throwable's class under
 * the tag "Exception" and prints the stack trace. In debug builds it also shows that tip as a
 * toast for JSON and number-format failures.
 */
package com.symetia.sdk2

import android.util.Log
import android.widget.Toast
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import org.json.JSONException

/**
 * 全局异常处理器
 * 
 * 负责处理应用程序中的异常和错误,提供统一的错误处理机制。
 * 所有异常都会记录日志;在DEBUG模式下,JSONException和NumberFormatException还会弹出提示。
 */
object ExceptionHandler {

    /**
     * 处理异常信息
     * 
     * 接收并处理应用程序中的Throwable异常,记录日志并打印堆栈。在DEBUG模式下,
     * 对JSONException和NumberFormatException在主线程显示包含异常类名的提示。
     * 
     * @param e 需要处理的Throwable异常对象
     */
    fun handle(e: Throwable) {
        // simpleName is null for anonymous classes, so the tip then reads "An null catched ! ".
        val errorTip = "An " + e::class.simpleName + " catched ! "
        Log.e("Exception", errorTip)

        e.printStackTrace()

        if (e is JSONException || e is NumberFormatException) {
            if (BuildConfigHelper.DEBUG) {
                // The single-item Observable only moves the toast onto the main thread.
                Observable.fromCallable { 0 }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        Toast.makeText(ApplicationHolder.application, errorTip, Toast.LENGTH_SHORT).show()
                    }
            }
        }
    }
}
