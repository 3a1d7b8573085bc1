/*
 * Exercises the platform side of login: the guide and its privacy dialog, the agreement pages,
 * local mode, the form's input checks, saved and refused sessions, logout from two screens, the
 * HTTP fallback and the upgrade prompt. Tests that need the platform start a PlatformServer on a
 * free port, optionally with an edited data file. The server is kept in server so @After can stop
 * it. api() calls the server directly to end a session or confirm a token behind the app's back.
 * AppHost starts each activity the app asks for, so the tests follow the flow through the activity
 * next() returns.
 */
package com.symetia.ft.login

import android.app.Activity
import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.google.gson.JsonParser
import com.symetia.ft.AppHost
import com.symetia.ft.DeviceConstant
import com.symetia.ft.R
import com.symetia.ft.home.view.MainTabActivity
import com.symetia.ft.home.view.MineFragment
import com.symetia.ft.login.view.LoginActivity
import com.symetia.ft.login.view.LoginGuideActivity
import com.symetia.ft.login.view.PrivacyDialogFragment
import com.symetia.ft.login.view.ServerProtocolActivity
import com.symetia.ft.login.viewmodel.LoginViewModel
import com.symetia.ft.mine.setting.SettingFragment
import com.symetia.ft.network.HttpApi
import com.symetia.ft.mine.setting.UpgradeDialog
import com.symetia.ft.utils.SharedPreferencesUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import platform.server.PlatformServer
import java.io.File
import java.net.ServerSocket
import java.net.URL
import java.util.Collections
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class LoginJobsTest {
    /**
     * Null in tests that never start a platform; stop() then has nothing to close.
     */
    private var server: PlatformServer? = null
    /**
     * A getter, not a stored value, because freshProcess replaces the SharedPreferencesUtil
     * singleton; each read gets the current one.
     */
    private val prefs get() = SharedPreferencesUtil.getInstance()!!

    @After
    fun stop() {
        server?.stop()
        HttpApi.isUseHttp = false // as a new process has it; the retry test leaves it on
    }

    private fun start(data: File? = null) = (if (data == null) PlatformServer.start(0) else PlatformServer.start(0, data.toPath())).also { server = it }

    /**
     * Issues a plain GET on the running server's app API and returns the body; callers look for
     * "data":true or "data":false in it.
     */
    private fun api(call: String) = URL("http://127.0.0.1:${server!!.port()}/vision/app/v1.0/$call").readText()

    /** From the app's start: the single-device screen's back icon opens the guide. */
    private fun openGuide(): LoginGuideActivity {
        // Without a saved login, the launcher lands on the single-device screen. Its back icon
        // finishes MainTabActivity and starts the guide.
        val main = AppHost.startFromLauncher() as MainTabActivity
        AppHost.click(AppHost.shown(main).requireView().findViewById(R.id.iv_connect_back))
        assertTrue(main.isFinishing)
        return AppHost.next(main) as LoginGuideActivity
    }

    private fun page(activity: Activity): String {
        val id = if (activity is ServerProtocolActivity) R.id.wv_server_protocol else R.id.wv_privacy_policy
        val url = shadowOf(activity.findViewById<WebView>(id)).lastLoadedUrl
        assertTrue(url, activity.assets.open(url.removePrefix("file:///android_asset/")).readBytes().isNotEmpty())
        return url.substringAfterLast('/')
    }

    @Test
    fun guideShowsPrivacyUntilAgreedAndOpensAgreementPagesInAppLanguage() {
        // freshProcess runs first so prefs has an instance to write to. The es page names asserted
        // below show the flag outlives the second reset inside openGuide.
        AppHost.freshProcess()
        prefs.saveAppLanguageFlag("es")
        val guide = openGuide()
        val privacy = guide.supportFragmentManager.findFragmentByTag("agreement") as PrivacyDialogFragment
        assertTrue(privacy.requireDialog().isShowing)
        // Each clickable span in the dialog's bottom text starts an agreement activity. Its page
        // is checked while the privacy dialog stays open behind it.
        val links = AppHost.inDialog<TextView>(privacy, R.id.tv_user_agreement_bottom)
        val spans = (links.text as Spanned).getSpans(0, links.length(), ClickableSpan::class.java)
        assertEquals(listOf("ServiceAgreement_es.html", "PrivacyPolicy_es.html"),
            spans.map { it.onClick(links); AppHost.idle(); page(AppHost.next(guide)!!) })
        assertTrue(privacy.requireDialog().isShowing)

        // Agreeing removes the dialog fragment. The guide's own links then open the same pages,
        // and a new guide no longer shows the dialog.
        AppHost.click(AppHost.inDialog<View>(privacy, R.id.btn_agreement_agree))
        assertNull(guide.supportFragmentManager.findFragmentByTag("agreement"))
        assertEquals(listOf("ServiceAgreement_es.html", "PrivacyPolicy_es.html"),
            listOf(R.id.login_server_protocol, R.id.login_pirvacy_policy).map { AppHost.click(guide, it); page(AppHost.next(guide)!!) })
        val again = AppHost.start(Intent(guide, LoginGuideActivity::class.java)) as LoginGuideActivity
        assertNull(again.supportFragmentManager.findFragmentByTag("agreement"))
    }

    @Test
    fun directlyOpensLocalModeAndPlatformOpensLoginForm() {
        val guide = openGuide()
        // Directly opens local mode: MainTabActivity on the connect screen with the bottom
        // navigation hidden.
        AppHost.click(guide, R.id.btn_login_directly)
        val local = AppHost.next(guide) as MainTabActivity
        assertEquals(R.id.singleDeviceConnectFragment, AppHost.destination(local))
        assertEquals(View.GONE, local.findViewById<View>(R.id.group_bottom_navigation).visibility)

        AppHost.click(AppHost.shown(local).requireView().findViewById(R.id.iv_connect_back))
        val guide2 = AppHost.next(local)!!
        // With no saved session, platform opens LoginActivity and finishes the guide.
        AppHost.click(guide2, R.id.btn_login_remote)
        val login = AppHost.next(guide2)
        assertTrue(login is LoginActivity && guide2.isFinishing)
        assertTrue(login!!.findViewById<View>(R.id.et_login_ip).isShown)
    }

    @Test
    fun savedLoginGoesStraightToMainAndARefusedTokenLogsOut() {
        start()
        // The first login saves the session; finishing main leaves only that saved state for
        // autoLogin to use.
        AppHost.loginToPlatform(server!!).finish()
        val token = prefs.loginResult!!.token
        // With a saved login, platform skips the form and opens MainTabActivity with isAutoLogin
        // set.
        fun autoLogin(): MainTabActivity {
            val guide = openGuide()
            AppHost.click(guide, R.id.btn_login_remote)
            return (AppHost.next(guide) as MainTabActivity).also { assertTrue(it.intent.getBooleanExtra("isAutoLogin", false)) }
        }
        // Emptying the alarm language map makes its refill the sign that the token check passed
        // and the later load ran.
        DeviceConstant.mAlarmLanguageMap.clear()
        val main = autoLogin()
        AppHost.waitFor("token checked, languages loaded") { DeviceConstant.mAlarmLanguageMap.isNotEmpty() }
        assertFalse(main.isFinishing)
        assertTrue(main.supportFragmentManager.findFragmentByTag("home")!!.isVisible)
        main.finish()

        api("logout?token=$token") // the platform ends the session
        // The same path with the ended token: the app finishes main, reopens the guide and records
        // the logout.
        val refused = autoLogin()
        AppHost.waitFor("logout") { refused.isFinishing }
        assertTrue(AppHost.next(refused) is LoginGuideActivity)
        assertTrue(prefs.isLogout!!)
    }

    @Test
    fun loginSavesItAndOpensPlatformTabs() {
        start()
        val main = AppHost.loginToPlatform(server!!)
        // The address and user name are saved, and the password is saved as an empty string. The
        // server confirms the token is valid.
        assertTrue(DeviceConstant.isRemoteLogin)
        assertEquals("127.0.0.1:${server!!.port()}" to "demo", prefs.loginParam!!.let { it.address to it.userName })
        assertEquals("", prefs.loginParam!!.userPwd) // not remembered, so not stored
        assertTrue(api("token?token=${prefs.loginResult!!.token}").contains("\"data\":true"))
        assertTrue(main.findViewById<View>(R.id.group_bottom_navigation).isShown)
        assertTrue(main.supportFragmentManager.findFragmentByTag("home")!!.isVisible)
        AppHost.click(main, R.id.rb_vehicle)
        assertTrue(main.supportFragmentManager.findFragmentByTag("manager")!!.isVisible)
        AppHost.click(main, R.id.rb_mine)
        val mine = main.supportFragmentManager.findFragmentByTag("mine")!!
        assertTrue(mine.isVisible)
        assertEquals("Demo Operator", mine.requireView().findViewById<TextView>(R.id.text_name).text.toString())
    }

    @Test
    fun loginFormRefusesBadInputAndShowsServerMessage() {
        start()
        val login = AppHost.openLoginForm(AppHost.startFromLauncher() as MainTabActivity)
        val address = "127.0.0.1:${server!!.port()}"
        // Toasts are reset before each try so the wait sees this attempt's message, not the
        // previous one.
        fun attempt(address: String, account: String = AppHost.ACCOUNT, password: String = AppHost.PASSWORD): String {
            ShadowToast.reset()
            AppHost.submitLogin(login, address, account, password)
            AppHost.waitFor("a message") { AppHost.lastToast() != null }
            return AppHost.lastToast()!!
        }
        // Empty address, two colons, port 99999, a space in the host, empty account and a short
        // password each map to their own resource text. The wrong password's message comes from
        // the server as sent.
        assertEquals(login.getString(R.string.login_none_addresslength), attempt(""))
        assertEquals(login.getString(R.string.login_address_wrong_format), attempt("127.0.0.1:1:2"))
        assertEquals(login.getString(R.string.login_address_wrong_format), attempt("127.0.0.1:99999"))
        assertEquals(login.getString(R.string.login_address_wrong_format), attempt("bad host"))
        assertEquals(login.getString(R.string.login_none_userlength), attempt(address, account = ""))
        assertEquals(login.getString(R.string.login_pwd_wrong_format), attempt(address, password = "Demo@20"))
        assertEquals("Incorrect account or password", attempt(address, password = "Wrong@2024"))
        assertFalse(login.isFinishing)
    }

    @Test
    fun transportFailureRetriesOnceOverHttp() {
        // A port that takes connections and drops them: records the first byte of each request.
        val firstBytes = Collections.synchronizedList(mutableListOf<Int>())
        // The port is chosen by the system. The thread keeps accepting until the socket closes;
        // runCatching swallows the accept failure that closing causes, which ends the loop.
        val socket = ServerSocket(0)
        thread(isDaemon = true) {
            while (!socket.isClosed) runCatching { socket.accept().use { firstBytes += it.getInputStream().read() } }
        }
        try {
            val login = AppHost.openLoginForm(AppHost.startFromLauncher() as MainTabActivity)
            ShadowToast.reset()
            // The form keeps LoginActivity open after the failure and shows the common network
            // error.
            AppHost.submitLogin(login, "127.0.0.1:${socket.localPort}")
            AppHost.waitFor("network error") { AppHost.lastToast() != null }
            assertEquals(login.getString(R.string.common_network_error_tip), AppHost.lastToast())
            // TLS handshakes (0x16) first, then plain HTTP ('P' of POST), and no third round.
            assertEquals(0x16, firstBytes.first())
            assertTrue(firstBytes.toString(), firstBytes.dropWhile { it == 0x16 }.let { it.isNotEmpty() && it.all { b -> b == 'P'.code } })
            assertFalse(login.isFinishing)
        } finally {
            socket.close()
        }
    }

    /**
     * Taps logout on the fragment, confirms in its common dialog, waits for main to finish and
     * returns the activity started next.
     */
    private fun confirmLogout(host: androidx.fragment.app.Fragment, main: MainTabActivity): Activity {
        AppHost.click(host.requireView().findViewById(R.id.text_logout))
        AppHost.click(AppHost.inDialog<View>(AppHost.dialog(host, "showCommonDialogFragment"), R.id.btn_confirm))
        AppHost.waitFor("logout") { main.isFinishing }
        return AppHost.next(main)!!
    }

    @Test
    fun logoutFromMineAndFromSettingsEndsTheSession() {
        start()
        var main = AppHost.loginToPlatform(server!!)
        AppHost.click(main, R.id.rb_mine)
        // Logging out from Mine ends the session on the server too, so the token check answers
        // false.
        val guide = confirmLogout(main.supportFragmentManager.findFragmentByTag("mine") as MineFragment, main)
        assertTrue(guide is LoginGuideActivity)
        assertTrue(prefs.isLogout!!)
        assertTrue(api("token?token=${prefs.loginResult!!.token}").contains("\"data\":false"))

        // The session is gone: "platform" opens the form again, filled from the saved login; the
        // password only when it was remembered.
        fun form(guide: Activity) = AppHost.click(guide, R.id.btn_login_remote).let { AppHost.next(guide) as LoginActivity }
        fun fields(login: Activity) = listOf(R.id.et_login_ip, R.id.et_login_username, R.id.et_login_pwd).map { login.findViewById<TextView>(it).text.toString() }
        val address = "127.0.0.1:${server!!.port()}"
        val login = form(guide)
        // After logout, the form hides the address field behind the set-server text. It fills in
        // the saved address and account, and leaves the password empty.
        assertTrue(login.findViewById<View>(R.id.tv_login_set_server).isShown && !login.findViewById<View>(R.id.et_login_ip).isShown)
        assertEquals(listOf(address, AppHost.ACCOUNT, ""), fields(login))
        // Remember is ticked before logging in, so this time the password is stored and refills
        // the form after the second logout.
        AppHost.click(login, R.id.tv_login_remember)
        AppHost.type(login.window.decorView, R.id.et_login_pwd, AppHost.PASSWORD)
        AppHost.click(login, R.id.btn_login)
        AppHost.waitFor("login") { login.isFinishing }
        main = AppHost.next(login) as MainTabActivity
        AppHost.click(main, R.id.rb_mine)
        AppHost.click(main.supportFragmentManager.findFragmentByTag("mine")!!.requireView().findViewById(R.id.layout_setting))
        // The settings screen lives in the navigation host's child fragments, not among the tabs,
        // so it is found there.
        val navHost = main.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        val settings = navHost.childFragmentManager.fragments.last() as SettingFragment
        assertTrue(settings.isVisible)
        val guide2 = confirmLogout(settings, main)
        assertTrue(api("token?token=${prefs.loginResult!!.token}").contains("\"data\":false"))
        assertEquals(listOf(address, AppHost.ACCOUNT, AppHost.PASSWORD), fields(form(guide2)))
    }

    @Test
    fun anAccountInvalidAnswerLogsOut() {
        start()
        val main = AppHost.loginToPlatform(server!!)
        api("logout?token=${prefs.loginResult!!.token}") // the token expires: later calls answer 1405
        // Switching to the vehicle tab makes a platform call; the answer for the ended token
        // forces a logout.
        AppHost.click(main, R.id.rb_vehicle)
        AppHost.waitFor("forced logout") { main.isFinishing }
        assertTrue(AppHost.next(main) is LoginGuideActivity)
        assertTrue(prefs.isLogout!!)
    }

    @Test
    fun newerVersionOpensUpgradeDialogOnce() {
        // The bundled platform data is copied with the versionCode of appVersions entry "0"
        // replaced. The server reads that file, so the app sees this as a newer version.
        val data = File.createTempFile("platform", ".json").apply { deleteOnExit() }
        val json = JsonParser.parseString(javaClass.getResource("/platform/server/platform-data.json")!!.readText()).asJsonObject
        json.getAsJsonObject("appVersions").getAsJsonObject("0").addProperty("versionCode", "2021071402")
        data.writeText(json.toString())
        start(data)
        val main = AppHost.loginToPlatform(server!!)
        // The upgrade dialog arrives after login asynchronously under the tag update, and closing
        // it removes the fragment.
        AppHost.waitFor("upgrade dialog") { main.supportFragmentManager.findFragmentByTag("update") != null }
        val upgrade = main.supportFragmentManager.findFragmentByTag("update") as UpgradeDialog
        assertTrue(upgrade.requireDialog().isShowing)
        AppHost.click(upgrade.requireDialog().findViewById(R.id.img_close))
        assertNull(main.supportFragmentManager.findFragmentByTag("update"))

        // The next session is told of the same version again but no longer prompted.
        main.finish()
        val guide = openGuide()
        AppHost.click(guide, R.id.btn_login_remote)
        val again = AppHost.next(guide) as MainTabActivity
        // The screen handles the answer and resets it: the LiveData has then been set twice.
        val answer = ViewModelProvider(again).get(LoginViewModel::class.java).liveData_gotAppNewVersionInfo
        // LiveData has no public counter, so its private getVersion is read by reflection. A
        // LiveData created without a value starts at -1, so a version of 1 means two sets.
        val version = LiveData::class.java.getDeclaredMethod("getVersion").apply { isAccessible = true }
        AppHost.waitFor("version answer") { version.invoke(answer) as Int >= 1 }
        assertNull(again.supportFragmentManager.findFragmentByTag("update"))
    }
}
