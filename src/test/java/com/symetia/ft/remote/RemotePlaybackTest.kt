package com.symetia.ft.remote

import android.graphics.Canvas
import android.os.SystemClock
import android.view.SurfaceView
import com.symetia.ft.view.FTSeekBar
import com.symetia.netdevice.EmulatedRecorder
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLegacyCanvas
import java.time.LocalTime
import android.view.ViewGroup
import android.widget.ImageView
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.Polyline
import com.baidu.mapapi.map.TextureMapView
import com.symetia.ft.network.HttpApi
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import com.handmark.pulltorefresh.library.PullToRefreshBase
import com.handmark.pulltorefresh.library.PullToRefreshListView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.symetia.ft.AppHost
import com.symetia.ft.R
import com.symetia.ft.home.view.MainTabActivity
import com.symetia.ft.home.view.ManagerFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import platform.server.PlatformServer

@RunWith(RobolectricTestRunner::class)
class RemotePlaybackTest {
    private var server: PlatformServer? = null

    @After
    fun stop() {
        server?.stop()
    }

    private fun login(): MainTabActivity {
        server = PlatformServer.start(0)
        return AppHost.loginToPlatform(server!!)
    }

    /** Vehicles tab, then its playback sub-tab. */
    private fun playbackList(main: MainTabActivity): RemotePlayListFragment {
        AppHost.click(main, R.id.rb_vehicle)
        val manager = main.supportFragmentManager.findFragmentByTag("manager") as ManagerFragment
        AppHost.click(manager.requireView().findViewById(R.id.rb_manager_playback))
        return manager.childFragmentManager.findFragmentByTag("playback") as RemotePlayListFragment
    }

    /** Plate numbers of the list's rows, as its adapter draws them. */
    private fun rows(list: PullToRefreshListView): List<String> {
        val adapter = list.adapter ?: return emptyList()
        return (0 until adapter.count).map {
            adapter.getView(it, null, list.refreshableView).findViewById<TextView>(R.id.tv_playback_device_name).text.toString()
        }
    }

    private fun tapRow(list: PullToRefreshListView, plate: String) {
        list.refreshableView.performItemClick(null, rows(list).indexOf(plate) + 1, 0) // row 0 is the pull header
        AppHost.idle()
    }

    /** The screen the navigation host shows (the platform tabs sit in the same container). */
    private fun shown(main: MainTabActivity): Fragment =
        main.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single().childFragmentManager.fragments.last { it.isVisible }

    /** A finger dragged up from the list's end past the release distance. */
    private fun pullUp(list: PullToRefreshListView) {
        val lv = list.refreshableView
        lv.setSelection(lv.count - 2)
        AppHost.idle(50)
        val x = list.width / 2f
        val y = list.height * 0.8f
        val d = 100 * list.resources.displayMetrics.density
        for ((action, dy) in listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to d / 2, MotionEvent.ACTION_MOVE to d, MotionEvent.ACTION_UP to d)) {
            list.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y - dy, 0))
        }
        AppHost.idle()
    }

    /** From the Vehicles tab's playback list to the vehicle's playback screen, given its surface. */
    private fun openPlayback(main: MainTabActivity, plate: String): RemotePlaybackDetailFragment {
        val list = playbackList(main).requireView().findViewById<PullToRefreshListView>(R.id.lv_playback_list)
        AppHost.waitFor("vehicle list") { rows(list).isNotEmpty() }
        tapRow(list, plate)
        AppHost.waitFor("playback detail") { AppHost.destination(main) == R.id.remotePlaybackDetailFragment }
        val detail = shown(main) as RemotePlaybackDetailFragment
        // The window gives the player its surface (Robolectric never creates surfaces itself).
        val holder = shadowOf(detail.requireView().findViewById<SurfaceView>(R.id.ft_player_surfaceview)).fakeSurfaceHolder
        holder.callbacks.toList().forEach { it.surfaceCreated(holder) }
        return detail
    }

    /** Lets the app's clock run (the recorder reports once a second) until [done] holds. */
    private fun runUntil(what: String, done: () -> Boolean) = AppHost.waitFor(what) { AppHost.idle(100); done() }

    /** A finger's tap at [fraction] of the view's width. */
    private fun tap(view: View, fraction: Float = 0.5f) {
        val t = SystemClock.uptimeMillis()
        val x = view.width * fraction
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, view.height / 2f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, view.height / 2f, 0))
        AppHost.idle()
    }

    /** Rectangles the seek bar fills for its recorded ranges, as [left, right] pixel pairs. */
    private fun drawnRanges(bar: FTSeekBar): List<Pair<Int, Int>> {
        val canvas = Canvas()
        bar.draw(canvas)
        val shadow = shadowOf(canvas) as ShadowLegacyCanvas
        // The first rectangle is the bar's background; with no ranges set the next is the progress
        // fill, which ends left of its start at progress 0.
        return (1 until shadow.rectPaintHistoryCount).map { shadow.getDrawnRect(it).let { r -> r.left.toInt() to r.right.toInt() } }
    }

    private fun secondOf(hms: CharSequence): Int = hms.split(":").let { it[0].toInt() * 3600 + it[1].toInt() * 60 + it[2].toInt() }

    private fun secondOfDayNow(): Int = LocalTime.now().toSecondOfDay()

    @Test
    fun pickVehicleFromPagedList() {
        val main = login()
        val list = playbackList(main).requireView().findViewById<PullToRefreshListView>(R.id.lv_playback_list)
        AppHost.waitFor("vehicle list") { rows(list).isNotEmpty() }
        assertEquals(listOf("FT-101", "FT-102", "FT-103", "FT-104", "FT-105", "FT-106"), rows(list))
        // Page 2 is empty: the list keeps its rows and stops offering more.
        pullUp(list)
        AppHost.waitFor("page 2") { !list.isRefreshing }
        assertEquals(6, rows(list).size)
        assertEquals(PullToRefreshBase.Mode.PULL_FROM_START, list.mode)

        tapRow(list, "FT-105")
        AppHost.waitFor("offline tip") { AppHost.lastToast() == main.getString(R.string.common_device_offline_tip) }
        assertEquals(R.id.navigation_home, AppHost.destination(main))

        tapRow(list, "FT-103")
        AppHost.waitFor("playback detail") { AppHost.destination(main) == R.id.remotePlaybackDetailFragment }
        assertEquals("FT-103", shown(main).requireView().findViewById<TextView>(R.id.text_1).text)
    }

    @Test
    fun searchVehicleThenOpenPlayback() {
        val main = login()
        AppHost.click(playbackList(main).requireView().findViewById(R.id.iv_playback_search))
        assertEquals(R.id.playBackSearchFragment, AppHost.destination(main))
        val search = shown(main).requireView()
        val box = search.findViewById<EditText>(R.id.et_preview_search)
        box.setText("souza")
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val list = search.findViewById<PullToRefreshListView>(R.id.lv_playback_list)
        AppHost.waitFor("search result") { rows(list).isNotEmpty() }
        assertEquals(listOf("FT-103"), rows(list))

        tapRow(list, "FT-103")
        AppHost.waitFor("playback detail") { AppHost.destination(main) == R.id.remotePlaybackDetailFragment }
        assertEquals("FT-103", shown(main).requireView().findViewById<TextView>(R.id.text_1).text)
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
        val axis = bar.width - bar.paddingLeft - bar.paddingRight
        assertEquals(bar.paddingLeft, left)
        assertEquals(bar.paddingLeft + axis * secondOfDayNow() / 86400.0, right.toDouble(), 2.0)

        // Media server, login with the vehicle's authId, playback 30 minutes back; the clock follows.
        runUntil("playback started") { player.visibility == View.VISIBLE && detail.findViewById<View>(R.id.img_download).isEnabled }
        val start = maxOf(0, secondOfDayNow() - 1800)
        runUntil("time follows playback") { secondOf(time.text) > start }
        assertEquals(start.toDouble(), secondOf(time.text).toDouble(), 5.0)
        assertTrue(EmulatedRecorder.events().any { it.endsWith("LOGIN proxy 127.0.0.1") })

        // Seek to the middle of what was recorded today.
        tap(bar, (bar.paddingLeft + axis * secondOfDayNow() / 2 / 86400f) / bar.width)
        val target = (1f * bar.progress * 86399 / 10000).toInt()
        runUntil("seek") { secondOf(time.text) in target..target + 3 }

        // Pause: the clock stops.
        tap(player.findViewById(R.id.iv_player_play))
        AppHost.idle(1100)
        val paused = time.text
        AppHost.idle(3000)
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
        runUntil("channel pictures") { items.all { it.findViewById<ImageView>(R.id.iv_channel_logo).drawable != null } }

        // Today's track: a line with start and end markers on the map.
        val map = findMap(detail)!!.map
        runUntil("today's track") { map.overlays.any { it is Polyline } }
        assertEquals(2, map.overlays.filterIsInstance<Marker>().size)

        // A tap on the position asks the geocoder (Baidu, pointed at the stand-in) for the address.
        val geocoder = HttpApi.getMBdMapUrl()
        HttpApi.setMBdMapUrl("http://127.0.0.1:${server!!.port()}/reverse_geocoding/")
        try {
            val location = detail.findViewById<TextView>(R.id.tv_preview_detail_location)
            AppHost.click(location)
            runUntil("address") { location.text.contains(" Road, Block ") }
        } finally {
            HttpApi.setMBdMapUrl(geocoder)
        }

        // Another channel: its name on the player and its files asked for again, then playback.
        val player = detail.findViewById<View>(R.id.ft_player_view)
        runUntil("playback started") { player.visibility == View.VISIBLE }
        AppHost.click(items[1].findViewById(R.id.cl_channel))
        assertEquals("Cabin", player.findViewById<TextView>(R.id.text_channel).text)
        assertEquals(View.VISIBLE, detail.findViewById<View>(R.id.iv_playview_top).visibility)
        runUntil("channel 2 playing") { detail.findViewById<View>(R.id.iv_playview_top).visibility == View.GONE }
    }

    private fun findMap(v: View): TextureMapView? = when (v) {
        is TextureMapView -> v
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { findMap(v.getChildAt(it)) }
        else -> null
    }
}
