package com.symetia.ft.home

import com.symetia.ft.AppHost
import com.symetia.ft.R
import com.symetia.ft.home.HomeTestSupport.count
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
        println("DBG0 vis=${main.window.decorView.windowVisibility} ${main.window.decorView.width}")
        val list = list(openVehicles(main))
        assertEquals(30, count(list))
        val first = rows(list)[0]
        assertEquals(HomeTestSupport.PLATE_NO_GPS, text(first, R.id.tv_monitor_vehicle))
        assertEquals(app.getString(R.string.device_status_online), text(first, R.id.tv_monitor_state))
        assertEquals(app.getString(R.string.common_no_gps), text(first, R.id.tv_monitor_location))
        val second = rows(list)[1]
        assertEquals("FT-101", text(second, R.id.tv_monitor_vehicle))
        assertTrue(text(second, R.id.tv_monitor_location), text(second, R.id.tv_monitor_location).matches(Regex(".+113°9\\d'.+22°5\\d'")))

        list.refreshableView.setSelection(count(list) + 1); AppHost.idle(50)
        val lv = list.refreshableView
        println("DBG req=${lv.isLayoutRequested} root=${lv.rootView.isLayoutRequested} att=${lv.isAttachedToWindow} shown=${lv.isShown} touch=${lv.isInTouchMode} rootcls=${lv.rootView.javaClass} vis=${main.window.decorView.windowVisibility} state=${main.lifecycle.currentState} login=${main.hasWindowFocus()} dv=${main.window.decorView.visibility}")
        lv.rootView.measure(android.view.View.MeasureSpec.makeMeasureSpec(lv.rootView.width, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(lv.rootView.height, android.view.View.MeasureSpec.EXACTLY)); lv.rootView.layout(0,0,lv.rootView.width, lv.rootView.height)
        println("DBG mode=${list.mode} h=${list.height} lvh=${lv.height} first=${lv.firstVisiblePosition} last=${lv.lastVisiblePosition} cnt=${lv.count} child=${lv.childCount} lastBottom=${lv.getChildAt(lv.childCount-1)?.bottom}")
        pull(list, down = false)
        println("DBG refreshing=${list.isRefreshing}")
        AppHost.waitFor("page 2") { count(list) == 37 }
        pull(list, down = false)
        AppHost.waitFor("no page 3") { !list.isRefreshing }
        assertEquals(37, count(list))
        pull(list, down = true)
        AppHost.waitFor("page 1 again") { !list.isRefreshing && count(list) == 30 }
    }
}
