package com.symetia.ft.home

import com.symetia.ft.AppHost
import com.symetia.ft.R
import android.Manifest
import android.view.View
import android.widget.TextView
import androidx.test.platform.app.InstrumentationRegistry
import com.symetia.ft.home.HomeTestSupport.tapMarker
import com.symetia.ft.home.HomeTestSupport.vehicle
import com.symetia.ft.home.view.VehicleDetailDialog
import com.symetia.ft.talk.view.TalkDialogFragment
import org.junit.Assert.assertNull
import org.robolectric.Shadows.shadowOf
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.symetia.ft.home.HomeTestSupport.count
import com.symetia.ft.home.HomeTestSupport.drag
import com.symetia.ft.home.HomeTestSupport.mapView
import com.symetia.ft.home.HomeTestSupport.markers
import com.symetia.ft.home.entity.DeviceMonitorEntity.Vehicle
import com.symetia.ft.home.view.RotateImageView
import com.symetia.ft.utils.SharedPreferencesUtil
import com.symetia.rmbasemap.utils.PositionUtil
import com.symetia.ft.home.HomeTestSupport.list
import com.symetia.ft.home.HomeTestSupport.openVehicles
import com.symetia.ft.home.HomeTestSupport.pull
import com.symetia.ft.home.HomeTestSupport.rows
import com.symetia.ft.home.HomeTestSupport.text
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import platform.server.PlatformServer

/** Project issue 9: the Vehicles tab's monitor screen against the platform stand-in. */
@RunWith(RobolectricTestRunner::class)
class MonitorJobsTest {
    private lateinit var server: PlatformServer
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        server = HomeTestSupport.startFleetServer()
    }

    @After
    fun stop() = server.stop()

    @Test
    fun vehicleListPagesThirtyAtATime() {
        val main = AppHost.loginToPlatform(server)
        val list = list(openVehicles(main))
        assertEquals(30, count(list))
        val first = rows(list)[0]
        assertEquals(HomeTestSupport.PLATE_NO_GPS, text(first, R.id.tv_monitor_vehicle))
        assertEquals(app.getString(R.string.device_status_online), text(first, R.id.tv_monitor_state))
        assertEquals(app.getString(R.string.common_no_gps), text(first, R.id.tv_monitor_location))
        val second = rows(list)[1]
        assertEquals("FT-101", text(second, R.id.tv_monitor_vehicle))
        assertTrue(text(second, R.id.tv_monitor_location), text(second, R.id.tv_monitor_location).matches(Regex(".+113°9\\d'.+22°5\\d'")))
        pull(list, down = false)
        AppHost.waitFor("page 2") { count(list) == 37 }
        pull(list, down = false)
        AppHost.waitFor("no page 3") { !list.isRefreshing }
        assertEquals(37, count(list))
        pull(list, down = true)
        AppHost.waitFor("page 1 again") { !list.isRefreshing && count(list) == 30 }
    }

    @Test
    fun mapMarkersFollowTheVisibleBoxAndRefresh() {
        val main = AppHost.loginToPlatform(server)
        SharedPreferencesUtil.instance!!.mapLevel = 13f
        val monitor = openVehicles(main)
        val map = mapView(monitor).map
        assertEquals(13f, map.mapStatus.zoom)
        // centred on FT-101, the first vehicle with a fix (FT-000 reports 0,0)
        val ft101 = (list(monitor).adapter.getItem(1) as Vehicle).gpsInfo!!
        val centre = PositionUtil.gps84_to_Bd09(ft101.realLng, ft101.realLat)
        assertEquals(centre.lat, map.mapStatus.target.latitude, 1e-6)
        assertEquals(centre.lng, map.mapStatus.target.longitude, 1e-6)
        AppHost.waitFor("markers of the visible box") { markers(map).isNotEmpty() }
        assertTrue(markers(map).all { map.mapStatus.bound.contains(it.position) })

        map.setMapStatus(MapStatusUpdateFactory.zoomTo(10f)) // the user zooms out: the whole fleet nearby
        AppHost.waitFor("six markers") { markers(map).size == 6 }

        val refresh = monitor.requireView().findViewById<RotateImageView>(R.id.iv_monitor_refresh)
        val toast = AppHost.lastToast()
        refresh.performClick()
        assertTrue(refresh.isRotating) // spins until gps/new answers
        AppHost.waitFor("gps/new") { !refresh.isRotating }
        assertEquals(toast, AppHost.lastToast())
        assertEquals(6, markers(map).size)

        val view = mapView(monitor)
        drag(view, view.width / 2f, view.height / 2f, -200f, 0f) // pan far east: no vehicle there
        AppHost.waitFor("markers removed") { markers(map).isEmpty() }

        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main)
        assertEquals(10f, SharedPreferencesUtil.instance!!.mapLevel)
    }

    @Test
    fun markerOpensVehicleDialogToEnterOrTalk() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val main = AppHost.loginToPlatform(server)
        SharedPreferencesUtil.instance!!.mapLevel = 16f
        val monitor = openVehicles(main)
        val view = mapView(monitor)
        fun dialog() = main.supportFragmentManager.findFragmentByTag("VehicleDetailDialog") as VehicleDetailDialog
        fun shown(id: Int) = AppHost.inDialog<TextView>(dialog(), id).text.toString()

        val offline = vehicle(list(monitor), "FT-105")
        tapMarker(view, offline)
        assertEquals("FT-105", shown(R.id.tv_dialog_vehicle))
        assertEquals(app.getString(R.string.device_status_offline), shown(R.id.tv_dialog_status))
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
        talk.dismiss()

        tapMarker(view, vehicle(list(monitor), "FT-101"))
        AppHost.click(AppHost.inDialog<View>(dialog(), R.id.btn_dialog_enter_detail))
        AppHost.waitFor("preview") { AppHost.destination(main) == R.id.previewFragment }
        val preview = AppHost.shown(main).requireView()
        assertEquals("FT-101", preview.findViewById<View>(R.id.header_preview).findViewById<TextView>(R.id.header_center_title).text)
    }
}
