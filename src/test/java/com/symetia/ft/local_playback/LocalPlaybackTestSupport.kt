package com.symetia.ft.local_playback

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.symetia.decode.NativeSurfaceView
import com.symetia.ft.AppHost
import com.symetia.ft.DeviceConstant
import com.symetia.ft.R
import com.symetia.ft.home.view.MainTabActivity
import org.robolectric.Shadows.shadowOf

/** Host steps of the device playback tests. */
object LocalPlaybackTestSupport {
    /** Launcher → recorder Wi-Fi → login with Home's "local playback" destination → playback screen. */
    fun openPlayback(): Pair<MainTabActivity, LocalPlaybackDetailFragment> {
        AppHost.joinRecorderWifi()
        val main = AppHost.startFromLauncher() as MainTabActivity
        AppHost.connectToRecorder(main)
        DeviceConstant.currentHistoryItemJumpDest = 2
        AppHost.loginRecorder(main)
        AppHost.waitFor("playback screen") { AppHost.destination(main) == R.id.playbackDetailFragment }
        AppHost.idle()
        val playback = AppHost.shown(main) as LocalPlaybackDetailFragment
        // The window gives the player its surface (Robolectric never creates surfaces itself).
        val surface = playback.requireView().findViewById<NativeSurfaceView>(R.id.ft_player_surfaceview)
        val holder = shadowOf(surface).fakeSurfaceHolder
        holder.callbacks.toList().forEach { it.surfaceCreated(holder) }
        return main to playback
    }

    /** Lets the app's clock run (the recorder ticks once a second) until [done] holds. */
    fun runUntil(what: String, done: () -> Boolean) = AppHost.waitFor(what) { AppHost.idle(100); done() }

    /** A finger's tap at [fraction] of the view's width. */
    fun tap(view: View, fraction: Float = 0.5f) {
        val x = view.width * fraction
        val y = view.height / 2f
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
        AppHost.idle()
    }

    fun channelItems(playback: LocalPlaybackDetailFragment): List<View> {
        val strip = playback.requireView().findViewById<ViewGroup>(R.id.ll_channel)
        return (0 until strip.childCount).map { strip.getChildAt(it) }
    }

    /** "HH:mm:ss" of a second of the day. */
    fun hms(second: Int) = String.format("%02d:%02d:%02d", second / 3600, second / 60 % 60, second % 60)

    fun secondOf(hms: CharSequence): Int = hms.split(":").let { it[0].toInt() * 3600 + it[1].toInt() * 60 + it[2].toInt() }
}
