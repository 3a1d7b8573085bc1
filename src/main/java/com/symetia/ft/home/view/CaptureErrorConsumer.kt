/*
 * Logs capture failures under the DevicePreviewFragment tag, so the error goes no further.
 */
package com.symetia.ft.home.view

import com.symetia.ft.utils.LogManager

import io.reactivex.functions.Consumer

internal object CaptureErrorConsumer : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        LogManager.e("DevicePreviewFragment", "capture falied err == ${it.localizedMessage}")
    }
}
