package com.symetia.ft.alarm

import com.makeramen.roundedimageview.RoundedDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.symetia.ft.AppHost
import com.symetia.ft.R
import com.symetia.ft.alarm.AlarmTestSupport.count
import com.symetia.ft.alarm.AlarmTestSupport.listView
import com.symetia.ft.alarm.AlarmTestSupport.openAlarmList
import com.symetia.ft.alarm.AlarmTestSupport.pull
import com.symetia.ft.alarm.AlarmTestSupport.rows
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.text.SimpleDateFormat

@RunWith(RobolectricTestRunner::class)
class AlarmJobsTest {

    /** Job 1: counts per level, the first page, paging both ways, a level, and the empty view's retry. */
    @Test
    fun alarmListByLevelPagedWithRetry() {
        val server = AlarmTestSupport.serverWithMoreAlarms(20)
        try {
            val list = openAlarmList(AppHost.loginToPlatform(server))
            val tabs = listOf(R.id.alarm_top_all, R.id.alarm_top_high, R.id.alarm_top_middle, R.id.alarm_top_low, R.id.alarm_top_other)
            assertEquals(listOf("(32)", "(12)", "(11)", "(9)", "(0)"), tabs.map { count(list, it) })
            assertEquals(30, rows(list))
            // The newest alarm first: FT-101's forward collision warning 5 minutes before the server started, with a video.
            val row = listView(list).refreshableView.getChildAt(1)
            assertEquals("Forward collision warning", row.findViewById<TextView>(R.id.tv_alarm_list_name).text)
            assertEquals("FT-101", row.findViewById<TextView>(R.id.tv_alarm_list_vehicle).text)
            assertEquals("Li Wei", row.findViewById<TextView>(R.id.tv_alarm_list_driver).text)
            val time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(row.findViewById<TextView>(R.id.tv_alarm_list_time).text.toString())!!.time
            assertTrue(System.currentTimeMillis() - time in 5 * 60_000L..6 * 60_000L + 20_000L)
            assertEquals(View.VISIBLE, row.findViewById<View>(R.id.iv_alarm_list_play).visibility)
            // The evidence picture (320x180) in place of the 160x90 placeholder.
            AppHost.waitFor("alarm picture") { (row.findViewById<ImageView>(R.id.iv_alarm_list_pic).drawable as RoundedDrawable).sourceBitmap.width == 320 }

            pull(list, up = true)
            AppHost.waitFor("page 2") { rows(list) == 32 }
            pull(list, up = false)
            AppHost.waitFor("page 1 again") { rows(list) == 30 }

            AppHost.click(list.requireView().findViewById(R.id.alarm_top_other))
            val empty = list.requireView().findViewById<View>(R.id.layout_empty)
            assertEquals(View.VISIBLE, empty.visibility)
            assertEquals(0, rows(list))
            AppHost.click(empty)
            AppHost.waitFor("retry") { rows(list) == 30 && empty.visibility == View.GONE }

            AppHost.click(list.requireView().findViewById(R.id.alarm_top_high))
            AppHost.waitFor("high level") { rows(list) == 12 }
        } finally {
            server.stop()
        }
    }
}
