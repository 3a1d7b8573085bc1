package com.symetia.ft.remote

import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import com.handmark.pulltorefresh.library.PullToRefreshBase
import com.handmark.pulltorefresh.library.PullToRefreshListView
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

    /** A finger dragged up from the list's end past the release distance. */
    private fun pullUp(list: PullToRefreshListView) {
        val lv = list.refreshableView
        lv.setSelection(lv.count - 1)
        AppHost.idle(50)
        val x = list.width / 2f
        val y = list.height * 0.8f
        val d = 100 * list.resources.displayMetrics.density
        for ((action, dy) in listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to d / 2, MotionEvent.ACTION_MOVE to d, MotionEvent.ACTION_UP to d)) {
            list.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y - dy, 0))
        }
        AppHost.idle()
    }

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
        assertEquals("FT-103", AppHost.shown(main).requireView().findViewById<TextView>(R.id.text1).text)
    }

    @Test
    fun searchVehicleThenOpenPlayback() {
        val main = login()
        AppHost.click(playbackList(main).requireView().findViewById(R.id.iv_playback_search))
        assertEquals(R.id.playBackSearchFragment, AppHost.destination(main))
        val search = AppHost.shown(main).requireView()
        val box = search.findViewById<EditText>(R.id.et_preview_search)
        box.setText("souza")
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val list = search.findViewById<PullToRefreshListView>(R.id.lv_playback_list)
        AppHost.waitFor("search result") { rows(list).isNotEmpty() }
        assertEquals(listOf("FT-103"), rows(list))

        tapRow(list, "FT-103")
        AppHost.waitFor("playback detail") { AppHost.destination(main) == R.id.remotePlaybackDetailFragment }
        assertEquals("FT-103", AppHost.shown(main).requireView().findViewById<TextView>(R.id.text1).text)
    }
}
