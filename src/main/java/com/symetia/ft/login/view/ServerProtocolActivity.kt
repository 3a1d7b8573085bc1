/*
 * Shows the bundled service agreement HTML from the app assets in a WebView. The file is chosen
 * from the language string that FtUtils.getLanguage returns, and an unmatched value falls back to
 * the English page. Its layout and the same fit-to-width and zoom settings match the privacy
 * policy screen.
 */
package com.symetia.ft.login.view

import android.content.Context
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView

import com.symetia.ft.R
import com.symetia.ft.base.BaseActivity
import com.symetia.ft.utils.FtUtils

class ServerProtocolActivity : BaseActivity() {
    override fun bindLayout(): Int {
        return R.layout.activity_server_protocol
    }

    override fun initViews(view: View) {
        val wv_server_protocol = findViewById<WebView>(R.id.wv_server_protocol)


        //语言设置
        val language = FtUtils.getLanguage()
        // This is the English default. Only an exact zh_CN, es_ES or pt_BR match switches it to a
        // localized asset.
        var fileName = "file:///android_asset/ServiceAgreement_en.html"
        when (language) {
            "zh_CN" -> fileName = "file:///android_asset/ServiceAgreement.html"
            "es_ES" -> fileName = "file:///android_asset/ServiceAgreement_es.html"
            "pt_BR" -> fileName = "file:///android_asset/ServiceAgreement_pt.html"


        }
        wv_server_protocol.loadUrl(fileName)
        wv_server_protocol.settings.layoutAlgorithm =
            WebSettings.LayoutAlgorithm.SINGLE_COLUMN //设置自适应
        //设置自适应屏幕，两者合用
        wv_server_protocol.settings.loadWithOverviewMode = true//自适应屏幕
        wv_server_protocol.settings.setSupportZoom(true)//设置可缩放
        // Paired with loadWithOverviewMode, this shrinks the page to screen width, and the zoom
        // flags allow pinch zooming after that.
        wv_server_protocol.settings.useWideViewPort = true
        wv_server_protocol.settings.builtInZoomControls = true//设置内置的缩放控件
    }

    override fun doBusiness(context: Context) {

    }
}
