/*
 * Robolectric tests that drive the remote playback screens end to end against a local platform
 * server loaded from bundled JSON. Each test logs in through login(), which can edit that data
 * first, and then moves through the UI with AppHost clicks, idles and waits. The helpers read
 * results the way a user would see them: list rows from the adapter, seek-bar ranges from the
 * canvas history, calendar marks from cell colours, and clip state from file names under
 * VIDEO_PATH. Download tests also route RxJava's computation scheduler to a TestScheduler, so the
 * platform's waits and polls move only when a test advances it. The @After method undoes the
 * service, the scheduler hook and the server.
 */
package com.symetia.ft.remote

import android.Manifest
import android.graphics.Canvas
import android.graphics.Color
import android.os.SystemClock
import android.view.MotionEvent
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.NumberPicker
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.Polyline
import com.baidu.mapapi.map.TextureMapView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.handmark.pulltorefresh.library.PullToRefreshBase
import com.handmark.pulltorefresh.library.PullToRefreshListView
import com.symetia.common.STEnumType
import com.symetia.common.STSearchDiskType
import com.symetia.ft.AppHost
import com.symetia.ft.DeviceConstant
import com.symetia.ft.R
import com.symetia.ft.home.view.MainTabActivity
import com.symetia.ft.home.view.ManagerFragment
import com.symetia.ft.network.HttpApi
import com.symetia.ft.service.DownLoadService
import com.symetia.ft.utils.FileUtils
import com.symetia.ft.view.FTSeekBar
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLegacyCanvas
import platform.server.PlatformServer
import java.io.File
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.util.concurrent.TimeUnit

/**
 * Platform playback jobs run from the launcher against the platform server, device SDK
 * and map stand-ins: pick a vehicle, play a day, pick a day, download a clip through the platform.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.LEGACY) // the seek bar's drawing is read from the canvas' history
class RemotePlaybackTest {
    /**
     * Set by login(); stays null in any test that never logs in, which is why stop() uses a safe
     * call.
     */
    private var server: PlatformServer? = null
    /**
     * Set only by startDownloadService(), so stop() destroys the service only in the download
     * tests.
     */
    private var service: ServiceController<DownLoadService>? = null

    /**
     * The order matters: the service is destroyed first, then the scheduler hook is cleared so
     * later tests get real computation timers, and the server stops last.
     */
    @After
    fun stop() {
        service?.destroy() // its EventBus registration is process-wide
        RxJavaPlugins.setComputationSchedulerHandler(null)
        server?.stop()
    }

    /** Logs in to a platform stand-in serving its bundled data, changed by [edit]. */
    private fun login(edit: (JsonObject) -> Unit = {}): MainTabActivity {
        // The !! fails the test at once if the bundled data is missing from the test classpath.
        val data = PlatformServer::class.java.getResourceAsStream("/platform/server/platform-data.json")!!
            .reader().use { JsonParser.parseReader(it).asJsonObject }
        // The edit runs on the parsed tree before it is written out, so the server only ever sees
        // the edited copy.
        edit(data)
        // A temporary copy per test keeps one test's edits out of the others; it is removed when
        // the JVM exits.
        val file = File.createTempFile("platform-data", ".json").apply { deleteOnExit(); writeText(data.toString()) }
        // Port 0 is passed here, and the tests that build their own URLs read the real port back
        // through port().
        server = PlatformServer.start(0, file.toPath())
        return AppHost.loginToPlatform(server!!)
    }

    /**
     * single() throws if no vehicle, or more than one, has the id, so a wrong id in a test fails
     * loudly.
     */
    private fun vehicle(data: JsonObject, id: Int): JsonObject =
        data.getAsJsonArray("vehicles").map { it.asJsonObject }.single { it.get("vehicleId").asInt == id }

    /** Vehicles tab, then its playback sub-tab. */
    private fun playbackList(main: MainTabActivity): RemotePlayListFragment {
        AppHost.click(main, R.id.rb_vehicle)
        // The cast fails if the tab's fragment is not tagged "manager"; the playback list is then
        // looked up by tag in its child manager.
        val manager = main.supportFragmentManager.findFragmentByTag("manager") as ManagerFragment
        AppHost.click(manager.requireView().findViewById(R.id.rb_manager_playback))
        return manager.childFragmentManager.findFragmentByTag("playback") as RemotePlayListFragment
    }

    /** Plate numbers of the list's rows, as its adapter draws them. */
    private fun rows(list: PullToRefreshListView): List<String> {
        val adapter = list.adapter ?: return emptyList()
        return (0 until adapter.count).map {
            // Each row is built fresh with no convertView, so the text is what the adapter binds
            // for that position.
            adapter.getView(it, null, list.refreshableView).findViewById<TextView>(R.id.tv_playback_device_name).text.toString()
        }
    }

    private fun tapRow(list: PullToRefreshListView, plate: String) {
        // If the plate is not in the list, indexOf returns -1 and the click lands on position 0,
        // the header, so no vehicle opens.
        list.refreshableView.performItemClick(null, rows(list).indexOf(plate) + 1, 0) // row 0 is the pull header
        AppHost.idle()
    }

    /** The screen the navigation host shows (the platform tabs sit in the same container). */
    /** A finger dragged up from the list's end past the release distance. */
    private fun pullUp(list: PullToRefreshListView) {
        val lv = list.refreshableView
        // Scrolling to the second-to-last position brings the list's end on screen, so the drag
        // counts as a pull from the end.
        lv.setSelection(lv.count - 2)
        AppHost.idle(50)
        val x = list.width / 2f
        val y = list.height * 0.8f
        // The drag length is 100 dp in pixels; at density 2 it is 200 px, so the finger moves up
        // 100 px, then 200 px, and lifts.
        val d = 100 * list.resources.displayMetrics.density
        for ((action, dy) in listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to d / 2, MotionEvent.ACTION_MOVE to d, MotionEvent.ACTION_UP to d)) {
            // All events carry time 0; the pull view reacts to positions here, not to speed.
            list.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y - dy, 0))
        }
        AppHost.idle()
    }

    /** From the Vehicles tab's playback list to the vehicle's playback screen, given its surface. */
    private fun openPlayback(main: MainTabActivity, plate: String): RemotePlaybackDetailFragment {
        val list = playbackList(main).requireView().findViewById<PullToRefreshListView>(R.id.lv_playback_list)
        // Rows only show after the first page arrives over HTTP, hence the wait before tapping.
        AppHost.waitFor("vehicle list") { rows(list).isNotEmpty() }
        tapRow(list, plate)
        AppHost.waitFor("playback detail") { AppHost.destination(main) == R.id.remotePlaybackDetailFragment }
        val detail = AppHost.shown(main) as RemotePlaybackDetailFragment
        // The window gives the player its surface (Robolectric never creates surfaces itself).
        val holder = shadowOf(detail.requireView().findViewById<SurfaceView>(R.id.ft_player_surfaceview)).fakeSurfaceHolder
        // Iterating over a copy keeps the loop steady even if a callback adds or removes holder
        // callbacks.
        holder.callbacks.toList().forEach { it.surfaceCreated(holder) }
        return detail
    }

    /** Lets the app's clock run (the recorder reports once a second) until [done] holds. */
    private fun runUntil(what: String, done: () -> Boolean) = AppHost.waitFor(what) { AppHost.idle(100); done() }

    /** A finger's tap at [fraction] of the view's width; [lifted] sees the view before the main looper runs on. */
    private fun tap(view: View, fraction: Float = 0.5f, lifted: () -> Unit = {}) {
        // Both events share the same down time and the same point at mid-height, 50 ms apart,
        // which reads as a tap rather than a drag.
        val t = SystemClock.uptimeMillis()
        val x = view.width * fraction
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, view.height / 2f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, view.height / 2f, 0))
        // The hook runs after the touch but before idle(), so it sees state that queued
        // main-thread work could still change.
        lifted()
        AppHost.idle()
    }

    /** Rectangles the seek bar fills for its recorded ranges, as [left, right] pixel pairs. */
    private fun drawnRanges(bar: FTSeekBar): List<Pair<Int, Int>> {
        // A bare Canvas has no bitmap; under LEGACY graphics mode its shadow records every filled
        // rectangle, which is what is read back.
        val canvas = Canvas()
        bar.draw(canvas)
        val shadow = shadowOf(canvas) as ShadowLegacyCanvas
        // The first rectangle is the bar's background; with no ranges set the next is the progress
        // fill, which ends left of its start at progress 0.
        return (1 until shadow.rectPaintHistoryCount).map { shadow.getDrawnRect(it).let { r -> r.left.toInt() to r.right.toInt() } }
    }

    /**
     * For "01:02:03" this gives 3600 + 120 + 3 = 3723; text without three colon-separated numbers
     * throws.
     */
    private fun secondOf(hms: CharSequence): Int = hms.split(":").let { it[0].toInt() * 3600 + it[1].toInt() * 60 + it[2].toInt() }

    /**
     * Wall-clock local time, which the app's own clock is compared against within each assertion's
     * tolerance.
     */
    private fun secondOfDayNow(): Int = LocalTime.now().toSecondOfDay()

    @Test
    fun pickVehicleFromPagedList() {
        val main = login()
        val list = playbackList(main).requireView().findViewById<PullToRefreshListView>(R.id.lv_playback_list)
        AppHost.waitFor("vehicle list") { rows(list).isNotEmpty() }
        // The first page holds six vehicles, in this order.
        assertEquals(listOf("FT-101", "FT-102", "FT-103", "FT-104", "FT-105", "FT-106"), rows(list))
        // Page 2 is empty: the list keeps its rows and stops offering more.
        pullUp(list)
        // The refresh ends when the empty page 2 answer arrives.
        AppHost.waitFor("page 2") { !list.isRefreshing }
        assertEquals(6, rows(list).size)
        // The mode drops to pull-from-start only, so pulling up at the end no longer asks for
        // more.
        assertEquals(PullToRefreshBase.Mode.PULL_FROM_START, list.mode)

        tapRow(list, "FT-105")
        AppHost.waitFor("offline tip") { AppHost.lastToast() == main.getString(R.string.common_device_offline_tip) }
        // An offline vehicle shows the tip and leaves navigation on the home destination.
        assertEquals(R.id.navigation_home, AppHost.destination(main))

        tapRow(list, "FT-103")
        AppHost.waitFor("playback detail") { AppHost.destination(main) == R.id.remotePlaybackDetailFragment }
        // The detail screen shows the tapped vehicle's plate.
        assertEquals("FT-103", AppHost.shown(main).requireView().findViewById<TextView>(R.id.text_1).text)
    }

    @Test
    fun searchVehicleThenOpenPlayback() {
        val main = login()
        AppHost.click(playbackList(main).requireView().findViewById(R.id.iv_playback_search))
        // The search icon navigates to the search destination.
        assertEquals(R.id.playBackSearchFragment, AppHost.destination(main))
        val search = AppHost.shown(main).requireView()
        val box = search.findViewById<EditText>(R.id.et_preview_search)
        val list = search.findViewById<PullToRefreshListView>(R.id.lv_playback_list)
        // A keyboard search after paging replaces the list.
        box.setText("FT")
        // The search is fired through the editor action, the same path a keyboard's search key
        // takes.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        AppHost.waitFor("all six") { rows(list).size == 6 }
        pullUp(list)
        AppHost.waitFor("page 2") { !list.isRefreshing }
        box.setText("souza")
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // The wait ends on any row count other than six, and the next line checks that it is
        // exactly FT-103.
        AppHost.waitFor("search result") { rows(list).size != 6 }
        assertEquals(listOf("FT-103"), rows(list))

        tapRow(list, "FT-103")
        AppHost.waitFor("playback detail") { AppHost.destination(main) == R.id.remotePlaybackDetailFragment }
        assertEquals("FT-103", AppHost.shown(main).requireView().findViewById<TextView>(R.id.text_1).text)
    }

    @Test
    fun playTodayFollowSeekAndPause() {
        val main = login()
        val detail = openPlayback(main, "FT-103").requireView()
        val player = detail.findViewById<View>(R.id.ft_player_view)
        val bar = player.findViewById<FTSeekBar>(R.id.sb_player)
        val time = player.findViewById<TextView>(R.id.tv_player_starttime)
        // FT-103 recorded all of today until now: one range from the bar's start to now's place.
        AppHost.waitFor("files on the bar") { drawnRanges(bar).all { it.second > it.first } }
        val (left, right) = drawnRanges(bar).single()
        // The time axis is the width inside the padding; seconds of the day map linearly onto it.
        val axis = bar.width - bar.paddingLeft - bar.paddingRight
        assertEquals(bar.paddingLeft, left)
        // With a 1000 px axis at noon, 43200 s, the range should end 500 px past the left padding,
        // within 2 px.
        assertEquals(bar.paddingLeft + axis * secondOfDayNow() / 86400.0, right.toDouble(), 2.0)

        // Media server, login with the vehicle's authId (the recorder plays only for a login), playback
        // from 30 minutes back; the clock follows its reports.
        runUntil("playback started") { player.visibility == View.VISIBLE && detail.findViewById<View>(R.id.img_download).isEnabled }
        // Before 00:30 the start is clamped to 0, the beginning of the day.
        val start = maxOf(0, secondOfDayNow() - 1800)
        runUntil("time follows playback") { secondOf(time.text) > start }
        // Playback should begin within 5 s of thirty minutes back.
        assertEquals(start.toDouble(), secondOf(time.text).toDouble(), 5.0)

        // Seek to the middle of what was recorded today: the second the finger picked (read as it
        // lifts; the seek's report, which may land first, sets the bar a rounding step back).
        var target = 0
        // The fraction points at the middle of today's recorded range; the hook converts progress,
        // on a 0 to 10000 scale, to seconds, so progress 5000 gives 5000 * 86399 / 10000 = 43199.
        tap(bar, (bar.paddingLeft + axis * secondOfDayNow() / 2 / 86400f) / bar.width) { target = (1f * bar.progress * 86399 / 10000).toInt() }
        // Up to 3 s past the target allows for playback moving on before the check runs.
        runUntil("seek") { secondOf(time.text) in target..target + 3 }

        // Pause: the clock stops.
        tap(player.findViewById(R.id.iv_player_play))
        // The first 1100 ms let any report already due land, so the snapshot below is taken after
        // the clock has stopped.
        AppHost.idle(1100)
        val paused = time.text
        AppHost.idle(3000)
        // Three more seconds with no change show that no report moved the clock.
        assertEquals(paused, time.text)
    }

    @Test
    fun channelStripTrackAndAddress() {
        val main = login()
        val detail = openPlayback(main, "FT-103").requireView()
        // The channel strip names each channel and shows its picture from vehicle/channel/pic.
        val strip = detail.findViewById<ViewGroup>(R.id.ll_channel)
        val items = (0 until strip.childCount).map { strip.getChildAt(it) }
        assertEquals(listOf("Front", "Cabin", "Cargo"), items.map { it.findViewById<TextView>(R.id.tv_channel_name).text.toString() })
        // The pictures load asynchronously, so the test waits for every channel's image to get a
        // drawable.
        runUntil("channel pictures") { items.all { it.findViewById<ImageView>(R.id.iv_channel_logo).drawable != null } }

        // Today's track: a line with start and end markers on the map.
        val map = findMap(detail)!!.map
        runUntil("today's track") { map.overlays.any { it is Polyline } }
        // The track line has exactly two markers, its start and its end.
        assertEquals(2, map.overlays.filterIsInstance<Marker>().size)

        // A tap on the position asks the geocoder (Baidu, pointed at the stand-in) for the address.
        val geocoder = HttpApi.getMBdMapUrl()
        // HttpApi's geocoder URL is shared state, so the old value is saved and put back in
        // finally even if the wait fails.
        HttpApi.setMBdMapUrl("http://127.0.0.1:${server!!.port()}/reverse_geocoding/")
        try {
            val location = detail.findViewById<TextView>(R.id.tv_preview_detail_location)
            AppHost.click(location)
            // The address text in the server's answer contains " Road, Block ".
            runUntil("address") { location.text.contains(" Road, Block ") }
        } finally {
            HttpApi.setMBdMapUrl(geocoder)
        }

        // Another channel: its name on the player and its files asked for again, then playback.
        val player = detail.findViewById<View>(R.id.ft_player_view)
        runUntil("playback started") { player.visibility == View.VISIBLE }
        AppHost.click(items[1].findViewById(R.id.cl_channel))
        assertEquals("Cabin", player.findViewById<TextView>(R.id.text_channel).text)
        // Right after switching, the top overlay shows while the new channel's files are fetched.
        assertEquals(View.VISIBLE, detail.findViewById<View>(R.id.iv_playview_top).visibility)
        // The overlay hides once channel 2 plays.
        runUntil("channel 2 playing") { detail.findViewById<View>(R.id.iv_playview_top).visibility == View.GONE }
    }

    /**
     * Depth-first search that returns the first TextureMapView found, or null when the tree has
     * none.
     */
    private fun findMap(v: View): TextureMapView? = when (v) {
        is TextureMapView -> v
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { findMap(v.getChildAt(it)) }
        else -> null
    }

    /**
     * Collects every TextView in the tree depth-first; subclasses such as buttons and edit boxes
     * count too.
     */
    private fun cells(v: View): List<TextView> = when (v) {
        is TextView -> listOf(v)
        is ViewGroup -> (0 until v.childCount).flatMap { cells(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** Days the calendar marks as having recordings. */
    private fun marked(calendar: View): List<Int> {
        // Marked days are the cells drawn with white text; empty cells are padding before the
        // first day and are dropped before the number parse.
        return cells(calendar.findViewById(R.id.calendar_view)).filter { it.currentTextColor == Color.WHITE && it.text.isNotEmpty() }.map { it.text.toString().toInt() }
    }

    @Test
    fun pickDayFromCalendarTryingEachStorage() {
        // FT-101 keeps its recordings on the SD card only, main stream, every day of the last two months
        // (the recorder stand-in's own card is empty).
        val main = login { data ->
            vehicle(data, 101).getAsJsonObject("recordings").apply {
                // Storage type 2 is the only one listed for this vehicle's recordings.
                add("storageTypes", JsonArray().apply { add(2) })
                addProperty("subStream", false)
                // Days 0 through 62 back, 63 days in all, always cover all of last month, since
                // reaching its first day needs at most 30 + 31 = 61 days.
                add("daysAgo", JsonArray().apply { (0..62).forEach { add(it) } })
            }
        }
        val fragment = openPlayback(main, "FT-101")
        val detail = fragment.requireView()
        // Today is first asked for on the disk: nothing there.
        AppHost.waitFor("no files tip") { AppHost.lastToast() == main.getString(R.string.playback_none_file_tip) }

        AppHost.click(detail.findViewById(R.id.text_date))
        val calendar = AppHost.inDialog<View>(AppHost.dialog(fragment, "calendar"), R.id.ftCalendarView)
        val today = LocalDate.now()
        // Disk main and disk sub are empty, the SD card's main stream has the days.
        runUntil("this month's days") { marked(calendar) == (1..today.dayOfMonth).toList() }
        // Next month has nothing anywhere; back in this month the search starts again from the disk.
        val viewModel = fragment.mPlayBackViewModel
        AppHost.click(calendar.findViewById(R.id.iv_calendar_next_month))
        // The search is over once the view model reaches SD card and sub stream, the last pair in
        // the order given above.
        runUntil("next month searched") { viewModel.stStreamType == STEnumType.STStreamType.SUB && viewModel.stStorageType == STSearchDiskType.SDCARD }
        // That last pair's answer may still be on its way, so 300 ms of wall time pass before the
        // empty month is checked.
        val settled = System.currentTimeMillis() + 300 // the last (SD sub) answer comes in
        runUntil("last answer") { System.currentTimeMillis() > settled }
        assertEquals(emptyList<Int>(), marked(calendar))
        AppHost.click(calendar.findViewById(R.id.iv_calendar_previous_month))
        runUntil("this month's days again") { marked(calendar) == (1..today.dayOfMonth).toList() }
        // The second previous-month tap moves from this month to last month.
        AppHost.click(calendar.findViewById(R.id.iv_calendar_previous_month))
        val last = today.minusMonths(1)
        runUntil("last month's days") { marked(calendar) == (1..last.lengthOfMonth()).toList() }

        // Its first day: the date shown and that day's four recordings on the bar.
        val bar = detail.findViewById<FTSeekBar>(R.id.sb_player)
        // The ranges before the tap are kept, so the wait below can spot the new day's ranges
        // replacing them.
        val before = drawnRanges(bar)
        AppHost.click(cells(calendar.findViewById(R.id.calendar_view)).first { it.text == "1" })
        // The date is shown with the month padded to two digits, for example month 3 as "03".
        assertEquals(String.format("%d-%02d-01", last.year, last.monthValue), detail.findViewById<TextView>(R.id.text_date).text)
        runUntil("that day's files") { drawnRanges(bar) != before }
        assertEquals(4, drawnRanges(bar).size)
        // The recorder plays that day from the SD card, from its first file's start.
        val time = detail.findViewById<TextView>(R.id.tv_player_starttime)
        runUntil("that day playing") { secondOf(time.text) > 1 }
        // Playback is expected near second 2 of that day, within 2 s.
        assertEquals(2.0, secondOf(time.text).toDouble(), 2.0)
    }

    // ---- downloads through the platform ----

    /** The platform's 30 s wait and 10 s polls are RxJava timers: their clock is this one. */
    private val timers = TestScheduler()

    /** DownLoadService as the host runs it (the start MainTabActivity asked for), on a phone with no downloads. */
    private fun startDownloadService(): ServiceController<DownLoadService> {
        // Emptying VIDEO_PATH first means every file the asserts look for was written during this
        // test.
        File(FileUtils.VIDEO_PATH).apply { deleteRecursively(); mkdirs() }
        // From here, computation timers fire only when a test calls advanceTimeBy on timers.
        RxJavaPlugins.setComputationSchedulerHandler { timers }
        val app = RuntimeEnvironment.getApplication()
        // Earlier started-service intents are consumed until DownLoadService's; if none is queued
        // the sequence ends at null and first() throws.
        val intent = generateSequence { shadowOf(app).nextStartedService }.first { it.component?.className == DownLoadService::class.java.name }
        // Storing the controller lets stop() destroy it even if the test fails.
        return Robolectric.buildService(DownLoadService::class.java, intent).create().also { service = it }
    }

    /** Plays FT-103 and opens the download dialog from the player. */
    private fun openDownloadDialog(main: MainTabActivity): Pair<RemotePlaybackDetailFragment, DialogFragment> {
        val fragment = openPlayback(main, "FT-103")
        // The download button is enabled only once playback has started, so this wait comes before
        // the tap.
        runUntil("playback started") { fragment.requireView().findViewById<View>(R.id.img_download).isEnabled }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        AppHost.click(fragment.requireView().findViewById(R.id.img_download))
        return fragment to AppHost.dialog(fragment, "download")
    }

    private val shownTime = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
    private val nameTime = DateTimeFormatter.ofPattern("yyyyMMddHHmmss")

    /**
     * Throws if the dialog's start text is not in the yyyy-MM-dd HH:mm:ss shape.
     */
    private fun clipStart(dialog: DialogFragment) = LocalDateTime.parse(AppHost.inDialog<TextView>(dialog, R.id.text_start_time).text, shownTime)

    /** Sets the clip's end [seconds] after its start on the end time's picker. */
    private fun setLength(dialog: DialogFragment, seconds: Long) {
        // The end is worked out from the dialog's start, so a length of 30 starting at 10:00:45
        // sets the pickers to 10, 1 and 15.
        val end = clipStart(dialog).plusSeconds(seconds)
        AppHost.click(AppHost.inDialog<View>(dialog, R.id.layout_end_time))
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        popup.contentView.findViewById<NumberPicker>(R.id.hour).value = end.hour
        popup.contentView.findViewById<NumberPicker>(R.id.minute).value = end.minute
        popup.contentView.findViewById<NumberPicker>(R.id.seconds).value = end.second
        // The pickers are set directly, not scrolled; then the popup is dismissed and the looper
        // runs.
        popup.dismiss()
        AppHost.idle()
    }

    /** The file name of a clip of FT-103, the way downloads are named in VIDEO_PATH. */
    private fun clipFile(custom: String, ch: Int, start: LocalDateTime, seconds: Long, size: Int, state: String) =
        File(FileUtils.VIDEO_PATH, String.format("%s&&FT-103_size%d_ch%02d_%s_%s_main_%s.mp4", custom, size, ch,
            nameTime.format(start), nameTime.format(start.plusSeconds(seconds)), state))

    /** Runs the timers' clock past the 30 s wait after the platform took the task (the app then holds its id). */
    private fun firstLook(service: ServiceController<DownLoadService>) =
        AppHost.waitFor("30 s wait") { AppHost.idle(); timers.advanceTimeBy(30, TimeUnit.SECONDS); service.get().taskEntity.taskId != 0 }

    /** Lets the timers' clock run 10 s at a time (a poll each) until [done] holds. */
    private fun pollUntil(what: String, done: () -> Boolean) {
        var next = 0L
        AppHost.waitFor(what) {
            // The scheduler advances at most once per 300 ms of wall time, so each poll's HTTP
            // answer can arrive before the next poll fires.
            if (System.currentTimeMillis() > next) {
                timers.advanceTimeBy(10, TimeUnit.SECONDS)
                next = System.currentTimeMillis() + 300
            }
            AppHost.idle()
            done()
        }
    }

    @Test
    fun downloadClipOfOneChannelThroughPlatform() {
        val main = login()
        val service = startDownloadService()
        val (_, dialog) = openDownloadDialog(main)
        // One channel at a time: the playing one first, another tap moves the tick.
        val channels = AppHost.inDialog<ViewGroup>(dialog, R.id.layout_channels)
        val boxes = (0 until channels.childCount).map { channels.getChildAt(it) as CheckBox }
        assertEquals(listOf("Front", "Cabin", "Cargo"), boxes.map { it.text.toString() })
        // The channel playing in the player starts ticked.
        assertEquals(listOf(true, false, false), boxes.map { it.isChecked })
        tap(boxes[1])
        // Ticking Cabin unticks Front, so only one channel is ever chosen.
        assertEquals(listOf(false, true, false), boxes.map { it.isChecked })
        // 5 to 360 seconds.
        val confirm = AppHost.inDialog<View>(dialog, R.id.btn_download_comfirm)
        // Four seconds is below the allowed minimum of 5, so the minimum tip shows.
        setLength(dialog, 4)
        AppHost.click(confirm)
        assertEquals(main.getString(R.string.download_remote_min_tip), AppHost.lastToast())
        // 361 seconds is above the maximum of 360, so the maximum tip shows.
        setLength(dialog, 361)
        AppHost.click(confirm)
        assertEquals(main.getString(R.string.download_remote_max_tip), AppHost.lastToast())
        setLength(dialog, 30)
        AppHost.click(AppHost.inDialog<View>(dialog, R.id.cb_download_rename))
        AppHost.inDialog<EditText>(dialog, R.id.et_download_rename).setText("gate")
        val start = clipStart(dialog)
        AppHost.click(confirm)
        assertEquals(main.getString(R.string.task_file_added_download_tip), AppHost.lastToast())
        // An accepted task closes the dialog.
        assertFalse(dialog.isAdded)

        // The task shows up first as an "ing" file of size 0, named with "gate" and channel 2
        // (Cabin).
        AppHost.waitFor("task created") { clipFile("gate", 2, start, 30, 0, "ing").exists() }
        // The platform cuts the clip: a first look after 30 s, then a poll every 10 s until done.
        firstLook(service)
        val done = clipFile("gate", 2, start, 30, 30 * 2048, "finish") // the platform cuts 2048 bytes a second
        pollUntil("clip downloaded") { done.exists() }
        // The finished clip is 30 * 2048 = 61440 bytes.
        assertEquals(30 * 2048L, done.length())
    }

    @Test
    fun failedTaskIsMarkedErrorWithToast() {
        // The task data's poll states are set to [2]; the test expects this run to end in the
        // error state.
        val main = login { it.getAsJsonObject("task").add("statesByPoll", JsonArray().apply { add(2) }) }
        val service = startDownloadService()
        val (_, dialog) = openDownloadDialog(main)
        val start = clipStart(dialog)
        AppHost.click(AppHost.inDialog<View>(dialog, R.id.btn_download_comfirm))
        // With no length set, the test expects the dialog's default clip of 360 s on channel 1.
        AppHost.waitFor("task created") { clipFile("default", 1, start, 360, 0, "ing").exists() }
        firstLook(service)
        pollUntil("task failed") { clipFile("default", 1, start, 360, 0, "error").exists() }
        assertEquals(main.getString(R.string.download_manage_failed), AppHost.lastToast())
        // The placeholder is renamed rather than copied: only the error file remains.
        assertFalse(clipFile("default", 1, start, 360, 0, "ing").exists())
    }

    @Test
    fun cancelInDownloadManagerDeletesPlatformTask() {
        val main = login()
        val service = startDownloadService()
        val (fragment, dialog) = openDownloadDialog(main)
        val start = clipStart(dialog)
        AppHost.click(AppHost.inDialog<View>(dialog, R.id.btn_download_comfirm))
        val placeholder = clipFile("default", 1, start, 360, 0, "ing")
        AppHost.waitFor("task created") { placeholder.exists() }
        firstLook(service)

        // Mine tab, download manager: the task is being downloaded; select it and delete it.
        AppHost.click(fragment.requireView().findViewById(R.id.img_back))
        AppHost.click(main, R.id.rb_mine)
        AppHost.click(main.supportFragmentManager.findFragmentByTag("mine")!!.requireView().findViewById(R.id.layout_download_manager))
        val manage = AppHost.shown(main).requireView()
        // The manager reopens the last tab it used, so the first tab is selected here on purpose.
        AppHost.click(manage.findViewById(R.id.text_tab_1)) // the manager reopens the tab used last
        val downloading = manage.findViewById<ListView>(R.id.listview)
        AppHost.waitFor("downloading row") { downloading.adapter.count == 1 }
        AppHost.click(manage.findViewById(R.id.text_edit))
        AppHost.click(manage.findViewById(R.id.btn_all))
        AppHost.click(manage.findViewById(R.id.btn_delete))
        // The delete goes through a confirm dialog tagged "dialog" on the shown screen.
        AppHost.click(AppHost.inDialog<View>(AppHost.dialog(AppHost.shown(main), "dialog"), R.id.btn_confirm))
        assertEquals(0, downloading.adapter.count)
        assertFalse(placeholder.exists())
        // The platform's task is gone (DELETE task), and no poll brings the clip.
        AppHost.waitFor("task deleted") { taskDetail(1).contains("Task not found") }
        // Sixty seconds covers six 10 s poll periods; none of them should bring in a finished
        // clip.
        timers.advanceTimeBy(60, TimeUnit.SECONDS)
        AppHost.idle(500)
        assertFalse(clipFile("default", 1, start, 360, 360 * 2048, "finish").exists())
    }

    /** The platform stand-in's answer to task/detail, asked with the app's token. */
    private fun taskDetail(id: Int): String {
        val request = Request.Builder().url("http://127.0.0.1:${server!!.port()}/vision/app/v1.0/task/detail?taskId=$id")
            .header("_token", DeviceConstant.token).build()
        // The response is closed by use(); the body's text is returned as-is, including any error
        // message.
        return OkHttpClient().newCall(request).execute().use { it.body()!!.string() }
    }
}
