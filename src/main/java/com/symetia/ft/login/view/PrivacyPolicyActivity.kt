/*
 * Shows the bundled privacy policy HTML from the app assets in a WebView. The page is picked from
 * the language string that FtUtils.getLanguage returns, and any value other than zh_CN, es_ES or
 * pt_BR falls back to the English page.
 */
package com.symetia.ft.login.view

import android.content.Context
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView

import com.symetia.ft.R
import com.symetia.ft.base.BaseActivity
import com.symetia.ft.utils.FtUtils

class PrivacyPolicyActivity : BaseActivity() {

    override fun bindLayout(): Int {
        return R.layout.activity_priacy_policy
    }

    override fun initViews(view: View) {
        val wv_privacy_policy = findViewById<WebView>(R.id.wv_privacy_policy)


        //语言设置
        val language = FtUtils.getLanguage()
        // Starts with the English asset, and the when block below replaces it only on an exact
        // string match.
        var fileName = "file:///android_asset/PrivacyPolicy_en.html"
        when (language) {
            "zh_CN" -> fileName = "file:///android_asset/PrivacyPolicy.html"
            "es_ES" -> fileName = "file:///android_asset/PrivacyPolicy_es.html"
            "pt_BR" -> fileName = "file:///android_asset/PrivacyPolicy_pt.html"


        }
        wv_privacy_policy.loadUrl(fileName)
        wv_privacy_policy.settings.layoutAlgorithm =
            WebSettings.LayoutAlgorithm.SINGLE_COLUMN //设置自适应
        //设置自适应屏幕，两者合用
        wv_privacy_policy.settings.loadWithOverviewMode = true//自适应屏幕
        wv_privacy_policy.settings.setSupportZoom(true)//设置可缩放
        // Together with loadWithOverviewMode, a wide viewport zooms the page out so that its full
        // width fits the screen. The two zoom settings then let the user pinch in.
        wv_privacy_policy.settings.useWideViewPort = true
        wv_privacy_policy.settings.builtInZoomControls = true//设置内置的缩放控件
    }

    override fun doBusiness(context: Context) {

    }
}
