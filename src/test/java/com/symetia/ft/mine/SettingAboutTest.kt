/*
 * Checks the settings language screen and the about screen from the Mine tab. Choosing a language
 * marks its row, and saving restarts MainTabActivity in a new, cleared task. The test follows that
 * restart and finds Chinese text both on the settings screen and in alarm names served by the
 * platform. The about test checks the version label and that each legal page opens its own
 * activity, loading a bundled HTML asset.
 */
package com.symetia.ft.mine

import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.ListView
import com.handmark.pulltorefresh.library.PullToRefreshListView
import com.symetia.ft.AppHost
import com.symetia.ft.R
import com.symetia.ft.home.view.MainTabActivity
import com.symetia.ft.login.view.PrivacyPolicyActivity
import com.symetia.ft.login.view.ServerProtocolActivity
import com.symetia.ft.mine.MineTestSupport.openFromMine
import com.symetia.ft.mine.MineTestSupport.openMineTab
import com.symetia.ft.mine.MineTestSupport.rowTexts
import com.symetia.ft.mine.MineTestSupport.shown
import com.symetia.ft.mine.MineTestSupport.text
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import platform.server.PlatformServer

@RunWith(RobolectricTestRunner::class)
class SettingAboutTest {
    private lateinit var server: PlatformServer

    @Before fun start() { server = PlatformServer.start(0) }
    @After fun stop() = server.stop()

    @Test
    fun chosenLanguageIsSavedAndTheAppRestartsInIt() {
        val main = openMineTab(server)
        AppHost.click(openFromMine(main, R.id.layout_setting).requireView().findViewById<View>(R.id.layout_language_setting))
        assertEquals(R.id.languageSettingFragment, AppHost.destination(main))
        val list = shown(main).requireView().findViewById<ListView>(R.id.listview)
        // "System default" comes first, so row 1 is the first real language, Simplified Chinese.
        assertEquals(listOf("System default", "简体中文", "English", "Español", "Português"), rowTexts(list, R.id.text_setting))
        list.performItemClick(list.getChildAt(1), 1, 1)
        AppHost.idle()
        // The returned texts are ignored; the call is there for its layout pass, which rebinds the
        // rows so the check mark is read from current views.
        rowTexts(list, R.id.text_setting)
        assertEquals(R.drawable.ic_chosen, shadowOf(list.getChildAt(1).findViewById<ImageView>(R.id.img).drawable).createdFromResId)
        AppHost.click(shown(main).requireView().findViewById<View>(R.id.btn_save))

        val started = shadowOf(main).peekNextStartedActivity()
        // The two flags together start a new task and clear the old one, so the restart replaces
        // the whole activity stack.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, started.flags)
        // AppHost.next follows the intent that was just started and returns the new activity.
        val restarted = AppHost.next(main) as MainTabActivity
        AppHost.idle()
        AppHost.click(restarted, R.id.rb_mine)
        val settings = openFromMine(restarted, R.id.layout_setting).requireView()
        assertEquals(listOf("设置", "语言"), listOf(text(settings, R.id.text_setting), text(settings, R.id.text_1)))

        // the platform's alarm names come in the chosen language
        AppHost.click(restarted, R.id.rb_vehicle)
        AppHost.click(restarted, R.id.rb_manager_alarm)
        val alarms = restarted.findViewById<PullToRefreshListView>(R.id.lv_alarm_list)
        AppHost.waitFor("alarms") { (alarms.adapter?.count ?: 0) > 0 }
        AppHost.idle()
        // The alarm names come from the server, so finding Chinese text here shows that the chosen
        // language reaches the platform requests.
        assertTrue("前向碰撞预警" in rowTexts(alarms.refreshableView, R.id.tv_alarm_list_name))
    }

    @Test
    fun aboutShowsVersionAndOpensAgreementAndPrivacyPages() {
        val main = openMineTab(server)
        val about = openFromMine(main, R.id.layout_about).requireView()
        assertEquals("V1.0.0", text(about, R.id.text_version))
        AppHost.click(about.findViewById<View>(R.id.layout_service))
        val agreement = AppHost.next(main) as ServerProtocolActivity
        // The English pages load because the app runs in English in this test.
        assertEquals("file:///android_asset/ServiceAgreement_en.html",
            shadowOf(agreement.findViewById<WebView>(R.id.wv_server_protocol)).lastLoadedUrl)
        AppHost.click(about.findViewById<View>(R.id.layout_privacy))
        val privacy = AppHost.next(main) as PrivacyPolicyActivity
        assertEquals("file:///android_asset/PrivacyPolicy_en.html",
            shadowOf(privacy.findViewById<WebView>(R.id.wv_privacy_policy)).lastLoadedUrl)
        // The test also checks that both HTML files are packaged as assets, so the loaded URLs
        // have content behind them.
        assertTrue(main.assets.list("")!!.toList().containsAll(listOf("ServiceAgreement_en.html", "PrivacyPolicy_en.html")))
    }
}
