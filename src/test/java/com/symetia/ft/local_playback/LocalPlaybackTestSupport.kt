/*
 * Provides the shared steps of the playback tests. openPlayback empties the download folder, walks
 * the app from the launcher through the recorder's Wi-Fi and login to the playback fragment, and
 * hands the player its surface. The other helpers tap views, set the time picker's wheels, run the
 * download service the app asked for, and read the calendar's day cells and the files in
 * VIDEO_PATH. Most steps end with AppHost.idle, so posted work has run before the caller checks
 * anything.
 */
package com.symetia.ft.local_playback

import android.graphics.Color
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.symetia.decode.NativeSurfaceView
import com.symetia.ft.AppHost
import com.symetia.ft.DeviceConstant
import com.symetia.ft.R
import com.symetia.ft.home.view.MainTabActivity
import com.symetia.ft.service.DownLoadService
import com.symetia.ft.utils.FileUtils
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Host steps of the device playback tests. */
object LocalPlaybackTestSupport {
    /** Launcher → recorder Wi-Fi → login with Home's "local playback" destination → playback screen. */
    fun openPlayback(): Pair<MainTabActivity, LocalPlaybackDetailFragment> {
        // FileUtils keeps the first test's download folder for the whole JVM: start it empty.
        File(FileUtils.VIDEO_PATH).run { deleteRecursively(); mkdirs() }
        // The order matters: Wi-Fi, launch, connect, then the destination, then login, because the
        // wait below expects the login to end on playbackDetailFragment.
        AppHost.joinRecorderWifi()
        val main = AppHost.startFromLauncher() as MainTabActivity
        AppHost.connectToRecorder(main)
        // Must be set before loginRecorder so that the login lands on the playback screen.
        DeviceConstant.currentHistoryItemJumpDest = 2
        AppHost.loginRecorder(main)
        AppHost.waitFor("playback screen") { AppHost.destination(main) == R.id.playbackDetailFragment }
        AppHost.idle()
        val playback = AppHost.shown(main) as LocalPlaybackDetailFragment
        // The window gives the player its surface (Robolectric never creates surfaces itself).
        val surface = playback.requireView().findViewById<NativeSurfaceView>(R.id.ft_player_surfaceview)
        val holder = shadowOf(surface).fakeSurfaceHolder
        // Copies the callback list before calling it, so a callback that adds or removes holder
        // callbacks cannot disturb the loop.
        holder.callbacks.toList().forEach { it.surfaceCreated(holder) }
        return main to playback
    }

    /** Lets the app's clock run (the recorder ticks once a second) until [done] holds. */
    fun runUntil(what: String, done: () -> Boolean) = AppHost.waitFor(what) { AppHost.idle(100); done() }

    /** A finger's tap at [fraction] of the view's width. */
    fun tap(view: View, fraction: Float = 0.5f) {
        // The touch lands at the given fraction of the width and at mid-height; for example, 0.25
        // on a 400-pixel view gives x = 100.
        val x = view.width * fraction
        val y = view.height / 2f
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        // The up event comes 50 ms after the down event at the same point, which reads as a tap
        // rather than a drag.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
        AppHost.idle()
    }

    fun channelItems(playback: LocalPlaybackDetailFragment): List<View> {
        val strip = playback.requireView().findViewById<ViewGroup>(R.id.ll_channel)
        return (0 until strip.childCount).map { strip.getChildAt(it) }
    }

    /** In the download dialog: taps the time [row], turns the picker's wheels to [hms] and closes it. */
    fun pickTime(dialog: DialogFragment, row: Int, hms: String) {
        AppHost.click(AppHost.inDialog<View>(dialog, row))
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        // Pairs the hour, minute and second parts with the matching wheels; for example,
        // "00:05:00" sets 0, 5 and 0. A shorter string leaves the remaining wheels untouched.
        hms.split(":").zip(listOf(R.id.hour, R.id.minute, R.id.seconds)).forEach { (v, id) ->
            popup.contentView.findViewById<NumberPicker>(id).value = v.toInt()
        }
        popup.dismiss()
        AppHost.idle()
    }

    /** Runs the service the app asked to start, as the system would. */
    fun runStartedService(): DownLoadService {
        // nextStartedService takes the intent off the queue; the check throws unless that intent
        // names DownLoadService.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService
        check(intent.component!!.className == DownLoadService::class.java.name)
        // Runs create and then onStartCommand with flags 0 and startId 1 on the intent the app
        // queued.
        return Robolectric.buildService(DownLoadService::class.java, intent).create().startCommand(0, 1).get()
    }

    /**
     * Returns the names sorted; a missing folder gives an empty list.
     */
    fun videoFiles(): List<String> = File(FileUtils.VIDEO_PATH).list()?.sorted() ?: emptyList()

    /** The day cells the calendar dialog shows, by day of month. */
    fun dayCells(dialog: DialogFragment): Map<Int, TextView> {
        val grid = AppHost.inDialog<ViewGroup>(dialog, R.id.calendar_view)
        // Skips the grid's first child, drops blank cells and keys the rest by their day number;
        // if a day number repeats, the last cell wins.
        return (1 until grid.childCount).map { grid.getChildAt(it) as ViewGroup }
            .flatMap { row -> (0 until row.childCount).map { row.getChildAt(it) as TextView } }
            .filter { it.text.isNotEmpty() }.associateBy { it.text.toString().toInt() }
    }

    /** Days drawn marked (white on the mark's circle). */
    fun markedDays(dialog: DialogFragment) = dayCells(dialog).filterValues { it.currentTextColor == Color.WHITE }.keys

    /**
     * Converts "H:M:S" to seconds; for example, "08:00:05" gives 28805. Fewer than three parts
     * throws an exception.
     */
    fun secondOf(hms: CharSequence): Int = hms.split(":").let { it[0].toInt() * 3600 + it[1].toInt() * 60 + it[2].toInt() }
}
