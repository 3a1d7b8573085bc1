/*
 * Robolectric tests of the platform alarm screens against a local PlatformServer. They cover the
 * list's tabs and paging, the filter dialog's types and date rules, the detail's player, map and
 * address, and downloading evidence. Each test logs in through AppHost, stops its server in
 * finally, and waits on view state with AppHost.waitFor because replies arrive off the main
 * thread. The asserted counts come from the server's seeded alarms and must agree with one
 * another: the week's 15 alarms are 5 high-level plus 10 others. Tests that open a detail store it
 * in detail for the @After step.
 */
package com.symetia.ft.alarm

import android.Manifest
import android.content.pm.ActivityInfo
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView

import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.Polyline
import com.makeramen.roundedimageview.RoundedDrawable
import com.symetia.ft.AppHost
import com.symetia.ft.R
import com.symetia.ft.alarm.AlarmTestSupport.chips
import com.symetia.ft.alarm.AlarmTestSupport.count
import com.symetia.ft.alarm.AlarmTestSupport.findMap
import com.symetia.ft.alarm.AlarmTestSupport.inFilter
import com.symetia.ft.alarm.AlarmTestSupport.openAlarmList
import com.symetia.ft.alarm.AlarmTestSupport.openFilter
import com.symetia.ft.alarm.AlarmTestSupport.openNewestAlarm
import com.symetia.ft.alarm.AlarmTestSupport.pickDate
import com.symetia.ft.alarm.AlarmTestSupport.pull
import com.symetia.ft.alarm.AlarmTestSupport.rowView
import com.symetia.ft.alarm.AlarmTestSupport.rows
import com.symetia.ft.network.HttpApi
import com.symetia.ft.service.DownLoadService
import com.symetia.ft.utils.FileUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowToast
import platform.server.PlatformServer

import java.io.File
import java.text.SimpleDateFormat
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class AlarmJobsTest {
    /**
     * Set only by tests that open an alarm's detail; otherwise it stays null and leaveDetail does
     * nothing.
     */
    private var detail: AlarmDetailFragment? = null

    /** Back from an alarm's detail, which unregisters it from the process-wide EventBus. */
    @After
    fun leaveDetail() {
        // isAdded skips a detail that was never shown or is already gone, since requireView would
        // throw for it.
        detail?.takeIf { it.isAdded }?.let { AppHost.click(it.requireView().findViewById(R.id.header_left_iv)) }
    }

    /** Counts per level, the first page, paging both ways, a level, and the empty view's retry. */
    @Test
    fun alarmListByLevelPagedWithRetry() {
        val server = AlarmTestSupport.serverWithMoreAlarms(20)
        try {
            val list = openAlarmList(AppHost.loginToPlatform(server))
            val tabs = listOf(R.id.alarm_top_all, R.id.alarm_top_high, R.id.alarm_top_middle, R.id.alarm_top_low, R.id.alarm_top_other)
            // The all tab sums the levels: 12 + 11 + 9 + 0 = 32.
            assertEquals(listOf("(32)", "(12)", "(11)", "(9)", "(0)"), tabs.map { count(list, it) })
            // Only the first page of 30 is loaded, although 32 exist.
            assertEquals(30, rows(list))
            // The newest alarm first: FT-101's forward collision warning 5 minutes before the server started, with a video.
            val row = rowView(list, 0)
            assertEquals("Forward collision warning", row.findViewById<TextView>(R.id.tv_alarm_list_name).text)
            assertEquals("FT-101", row.findViewById<TextView>(R.id.tv_alarm_list_vehicle).text)
            assertEquals("Li Wei", row.findViewById<TextView>(R.id.tv_alarm_list_driver).text)
            val time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(row.findViewById<TextView>(R.id.tv_alarm_list_time).text.toString())!!.time
            // The alarm was five minutes old at server start, and up to two more minutes are
            // allowed for login and loading.
            assertTrue(System.currentTimeMillis() - time in 5 * 60_000L..7 * 60_000L)
            assertEquals(View.VISIBLE, row.findViewById<View>(R.id.iv_alarm_list_play).visibility)
            // The evidence picture (320x180) in place of the 160x90 placeholder.
            AppHost.waitFor("alarm picture") { (row.findViewById<ImageView>(R.id.iv_alarm_list_pic).drawable as RoundedDrawable).sourceBitmap.width == 320 }

            pull(list, up = true)
            // Pulling up appends the remaining 2 rows to the 30 already shown.
            AppHost.waitFor("page 2") { rows(list) == 32 }
            pull(list, up = false)
            // Pulling down reloads from page 1, replacing the rows rather than adding to them.
            AppHost.waitFor("page 1 again") { rows(list) == 30 }

            AppHost.click(list.requireView().findViewById(R.id.alarm_top_other))
            val empty = list.requireView().findViewById<View>(R.id.layout_empty)
            // The other level has no alarms, so the empty view takes the place of the rows.
            assertEquals(View.VISIBLE, empty.visibility)
            assertEquals(0, rows(list))
            AppHost.click(empty)
            // Tapping the empty view reloads; here it must end with 30 rows and the empty view
            // hidden.
            AppHost.waitFor("retry") { rows(list) == 30 && empty.visibility == View.GONE }

            AppHost.click(list.requireView().findViewById(R.id.alarm_top_high))
            // The 12 high-level alarms fit in one page, so all of them load.
            AppHost.waitFor("high level") { rows(list) == 12 }
        } finally {
            // Stopping in finally shuts the server down even when an assertion fails.
            server.stop()
        }
    }

    /** Types chosen in the filter reload the list; a cancelled edit keeps the filter; reset. */
    @Test
    fun filterByTypeStoresAndCancelKeeps() {
        val server = PlatformServer.start(0)
        try {
            val list = openAlarmList(AppHost.loginToPlatform(server))
            var dialog = openFilter(list)
            // The filter starts on the last seven days with every type chip checked.
            assertTrue(inFilter<RadioButton>(dialog, R.id.rb_alarm_list_sevendays).isChecked)
            assertTrue(inFilter<CheckBox>(dialog, R.id.cb_all_alarm_type).isChecked)
            // There are eight type chips; all of them checked matches the all-types box being
            // checked.
            assertEquals(8, chips(dialog).values.count { it.isChecked })
            // No high-level types (forward collision, fatigue): 10 of the week's 15 alarms remain.
            AppHost.click(chips(dialog).getValue("Forward collision warning"))
            AppHost.click(chips(dialog).getValue("Driver fatigue"))
            // With two chips unchecked, the all-types box is cleared.
            assertFalse(inFilter<CheckBox>(dialog, R.id.cb_all_alarm_type).isChecked)
            AppHost.click(inFilter(dialog, R.id.btn_alarm_filter_completed))
            // The week's 15 alarms minus the 5 high-level ones leave 10.
            AppHost.waitFor("filtered list") { rows(list) == 10 }
            assertEquals(listOf("(10)", "(0)"), listOf(count(list, R.id.alarm_top_all), count(list, R.id.alarm_top_high)))

            // Today and all types picked, then the dialog cancelled by a tap outside it.
            dialog = openFilter(list)
            // Reopening shows the stored filter: exactly the two types unchecked before.
            assertEquals(setOf("Forward collision warning", "Driver fatigue"), chips(dialog).filterValues { !it.isChecked }.keys)
            AppHost.click(inFilter(dialog, R.id.rb_alarm_list_today))
            AppHost.click(inFilter(dialog, R.id.cb_all_alarm_type))
            assertTrue(chips(dialog).values.all { it.isChecked })
            // ACTION_OUTSIDE is what a window receives for a touch beyond its bounds; the dialog
            // treats it as a cancel.
            dialog.requireDialog().onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0f, 0f, 0))
            AppHost.idle()
            assertFalse(dialog.isAdded)
            // The cancel reloads nothing, so the 10 filtered rows stay.
            assertEquals(10, rows(list))
            dialog = openFilter(list)
            assertTrue(inFilter<RadioButton>(dialog, R.id.rb_alarm_list_sevendays).isChecked)
            // The cancelled edits are dropped: the filter is back to seven days with 6 of 8 chips,
            // not today with all types.
            assertEquals(6, chips(dialog).values.count { it.isChecked })

            AppHost.click(inFilter(dialog, R.id.btn_alarm_filter_reset))
            // Reset checks every chip and the all-types box, but nothing reloads until the filter
            // is completed.
            assertTrue(chips(dialog).values.all { it.isChecked } && inFilter<CheckBox>(dialog, R.id.cb_all_alarm_type).isChecked)
            AppHost.click(inFilter(dialog, R.id.btn_alarm_filter_completed))
            // Completing the reset filter brings back all 15 alarms of the week, 5 of them
            // high-level.
            AppHost.waitFor("whole week again") { rows(list) == 15 && count(list, R.id.alarm_top_high) == "(5)" }
        } finally {
            server.stop()
        }
    }

    /** The filter's date rules: the start not after the end, at most 30 days; a past range without alarms. */
    @Test
    fun customRangeRulesAndEmptyResult() {
        val server = PlatformServer.start(0)
        try {
            val list = openAlarmList(AppHost.loginToPlatform(server))
            val dialog = openFilter(list)
            // Choosing custom shows the date group, filled with the seven-day default range.
            AppHost.click(inFilter(dialog, R.id.rb_alarm_list_custom))
            assertEquals(View.VISIBLE, inFilter<View>(dialog, R.id.group_custom).visibility)
            val today = LocalDate.now()
            val start = inFilter<TextView>(dialog, R.id.tv_alarm_list_start_date)
            val end = inFilter<TextView>(dialog, R.id.tv_alarm_list_end_date)
            // Dates are shown in ISO form, as LocalDate.toString prints them.
            assertEquals(listOf(today.minusDays(7).toString(), today.toString()), listOf(start.text.toString(), end.text.toString()))

            // true picks the start date, as the later assertions on start show; a start after
            // today's end is refused.
            pickDate(dialog, true, today.plusDays(1))
            assertEquals("The end time must be after the start time", AppHost.lastToast())
            // A start 30 days before today's end is refused, while one 28 days before it is
            // accepted below.
            pickDate(dialog, true, today.minusDays(30))
            assertEquals("The time span cannot exceed 30 days", AppHost.lastToast())
            assertEquals(View.GONE, inFilter<View>(dialog, R.id.dialog_alarm_calendar).visibility)
            // A refused pick closes the calendar and leaves the start unchanged.
            assertEquals(today.minusDays(7).toString(), start.text.toString())
            pickDate(dialog, true, today.minusDays(28))
            // false picks the end date; a start 28 days back and an end 20 days back make an 8-day
            // range.
            pickDate(dialog, false, today.minusDays(20))
            assertEquals(listOf(today.minusDays(28).toString(), today.minusDays(20).toString()), listOf(start.text.toString(), end.text.toString()))

            AppHost.click(inFilter(dialog, R.id.btn_alarm_filter_completed))
            // No seeded alarm falls in that past range, so the list ends empty with a zero count.
            AppHost.waitFor("empty range") { rows(list) == 0 }
            assertEquals("(0)", count(list, R.id.alarm_top_all))
            assertEquals(View.VISIBLE, list.requireView().findViewById<View>(R.id.layout_empty).visibility)
        } finally {
            server.stop()
        }
    }

    /** The alarm's fields, marker and evidence track on the map, its videos played, the address. */
    @Test
    fun alarmDetailPlaysEvidence() {
        val server = PlatformServer.start(0)
        // The reverse-geocoding URL is held by HttpApi for the whole process and is not among the
        // values AppHost.freshProcess resets, so it is saved here and restored in finally.
        val geocoder = HttpApi.getMBdMapUrl()
        try {
            val main = AppHost.loginToPlatform(server)
            val v = openNewestAlarm(main, server).also { detail = it }.requireView()
            assertEquals(R.id.AlarmDetailFragment, AppHost.destination(main))
            val fields = listOf(R.id.tv_alarm_detail_type, R.id.alarm_list_vehicle_name, R.id.alarm_list_driver_name, R.id.alarm_detail_level)
            assertEquals(listOf("Forward collision warning", "FT-101", "Li Wei", "High"), fields.map { v.findViewById<TextView>(it).text.toString() })

            // evidence/detail: channels 1 and 2 as videos and pictures; channel 1's video plays (16 s).
            val player = v.findViewById<View>(R.id.ft_player_view)
            val start = player.findViewById<TextView>(R.id.tv_player_starttime)
            // The player fills its end label only after preparing, so the label marks the video as
            // loaded.
            AppHost.waitFor("video prepared") { player.findViewById<TextView>(R.id.tv_player_endtime).text == "00:00:16" }
            val strip = v.findViewById<ViewGroup>(R.id.ll_channel)
            // The strip has four slots, and a slot without video hides its play icon.
            assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE),
                (0 until strip.childCount).map { strip.getChildAt(it).findViewById<View>(R.id.iv_channel_play).visibility })
            // Advancing the looper clock by 3 s moves the position label to 3 s.
            AppHost.idle(3000)
            AppHost.waitFor("played 3 s") { start.text == "00:00:03" }
            // Paused for 3 s, then playing again for 2 s: 5 s played.
            AppHost.click(player.findViewById(R.id.iv_player_play))
            AppHost.idle(3000)
            AppHost.click(player.findViewById(R.id.iv_player_play))
            AppHost.idle(2000)
            AppHost.waitFor("paused, then played on") { start.text == "00:00:05" }
            val bar = player.findViewById<View>(R.id.sb_player)
            // Down and up share one timestamp and the bar's centre, which makes a tap rather than
            // a drag.
            val t = SystemClock.uptimeMillis()
            for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
                bar.dispatchTouchEvent(MotionEvent.obtain(t, t, action, bar.width / 2f, bar.height / 2f, 0))
            }
            // The middle of a 16-second clip is 8 s.
            AppHost.waitFor("seek to the middle") { start.text == "00:00:08" }
            AppHost.click(player.findViewById(R.id.iv_playview_fullscreen))
            // Full screen asks the activity for landscape orientation.
            assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, main.requestedOrientation)
            AppHost.click(strip.getChildAt(1))
            // Tapping the second slot switches the player to channel 2's 9-second clip.
            AppHost.waitFor("channel 2's video") { player.findViewById<TextView>(R.id.tv_player_endtime).text == "00:00:09" }

            // The alarm's place marked on the map and the evidence GPS drawn as a track.
            val map = findMap(v)!!
            // The track appears asynchronously, so the test waits for it, and the marker is
            // checked only once the track is there.
            AppHost.waitFor("evidence track") { map.overlays.any { it is Polyline } }
            assertTrue(map.overlays.any { it is Marker })
            // The URL is set after login and before the tap, so the address request goes to the
            // local server.
            HttpApi.setMBdMapUrl("http://127.0.0.1:${server.port()}/reverse_geocoding/")
            val address = v.findViewById<TextView>(R.id.alarm_detail_address)
            AppHost.click(address)
            // The reply fills the address text, which is matched on a fragment of the server's
            // address format.
            AppHost.waitFor("address") { address.text.contains(" Road, Block ") }
        } finally {
            HttpApi.setMBdMapUrl(geocoder)
            server.stop()
        }
    }

    /** The evidence video downloaded under a filtered name into VIDEO_PATH; a second download refused meanwhile. */
    @Test
    fun downloadEvidence() {
        // A 4 MB clip keeps the download running while the second request is made.
        val server = AlarmTestSupport.server { it.addProperty("evidenceVideoBytes", 4_000_000) }
        // The folder is emptied first, so the download is the only file and single() can find it.
        val videos = File(FileUtils.VIDEO_PATH).apply { mkdirs(); listFiles()!!.forEach { it.delete() } }
        var service: ServiceController<DownLoadService>? = null
        try {
            val main = AppHost.loginToPlatform(server)
            // The service controller is kept so finally can destroy it.
            service = AlarmTestSupport.runDownloadService()
            val screen = openNewestAlarm(main, server).also { detail = it }.requireView()
            shadowOf(main.application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            val download = screen.findViewById<View>(R.id.iv_alarm_detail_download)
            AppHost.click(download)
            val dialog = main.supportFragmentManager.findFragmentByTag("mTaskDialogFragment") as TaskDialogFragment
            val name = AppHost.inDialog<EditText>(dialog, R.id.et_download_rename)
            assertEquals("FT-101-Forward collision warning-900001", name.hint)
            AppHost.click(AppHost.inDialog(dialog, R.id.cb_download_rename))
            assertTrue(name.isEnabled)
            name.setText("my clip/<1>_" + "x".repeat(60))
            // The field drops spaces, slashes, angle brackets and underscores, and keeps 50
            // characters: myclip1 is 7, plus 43 x's.
            assertEquals("myclip1" + "x".repeat(43), name.text.toString())
            AppHost.idle()

            AppHost.inDialog<View>(dialog, R.id.btn_download_comfirm).performClick()
            // Only the next task of the main thread (ButterKnife taking taps again), then the icon again.
            shadowOf(Looper.getMainLooper()).runOneTask()
            // The first download is still running, so this second tap is refused with a toast.
            download.performClick()
            assertEquals("Downloading, please wait", AppHost.lastToast())
            AppHost.idle()
            // The confirm tap dismissed the task dialog.
            assertFalse(dialog.isAdded)
            AppHost.waitFor("download finished") { videos.list()!!.any { it.endsWith("_finish.mp4") } }
            val file = videos.listFiles()!!.single()
            // The name is the custom name, then &&, the default name, the size, ch00, two 14-digit
            // times and main, ending in _finish once complete.
            val parts = Regex("myclip1x{43}&&FT-101-Forward collision warning-900001_size(\\d+)_ch00_\\d{14}_\\d{14}_main_finish\\.mp4").matchEntire(file.name)
            // The size in the name must equal the bytes on disk; the file name serves as the
            // failure message.
            assertEquals(file.name, file.length().toString(), parts?.groupValues?.get(1))
            assertTrue(file.length() >= 4_000_000)
        } finally {
            // Destroying the service and stopping the server in finally keep a failed run from
            // affecting later tests.
            service?.destroy()
            server.stop()
        }
    }

    /** The download's failure path: the server gone, the placeholder is renamed "_error" and the user told. */
    @Test
    fun failedDownloadMarkedError() {
        val server = PlatformServer.start(0)
        val videos = File(FileUtils.VIDEO_PATH).apply { mkdirs(); listFiles()!!.forEach { it.delete() } }
        var service: ServiceController<DownLoadService>? = null
        try {
            val main = AppHost.loginToPlatform(server)
            service = AlarmTestSupport.runDownloadService()
            val screen = openNewestAlarm(main, server).also { detail = it }.requireView()
            shadowOf(main.application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            AppHost.click(screen.findViewById(R.id.iv_alarm_detail_download))
            val dialog = main.supportFragmentManager.findFragmentByTag("mTaskDialogFragment") as TaskDialogFragment
            // Stopping the server after the dialog opens but before confirming makes the download
            // request itself fail.
            server.stop()
            AppHost.click(AppHost.inDialog(dialog, R.id.btn_download_comfirm))
            AppHost.waitFor("download failed") { videos.list()!!.any { it.endsWith("_error.mp4") } }
            // A download that was not renamed uses default before the &&, and carries size0
            // because nothing was received.
            assertTrue(videos.list()!!.single().startsWith("default&&FT-101-Forward collision warning-900001_size0_ch00_"))
            // showedToast matches any toast shown so far, not only the latest, so a later toast
            // cannot hide this one.
            AppHost.waitFor("failure toast") { ShadowToast.showedToast("Failed") }
        } finally {
            service?.destroy()
            // The server was already stopped above; this call covers failures that happen before
            // that point.
            server.stop()
        }
    }
}
