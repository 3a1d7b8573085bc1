/*
 * Drives the calibration screens end to end against EmulatedRecorder, checking both what the UI
 * shows and what ends up in the recorder's stored config. Each test reaches the channel list
 * through CalibrateTestSupport, either by a local Wi-Fi login or by a platform login followed by a
 * tap on the connection history. Taps go through AppHost, and the test waits on config values or
 * toasts because the app reads and writes the recorder off the main thread. The StreamWatch is
 * registered before each test and removed after it, so it records which stream each channel
 * opened. The recorder's config is reset before each test and its main type after, so one test's
 * writes don't reach the next.
 */
package com.symetia.ft.calibrate

import android.view.View
import android.widget.CompoundButton
import android.widget.ListView
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.symetia.ft.AppHost
import com.symetia.ft.DeviceConstant
import com.symetia.ft.R
import com.symetia.ft.calibrate.CalibrateTestSupport.StreamWatch
import com.symetia.ft.calibrate.CalibrateTestSupport.calibrate
import com.symetia.ft.calibrate.CalibrateTestSupport.config
import com.symetia.ft.calibrate.CalibrateTestSupport.home
import com.symetia.ft.calibrate.CalibrateTestSupport.iap
import com.symetia.ft.calibrate.CalibrateTestSupport.openChannelList
import com.symetia.ft.calibrate.CalibrateTestSupport.recreate
import com.symetia.ft.calibrate.CalibrateTestSupport.rowAt
import com.symetia.ft.calibrate.CalibrateTestSupport.rows
import com.symetia.ft.calibrate.CalibrateTestSupport.showSurfaces
import com.symetia.ft.calibrate.history_calibrate.DeviceConnectHistoryEntity
import com.symetia.ft.calibrate.history_calibrate.DeviceConnectHistoryManager
import com.symetia.ft.home.view.MainTabActivity
import com.symetia.netdevice.EmulatedRecorder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import platform.server.PlatformServer

/** Calibration jobs after logging in to the recorder stand-in. */
@RunWith(RobolectricTestRunner::class)
class CalibrationJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * JUnit builds a new instance for each test, so every test starts with an empty opened map.
     */
    private val streams = StreamWatch()

    @Before
    fun recorderAsShipped() {
        // The tests read starting values such as an IAP height of 150, so the stored config must
        // be back at its initial state before the app logs in.
        EmulatedRecorder.resetConfig()
        streams.start()
    }

    @After
    fun stopWatching() {
        streams.stop()
        // The cabin test switches the model to 182; restoring MAIN_TYPE keeps the deviceModel
        // argument checked in the first test true for whatever runs next.
        EmulatedRecorder.setMainType(EmulatedRecorder.MAIN_TYPE)
    }

    private fun text(root: View, id: Int) = root.findViewById<TextView>(id).text.toString()

    @Test
    fun channelListPreviewsEveryChannelOpensChosenCalibrationAndCompletes() {
        // With no argument, openChannelList performs the full local login first.
        val (main, list) = openChannelList()
        assertEquals(EmulatedRecorder.CHANNELS, list.adapter.count)
        // A ListView only has child views for visible rows, so rowAt scrolls each channel into
        // view before its surface is shown; a preview whose surface is never created would open no
        // stream.
        for (ch in 0 until EmulatedRecorder.CHANNELS) {
            val row = rowAt(list, ch)
            assertEquals("CH ${ch + 1}", text(row, R.id.text_name))
            showSurfaces(row)
        }
        // toMap compares exactly: every channel index must map to SUB, and no other channel may
        // appear.
        assertEquals((0 until EmulatedRecorder.CHANNELS).associateWith { "SUB" }, streams.opened.toMap())

        // Both options are tried on channel 1. Back returns to calibrateListFragment, so the same
        // list view serves the second pass.
        for ((option, dest) in listOf(0 to R.id.ADASCalibrateFragment, 1 to R.id.dsmCalibrateFragment)) {
            calibrate(list, 1, option)
            assertEquals(dest, AppHost.destination(main))
            assertEquals(1, AppHost.shown(main).requireArguments().getInt("channel"))
            assertEquals(EmulatedRecorder.MAIN_TYPE, AppHost.shown(main).requireArguments().getInt("deviceModel"))
            AppHost.click(AppHost.shown(main).requireView().findViewById(R.id.img_back_1))
            assertEquals(R.id.calibrateListFragment, AppHost.destination(main))
        }
        // In local mode, Complete first closes every preview, so the test waits until all
        // CHANNEL_OPENED_STATUS flags clear. The activity then finishes and a new MainTabActivity
        // opens on the connect screen.
        AppHost.click(AppHost.shown(main).requireView().findViewById(R.id.btn_complete))
        AppHost.waitFor("previews closed") { DeviceConstant.CHANNEL_OPENED_STATUS.none { it } }
        assertTrue(main.isFinishing)
        val again = AppHost.next(main) as MainTabActivity
        AppHost.idle()
        assertEquals(R.id.singleDeviceConnectFragment, AppHost.destination(again))
    }

    @Test
    fun platformCompleteAsksToSwitchNetworkThenReturnsHome() {
        // Port 0 lets the system pick a free port; the finally block stops the server even when an
        // assertion fails.
        val server = PlatformServer.start(0)
        try {
            AppHost.joinRecorderWifi("FT-REC-01")
            // The history entry uses the SSID just joined, so the history list has a row to tap.
            // The list fills asynchronously, hence the waitFor.
            DeviceConnectHistoryManager.insert(DeviceConnectHistoryEntity().apply { wifiName = "FT-REC-01" })
            val main = AppHost.loginToPlatform(server)
            AppHost.click(home(main).requireView().findViewById(R.id.layout_calibrate))
            val history = AppHost.shown(main).requireView()
            assertEquals(app.getString(R.string.home_calibration), text(history, R.id.text_1))
            val list = history.findViewById<ListView>(R.id.listview)
            AppHost.waitFor("history row") { rows(list).any { text(it, R.id.text_wifi_name) == "FT-REC-01" } }
            val row = rows(list).first { text(it, R.id.text_wifi_name) == "FT-REC-01" }
            // The position passed is the row's index among the visible children, which matches its
            // adapter position while the list is unscrolled.
            list.performItemClick(row, list.indexOfChild(row), 0)
            AppHost.idle()
            AppHost.loginRecorder(main)
            AppHost.waitFor("device state check") { AppHost.destination(main) == R.id.deviceStateCheckFragment }
            // Passing main skips the local login and goes on from the state check that the history
            // path has already reached.
            openChannelList(main)
            // After a platform login, Complete neither finishes nor reconnects. It shows a tip
            // dialog with only a confirm button, and confirming returns to the home tab.
            AppHost.click(AppHost.shown(main).requireView().findViewById(R.id.btn_complete))
            val tip = AppHost.dialog(AppHost.shown(main), "tip")
            assertEquals(app.getString(R.string.device_calibration_success_switch_network),
                AppHost.inDialog<TextView>(tip, R.id.text_content).text.toString())
            assertEquals(View.GONE, AppHost.inDialog<View>(tip, R.id.btn_cancel).visibility)
            AppHost.click(AppHost.inDialog<View>(tip, R.id.btn_confirm))
            assertEquals(R.id.navigation_home, AppHost.destination(main))
        } finally {
            server.stop()
        }
    }

    @Test
    fun adasPreviewsInCalibrationModeAndSavesCameraHeightInRangeForUnit() {
        val (main, list) = openChannelList()
        // Option 0 on channel 2 opens ADAS, whose preview must use the MAIN stream rather than the
        // list's SUB stream.
        calibrate(list, 2, 0)
        val adas = AppHost.shown(main)
        showSurfaces(adas.requireView())
        assertEquals("MAIN", streams.opened[2])
        // The test expects IPCCTR entry 2 to hold opm 2 while the calibration view is open, and 0
        // again after leaving it.
        AppHost.waitFor("calibration view") { config("IPCCTR", 2).getInt("opm") == 2 }
        AppHost.click(adas.requireView().findViewById(R.id.img_guide))
        assertTrue(AppHost.dialog(adas, "guide").requireDialog().isShowing)
        AppHost.click(AppHost.inDialog<View>(AppHost.dialog(adas, "guide"), R.id.img_back))

        AppHost.click(adas.requireView().findViewById(R.id.img_setting))
        val setting = AppHost.dialog(adas, "setting")
        fun <T : View> v(id: Int) = AppHost.inDialog<T>(setting, id)
        // The setting dialog reads IAP asynchronously, so the test waits for the stored height of
        // 150 to appear; cm and left are the checked defaults.
        AppHost.waitFor("IAP read") { v<TextView>(R.id.text_height).text.toString() == "150" }
        assertTrue(v<CompoundButton>(R.id.checkBox_cm).isChecked && v<CompoundButton>(R.id.checkBox_left).isChecked)
        // A height of 300 with inch selected is refused with a toast, and the stored height stays
        // 150.
        v<TextView>(R.id.text_height).text = "300"
        AppHost.click(v<View>(R.id.checkBox_inch))
        AppHost.click(v<View>(R.id.btn_save))
        assertEquals(app.getString(R.string.calibration_input_wrong), AppHost.lastToast())
        assertEquals(150, iap().getInt("height"))

        // A height of 60 in inches with the driver on the right is saved as height 60, heightUnit
        // 1 and driverPosition 1; the cabin test shows cm stored as heightUnit 0.
        v<TextView>(R.id.text_height).text = "60"
        AppHost.click(v<View>(R.id.checkBox_right))
        AppHost.click(v<View>(R.id.btn_save))
        AppHost.waitFor("saved") { AppHost.lastToast() == app.getString(R.string.calibration_success) }
        assertEquals(listOf(60, 1, 1), listOf("height", "heightUnit", "driverPosition").map { iap().getInt(it) })

        AppHost.click(adas.requireView().findViewById(R.id.img_back_1))
        AppHost.waitFor("normal view again") { config("IPCCTR", 2).getInt("opm") == 0 }

        // The test reopens calibration and its setting dialog, then recreates the activity. Even
        // with that dialog among the restored fragments, the new activity lands on the connect
        // screen rather than the calibration view.
        calibrate(AppHost.shown(main).requireView().findViewById(R.id.listview), 2, 0)
        AppHost.click(AppHost.shown(main).requireView().findViewById(R.id.img_setting))
        assertEquals(R.id.singleDeviceConnectFragment, AppHost.destination(recreate(main)))
    }

    @Test
    fun dmsGuideHasThreePagesAndSettingWritesPositionAndRotation() {
        val (main, list) = openChannelList()
        calibrate(list, 1, 1)
        val dms = AppHost.shown(main)
        showSurfaces(dms.requireView())
        assertEquals("MAIN", streams.opened[1])
        AppHost.waitFor("calibration view") { config("IPCCTR", 1).getInt("opm") == 2 }

        AppHost.click(dms.requireView().findViewById(R.id.img_guide))
        val guide = AppHost.dialog(dms, "guide")
        // The guide opens on the instrument-desk page. Three taps on the right arrow stop at index
        // 2, so the last tap past the final page leaves it in place.
        assertEquals(app.getString(R.string.dsm_setup_instrument_desk), AppHost.inDialog<TextView>(guide, R.id.text_2).text.toString())
        repeat(3) { AppHost.click(AppHost.inDialog<View>(guide, R.id.img_right)) }
        assertEquals(2, AppHost.inDialog<ViewPager2>(guide, R.id.viewPager).currentItem)
        assertEquals(app.getString(R.string.dsm_setup_right_A_column), AppHost.inDialog<TextView>(guide, R.id.text_2).text.toString())
        AppHost.click(AppHost.inDialog<View>(guide, R.id.img_back))

        AppHost.click(dms.requireView().findViewById(R.id.img_setting))
        val setting = AppHost.dialog(dms, "setting")
        fun <T : View> v(id: Int) = AppHost.inDialog<T>(setting, id)
        // Both conditions must hold before editing: the progress layout is gone and the read
        // values are shown, with front checked.
        AppHost.waitFor("position and rotation read") {
            v<View>(R.id.progressLayout).visibility == View.GONE && v<CompoundButton>(R.id.checkBox_front).isChecked
        }
        // With side and side-left chosen, the test expects IPCCTR entry 1 to get iat 2 and PCAE
        // entry 1 to get RT 3 and DN 2.
        AppHost.click(v<View>(R.id.checkBox_side))
        AppHost.click(v<View>(R.id.checkBox_side_left))
        AppHost.click(v<View>(R.id.btn_save))
        AppHost.waitFor("saved") { AppHost.lastToast() == app.getString(R.string.calibration_success) }
        assertEquals(2, config("IPCCTR", 1).getInt("iat"))
        assertEquals(listOf(3, 2), listOf("RT", "DN").map { config("PCAE", 1).getInt(it) })

        AppHost.click(dms.requireView().findViewById(R.id.img_setting))
        assertEquals(R.id.singleDeviceConnectFragment, AppHost.destination(recreate(main)))
    }

    @Test
    fun cabinCameraOfModel182EditsDriverPositionOnly() {
        // Model 182 changes the list: row 0 is labelled Road Facing and row 1 Cabin Facing.
        // Calibrate on the cabin row goes straight to dscCalibrateFragment, without the ADAS/DMS
        // chooser.
        EmulatedRecorder.setMainType(182)
        val (main, list) = openChannelList()
        assertEquals("Road Facing", text(rowAt(list, 0), R.id.tv_calibration_name))
        val cabin = rowAt(list, 1)
        assertEquals("Cabin Facing", text(cabin, R.id.tv_calibration_name))
        AppHost.click(cabin.findViewById(R.id.btnCalibrate))
        assertEquals(R.id.dscCalibrateFragment, AppHost.destination(main))
        val dsc = AppHost.shown(main)
        assertEquals(View.GONE, dsc.requireView().findViewById<View>(R.id.img_guide).visibility)

        AppHost.click(dsc.requireView().findViewById(R.id.img_setting))
        val setting = AppHost.dialog(dsc, "setting")
        fun <T : View> v(id: Int) = AppHost.inDialog<T>(setting, id)
        // Only the driver position group is edited here: switching to right stores driverPosition
        // 1, while height 150 and heightUnit 0 stay as the reset config left them.
        AppHost.waitFor("driver position read") { v<CompoundButton>(R.id.rb_dsc_leftport).isChecked }
        assertEquals(View.VISIBLE, v<View>(R.id.group_driver_position).visibility)
        AppHost.click(v<View>(R.id.rb_dsc_rightport))
        AppHost.click(v<View>(R.id.btn_save))
        AppHost.waitFor("saved") { AppHost.lastToast() == app.getString(R.string.calibration_success) }
        assertEquals(listOf(1, 150, 0), listOf("driverPosition", "height", "heightUnit").map { iap().getInt(it) })
    }
}
