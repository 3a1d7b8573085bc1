package com.symetia.ft.local_playback

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.view.View
import android.widget.TextView
import com.symetia.ft.AppHost
import com.symetia.ft.R
import com.symetia.ft.local_playback.LocalPlaybackTestSupport.channelItems
import com.symetia.ft.local_playback.LocalPlaybackTestSupport.openPlayback
import com.symetia.ft.local_playback.LocalPlaybackTestSupport.runUntil
import com.symetia.ft.local_playback.LocalPlaybackTestSupport.secondOf
import com.symetia.ft.local_playback.LocalPlaybackTestSupport.tap
import com.symetia.ft.view.FTSeekBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Calendar
import java.util.TimeZone
import kotlin.math.abs

@RunWith(RobolectricTestRunner::class)
class LocalPlaybackJobsTest {
    private val zone = TimeZone.getDefault()

    /** The phone and its recorder keep local time away from UTC. */
    @Before fun localTime() = TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"))

    @After fun restoreZone() = TimeZone.setDefault(zone)

    private fun secondOfDay() = Calendar.getInstance().let { it[Calendar.HOUR_OF_DAY] * 3600 + it[Calendar.MINUTE] * 60 + it[Calendar.SECOND] }

    private fun halfHourBack(second: Int) = if (second / 60 > 30) second - 1800 else second

    /** Job 1: playback opens channel 1 half an hour back on the day's timeline; seek, pause, channel, landscape. */
    @Test
    fun playsBackHalfAnHourAgoAndFollowsTheRecorder() {
        val before = secondOfDay()
        val (main, playback) = openPlayback()
        val now = secondOfDay()
        val player = playback.requireView().findViewById<View>(R.id.ft_player_view)
        val time = player.findViewById<TextView>(R.id.tv_player_starttime)
        val bar = player.findViewById<FTSeekBar>(R.id.sb_player)
        AppHost.waitFor("recorder's first time") { time.text != "00:00:00" || now < 60 }
        val start = secondOf(time.text)
        assertTrue("${time.text} vs $now", start in halfHourBack(before)..halfHourBack(now))
        runUntil("day's ranges") { bar.maxSeconds > 0 }
        assertEquals(0, bar.minSeconds)                        // CH1 records since midnight ...
        assertTrue(abs(bar.maxSeconds - now) <= 5)            // ... until now
        val t0 = secondOf(time.text)
        AppHost.idle(3000)
        assertEquals(t0 + 3, secondOf(time.text))
        assertEquals((secondOf(time.text) / 86399f * 10000).toInt(), bar.progress)
        // pause holds the time, resume runs it again
        val play = player.findViewById<View>(R.id.iv_player_play)
        tap(play); AppHost.idle(3000)
        assertEquals(t0 + 3, secondOf(time.text))
        tap(play); AppHost.idle(2000)
        assertEquals(t0 + 5, secondOf(time.text))
        // a tap on the timeline at half the played time seeks there
        tap(bar, (start / 2) / 86400f)
        runUntil("seek") { abs(secondOf(time.text) - start / 2) <= 60 }
        // another channel plays its day from the first recording (CH2 records since midnight)
        tap(channelItems(playback)[1])
        runUntil("CH2") { player.findViewById<TextView>(R.id.text_channel).text == "CH2" && secondOf(time.text) in 1..5 }
        // landscape and back
        tap(player.findViewById(R.id.iv_playview_fullscreen))
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, main.requestedOrientation)
        rotate(main, "land", Configuration.ORIENTATION_LANDSCAPE)
        assertEquals(View.GONE, playback.requireView().findViewById<View>(R.id.include_title).visibility)
        assertEquals(View.VISIBLE, player.findViewById<View>(R.id.land_top_view).visibility)
        tap(player.findViewById(R.id.iv_land_top_back))
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, main.requestedOrientation)
        rotate(main, "port", Configuration.ORIENTATION_PORTRAIT)
        assertEquals(View.VISIBLE, playback.requireView().findViewById<View>(R.id.include_title).visibility)
    }

    /** What the system does for an activity that handles orientation changes itself. */
    private fun rotate(main: android.app.Activity, qualifier: String, orientation: Int) {
        RuntimeEnvironment.setQualifiers("+$qualifier")
        main.onConfigurationChanged(Configuration(main.resources.configuration).apply { this.orientation = orientation })
        AppHost.idle()
    }
}
