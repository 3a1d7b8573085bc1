package com.symetia.ft.calibrate

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.DhcpInfo
import android.net.wifi.WifiManager
import android.provider.Settings
import android.view.View
import android.widget.CheckBox
import android.widget.ListView
import android.widget.TextView
import com.symetia.ft.AppHost
import com.symetia.ft.DeviceConstant
import com.symetia.ft.R
import com.symetia.ft.calibrate.CalibrateTestSupport.loginLocally
import com.symetia.ft.calibrate.CalibrateTestSupport.home
import com.symetia.ft.calibrate.CalibrateTestSupport.rows
import com.symetia.ft.calibrate.history_calibrate.DeviceConnectHistoryEntity
import com.symetia.ft.calibrate.history_calibrate.DeviceConnectHistoryManager
import com.symetia.ft.home.view.MainTabActivity
import com.symetia.ft.utils.PermissionsChecker
import com.symetia.netdevice.EmulatedRecorder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import platform.server.PlatformServer

/** Local device jobs, from the app's start against the recorder stand-in. */
@RunWith(RobolectricTestRunner::class)
class LocalDeviceJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter rather than a stored value, so every use fetches the shadow of the current
     * LocationManager.
     */
    private val gps get() = shadowOf(app.getSystemService(LocationManager::class.java))

    @Test
    fun connectPassesPolicyLocationAndGpsThenWifiPickerOpensLogin() {
        AppHost.joinRecorderWifi()
        // Permission denied and GPS off together, so the connect flow has to pass both gates in
        // turn.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        val main = AppHost.startFromLauncher() as MainTabActivity
        val connect = AppHost.shown(main)
        // Nothing is requested before the agreement dialog is accepted.
        assertNull(shadowOf(main).lastRequestedPermission)
        AppHost.click(AppHost.inDialog<View>(AppHost.dialog(connect, "agreement"), R.id.btn_agreement_agree))
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(main).lastRequestedPermission.requestedPermissions[0])
        // Read off and dropped so that the next read of the queue returns the screen the app opens
        // after the grant.
        shadowOf(main).nextStartedActivityForResult // the system's permission dialog
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // The grant is handed straight to the activity's callback, with the app's own request
        // code, as the system would after the dialog.
        main.onRequestPermissionsResult(PermissionsChecker.REQUEST_CODE, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
            intArrayOf(PackageManager.PERMISSION_GRANTED))
        // With the permission held but GPS still off, the app's next step is the location settings
        // screen.
        val gpsSettings = shadowOf(main).nextStartedActivityForResult
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, gpsSettings.intent.action)
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // GPS is on before the settings result arrives, so the app sees it enabled when it checks
        // again.
        shadowOf(main).receiveResult(gpsSettings.intent, Activity.RESULT_OK, null)
        // generateSequence stops at the first null, so this empties the queue; the settings screen
        // must not have been opened a second time.
        val after = generateSequence { shadowOf(main).nextStartedActivityForResult }.map { it.intent.action }.toList()
        assertFalse(Settings.ACTION_LOCATION_SOURCE_SETTINGS in after)

        AppHost.click(connect.requireView().findViewById(R.id.btn_connect))
        val picker = shadowOf(main).nextStartedActivityForResult
        assertEquals(WifiManager.ACTION_PICK_WIFI_NETWORK, picker.intent.action)
        // The phone already joined the recorder's Wi-Fi, so an OK from the picker leads straight
        // to device login.
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, null)
        AppHost.idle()
        assertEquals(R.id.loginDeviceFragment, AppHost.destination(main))
    }

    @Test
    fun historyFromHomeMarksConnectedRowDeletesSelectedAndLogsInForPlayback() {
        // Port 0 lets the server take a free port; it is stopped in the finally block even when an
        // assertion fails.
        val server = PlatformServer.start(0)
        try {
            AppHost.joinRecorderWifi("FT-REC-01")
            for (wifi in listOf("FT-REC-01", "OFFICE-WIFI")) {
                // Two history rows: one for the Wi-Fi the phone is on and one for another network.
                DeviceConnectHistoryManager.insert(DeviceConnectHistoryEntity().apply { wifiName = wifi; carNumber = "car $wifi" })
            }
            val main = AppHost.loginToPlatform(server)
            AppHost.click(home(main).requireView().findViewById(R.id.layout_local_playback))
            assertEquals(R.id.historyCalibrateFragment, AppHost.destination(main))
            val history = AppHost.shown(main).requireView()
            assertEquals(app.getString(R.string.history_connect), history.findViewById<TextView>(R.id.text_1).text)
            val list = history.findViewById<ListView>(R.id.listview)
            // Rows are filled asynchronously, so the test waits for both before looking them up.
            AppHost.waitFor("history rows") { list.childCount >= 2 }
            // Finds the row by its shown Wi-Fi name, not by position, since the list order is not
            // asserted.
            fun row(wifi: String) = rows(list).first { it.findViewById<TextView>(R.id.text_wifi_name).text == wifi }
            fun state(wifi: String) = row(wifi).findViewById<TextView>(R.id.text_connect_state).text.toString()
            // A row counts as connected only when its Wi-Fi name matches the current network; the
            // other row reads as not connected.
            assertEquals(app.getString(R.string.history_connected), state("FT-REC-01"))
            assertEquals(app.getString(R.string.home_notconnected), state("OFFICE-WIFI"))
            // Tapping a row whose Wi-Fi is not the current one opens nothing and only shows a
            // toast.
            list.performItemClick(row("OFFICE-WIFI"), list.indexOfChild(row("OFFICE-WIFI")), 0)
            assertEquals(app.getString(R.string.device_not_connect_tip), AppHost.lastToast())

            // Delete mode: select all, keep the connected row, confirm.
            AppHost.click(history.findViewById(R.id.btn_more))
            // The delete item sits in a popup window, found through the application's latest
            // popup.
            AppHost.click(shadowOf(app).latestPopupWindow.contentView.findViewById(R.id.layout_delete))
            AppHost.click(history.findViewById(R.id.btn_all))
            // Select all, then clear the connected row's box; its pressed state is set before the
            // click, as a finger press would leave it.
            row("FT-REC-01").findViewById<CheckBox>(R.id.checkbox).apply { isPressed = true; performClick() }
            AppHost.click(history.findViewById(R.id.btn_delete))
            // The confirmation is the dialog tagged "dialog" on the fragment then shown.
            AppHost.click(AppHost.inDialog<View>(AppHost.dialog(AppHost.shown(main), "dialog"), R.id.btn_confirm))
            // The database must keep exactly the connected row before the list is checked for one
            // child.
            AppHost.waitFor("rows deleted") { DeviceConnectHistoryManager.queryAll().map { it.wifiName } == listOf("FT-REC-01") }
            AppHost.waitFor("list redrawn") { list.childCount == 1 }

            // Only one row is left, so its position is 0.
            list.performItemClick(row("FT-REC-01"), 0, 0)
            AppHost.idle()
            assertEquals(R.id.loginDeviceFragment, AppHost.destination(main))
            AppHost.loginRecorder(main)
            AppHost.waitFor("playback") { AppHost.destination(main) == R.id.playbackDetailFragment }
        } finally {
            server.stop()
        }
    }

    @Test
    fun recorderLoginAtGatewayRemembersAccountAndOpensStateCheck() {
        AppHost.joinRecorderWifi("FT-REC-07")
        // Gives the Wi-Fi a DHCP gateway; the LOGIN event checked below names the address the
        // recorder saw.
        shadowOf(app.getSystemService(WifiManager::class.java)).setDhcpInfo(DhcpInfo().apply { gateway = 0x012ba8c0 })
        var main = AppHost.startFromLauncher() as MainTabActivity
        AppHost.connectToRecorder(main)
        var login = AppHost.shown(main).requireView()
        assertEquals("FT-REC-07", login.findViewById<TextView>(R.id.text_wifi_name).text.toString())
        // Checking remember-password is what makes the next start fill in the account.
        AppHost.click(login.findViewById(R.id.checkBox_remember_password))
        AppHost.loginRecorder(main)
        AppHost.waitFor("device state check") { AppHost.destination(main) == R.id.deviceStateCheckFragment }
        // The last LOGIN event is used, so earlier logins from other steps do not count.
        assertTrue(EmulatedRecorder.events().last { "LOGIN" in it }.endsWith("LOGIN 192.168.43.1"))
        // The history row is keyed by Wi-Fi name and takes its car number from the recorder; the
        // !! fails the test when no row was saved.
        val saved = DeviceConnectHistoryManager.queryByWifiName("FT-REC-07")!!
        assertEquals(EmulatedRecorder.CAR_NAME, saved.carNumber)

        // The next start on the same Wi-Fi fills in the remembered account.
        main = AppHost.startFromLauncher() as MainTabActivity
        AppHost.click(AppHost.shown(main).requireView().findViewById(R.id.btn_connect))
        // Answers the Wi-Fi picker opened by the connect button with OK.
        shadowOf(main).receiveResult(shadowOf(main).nextStartedActivityForResult.intent, Activity.RESULT_OK, null)
        AppHost.idle()
        // The name is filled in asynchronously, so the test waits for it before reading the
        // password and check box.
        AppHost.waitFor("prefilled name") {
            AppHost.shown(main).requireView().findViewById<TextView>(R.id.text_name).text.toString() == "admin"
        }
        login = AppHost.shown(main).requireView()
        assertEquals("admin", login.findViewById<TextView>(R.id.text_password).text.toString())
        assertTrue(login.findViewById<CheckBox>(R.id.checkBox_remember_password).isChecked)
    }

    @Test
    fun recorderLoginRefusesWrongPasswordAndEmptyName() {
        AppHost.joinRecorderWifi()
        val main = AppHost.startFromLauncher() as MainTabActivity
        AppHost.connectToRecorder(main)
        // Two refusals in turn: a wrong password, then an empty name with the right password.
        for ((user, password) in listOf("admin" to "wrong", "" to "admin")) {
            AppHost.loginRecorder(main, user, password)
            AppHost.waitFor("refusal of $user/$password") { AppHost.lastToast() == app.getString(R.string.NAME_OR_PASSWORD_FAILED) }
            assertEquals(R.id.loginDeviceFragment, AppHost.destination(main))
            // Clears toasts so the next case cannot pass on the previous case's message.
            ShadowToast.reset()
        }
    }

    @Test
    fun stateCheckShowsRecorderStatesRefreshesAndGoesToChannels() {
        // Ends on the device state check screen after a local recorder login.
        val main = loginLocally()
        val check = AppHost.shown(main).requireView()
        fun text(id: Int) = check.findViewById<TextView>(id)
        AppHost.waitFor("version") { text(R.id.text_version).text.toString() == EmulatedRecorder.MAN_VERSION }
        // Waits until the SD state is drawn in the black_text colour, taken as the states having
        // arrived.
        AppHost.waitFor("states") { text(R.id.text_sd_state).currentTextColor == app.getColor(R.color.black_text) }
        assertEquals(EmulatedRecorder.DEVICE_NAME, text(R.id.text_device_name).text.toString())
        for (id in listOf(R.id.text_4g_state, R.id.text_server_state)) {
            assertEquals(app.getColor(R.color.black_text), text(id).currentTextColor)
        }
        // The version is cleared so that only the refresh can fill it in again.
        text(R.id.text_version).text = ""
        AppHost.click(text(R.id.text_refresh))
        AppHost.waitFor("version again") { text(R.id.text_version).text.toString() == EmulatedRecorder.MAN_VERSION }
        AppHost.click(check.findViewById(R.id.btn_next))
        assertEquals(R.id.calibrateListFragment, AppHost.destination(main))
        // Reaching the channel list this way must not mark the session as a remote login.
        assertFalse(DeviceConstant.isRemoteLogin)
    }
}
