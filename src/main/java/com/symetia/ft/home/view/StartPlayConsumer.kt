/*
 * Starts playback one second after it is triggered, reading channel and stream type from the
 * fragment at that moment. It then opens audio, clears the loading indicator and records the
 * started channel.
 */
package com.symetia.ft.home.view

import android.os.Handler
import android.view.View

import com.symetia.ft.R
import com.symetia.ft.view.VideoSurfaceView

import io.reactivex.functions.Consumer

internal class StartPlayConsumer(private val fragment: DevicePreviewFragment) : Consumer<Unit> {
    override fun accept(u: Unit) {
        // Handler() binds to the calling thread's Looper, so accept must run on a thread that has
        // one.
        Handler().postDelayed({
            fragment.binding.ftPlayerView.visibility = View.INVISIBLE
            /*取得播放用的surface，开始播放*/
            val mlittleSurfaceView =
                fragment.binding.ftPlayerView.findViewById<VideoSurfaceView>(R.id.ft_player_surfaceview)
            if (mlittleSurfaceView != null) {
                fragment.iPlayer?.startPlay(
                    fragment.currentChannel,
                    fragment.currentStreamType,
                    mlittleSurfaceView
                )
                /*延迟开启声音*/
                Handler().postDelayed({
                    // currentChannel is read 200 ms later, so a channel change in between opens
                    // audio on the new channel.
                    fragment.iPlayer?.openVoice(fragment.currentChannel)
                }, 200)
            }
            // The loading indicator is dismissed and previousChannel is updated even when the
            // surface view is not found.
            fragment.dismissLoadingProgress()
            fragment.previousChannel = fragment.currentChannel
        }, 1000)
    }
}
