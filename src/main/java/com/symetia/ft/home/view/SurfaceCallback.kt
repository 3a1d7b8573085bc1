/*
 * Ties playback to the preview surface's lifecycle. Creation shows loading and requests a live
 * server, the same call a channel switch makes; destruction closes audio and stops the current
 * channel on an IO thread.
 */
package com.symetia.ft.home.view

import android.view.SurfaceHolder

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class SurfaceCallback(private val fragment: DevicePreviewFragment) : SurfaceHolder.Callback {
    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        /*Surface被释放时，控制video播放*/
        Observable.fromCallable {
            //关闭声音，停止播放
            fragment.iPlayer?.closeVoice(fragment.currentChannel)
            fragment.iPlayer?.stopPlay(fragment.currentChannel)
        }.subscribeOn(Schedulers.io())
            .subscribe()
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        fragment.showLoadingProgress()
        fragment.mMediaViewModel.getS17Server(fragment.vehicle.vehicleId, "LIVE")
    }
}
