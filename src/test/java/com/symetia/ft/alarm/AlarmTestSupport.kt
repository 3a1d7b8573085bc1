/*
 * Builds the steps that alarm-screen tests share on top of AppHost. It starts a PlatformServer
 * from an edited copy of its bundled JSON data, walks MainTabActivity to the alarm list, its
 * filter dialog and an alarm's detail, and drives the PullToRefreshListView with scrolls and
 * synthetic touch events. openNewestAlarm chains openAlarmList and openDetail, and openDetail in
 * turn uses listView and rowView. Each list helper looks the list up again from the fragment's
 * view, so the helpers still work after a re-layout. The media info and create listener set on
 * ShadowMediaPlayer are static shadow state, so they must be in place before the detail screen
 * creates its players.
 */
package com.symetia.ft.alarm

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ListView
import android.widget.TextView
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.TextureMapView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.handmark.pulltorefresh.library.PullToRefreshListView
import com.symetia.ft.AppHost
import com.symetia.ft.R
import com.symetia.ft.home.view.MainTabActivity
import com.symetia.ft.home.view.ManagerFragment
import com.symetia.ft.service.DownLoadService
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import platform.server.PlatformServer
import java.io.File
import java.time.LocalDate
import java.time.YearMonth
import java.time.temporal.ChronoUnit
import kotlin.math.abs

/** Host steps of the alarm screens: the platform's Vehicles tab, its alarm sub-tab, list gestures. */
object AlarmTestSupport {

    /** A platform stand-in serving its bundled data changed by [edit]. */
    fun server(edit: (JsonObject) -> Unit): PlatformServer {
        // The resource is parsed into a fresh JsonObject on every call, so one test's edit never
        // carries into the next server's data. The !! fails at once if the resource is missing.
        val data = PlatformServer::class.java.getResourceAsStream("/platform/server/platform-data.json")!!
            .use { JsonParser.parseString(it.readBytes().toString(Charsets.UTF_8)).asJsonObject }
        // edit changes the tree in place, and whatever it leaves is exactly what the server
        // serves.
        edit(data)
        // PlatformServer.start takes a file path, so the edited data goes to a temp file that is
        // deleted when the JVM exits.
        val file = File.createTempFile("platform-data", ".json").apply { deleteOnExit(); writeText(data.toString()) }
        // Port 0 lets the server choose a free port. Callers read the real port back with port(),
        // as openNewestAlarm does when it builds file URLs.
        return PlatformServer.start(0, file.toPath())
    }

    /**
     * The bundled alarms without those of level 4 ("other", types 7 and 8) and with [extra] more of
     * types 1..6 (no evidence), older than the bundled ones.
     */
    fun serverWithMoreAlarms(extra: Int) = server { data ->
        val alarms = JsonArray()
        // Only entries whose alarmType is 6 or less are copied into the new array, which later
        // replaces the original one.
        data.getAsJsonArray("alarms").filter { it.asJsonObject["alarmType"].asInt <= 6 }.forEach { alarms.add(it) }
        // Example: i = 1 gives alarmId "910001", vehicleId 102, alarmType 2 and minutesAgo 5010. i
        // = 6 gives vehicleId 101 and alarmType 1, so types cycle through 1..6 and vehicles
        // through 101..106.
        for (i in 1..extra) alarms.add(JsonObject().apply {
            addProperty("alarmId", (910000 + i).toString())
            addProperty("vehicleId", 101 + i % 6)
            addProperty("alarmType", 1 + i % 6)
            // minutesAgo grows by 10 per entry, so a higher i makes an older alarm.
            addProperty("minutesAgo", 5000 + i * 10)
            addProperty("durationSeconds", 5)
        })
        // JsonObject.add replaces the existing "alarms" member with the filtered and extended
        // array.
        data.add("alarms", alarms)
    }

    /** The alarm list, then the detail of its newest alarm (FT-101's, evidence 7001) playing channel 1's video. */
    fun openNewestAlarm(main: MainTabActivity, server: PlatformServer): AlarmDetailFragment {
        // openAlarmList returns only after the first page has rows, so row 0 exists when
        // openDetail taps it.
        val list = openAlarmList(main)
        // The shadow matches media info by exact data source, so these URLs must be built from the
        // running server's port to match what the screen passes to its players.
        val files = "http://127.0.0.1:${server.port()}/files/evidence/7001_"
        // MediaInfo(duration, preparationDelay): channel 1's file lasts 16000 ms and channel 2's
        // lasts 9000 ms, and both prepare with no delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(files + "1.mp4"), ShadowMediaPlayer.MediaInfo(16000, 0))
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(files + "2.mp4"), ShadowMediaPlayer.MediaInfo(9000, 0))
        // The screen's first player is stopped (seekTo(0), release()) on an io thread before it ever had
        // a data source. A device ignores that seek; the shadow posts its completion, which reads the
        // player's media info and fails if the main looper runs it before release() drops it. So every
        // new player starts with channel 1's media info; its own setDataSource replaces it.
        ShadowMediaPlayer.setCreateListener { _, shadow -> shadow.doSetDataSource(DataSource.toDataSource(files + "1.mp4")) }
        // The download dialog takes its URL from the evidence, which arrives after the screen opens.
        return openDetail(main, list, 0).also { detail ->
            AppHost.waitFor("evidence") { detail.requireView().findViewById<ViewGroup>(R.id.ll_channel).childCount > 0 }
        }
    }

    /** Runs the DownLoadService that MainTabActivity started, as the system would. */
    fun runDownloadService(): ServiceController<DownLoadService> {
        val app = RuntimeEnvironment.getApplication()
        // This drains the application's queue of started-service intents until it reaches
        // DownLoadService's. Intents before it are consumed. If none matches, the sequence ends at
        // null and first throws NoSuchElementException.
        val intent = generateSequence { shadowOf(app).nextStartedService }
            .first { it.component?.className == DownLoadService::class.java.name }
        // create followed by startCommand(flags 0, startId 1) runs onCreate and then
        // onStartCommand with the captured intent, in the order the system uses.
        return Robolectric.buildService(DownLoadService::class.java, intent).create().startCommand(0, 1)
    }

    /** Vehicles tab, then its alarm sub-tab; waits for the first page of alarms. */
    fun openAlarmList(main: MainTabActivity): AlarmListFragment {
        AppHost.click(main, R.id.rb_vehicle)
        // The tag lookup must match the tag the activity uses. The unchecked cast throws if the
        // fragment is absent or of another type.
        val manager = main.supportFragmentManager.findFragmentByTag("manager") as ManagerFragment
        AppHost.click(manager.requireView().findViewById(R.id.rb_manager_alarm))
        // The alarm list lives in the manager's child fragment manager, not the activity's.
        val list = manager.childFragmentManager.findFragmentByTag("alarm") as AlarmListFragment
        // rows counts adapter items, so this waits for data to arrive and not just for the list to
        // exist.
        AppHost.waitFor("alarm rows") { rows(list) > 0 }
        return list
    }

    /** Taps the list's filter icon; the filter dialog it opens. */
    fun openFilter(list: AlarmListFragment): AlarmFilterDialog {
        AppHost.click(list.requireView().findViewById(R.id.iv_filter_alarm))
        // The filter dialog is added to the activity's fragment manager, not to the list
        // fragment's child manager.
        return list.requireActivity().supportFragmentManager.findFragmentByTag("FilterAlarmDialog") as AlarmFilterDialog
    }

    /**
     * The caller picks the view type, so a wrong T only fails when the result is used.
     */
    fun <T : View> inFilter(dialog: AlarmFilterDialog, id: Int): T = AppHost.inDialog(dialog, id)

    /** The alarm type chips of the filter dialog, by their text. */
    fun chips(dialog: AlarmFilterDialog): Map<String, CheckBox> {
        val box = inFilter<ViewGroup>(dialog, R.id.flexbox_layout)
        // Every child of the flexbox must be a CheckBox or the cast throws. If two chips share a
        // label, associateBy keeps the last one.
        return (0 until box.childCount).map { box.getChildAt(it) as CheckBox }.associateBy { it.text.toString() }
    }

    /**
     * Taps the start (or end) date, moves the calendar from the month it opens at to [date]'s month
     * with its month arrows, and taps the day.
     */
    fun pickDate(dialog: AlarmFilterDialog, start: Boolean, date: LocalDate) {
        AppHost.click(inFilter(dialog, if (start) R.id.tv_alarm_list_start_date else R.id.tv_alarm_list_end_date))
        val calendar = inFilter<ViewGroup>(dialog, R.id.ftCalendarView)
        // The header shows year and month separated by " - ". Collapsing that separator to "-"
        // gives the yyyy-MM form that YearMonth.parse expects.
        val shown = YearMonth.parse(inFilter<TextView>(dialog, R.id.btn_calendar_date).text.toString().replace(" - ", "-"))
        // Example: a header showing March with a date in January gives -2, so previous-month is
        // tapped twice. A result of 0 taps nothing.
        val months = shown.until(YearMonth.from(date), ChronoUnit.MONTHS)
        repeat(abs(months).toInt()) {
            AppHost.click(calendar.findViewById<View>(if (months > 0) R.id.iv_calendar_next_month else R.id.iv_calendar_previous_month))
        }
        // Only clickable cells whose text equals the day number count. first takes the earliest in
        // view order and throws if none matches.
        AppHost.click(cells(calendar).first { it.isClickable && it.text == date.dayOfMonth.toString() })
    }

    /**
     * Collects every TextView under v depth-first in child order, including v itself.
     */
    private fun cells(v: View): List<TextView> = when (v) {
        is TextView -> listOf(v)
        is ViewGroup -> (0 until v.childCount).flatMap { cells(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** Taps the list's [i]th alarm; the detail screen the app navigates to. */
    private fun openDetail(main: MainTabActivity, list: AlarmListFragment, i: Int): AlarmDetailFragment {
        val lv = listView(list).refreshableView
        // performItemClick takes the adapter position, which counts the list's header views, so i
        // is shifted by headerViewsCount.
        lv.performItemClick(rowView(list, i), lv.headerViewsCount + i, i.toLong())
        // Idling lets the navigation run before shown reads the current fragment.
        AppHost.idle()
        return AppHost.shown(main) as AlarmDetailFragment
    }

    /** The Baidu map stand-in's map inside [v]. */
    fun findMap(v: View): BaiduMap? = when (v) {
        is TextureMapView -> v.map
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { findMap(v.getChildAt(it)) }
        else -> null
    }

    /**
     * Returns the pull-to-refresh wrapper. Callers use its refreshableView as the actual ListView.
     */
    fun listView(list: AlarmListFragment): PullToRefreshListView = list.requireView().findViewById(R.id.lv_alarm_list)

    /** The view of the list's [i]th alarm (it must be on screen). */
    fun rowView(list: AlarmListFragment, i: Int): View =
        listView(list).refreshableView.let { it.getChildAt(it.headerViewsCount + i - it.firstVisiblePosition) }

    /** Alarm rows in the list (without the pull header and footer). */
    fun rows(list: AlarmListFragment): Int = listView(list).adapter?.count ?: 0

    /**
     * tab is a view id whose subtree holds an alarm_top_num badge. The count is returned as
     * displayed text for callers to compare with strings.
     */
    fun count(list: AlarmListFragment, tab: Int): String =
        list.requireView().findViewById<View>(tab).findViewById<TextView>(R.id.alarm_top_num).text.toString()

    /** A finger dragging the list down from its top (or up from its bottom) far enough to refresh. */
    fun pull(list: AlarmListFragment, up: Boolean) {
        val ptr = listView(list)
        val lv: ListView = ptr.refreshableView
        // The list scrolled to its start (or end) first, one list height at a time, and the finger put
        // down before a layout pass can bring the (non-touch-mode) selection back into view.
        repeat(lv.count) { lv.scrollListBy(if (up) lv.height else -lv.height) }
        val x = ptr.width / 2f
        val y = ptr.height / 2f
        // The drag is 200 dp in pixels, negated for an upward pull. At density 2 that is 400 px.
        val dy = 200 * ptr.resources.displayMetrics.density * (if (up) -1 else 1)
        val t = SystemClock.uptimeMillis()
        // The finger goes down at the view's centre, moves a quarter of the way, then the full
        // distance, and lifts there. Only y changes, and every event uses t as both down time and
        // event time.
        for ((action, at) in listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to dy / 4,
            MotionEvent.ACTION_MOVE to dy, MotionEvent.ACTION_UP to dy)) {
            val ev = MotionEvent.obtain(t, t, action, x, y + at, 0)
            ptr.dispatchTouchEvent(ev)
            // Each event goes back to the pool once it has been dispatched.
            ev.recycle()
        }
        // Idling lets the refresh started by the release load and update the list before callers
        // check it.
        AppHost.idle()
    }
}
