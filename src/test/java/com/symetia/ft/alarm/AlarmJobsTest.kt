package com.symetia.ft.alarm

import com.makeramen.roundedimageview.RoundedDrawable
import android.view.MotionEvent
import android.view.View
import android.widget.CheckBox
import android.widget.RadioButton
import android.widget.ImageView
import android.widget.TextView
import com.symetia.ft.AppHost
import com.symetia.ft.R
import com.symetia.ft.alarm.AlarmTestSupport.chips
import com.symetia.ft.alarm.AlarmTestSupport.count
import com.symetia.ft.alarm.AlarmTestSupport.inFilter
import com.symetia.ft.alarm.AlarmTestSupport.openFilter
import com.symetia.ft.alarm.AlarmTestSupport.pickDate
import com.symetia.ft.alarm.AlarmTestSupport.listView
import com.symetia.ft.alarm.AlarmTestSupport.openAlarmList
import com.symetia.ft.alarm.AlarmTestSupport.pull
import com.symetia.ft.alarm.AlarmTestSupport.rows
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import platform.server.PlatformServer
import java.text.SimpleDateFormat
import java.time.LocalDate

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

    /** Job 2: types chosen in the filter reload the list; a cancelled edit keeps the filter; reset. */
    @Test
    fun filterByTypeStoresAndCancelKeeps() {
        val server = PlatformServer.start(0)
        try {
            val list = openAlarmList(AppHost.loginToPlatform(server))
            var dialog = openFilter(list)
            assertTrue(inFilter<RadioButton>(dialog, R.id.rb_alarm_list_sevendays).isChecked)
            assertTrue(inFilter<CheckBox>(dialog, R.id.cb_all_alarm_type).isChecked)
            assertEquals(8, chips(dialog).values.count { it.isChecked })
            // No high-level types (forward collision, fatigue): 10 of the week's 15 alarms remain.
            AppHost.click(chips(dialog).getValue("Forward collision warning"))
            AppHost.click(chips(dialog).getValue("Driver fatigue"))
            assertFalse(inFilter<CheckBox>(dialog, R.id.cb_all_alarm_type).isChecked)
            AppHost.click(inFilter(dialog, R.id.btn_alarm_filter_completed))
            AppHost.waitFor("filtered list") { rows(list) == 10 }
            assertEquals(listOf("(10)", "(0)"), listOf(count(list, R.id.alarm_top_all), count(list, R.id.alarm_top_high)))

            // Today and all types picked, then the dialog cancelled by a tap outside it.
            dialog = openFilter(list)
            assertEquals(setOf("Forward collision warning", "Driver fatigue"), chips(dialog).filterValues { !it.isChecked }.keys)
            AppHost.click(inFilter(dialog, R.id.rb_alarm_list_today))
            AppHost.click(inFilter(dialog, R.id.cb_all_alarm_type))
            assertTrue(chips(dialog).values.all { it.isChecked })
            dialog.requireDialog().onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0f, 0f, 0))
            AppHost.idle()
            assertFalse(dialog.isAdded)
            assertEquals(10, rows(list))
            dialog = openFilter(list)
            assertTrue(inFilter<RadioButton>(dialog, R.id.rb_alarm_list_sevendays).isChecked)
            assertEquals(6, chips(dialog).values.count { it.isChecked })

            AppHost.click(inFilter(dialog, R.id.btn_alarm_filter_reset))
            assertTrue(chips(dialog).values.all { it.isChecked } && inFilter<CheckBox>(dialog, R.id.cb_all_alarm_type).isChecked)
            AppHost.click(inFilter(dialog, R.id.btn_alarm_filter_completed))
            AppHost.waitFor("whole week again") { rows(list) == 15 && count(list, R.id.alarm_top_high) == "(5)" }
        } finally {
            server.stop()
        }
    }

    /** Job 2's date rules: the start not after the end, at most 30 days; a past range without alarms. */
    @Test
    fun customRangeRulesAndEmptyResult() {
        val server = PlatformServer.start(0)
        try {
            val list = openAlarmList(AppHost.loginToPlatform(server))
            val dialog = openFilter(list)
            AppHost.click(inFilter(dialog, R.id.rb_alarm_list_custom))
            assertEquals(View.VISIBLE, inFilter<View>(dialog, R.id.group_custom).visibility)
            val today = LocalDate.now()
            val start = inFilter<TextView>(dialog, R.id.tv_alarm_list_start_date)
            val end = inFilter<TextView>(dialog, R.id.tv_alarm_list_end_date)
            assertEquals(listOf(today.minusDays(7).toString(), today.toString()), listOf(start.text.toString(), end.text.toString()))

            pickDate(dialog, true, today.plusDays(1))
            assertEquals("The end time must be after the start time", AppHost.lastToast())
            pickDate(dialog, true, today.minusDays(30))
            assertEquals("The time span cannot exceed 30 days", AppHost.lastToast())
            assertEquals(View.GONE, inFilter<View>(dialog, R.id.dialog_alarm_calendar).visibility)
            assertEquals(today.minusDays(7).toString(), start.text.toString())
            pickDate(dialog, true, today.minusDays(29))
            pickDate(dialog, false, today.minusDays(20))
            assertEquals(listOf(today.minusDays(29).toString(), today.minusDays(20).toString()), listOf(start.text.toString(), end.text.toString()))

            AppHost.click(inFilter(dialog, R.id.btn_alarm_filter_completed))
            AppHost.waitFor("empty range") { rows(list) == 0 }
            assertEquals("(0)", count(list, R.id.alarm_top_all))
            assertEquals(View.VISIBLE, list.requireView().findViewById<View>(R.id.layout_empty).visibility)
        } finally {
            server.stop()
        }
    }
}
