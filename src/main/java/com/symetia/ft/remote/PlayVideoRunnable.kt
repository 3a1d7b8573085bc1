/*
 * Opens the fragment's current channel at the consumer's query time on the player surface,
 * disables download, dismisses loading and records the channel as previousChannel.
 */
package com.symetia.ft.remote

import android.view.View
import com.symetia.ft.R
import com.symetia.ft.view.VideoSurfaceView

internal class PlayVideoRunnable(private val consumer: PlayVideoConsumer<*>) : Runnable {
    @Override
    override fun run() {
        consumer.fragment.binding.ftPlayerView.visibility = View.INVISIBLE
        consumer.fragment.binding.imgDownload.isEnabled = false
        val cameraView = consumer.fragment.binding.ftPlayerView.findViewById<View>(R.id.ft_player_surfaceview) as VideoSurfaceView?
        if (cameraView != null) {
            // Passes the channel minus one, so channel 1 opens index 0.
            consumer.fragment.mPlayBackViewModel.openPlaybackSingleVideo(consumer.fragment.currentPlaybackChannel - 1, consumer.queryTime, consumer.queryTime, cameraView)
        }
        consumer.fragment.dismissLoadingProgress()
        consumer.fragment.previousChannel = consumer.fragment.currentPlaybackChannel
    }
}
