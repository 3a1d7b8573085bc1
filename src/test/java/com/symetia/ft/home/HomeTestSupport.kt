package com.symetia.ft.home

import android.graphics.PointF
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.TextureMapView
import com.baidu.mapapi.model.LatLng
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.handmark.pulltorefresh.library.PullToRefreshListView
import com.symetia.ft.AppHost
import com.symetia.ft.R
import com.symetia.ft.home.entity.DeviceMonitorEntity.Vehicle
import com.symetia.ft.home.view.MainTabActivity
import com.symetia.ft.home.view.ManagerFragment
import com.symetia.ft.home.view.MonitorFragment
import com.symetia.rmbasemap.utils.PositionUtil
import java.io.File
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import platform.server.PlatformServer

/** Host steps for the Vehicles tab and the vehicle preview. */
object HomeTestSupport {
    /**
     * Plate of the vehicle added first in the list, reporting 0,0.
     */
    const val PLATE_NO_GPS = "FT-000"

    /**
     * The platform stand-in with its bundled fleet plus, first in the list, a vehicle reporting 0,0
     * (no fix) and, after the fleet, 30 more parked far away, so the list has two pages of 30.
     */
    fun startFleetServer(): PlatformServer {
        // The bundled data must be on the test classpath; the !! fails fast when it is not.
        val text = PlatformServer::class.java.getResourceAsStream("/platform/server/platform-data.json")!!
            .bufferedReader().readText()
        val data = JsonParser.parseString(text).asJsonObject
        val vehicles = data.getAsJsonArray("vehicles")
        // The first bundled vehicle is the template; deepCopy keeps its edits off the original,
        // which is still added unchanged below.
        val template = vehicles[0].asJsonObject
        fun copy(id: Int, plate: String, lat: Double, lng: Double): JsonObject = template.deepCopy().apply {
            addProperty("vehicleId", id)
            addProperty("vehicleNumber", plate)
            // Each copy gets its own authId and devNo built from its id, so no two vehicles share
            // device identifiers.
            getAsJsonObject("deviceInfo").addProperty("authId", "AUTH$id")
            getAsJsonObject("deviceInfo").addProperty("devNo", "DEV$id")
            // The route is a single [lat, lng] point, the place the vehicle reports.
            add("route", JsonArray().apply { add(JsonArray().apply { add(lat); add(lng) }) })
        }
        val all = JsonArray()
        all.add(copy(100, PLATE_NO_GPS, 0.0, 0.0))
        vehicles.forEach { all.add(it) }
        // Plates come out as FT-201 through FT-230, and latitude as 40.1 up to 43.0 at longitude
        // 100; the tests expect 37 vehicles in all, 30 on the first page and 7 on the second.
        for (i in 1..30) all.add(copy(200 + i, "FT-2%02d".format(i), 40.0 + i / 10.0, 100.0))
        data.add("vehicles", all)
        // The temp file is removed when the JVM exits.
        val file = File.createTempFile("fleet", ".json").apply { deleteOnExit() }
        file.writeText(data.toString())
        // Port 0 lets the server choose a free port; callers read it back through port().
        return PlatformServer.start(0, file.toPath())
    }

    fun manager(main: MainTabActivity) = main.supportFragmentManager.findFragmentByTag("manager") as ManagerFragment

    /** Taps the Vehicles tab and waits for the monitor screen's first page of vehicles. */
    fun openVehicles(main: MainTabActivity): MonitorFragment {
        AppHost.click(main.findViewById<View>(R.id.rb_vehicle))
        // The monitor screen is a child fragment of the manager fragment, found by its tag.
        val monitor = manager(main).childFragmentManager.findFragmentByTag("monitor") as MonitorFragment
        AppHost.waitFor("vehicle list") { rows(list(monitor)).isNotEmpty() }
        return monitor
    }

    /**
     * Both the monitor screen and the search dialog are served: the first id that exists in the
     * fragment's view is used.
     */
    fun list(fragment: androidx.fragment.app.Fragment): PullToRefreshListView =
        fragment.requireView().findViewById(R.id.lv_device_detail) ?: fragment.requireView().findViewById(R.id.lv_preview_search)

    /** The laid-out rows of a pull-to-refresh list (header and footer left out). */
    fun rows(list: PullToRefreshListView): List<View> {
        // Idles first so that rows from the last data change are laid out before they are read.
        AppHost.idle()
        val lv: ListView = list.refreshableView
        // Only views holding a plate text count as rows, which drops the pull-to-refresh header
        // and footer.
        return (0 until lv.childCount).map { lv.getChildAt(it) }.filter { it.findViewById<View>(R.id.tv_monitor_vehicle) != null }
    }

    /** Taps the row of the vehicle with this plate (the list scrolled to its top first). */
    fun clickRow(list: PullToRefreshListView, plate: String) {
        val lv = list.refreshableView
        // One large upward scroll may not reach the top of a long list, so it is repeated count +
        // 2 times before the laid-out rows are searched.
        repeat(count(list) + 2) { lv.scrollListBy(-10000) }
        val row = rows(list).first { text(it, R.id.tv_monitor_vehicle) == plate }
        // The position comes from the ListView, so the header offset is included.
        lv.performItemClick(row, lv.getPositionForView(row), 0)
        AppHost.idle()
    }

    fun text(row: View, id: Int): String = row.findViewById<TextView>(id).text.toString()

    /** Count of vehicles the list's adapter holds. */
    fun count(list: PullToRefreshListView): Int = list.adapter?.count ?: 0

    /** A finger drag on the list: down from its top (refresh) or up from its bottom (next page). */
    fun pull(list: PullToRefreshListView, down: Boolean) {
        // Scrolls fully to the top for a pull down or to the bottom for a pull up, so the drag
        // starts at the list's end.
        repeat(count(list) + 2) { list.refreshableView.scrollListBy(if (down) -10000 else 10000) }
        AppHost.idle()
        val x = list.width / 2f
        val from = if (down) 10f else list.height - 10f
        // Five moves of 40 dp each: at density 1 the finger travels 200 px, downward for a refresh
        // and upward for the next page.
        val step = (if (down) 1 else -1) * 40f * list.resources.displayMetrics.density
        drag(list, x, from, 0f, step)
    }

    /** Down, five moves of (dx, dy) each, up: delivered through the view's dispatch. */
    fun drag(view: View, x: Float, y: Float, dx: Float, dy: Float) {
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        // Moves are 10 ms apart, with the finger ending at x + 5dx, y + 5dy, where the up event is
        // sent 60 ms after the down.
        for (i in 1..5) view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x + dx * i, y + dy * i, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x + dx * 5, y + dy * 5, 0))
        AppHost.idle()
    }

    fun tap(view: View, x: Float, y: Float) {
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        // The up follows the down 50 ms later at the same point, with no moves between them.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
        AppHost.idle()
    }

    fun mapView(fragment: androidx.fragment.app.Fragment): TextureMapView = find(fragment.requireView())!!

    /**
     * Depth-first over the view tree, returning the first TextureMapView found; mapView's !! fails
     * when there is none.
     */
    private fun find(v: View): TextureMapView? = when (v) {
        is TextureMapView -> v
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
        else -> null
    }

    fun markers(map: BaiduMap): List<Marker> = map.overlays.filterIsInstance<Marker>()

    /** The listed vehicle with this plate (first page). */
    fun vehicle(list: PullToRefreshListView, plate: String): Vehicle =
        (0 until count(list)).map { list.adapter.getItem(it) as Vehicle }.first { it.vehicleNumber == plate }

    /** Where the map stand-in draws a point: linear around the centre, see its Projection. */
    private fun screen(view: TextureMapView, p: LatLng): PointF {
        val status = view.map.mapStatus
        // Degrees of longitude per pixel at this zoom: at zoom 10 it is 360 / (256 × 1024), about
        // 0.00137.
        val lngPerPixel = 360.0 / (256.0 * Math.pow(2.0, status.zoom.toDouble()))
        // Latitude per pixel scales by the cosine of the centre's latitude, so at latitude 60 it
        // is half the longitude figure.
        val latPerPixel = lngPerPixel * Math.cos(Math.toRadians(status.target.latitude))
        // Screen y grows downward, so a point north of the centre is subtracted from the middle
        // row.
        return PointF((view.width / 2.0 + (p.longitude - status.target.longitude) / lngPerPixel).toFloat(),
            (view.height / 2.0 - (p.latitude - status.target.latitude) / latPerPixel).toFloat())
    }

    /** Drags the vehicle's place to the middle of the map, then taps its marker. */
    fun tapMarker(view: TextureMapView, vehicle: Vehicle) {
        // The vehicle must have a fix; the !! fails for one without GPS info.
        val gps = vehicle.gpsInfo!!
        val at = PositionUtil.gps84_to_Bd09(gps.realLng, gps.realLat).let { LatLng(it.lat, it.lng) }
        // Markers within 1e-3 degrees of the converted point count as this vehicle's.
        fun mine() = markers(view.map).filter { Math.hypot(it.position.latitude - at.latitude, it.position.longitude - at.longitude) < 1e-3 }
        val p = screen(view, at)
        // Points more than 20 px off the middle are dragged there in five equal steps first.
        if (Math.hypot(p.x - view.width / 2.0, p.y - view.height / 2.0) > 20) {
            drag(view, p.x, p.y, (view.width / 2f - p.x) / 5, (view.height / 2f - p.y) / 5)
        }
        AppHost.waitFor("marker of ${vehicle.vehicleNumber}") { mine().isNotEmpty() }
        val m = screen(view, mine()[0].position)
        // The tap lands 4 px above the marker's computed point.
        tap(view, m.x, m.y - 4)
    }
}

/**
 * The talk dialog's recording animation is an android-gif-drawable GifDrawable, whose decoder is a
 * native library built for Android only; under Robolectric its handle loads no library and decodes
 * nothing (a 1x1 picture; the other native calls answer their defaults).
 */
@Implements(className = "pl.droidsonroids.gif.GifInfoHandle", isInAndroidSdk = false)
class ShadowGifInfoHandle {
    /**
     * Replaces the handle's static initializer with an empty body, so no native library is loaded
     * when the class is first used.
     */
    companion object {
        @JvmStatic
        @Implementation
        fun __staticInitializer__() {
        }
    }

    /**
     * The constructor does nothing with the asset descriptor, so no decoder handle is opened.
     */
    @Implementation
    fun __constructor__(afd: android.content.res.AssetFileDescriptor) {
    }

    /**
     * Reports a 1-pixel width; getHeight does the same for height.
     */
    @Implementation
    fun getWidth() = 1

    @Implementation
    fun getHeight() = 1
}
