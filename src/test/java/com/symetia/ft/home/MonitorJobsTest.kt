package com.symetia.ft.home

import android.Manifest
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.test.platform.app.InstrumentationRegistry
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.handmark.pulltorefresh.library.PullToRefreshBase
import com.symetia.ft.AppHost
import com.symetia.ft.R
import com.symetia.ft.home.HomeTestSupport.clickRow
import com.symetia.ft.home.HomeTestSupport.count
import com.symetia.ft.home.HomeTestSupport.drag
import com.symetia.ft.home.HomeTestSupport.list
import com.symetia.ft.home.HomeTestSupport.mapView
import com.symetia.ft.home.HomeTestSupport.markers
import com.symetia.ft.home.HomeTestSupport.openVehicles
import com.symetia.ft.home.HomeTestSupport.pull
import com.symetia.ft.home.HomeTestSupport.rows
import com.symetia.ft.home.HomeTestSupport.tapMarker
import com.symetia.ft.home.HomeTestSupport.text
import com.symetia.ft.home.HomeTestSupport.vehicle
import com.symetia.ft.home.entity.DeviceMonitorEntity.Vehicle
import com.symetia.ft.home.view.RotateImageView
import com.symetia.ft.home.view.VehicleDetailDialog
import com.symetia.ft.network.HttpApi
import com.symetia.ft.talk.view.TalkDialogFragment
import com.symetia.ft.utils.SharedPreferencesUtil
import com.symetia.rmbasemap.utils.PositionUtil
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import platform.server.PlatformServer

/** The Vehicles tab's monitor screen against the platform stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["pl.droidsonroids.gif"], shadows = [ShadowGifInfoHandle::class])
class MonitorJobsTest {
    private lateinit var server: PlatformServer
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        server = HomeTestSupport.startFleetServer()
        HttpApi.setMBdMapUrl("http://127.0.0.1:${server.port()}/reverse_geocoding/")
    }

    @After
    fun stop() = server.stop()

    @Test
    fun vehicleListPagesThirtyAtATime() {
        val main = AppHost.loginToPlatform(server)
        val list = list(openVehicles(main))
        // The first page holds 30 vehicles.
        assertEquals(30, count(list))
        val first = rows(list)[0]
        // The vehicle with no fix was placed first, so it is the top row.
        assertEquals(HomeTestSupport.PLATE_NO_GPS, text(first, R.id.tv_monitor_vehicle))
        assertEquals(app.getString(R.string.device_status_online), text(first, R.id.tv_monitor_state))
        assertEquals(app.getString(R.string.common_no_gps), text(first, R.id.tv_monitor_location))
        val second = rows(list)[1]
        assertEquals("FT-101", text(second, R.id.tv_monitor_vehicle))
        // The location is shown in degrees and minutes, near 113°5x' and 22°3x'.
        assertTrue(text(second, R.id.tv_monitor_location), text(second, R.id.tv_monitor_location).matches(Regex(".+113°5\\d'.+22°3\\d'")))
        pull(list, down = false)
        // The second pull up adds the remaining 7 vehicles.
        AppHost.waitFor("page 2") { count(list) == 37 }
        pull(list, down = false)
        // A third pull finds no more pages: refreshing stops and the count stays at 37.
        AppHost.waitFor("no page 3") { !list.isRefreshing }
        assertEquals(37, count(list))
        pull(list, down = true)
        // Pulling down reloads from the start and keeps only the first page.
        AppHost.waitFor("page 1 again") { !list.isRefreshing && count(list) == 30 }
    }

    @Test
    fun mapMarkersFollowTheVisibleBoxAndRefresh() {
        val main = AppHost.loginToPlatform(server)
        // The saved map level seeds the map's zoom when the monitor screen opens.
        SharedPreferencesUtil.instance!!.mapLevel = 13f
        val monitor = openVehicles(main)
        val map = mapView(monitor).map
        assertEquals(13f, map.mapStatus.zoom)
        // centred on FT-101, the first vehicle with a fix (FT-000 reports 0,0)
        val ft101 = (list(monitor).adapter.getItem(1) as Vehicle).gpsInfo!!
        // The map works in BD09 coordinates, so the GPS fix is converted before comparing with the
        // map's centre.
        val centre = PositionUtil.gps84_to_Bd09(ft101.realLng, ft101.realLat)
        assertEquals(centre.lat, map.mapStatus.target.latitude, 1e-6)
        assertEquals(centre.lng, map.mapStatus.target.longitude, 1e-6)
        AppHost.waitFor("markers of the visible box") { markers(map).isNotEmpty() }
        // At zoom 13 only vehicles inside the visible bounds get markers.
        assertTrue(markers(map).all { map.mapStatus.bound.contains(it.position) })

        map.setMapStatus(MapStatusUpdateFactory.zoomTo(10f)) // the user zooms out: the whole fleet nearby
        AppHost.waitFor("six markers") { markers(map).size == 6 }

        val refresh = monitor.requireView().findViewById<RotateImageView>(R.id.iv_monitor_refresh)
        // The last toast is kept so that the refresh can be shown to add none.
        val toast = AppHost.lastToast()
        refresh.performClick()
        assertTrue(refresh.isRotating) // spins until gps/new answers
        AppHost.waitFor("gps/new") { !refresh.isRotating }
        assertEquals(toast, AppHost.lastToast())
        assertEquals(6, markers(map).size)

        val view = mapView(monitor)
        // Five moves of -200 px shift the map 1000 px, far from every vehicle, so all markers go.
        drag(view, view.width / 2f, view.height / 2f, -200f, 0f) // pan far east: no vehicle there
        AppHost.waitFor("markers removed") { markers(map).isEmpty() }

        // Pausing the activity writes the current zoom back to the preference.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main)
        assertEquals(10f, SharedPreferencesUtil.instance!!.mapLevel)
    }

    @Test
    fun markerOpensVehicleDialogToEnterOrTalk() {
        // Granted up front so the talk dialog can open for the online vehicle.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val main = AppHost.loginToPlatform(server)
        SharedPreferencesUtil.instance!!.mapLevel = 16f
        val monitor = openVehicles(main)
        val view = mapView(monitor)
        // Looks up the dialog each time, since every marker tap shows a new one.
        fun dialog() = main.supportFragmentManager.findFragmentByTag("VehicleDetailDialog") as VehicleDetailDialog
        fun shown(id: Int) = AppHost.inDialog<TextView>(dialog(), id).text.toString()

        val offline = vehicle(list(monitor), "FT-105")
        tapMarker(view, offline)
        assertEquals("FT-105", shown(R.id.tv_dialog_vehicle))
        assertEquals(app.getString(R.string.device_status_offline), shown(R.id.tv_dialog_status))
        // An offline vehicle refuses talk with a toast and adds no talk fragment.
        AppHost.click(AppHost.inDialog<View>(dialog(), R.id.btn_dialog_start_talk))
        assertEquals(app.getString(R.string.common_device_offline_tip), AppHost.lastToast())
        assertNull(main.supportFragmentManager.findFragmentByTag("mTalkDialogFragment"))
        tapMarker(view, vehicle(list(monitor), "FT-101"))
        assertEquals("FT-101", shown(R.id.tv_dialog_vehicle))
        assertEquals(app.getString(R.string.device_status_online), shown(R.id.tv_dialog_status))
        assertEquals("30.0km/h", shown(R.id.tv_dialog_speed))
        AppHost.waitFor("address") { shown(R.id.tv_dialog_location).contains("Road") }
        AppHost.click(AppHost.inDialog<View>(dialog(), R.id.btn_dialog_start_talk))
        val talk = main.supportFragmentManager.findFragmentByTag("mTalkDialogFragment") as TalkDialogFragment
        // Dismissed so the next marker tap finds the map uncovered.
        talk.dismiss()

        tapMarker(view, vehicle(list(monitor), "FT-101"))
        AppHost.click(AppHost.inDialog<View>(dialog(), R.id.btn_dialog_enter_detail))
        AppHost.waitFor("preview") { AppHost.destination(main) == R.id.previewFragment }
        val preview = AppHost.shown(main).requireView()
        assertEquals("FT-101", preview.findViewById<View>(R.id.header_preview).findViewById<TextView>(R.id.header_center_title).text)
    }

    @Test
    fun searchRunsVehicleListWithTheKeyAndOpensAPreview() {
        val main = AppHost.loginToPlatform(server)
        AppHost.click(openVehicles(main).requireView().findViewById<View>(R.id.tv_preview_search))
        assertEquals(R.id.previewSearchDialog, AppHost.destination(main))
        val search = AppHost.shown(main).requireView()
        val box = search.findViewById<EditText>(R.id.et_dialog_device_search)
        val empty = search.findViewById<View>(R.id.layout_empty)
        // The search dialog's list uses the second id that list() tries.
        val list = list(AppHost.shown(main))
        box.setText("nobody")
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // A key that matches nothing shows the empty view.
        AppHost.waitFor("empty view") { empty.isVisible }

        box.setText("FT")
        // Tapping the empty view searches again with the box's current text.
        AppHost.click(empty) // retry
        AppHost.waitFor("first page") { count(list) == 30 }
        assertFalse(empty.isVisible)
        pull(list, down = false)
        AppHost.waitFor("second page") { count(list) == 37 }
        box.setText("FT-10") // a new keyboard search after paging replaces the list
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // Waits for any count other than the old 37, then checks the new result on its own.
        AppHost.waitFor("only the new result") { count(list) != 37 }
        assertEquals(6, count(list))
        pull(list, down = false)
        // A pull past a result with no further page leaves the list in PULL_FROM_START mode, so no
        // more pages are offered.
        AppHost.waitFor("empty page 2") { list.mode == PullToRefreshBase.Mode.PULL_FROM_START }
        box.setText("nobody")
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        AppHost.waitFor("empty after paging") { empty.isVisible }
        // A search with no match after paging leaves the adapter empty as well as showing the
        // empty view.
        assertEquals(0, count(list))
        box.setText("FT-10")
        AppHost.click(empty)
        AppHost.waitFor("rows again") { count(list) == 6 }

        clickRow(list, "FT-102")
        AppHost.waitFor("preview") { AppHost.destination(main) == R.id.previewFragment }
        assertEquals("FT-102", AppHost.shown(main).requireView().findViewById<TextView>(R.id.header_center_title).text)
    }

    @Test
    fun rowLocationShowsTheGeocodedAddress() {
        val main = AppHost.loginToPlatform(server)
        val list = list(openVehicles(main))
        val noFix = rows(list)[0].findViewById<TextView>(R.id.tv_monitor_location)
        // Tapping the location of a vehicle with no fix leaves its text unchanged.
        AppHost.click(noFix)
        // Idles 500 ms so that a lookup, if one were started, would have time to change the text.
        AppHost.idle(500)
        assertEquals(app.getString(R.string.common_no_gps), noFix.text.toString())

        val location = rows(list)[1].findViewById<TextView>(R.id.tv_monitor_location)
        val gps = vehicle(list, "FT-101").gpsInfo!! // as the tap reads it (a later GPS poll moves the vehicle)
        val bd = PositionUtil.gps84_to_Bd09(gps.realLng, gps.realLat) // the Baidu build asks in Baidu's coordinates
        AppHost.click(location)
        AppHost.waitFor("address") { location.text.contains("Road") }
        // Locale.ROOT keeps a '.' as the decimal sign; a latitude of 22.5 prints as 22.50000N.
        assertTrue(location.text.toString(), location.text.endsWith("(%.5fN, %.5fE)".format(Locale.ROOT, bd.lat, bd.lng)))
    }
}
