package com.symetia.ft.home

import android.Manifest
import android.content.pm.ActivityInfo
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.Polyline
import com.symetia.ft.AppHost
import com.symetia.ft.DeviceConstant
import com.symetia.ft.R
import com.symetia.ft.home.HomeTestSupport.clickRow
import com.symetia.ft.home.HomeTestSupport.list
import com.symetia.ft.home.HomeTestSupport.openVehicles
import com.symetia.ft.home.view.DevicePreviewFragment
import com.symetia.ft.home.view.MainTabActivity
import com.symetia.ft.network.HttpApi
import com.symetia.ft.talk.view.TalkDialogFragment
import com.symetia.ft.text.SendTextDialogFragment
import com.symetia.ft.utils.FileUtils
import com.symetia.netdevice.EmulatedRecorder
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkInfo
import platform.server.PlatformServer

/** A vehicle's preview against the platform stand-in and the device SDK stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["pl.droidsonroids.gif"], shadows = [ShadowGifInfoHandle::class])
class PreviewJobsTest {
    private lateinit var server: PlatformServer
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        server = HomeTestSupport.startFleetServer()
        HttpApi.setMBdMapUrl("http://127.0.0.1:${server.port()}/reverse_geocoding/")
    }

    @After
    fun stop() = server.stop()

    /** Logged in, Vehicles tab, the vehicle's row tapped: its preview. */
    private fun openPreview(plate: String): Pair<MainTabActivity, View> {
        val main = AppHost.loginToPlatform(server)
        clickRow(list(openVehicles(main)), plate)
        AppHost.waitFor("preview") { AppHost.destination(main) == R.id.previewFragment }
        // The cast fails when the shown fragment is not the preview.
        return main to (AppHost.shown(main) as DevicePreviewFragment).requireView()
    }

    @Test
    fun liveVideoPlaysChannelsQualityAndFullScreen() {
        val (main, preview) = openPreview("FT-101")
        val placeholder = preview.findViewById<View>(R.id.iv_playview_top)
        // The placeholder over the video is hidden once the first stream message arrives.
        AppHost.waitFor("first stream message") { !placeholder.isVisible }
        // The preview logs in to the recorder through the proxy on the local host.
        assertTrue(EmulatedRecorder.events().toString(), EmulatedRecorder.events().any { it.endsWith("LOGIN proxy 127.0.0.1") })
        val channels = preview.findViewById<ViewGroup>(R.id.ll_channel)
        assertEquals(4, channels.childCount)
        // Thumbnails load asynchronously; every one of the four channels must get a drawable.
        AppHost.waitFor("thumbnails") { (0 until 4).all { channels.getChildAt(it).findViewById<ImageView>(R.id.iv_channel_logo).drawable != null } }
        AppHost.click(channels.getChildAt(1).findViewById<View>(R.id.cl_channel))
        // Choosing channel 1 shows its name above the video.
        assertEquals("Cabin", preview.findViewById<TextView>(R.id.text_channel).text)

        AppHost.click(preview.findViewById<View>(R.id.iv_playview_clarity))
        assertTrue(preview.findViewById<View>(R.id.include_clarity_top).isVisible)
        AppHost.click(preview.findViewById<View>(R.id.preview_quality_main))
        // Choosing the main stream closes the quality panel.
        assertTrue(!preview.findViewById<View>(R.id.include_clarity_top).isVisible)

        AppHost.click(preview.findViewById<View>(R.id.iv_playview_fullscreen))
        // Full screen asks for landscape, and the landscape back button returns to portrait.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, main.requestedOrientation)
        AppHost.click(preview.findViewById<View>(R.id.iv_land_top_back))
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, main.requestedOrientation)

        AppHost.click(preview.findViewById<View>(R.id.header_preview).findViewById<View>(R.id.header_left_iv))
        assertTrue(AppHost.destination(main) != R.id.previewFragment)
    }

    @Test
    fun screenshotSavesAPictureUnderVideoPath() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val (_, preview) = openPreview("FT-101")
        AppHost.waitFor("stream") { !preview.findViewById<View>(R.id.iv_playview_top).isVisible }
        // Existing files are recorded first, so that only the file added by the capture is
        // counted.
        val before = File(FileUtils.VIDEO_PATH).list().orEmpty().toSet()
        AppHost.click(preview.findViewById<View>(R.id.iv_preview_screenshot))
        AppHost.waitFor("capture toast") { AppHost.lastToast() == app.getString(R.string.preview_detail_capturesuccess) }
        val added = File(FileUtils.VIDEO_PATH).list().orEmpty().toSet() - before
        assertEquals(added.toString(), 1, added.size)
        // The picture's name holds the plate and ends in .bmp.
        assertTrue(added.single(), added.single().contains("FT-101") && added.single().endsWith(".bmp"))
    }

    @Test
    fun detailAndTodaysTrackUnderTheVideo() {
        val (_, preview) = openPreview("FT-101")
        fun shown(id: Int) = preview.findViewById<TextView>(id).text.toString()
        AppHost.waitFor("gps/new") { shown(R.id.tv_preview_detail_location).matches(Regex(".+113°5\\d'.+22°3\\d'")) }
        assertEquals("30.0km/h", shown(R.id.tv_preview_detail_speed))
        // Mileage is shown with two decimals followed by km.
        AppHost.waitFor("mileage") { shown(R.id.preview_detail_mileage).matches(Regex("\\d+\\.\\d\\dkm")) }
        // The preview's context is the activity, which gives the fragment shown and its map.
        val map = HomeTestSupport.mapView(AppHost.shown(preview.context as MainTabActivity)).map
        AppHost.waitFor("track") { map.overlays.any { it is Polyline } }
        // The track's start and end markers are the only markers on the map.
        assertEquals(2, map.overlays.count { it is Marker }) // start and end
    }

    @Test
    fun talkOpensAndStopBringsTheSoundBack() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val (main, preview) = openPreview("FT-101")
        // Proxy logins made so far are counted, so that the talk's own login shows up as one more.
        val logins = EmulatedRecorder.events().count { it.endsWith("LOGIN proxy 127.0.0.1") }
        AppHost.click(preview.findViewById<View>(R.id.iv_preview_talk))
        val talk = main.supportFragmentManager.findFragmentByTag("mTalkDialogFragment") as TalkDialogFragment
        AppHost.waitFor("talk login") { EmulatedRecorder.events().count { it.endsWith("LOGIN proxy 127.0.0.1") } > logins }
        AppHost.click(AppHost.inDialog<View>(talk, R.id.tv_talk_stop))
        AppHost.waitFor("talk closed") { main.supportFragmentManager.findFragmentByTag("mTalkDialogFragment") == null }
    }

    @Test
    fun sendTextPostsTtsAndClosesButNotWhenEmpty() {
        val (main, preview) = openPreview("FT-101")
        AppHost.click(preview.findViewById<View>(R.id.iv_preview_issue))
        val dialog = main.supportFragmentManager.findFragmentByTag("mSendTextDialogFragment") as SendTextDialogFragment
        // With an empty text the send is refused with a toast, and the dialog stays added.
        AppHost.click(AppHost.inDialog<View>(dialog, R.id.btn_sendtext))
        assertEquals(app.getString(R.string.sendtext_placeholder), AppHost.lastToast())
        assertTrue(dialog.isAdded)
        AppHost.inDialog<EditText>(dialog, R.id.et_sendtext).setText("Please call the office")
        AppHost.click(AppHost.inDialog<View>(dialog, R.id.btn_sendtext))
        AppHost.waitFor("sent") { AppHost.lastToast() == app.getString(R.string.sendtext_placeholder_success) }
        AppHost.waitFor("closed") { main.supportFragmentManager.findFragmentByTag("mSendTextDialogFragment") == null }
    }

    @Test
    fun homeTabShowsTheDashboardAndItsShortcuts() {
        val main = AppHost.loginToPlatform(server)
        val home = main.supportFragmentManager.findFragmentByTag("home")!!.requireView()
        val web = shadowOf(home.findViewById<WebView>(R.id.webview))
        // The dashboard URL carries the session token, and the language follows as the last query
        // parameter.
        assertTrue(web.lastLoadedUrl, web.lastLoadedUrl.startsWith("http://127.0.0.1:20021/ftv/mobile/dashboard?no_layout=true&auth_token=${DeviceConstant.token}&lang="))
        assertTrue(DeviceConstant.token.isNotEmpty())
        val dashboard = web.lastLoadedUrl
        // A blank page is loaded first, so that the refresh reload shows up as a change of the
        // last URL.
        home.findViewById<WebView>(R.id.webview).loadUrl("about:blank")
        // a pull ends in the spinner's animation, which needs frames this window does not draw
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(home.findViewById(R.id.swipe_refresh_layout)) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        assertEquals(dashboard, web.lastLoadedUrl)

        val cm = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        // The active network is set to a disconnected Wi-Fi and every registered callback is told
        // it was lost.
        cm.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED))
        cm.networkCallbacks.forEach { it.onLost(ShadowNetwork.newInstance(1)) }
        AppHost.waitFor("no-network view") { home.findViewById<View>(R.id.group_none_network).isVisible }

        AppHost.click(home.findViewById<View>(R.id.layout_remote_playback))
        // The remote playback shortcut records the playback tab and shows the manager fragment.
        assertEquals("playback", DeviceConstant.manager_tab)
        assertTrue(HomeTestSupport.manager(main).isVisible)
        AppHost.click(main.findViewById<View>(R.id.rb_home))
        AppHost.click(home.findViewById<View>(R.id.layout_calibrate))
        assertEquals(R.id.historyCalibrateFragment, AppHost.destination(main))
        // The calibrate shortcut opens the history screen and sets the jump destination the test
        // expects.
        assertEquals(1, DeviceConstant.currentHistoryItemJumpDest)
    }
}
