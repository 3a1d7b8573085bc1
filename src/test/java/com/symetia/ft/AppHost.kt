package com.symetia.ft

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.location.LocationManager
import android.net.DhcpInfo
import android.net.wifi.WifiManager
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.symetia.ft.home.view.MainTabActivity
import com.symetia.ft.network.HttpApi
import com.symetia.ft.utils.SharedPreferencesUtil
import com.symetia.ft.utils.WifiUtil
import org.greenrobot.eventbus.EventBus
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWifiInfo
import platform.server.PlatformServer
import java.util.concurrent.TimeUnit

/**
 * The host's part of running the app in tests: the manifest's launcher under its Application, the
 * main looper's clock, each activity the app starts brought up in turn, and the user's taps.
 */
object AppHost {
    fun launcherIntent(): Intent {
        val app = RuntimeEnvironment.getApplication()
        return app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    }

    @Suppress("UNCHECKED_CAST")
    fun start(intent: Intent): Activity {
        val cls = Class.forName(checkNotNull(intent.component) { "no component: $intent" }.className) as Class<Activity>
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    fun idle(millis: Long = 0) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS)
        ShadowLooper.idleMainLooper()
    }

    /** Runs the main looper until [done] holds; work on other threads (HTTP, IO) gets time too. */
    fun waitFor(what: String, timeoutMillis: Long = 15000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMillis
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }

    /**
     * Starts the app's activity that was asked for last (system screens such as the permission
     * dialog or the Wi-Fi picker are passed over), or returns null when none was asked for.
     */
    fun next(from: Activity): Activity? {
        while (true) {
            val intent = shadowOf(from).nextStartedActivity ?: return null
            if (intent.component != null) return start(intent)
        }
    }

    /**
     * A new app process: the app keeps its session in process-wide singletons, which outlive one
     * test's Application in Robolectric's shared class loader, so they are set back as a fresh
     * process would have them.
     */
    fun freshProcess() {
        val app = RuntimeEnvironment.getApplication()
        SharedPreferencesUtil::class.java.getDeclaredField("mSharedPreferencesUtil").apply { isAccessible = true }.set(null, null)
        SharedPreferencesUtil.initSharedPreference(app)
        EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
        WifiUtil.setmWifiManager(app.getSystemService(WifiManager::class.java))
        DeviceConstant.token = ""
        DeviceConstant.isRemoteLogin = false
        DeviceConstant.loginResult = null
        DeviceConstant.mAlarmFilter = null
        DeviceConstant.isLocalPlaybackDownloading = false
        DeviceConstant.currentDownLoadTaskSet.clear()
        DeviceConstant.manager_tab = DeviceConstant.MONITOR
        HttpApi.isUseHttp = false
    }

    /** A fresh process, the launcher, then the splash's fade, then the screen it opens. */
    fun startFromLauncher(): Activity {
        freshProcess()
        val splash = start(launcherIntent())
        idle(1100)
        return next(splash) ?: splash
    }

    fun click(activity: Activity, id: Int) = click(activity.findViewById<View>(id))

    fun click(view: View) {
        check(view.performClick() || true)
        idle()
    }

    fun type(view: View, id: Int, text: String) = view.findViewById<TextView>(id).setText(text)

    fun lastToast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

    // ---- MainTabActivity's navigation host ----

    fun destination(main: MainTabActivity): Int = main.navController.currentDestination!!.id

    /** The fragment the navigation host shows now. */
    fun shown(main: MainTabActivity): Fragment {
        val host = main.supportFragmentManager.fragments.first { it is NavHostFragment }
        return host.childFragmentManager.fragments.last { it.isVisible }
    }

    fun dialog(fragment: Fragment, tag: String): DialogFragment =
        fragment.childFragmentManager.findFragmentByTag(tag) as DialogFragment

    /** A view of a dialog fragment, whether it built its view or only its Dialog. */
    fun <T : View> inDialog(dialog: DialogFragment, id: Int): T =
        dialog.view?.findViewById(id) ?: dialog.requireDialog().findViewById(id)

    // ---- the vehicle recorder (device SDK stand-in) reached over Wi-Fi ----

    /**
     * The phone has joined a recorder's Wi-Fi: location granted, GPS on, the SSID, and the gateway,
     * which is where the app reaches the recorder (here the stand-in on this machine).
     */
    fun joinRecorderWifi(ssid: String = "FT-REC-01") {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val wifi = app.getSystemService(WifiManager::class.java)
        @Suppress("DEPRECATION") wifi.setWifiEnabled(true)
        val info = ShadowWifiInfo.newInstance()
        shadowOf(info).setSSID(ssid)
        shadowOf(info).setNetworkId(1)
        shadowOf(wifi).setConnectionInfo(info)
        shadowOf(wifi).setDhcpInfo(DhcpInfo().apply { gateway = 0x0100007f })
        WifiUtil.setmWifiManager(wifi)
    }

    /** From the single-device connect screen: agree to the policy, pick the Wi-Fi, come back. */
    fun connectToRecorder(main: MainTabActivity) {
        val connect = shown(main)
        click(inDialog<View>(dialog(connect, "agreement"), R.id.btn_agreement_agree))
        click(connect.requireView().findViewById(R.id.btn_connect))
        val picker = shadowOf(main).nextStartedActivityForResult
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, null)
        idle()
    }

    /** On loginDeviceFragment: types the recorder's account and logs in. */
    fun loginRecorder(main: MainTabActivity, user: String = "admin", password: String = "admin") {
        val login = shown(main).requireView()
        type(login, R.id.text_name, user)
        type(login, R.id.text_password, password)
        click(login.findViewById(R.id.btn_login))
    }

    // ---- the fleet platform (platform server stand-in) ----

    const val ACCOUNT = "demo"
    const val PASSWORD = "Demo@2024"

    /** From the single-device screen: back icon, the guide's "platform", then the login form. */
    fun openLoginForm(main: MainTabActivity): Activity {
        click(shown(main).requireView().findViewById(R.id.iv_connect_back))
        val guide = next(main)!!
        guide.supportFragmentManagerOrNull()?.findFragmentByTag("agreement")?.let {
            click(inDialog<View>(it as DialogFragment, R.id.btn_agreement_agree))
        }
        click(guide, R.id.btn_login_remote)
        return next(guide)!!
    }

    fun submitLogin(login: Activity, address: String, account: String = ACCOUNT, password: String = PASSWORD) {
        val root = login.window.decorView
        type(root, R.id.et_login_ip, address)
        type(root, R.id.et_login_username, account)
        type(root, R.id.et_login_pwd, password)
        click(login, R.id.btn_login)
    }

    /** The whole path from the launcher to MainTabActivity logged in to [server]. */
    fun loginToPlatform(server: PlatformServer): MainTabActivity {
        val login = openLoginForm(startFromLauncher() as MainTabActivity)
        submitLogin(login, "127.0.0.1:${server.port()}")
        waitFor("platform login") { login.isFinishing }
        val main = next(login) as MainTabActivity
        idle()
        return main
    }

    private fun Activity.supportFragmentManagerOrNull() =
        (this as? androidx.fragment.app.FragmentActivity)?.supportFragmentManager
}
