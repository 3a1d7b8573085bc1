/*
 * Runs the device-manager screen under Robolectric against a local PlatformServer that loads a
 * temporary copy of the bundled fleet data, grown to 36 vehicles. The first test checks the
 * columns and icon of one row. It then pages the list by pulling up at its end, pulls down to get
 * back to page one, and pulls once more with the server stopped. The second test runs searches
 * from the keyboard and from the empty view, replaces a paged result with a new search, and
 * searches with the server stopped. Each test keeps its server in a field that stop() shuts down
 * afterwards.
 */
package com.symetia.ft.mine

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import com.google.gson.JsonParser
import com.handmark.pulltorefresh.library.PullToRefreshBase
import com.handmark.pulltorefresh.library.PullToRefreshListView
import com.symetia.ft.AppHost
import com.symetia.ft.R
import com.symetia.ft.home.entity.DeviceMonitorEntity
import com.symetia.ft.mine.MineTestSupport.openFromMine
import com.symetia.ft.mine.MineTestSupport.openMineTab
import com.symetia.ft.mine.MineTestSupport.shown
import com.symetia.ft.mine.MineTestSupport.text
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import platform.server.PlatformServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DeviceManagerTest {
    /**
     * Set by startFleetOf36 so stop() shuts the server down even when a test fails; the tests also
     * stop it early so their last request fails.
     */
    private var server: PlatformServer? = null

    @After fun stop() { server?.stop() }

    /** The bundled fleet plus 30 copies of its last vehicle, so the list has two pages of 30. */
    private fun startFleetOf36(): PlatformServer {
        val data = JsonParser.parseString(javaClass.getResource("/platform/server/platform-data.json")!!.readText()).asJsonObject
        val vehicles = data.getAsJsonArray("vehicles")
        val last = vehicles.last().asJsonObject
        // The copies get ids 201 to 230 and plates FT-201 to FT-230. With the server's default
        // page size of 30, page one holds 30 rows and page two the other 6.
        for (i in 1..30) vehicles.add(last.deepCopy().apply {
            addProperty("vehicleId", 200 + i); addProperty("vehicleNumber", "FT-${200 + i}")
        })
        // Port 0 lets the server take any free port, and the temporary file is removed when the
        // JVM exits.
        val file = File.createTempFile("fleet", ".json").apply { deleteOnExit(); writeText(data.toString()) }
        return PlatformServer.start(0, file.toPath()).also { server = it }
    }

    private fun list(screen: View) = screen.findViewById<PullToRefreshListView>(R.id.listview)

    /**
     * Keeps only children that hold a name field, which drops any header or footer views the
     * pull-to-refresh list places around the rows.
     */
    private fun rows(screen: View): List<View> = list(screen).refreshableView.let { lv ->
        (0 until lv.childCount).map { lv.getChildAt(it) }.filter { it.findViewById<View>(R.id.text_name) != null }
    }

    /** The row of vehicle [plate], scrolled onto the screen. */
    private fun row(screen: View, plate: String): View {
        val adapter = list(screen).adapter
        // Throws if the plate is not among the loaded rows.
        val index = (0 until adapter.count).first { (adapter.getItem(it) as DeviceMonitorEntity.Vehicle).vehicleNumber == plate }
        // setSelection takes a list-view position, and the added one steps over the view that sits
        // before the first row.
        list(screen).refreshableView.setSelection(index + 1)
        AppHost.idle(50)
        // Fails unless exactly one visible row shows that plate.
        return rows(screen).single { text(it, R.id.text_name) == plate }
    }

    /** A finger drags the list by 200 px until it pulls (down from the top, up from the end) and refreshes. */
    private fun pull(ptr: PullToRefreshListView, down: Boolean) {
        val x = ptr.width / 2f
        val y = ptr.height / 2f
        val dy = if (down) 200f else -200f
        // Each try is down, a quarter of the drag, the full drag, then up, stamped 0, 300, 600 and
        // 900 ms after one start time from the list's centre; +200 drags down from the top and
        // -200 drags up at the end.
        repeat(40) {
            val t = SystemClock.uptimeMillis()
            for ((i, pair) in listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to dy / 4, MotionEvent.ACTION_MOVE to dy, MotionEvent.ACTION_UP to dy).withIndex())
                ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 300L, pair.first, x, y + pair.second, 0))
            // Stops at the first try that starts a refresh; after 40 tries without one, the helper
            // throws.
            if (ptr.isRefreshing) return AppHost.idle()
        }
        error("no refresh")
    }

    @Test
    fun vehiclesListedWithDeviceAndPagedByPulling() {
        val main = openMineTab(startFleetOf36())
        val screen = openFromMine(main, R.id.layout_device_manager).requireView()
        AppHost.waitFor("vehicles") { list(screen).adapter?.count == 30 }
        val first = row(screen, "FT-101")
        // The expected texts come from the bundled data file.
        assertEquals(listOf("FT-101", "A5_III", "DEV5101", "V2.1.3", "Online"),
            listOf(R.id.text_name, R.id.text_model, R.id.text_code, R.id.text_version, R.id.text_state).map { text(first, it) })
        assertEquals(R.drawable.img_list_c6dai, shadowOf(first.findViewById<ImageView>(R.id.img_image).drawable).createdFromResId)
        assertEquals("Offline", text(row(screen, "FT-105"), R.id.text_state))
        assertEquals("X7_I", text(row(screen, "FT-103"), R.id.text_model))

        // The first pull up fetches page two, which adds 6 rows. The second finds nothing more, so
        // the list falls back to pulling from the start only, and the count stays 36.
        pull(list(screen), down = false)
        AppHost.waitFor("page 2") { list(screen).adapter.count == 36 }
        pull(list(screen), down = false)
        AppHost.waitFor("last page") { list(screen).mode == PullToRefreshBase.Mode.PULL_FROM_START }
        assertEquals(36, list(screen).adapter.count)
        // Pulling down reloads page one and gives the list back both pull directions.
        pull(list(screen), down = true)
        AppHost.waitFor("page 1 again") { list(screen).adapter.count == 30 && list(screen).mode == PullToRefreshBase.Mode.BOTH }
        // A pull that fails lets go of the list, so it can be pulled again.
        server!!.stop()
        pull(list(screen), down = true)
        AppHost.waitFor("failed pull ends") { !list(screen).isRefreshing }
    }

    @Test
    fun searchRunsFromKeyboardAndEmptyViewRetries() {
        val main = openMineTab(startFleetOf36())
        AppHost.click(openFromMine(main, R.id.layout_device_manager).requireView().findViewById<View>(R.id.text_search))
        assertEquals(R.id.deviceManagerSearchFragment, AppHost.destination(main))
        val screen = shown(main).requireView()
        val search = screen.findViewById<EditText>(R.id.text_search)
        // The server matches a case-insensitive substring of plate, driver name or device number,
        // and "nobody" matches none of them.
        search.setText("nobody")
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        AppHost.waitFor("empty result") { screen.findViewById<View>(R.id.layout_empty).visibility == View.VISIBLE }
        // The lower-case text still finds DEV5103 because the server lower-cases both sides, and
        // clicking the empty view searches again with the current text.
        search.setText("dev5103")
        AppHost.click(screen.findViewById<View>(R.id.layout_empty))
        AppHost.waitFor("retried") { list(screen).adapter?.count == 1 }
        assertEquals(View.GONE, screen.findViewById<View>(R.id.layout_empty).visibility)
        assertEquals("FT-103", text(rows(screen).single(), R.id.text_name))
        // A keyboard search after paging replaces the list.
        search.setText("FT")
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        AppHost.waitFor("30 rows") { list(screen).adapter.count == 30 }
        pull(list(screen), down = false)
        AppHost.waitFor("page 2") { list(screen).adapter.count == 36 }
        search.setText("dev5103")
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // Waits for any count other than 36, so that a wrong count fails the assertion below
        // instead of timing out.
        AppHost.waitFor("new search") { list(screen).adapter.count != 36 }
        assertEquals(1, list(screen).adapter.count)
        // A search that fails says so.
        server!!.stop()
        // Clears earlier toasts so the wait below only sees the one from this failed search.
        ShadowToast.reset()
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        AppHost.waitFor("error shown") { AppHost.lastToast() == main.getString(R.string.common_network_error_tip) }
    }
}
