/*
 * Drives the device playback screen end to end under Robolectric against an emulated recorder.
 * Each test opens playback through openPlayback, then taps views, waits on the on-screen time and
 * the seek bar's bounds, and checks toasts and the files left in the download folder. The default
 * time zone is swapped before each test and restored after it, so every calendar calculation runs
 * in a zone away from UTC. The download tests read progress from EventBus and the recorder's
 * requests from EmulatedRecorder.PLAYBACK_BUS. They register those listeners only around the steps
 * that need them and remove them again in finally blocks.
 */
package com.symetia.ft.local_playback

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.symetia.ft.AppHost
import com.symetia.ft.R
import com.symetia.ft.local_playback.LocalPlaybackTestSupport.channelItems
import com.symetia.ft.local_playback.LocalPlaybackTestSupport.dayCells
import com.symetia.ft.local_playback.LocalPlaybackTestSupport.markedDays
import com.symetia.ft.local_playback.LocalPlaybackTestSupport.openPlayback
import com.symetia.ft.local_playback.LocalPlaybackTestSupport.pickTime
import com.symetia.ft.local_playback.LocalPlaybackTestSupport.runStartedService
import com.symetia.ft.local_playback.LocalPlaybackTestSupport.runUntil
import com.symetia.ft.local_playback.LocalPlaybackTestSupport.secondOf
import com.symetia.ft.local_playback.LocalPlaybackTestSupport.tap
import com.symetia.ft.local_playback.LocalPlaybackTestSupport.videoFiles
import com.symetia.ft.utils.FileUtils
import com.symetia.ft.view.FTSeekBar
import com.symetia.netdevice.EmulatedRecorder
import com.symetia.netplayback.STNetPlaybackCallback
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.TimeZone
import kotlin.math.abs
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LocalPlaybackJobsTest {
    private val zone = TimeZone.getDefault()

    /** The phone and its recorder keep local time away from UTC. */
    @Before fun localTime() = TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"))

    @After fun restoreZone() = TimeZone.setDefault(zone)

    /**
     * Seconds since local midnight in the current default zone; for example, 14:05:07 gives
     * 14*3600 + 5*60 + 7 = 50707.
     */
    private fun secondOfDay() = Calendar.getInstance().let { it[Calendar.HOUR_OF_DAY] * 3600 + it[Calendar.MINUTE] * 60 + it[Calendar.SECOND] }

    /**
     * The expected playback start for a time of day. From 31 whole minutes past midnight the start
     * moves back 1800 s; before that it stays the same. For example, 50707 becomes 48907, while
     * 1859 (00:30:59) stays 1859 because 1859/60 = 30 is not above 30.
     */
    private fun halfHourBack(second: Int) = if (second / 60 > 30) second - 1800 else second

    /** Playback opens channel 1 half an hour back on the day's timeline; seek, pause, channel, landscape. */
    @Test
    fun playsBackHalfAnHourAgoAndFollowsTheRecorder() {
        // Taking the time on both sides of openPlayback brackets the moment the start was chosen,
        // since the clock can cross a second while the screen opens.
        val before = secondOfDay()
        val (main, playback) = openPlayback()
        val now = secondOfDay()
        val player = playback.requireView().findViewById<View>(R.id.ft_player_view)
        val time = player.findViewById<TextView>(R.id.tv_player_starttime)
        val bar = player.findViewById<FTSeekBar>(R.id.sb_player)
        // Right after midnight (now under 60 s) the expected start can itself still read 00:00:00,
        // so the wait accepts it then instead of waiting for the text to change.
        AppHost.waitFor("recorder's first time") { time.text != "00:00:00" || now < 60 }
        val start = secondOf(time.text)
        // The start must lie between the half-hour-back values of the two bracketing clock
        // readings.
        assertTrue("${time.text} vs $now", start in halfHourBack(before)..halfHourBack(now))
        runUntil("day's ranges") { bar.maxSeconds > 0 }
        assertEquals(0, bar.minSeconds)                        // CH1 records since midnight ...
        // The last range ends at the recorder's present moment; up to 5 s of drift from the test's
        // own clock reading is allowed.
        assertTrue(abs(bar.maxSeconds - now) <= 5)            // ... until now
        val t0 = secondOf(time.text)
        AppHost.idle(3000)
        // After three seconds of idling, the shown time has advanced by exactly 3, one step for
        // each of the recorder's one-second ticks.
        assertEquals(t0 + 3, secondOf(time.text))
        // Progress is the position scaled over the day to 0..10000 and truncated; for example,
        // 43200 s gives 43200/86399*10000 = 5000.06, which becomes 5000.
        assertEquals((secondOf(time.text) / 86399f * 10000).toInt(), bar.progress)
        // pause holds the time, resume runs it again
        val play = player.findViewById<View>(R.id.iv_player_play)
        // The first tap pauses playback, so three idle seconds later the time still reads t0+3.
        tap(play); AppHost.idle(3000)
        assertEquals(t0 + 3, secondOf(time.text))
        // The second tap resumes playback; two seconds later the time reads t0+5.
        tap(play); AppHost.idle(2000)
        assertEquals(t0 + 5, secondOf(time.text))
        // a tap on the timeline at half the played time seeks there
        tap(bar, (start / 2) / 86400f)
        // A tap at fraction start/2/86400 of the bar's width should land within a minute of
        // start/2; for example, a start of 48907 gives 24453 s at a fraction of about 0.283.
        runUntil("seek") { abs(secondOf(time.text) - start / 2) <= 60 }
        // another channel plays its day from the first recording (CH2 records since midnight)
        tap(channelItems(playback)[1])
        // CH2 plays from its first recording at midnight, so the time reads a few seconds past
        // zero once the channel label has switched.
        runUntil("CH2") { player.findViewById<TextView>(R.id.text_channel).text == "CH2" && secondOf(time.text) in 1..5 }
        // landscape and back
        tap(player.findViewById(R.id.iv_playview_fullscreen))
        // The fullscreen button only requests landscape; rotate then plays the part of the system
        // and delivers the configuration change.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, main.requestedOrientation)
        rotate(main, "land", Configuration.ORIENTATION_LANDSCAPE)
        // In landscape the screen's title is hidden and the player's own top bar is shown in its
        // place.
        assertEquals(View.GONE, playback.requireView().findViewById<View>(R.id.include_title).visibility)
        assertEquals(View.VISIBLE, player.findViewById<View>(R.id.land_top_view).visibility)
        tap(player.findViewById(R.id.iv_land_top_back))
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, main.requestedOrientation)
        rotate(main, "port", Configuration.ORIENTATION_PORTRAIT)
        assertEquals(View.VISIBLE, playback.requireView().findViewById<View>(R.id.include_title).visibility)
    }

    /** The calendar marks recorded days; stream and storage choices; a picked day reopens playback there. */
    @Test
    fun pickedDayReopensPlaybackOnThatDay() {
        val widths = mutableListOf<Int>()
        // Records the positive WIDTH inside the PARAM object of each playback request; requests
        // that lack either field add nothing.
        val watch = STNetPlaybackCallback { _, json, _ -> JSONObject(json).optJSONObject("PARAM")?.optInt("WIDTH")?.takeIf { it > 0 }?.let { widths += it } }
        val (_, playback) = openPlayback()
        tap(playback.requireView().findViewById(R.id.text_date))
        val calendar = AppHost.dialog(playback, "calendar")
        // Yesterday is the day to pick. If yesterday falls in the previous month (today is the
        // 1st), the calendar is paged back once.
        val day = Calendar.getInstance().apply { add(Calendar.DATE, -1) }   // CH1 recorded 08:00-12:00, 14:00-18:00
        if (day[Calendar.MONTH] != Calendar.getInstance()[Calendar.MONTH]) tap(AppHost.inDialog(calendar, R.id.iv_calendar_previous_month))
        // Recorded days are those 0, 1, 3, 10 and 40 days ago that fall in the shown month and
        // year. On the 15th this gives {15, 14, 12, 5}. On the 1st, the shown month is the
        // previous one, so today drops out and only 1, 3 and 10 days back remain.
        val recorded = listOf(0, 1, 3, 10, 40).map { Calendar.getInstance().apply { add(Calendar.DATE, -it) } }
            .filter { it[Calendar.MONTH] == day[Calendar.MONTH] && it[Calendar.YEAR] == day[Calendar.YEAR] }.map { it[Calendar.DATE] }.toSet()
        // The marks are compared as a set, so the order of the cells does not matter.
        runUntil("recorded days marked") { markedDays(calendar) == recorded }
        tap(AppHost.inDialog(calendar, R.id.checkbox_sub_storage))
        // The sub storage holds no recordings, so switching to it must clear every mark.
        runUntil("no SD card fitted") { markedDays(calendar).isEmpty() }
        tap(AppHost.inDialog(calendar, R.id.checkbox_main_storage))
        runUntil("disk again") { markedDays(calendar) == recorded }
        // The smooth choice selects the sub stream, which the recorded request width confirms
        // below.
        tap(AppHost.inDialog(calendar, R.id.checkbox_smooth))
        // The watch is attached only now, so exactly one request, the one the day pick causes, is
        // expected in widths.
        EmulatedRecorder.PLAYBACK_BUS.add(watch)
        try {
            AppHost.click(dayCells(calendar).getValue(day[Calendar.DATE]))
            // Picking a day closes the calendar; the dialog is accepted whether it is still being
            // removed or already hidden.
            assertTrue(calendar.isRemoving || calendar.dialog?.isShowing != true)
            val time = playback.requireView().findViewById<TextView>(R.id.tv_player_starttime)
            // CH1's first range that day starts at 08:00, with up to 5 s allowed for ticks before
            // the check runs.
            runUntil("CH1 from 08:00 that day") { secondOf(time.text) in 8 * 3600..8 * 3600 + 5 }
            val bar = playback.requireView().findViewById<FTSeekBar>(R.id.sb_player)
            // The bar spans both of that day's ranges, from the start of the first to the end of
            // the second.
            runUntil("that day's ranges") { bar.minSeconds == 8 * 3600 && bar.maxSeconds == 18 * 3600 }
            // The date label has no zero padding, and Calendar months count from 0, hence the +1.
            assertEquals("${day[Calendar.YEAR]}-${day[Calendar.MONTH] + 1}-${day[Calendar.DATE]}",
                playback.requireView().findViewById<TextView>(R.id.text_date).text.toString())
            assertEquals(listOf(640), widths)                   // the smooth (sub) stream
        } finally {
            EmulatedRecorder.PLAYBACK_BUS.remove(watch)
        }
    }

    /** A clip of the playing channel is pulled from the recorder into VIDEO_PATH as a .264. */
    @Test
    fun downloadsAClipIntoVideoPath() {
        // A synchronized list, because the subscriber may be called from a thread other than the
        // test's.
        val progress = Collections.synchronizedList(mutableListOf<Int>())
        // An anonymous subscriber that appends each TaskEntity's progress; it is registered only
        // for the run of the service.
        val listener = object { @Subscribe fun on(task: TaskEntity) { progress += task.progress } }
        val (_, playback) = openPlayback()
        val view = playback.requireView()
        AppHost.waitFor("playing") { view.findViewById<TextView>(R.id.tv_player_starttime).text != "00:00:00" }
        // Paging the calendar and closing it without a day keeps the playing day for the clip.
        tap(view.findViewById(R.id.text_date))
        val calendar = AppHost.dialog(playback, "calendar")
        tap(AppHost.inDialog(calendar, R.id.iv_calendar_previous_month))
        calendar.dismiss()
        AppHost.idle()
        tap(view.findViewById(R.id.img_download))
        val dialog = AppHost.dialog(playback, "download")
        val start = AppHost.inDialog<TextView>(dialog, R.id.text_start_time).text.toString()
        // The clip's start defaults to the playing day, which is today, even after the calendar
        // was paged and dismissed without a pick.
        assertEquals(SimpleDateFormat("yyyy-MM-dd").format(Date()), start.substringBefore(' '))
        // The end is 150 s after the start, parsed and formatted with the same pattern; for
        // example, 10:00:00 gives 10:02:30.
        val end = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").run { format(parse(start)!!.time + 150_000) }
        pickTime(dialog, R.id.layout_end_time, end.substringAfter(' '))
        assertEquals(end, AppHost.inDialog<TextView>(dialog, R.id.text_end_time).text.toString())
        // The rename box must be checked before the name field is typed into and the download
        // confirmed.
        AppHost.click(AppHost.inDialog<View>(dialog, R.id.cb_download_rename))
        AppHost.type(dialog.requireDialog().window!!.decorView, R.id.et_download_rename, "clip1")
        AppHost.click(AppHost.inDialog<View>(dialog, R.id.btn_download_comfirm))
        // The "added" toast appears on confirming, before the service has run at all.
        assertEquals(text(R.string.task_file_added_download_tip), AppHost.lastToast())
        EventBus.getDefault().register(listener)
        try {
            // The listener is registered before the service runs, so every progress event of this
            // download is seen.
            runStartedService()
            // The name has two placeholders: the size and the state. While running it reads size0
            // and _ing; when done it shows the file's length and _finish. digits turns "yyyy-MM-dd
            // HH:mm:ss" into 14 plain digits.
            val name = "clip1&&BUS-01_size%s_ch01_${digits(start)}_${digits(end)}_main_%s.264"
            assertEquals(listOf(name.format("0", "ing")), videoFiles())
            tap(view.findViewById(R.id.img_download))           // a second download while one runs
            assertEquals(text(R.string.playback_downloading_tip), AppHost.lastToast())
            AppHost.waitFor("finished") { videoFiles().any { it.endsWith("_finish.264") } }
            val file = File(FileUtils.VIDEO_PATH, videoFiles().single())
            assertEquals(name.format(file.length(), "finish"), file.name)
            // The recorder's clip begins with a text line that echoes the request; CH=0
            // corresponds to ch01 in the file name.
            assertEquals("STREC CH=0 BEGIN=${digits(start)} END=${digits(end)} STREAM=MAIN", file.bufferedReader().readLine())
            // Progress must end at 100 after more than two updates, so it is reported step by step
            // rather than once at the end.
            assertEquals(100, progress.last())
            assertTrue(progress.size > 2)
            // Each try taps download again; the wait ends once a download dialog opens instead of
            // the busy toast, meaning the service has let go.
            AppHost.waitFor("free for the next download") { tap(view.findViewById(R.id.img_download)); AppHost.dialog(playback, "download").isAdded }
        } finally {
            EventBus.getDefault().unregister(listener)
        }
    }

    /** A clip must end after its start and last at most 15 minutes; a refused one starts nothing. */
    @Test
    fun backwardOrOverFifteenMinuteRangesAreRefused() {
        val (_, playback) = openPlayback()
        AppHost.waitFor("playing") { playback.requireView().findViewById<TextView>(R.id.tv_player_starttime).text != "00:00:00" }
        tap(playback.requireView().findViewById(R.id.img_download))
        val dialog = AppHost.dialog(playback, "download")
        // Only the time of day is parsed, so the date part is the same for every value formatted
        // back from it, and only offsets matter.
        val start = SimpleDateFormat("HH:mm:ss").parse(AppHost.inDialog<TextView>(dialog, R.id.text_start_time).text.toString().substringAfter(' '))!!.time
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Three cases: 1 s before the start is refused as a backward range, 901 s exceeds the 900
        // s (15-minute) limit, and exactly 900 s is accepted.
        for ((offset, toast) in listOf(-1 to R.string.alarm_list_time_filter_tip_overend, 901 to R.string.download_max_tip, 900 to R.string.task_file_added_download_tip)) {
            pickTime(dialog, R.id.layout_end_time, SimpleDateFormat("HH:mm:ss").format(start + offset * 1000L))
            AppHost.click(AppHost.inDialog<View>(dialog, R.id.btn_download_comfirm))
            assertEquals(text(toast), AppHost.lastToast())
            // peekNextStartedService does not consume the intent, so the refused rounds must not
            // have queued any start before the accepted one.
            assertEquals(offset == 900, app.peekNextStartedService() != null)
        }
    }

    /** A range the recorder holds nothing for (CH4 records from 08:00) ends as an `_error` file and a toast. */
    @Test
    fun clipWithoutRecordingsEndsInError() {
        val (_, playback) = openPlayback()
        tap(playback.requireView().findViewById(R.id.img_download))
        val dialog = AppHost.dialog(playback, "download")
        val channels = AppHost.inDialog<ViewGroup>(dialog, R.id.layout_channels)
        // Picks the channel chip whose label ends in " 4"; single fails if none matches or if
        // several do.
        tap((0 until channels.childCount).map { channels.getChildAt(it) as TextView }.single { it.text.endsWith(" 4") })
        // 00:00 to 00:05 lies before CH4's first recording at 08:00.
        pickTime(dialog, R.id.layout_start_time, "00:00:00")
        pickTime(dialog, R.id.layout_end_time, "00:05:00")
        AppHost.click(AppHost.inDialog<View>(dialog, R.id.btn_download_comfirm))
        runStartedService()
        val day = SimpleDateFormat("yyyyMMdd").format(Date())
        AppHost.waitFor("download failed") { text(R.string.download_manage_failed) == AppHost.lastToast() }
        // The failed clip is kept as a file with size0 and an _error suffix, its range written as
        // the day's digits followed by the times.
        assertEquals(listOf("default&&BUS-01_size0_ch04_${day}000000_${day}000500_main_error.264"), videoFiles())
    }

    /**
     * Keeps only the digits; for example, "12:34:56" becomes "123456".
     */
    private fun digits(time: String) = time.filter { it.isDigit() }

    private fun text(id: Int) = RuntimeEnvironment.getApplication().getString(id)

    /** What the system does for an activity that handles orientation changes itself. */
    private fun rotate(main: android.app.Activity, qualifier: String, orientation: Int) {
        // The "+" adds to the current qualifiers, so only the orientation changes and resources
        // resolve from land or port.
        RuntimeEnvironment.setQualifiers("+$qualifier")
        // Copies the current configuration with the new orientation and hands it to the activity
        // directly, without recreating it.
        main.onConfigurationChanged(Configuration(main.resources.configuration).apply { this.orientation = orientation })
        AppHost.idle()
    }
}
