/*
 * Mp4Player variant whose pausePlay only pauses or resumes the shared MediaPlayer, without the
 * base class's logging.
 */
package com.symetia.ft.player.utils

import com.symetia.ft.view.VideoSurfaceView

class Mp4LocalPlayer(
    videoSurface: VideoSurfaceView
) : Mp4Player(videoSurface) {
    override fun pausePlay(channel: Int, isPause: Boolean) {
        if (isPause) {
            mMediaPlayer?.pause()
        } else {
            mMediaPlayer?.start()
        }
    }
}
