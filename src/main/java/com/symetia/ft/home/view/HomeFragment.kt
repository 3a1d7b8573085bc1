/*
 * Shows a dashboard web page in a WebView, with tiles that open live view, playback, local history
 * and calibration, and swaps the page for a no-network group when connectivity changes. initViews
 * wires up the clicks and pull-to-refresh, then calls initWebview. initWebview loads the URL built
 * by loadWebView from stored login data and DeviceConstant values, then applies WebView settings
 * and installs a client that shows and hides the loading prompt. doBusiness registers with
 * EventBus so that sticky network events arrive on the main thread, and onDestroy unregisters.
 */
package com.symetia.ft.home.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.wifi.WifiManager
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.navigation.fragment.findNavController

import com.socks.library.KLog
import com.symetia.ft.DeviceConstant
import com.symetia.ft.R
import com.symetia.ft.base.BaseDataBindingFragment
import com.symetia.ft.databinding.FragmentHomeBinding
import com.symetia.ft.entity.MsgEvent
import com.symetia.ft.utils.FtUtils
import com.symetia.ft.utils.SharedPreferencesUtil
import com.symetia.ft.utils.WifiUtil

import java.util.Locale

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Home Fragment
 */
class HomeFragment : BaseDataBindingFragment<FragmentHomeBinding>() {

    override fun bindLayout(): Int = R.layout.fragment_home

    override fun initViews(view: View) {

        binding.apply {
            btnConnect.setOnClickListener(onClickListener)
            layoutRemoteRealplay.setOnClickListener(onClickListener)
            layoutRemotePlayback.setOnClickListener(onClickListener)
            layoutLocalPlayback.setOnClickListener(onClickListener)
            layoutCalibrate.setOnClickListener(onClickListener)
            // Refreshing reruns initWebview, which rebuilds the URL so a changed token or port is
            // picked up, and the spinner is cleared at once because MyWebviewClient's prompt
            // tracks the actual load.
            swipeRefreshLayout.setOnRefreshListener {
                // Refresh the webpage
                initWebview()
                swipeRefreshLayout.isRefreshing = false
            }
        }

        //load web page
        initWebview()
    }

    /**
     * 初始化webview
     */
    @SuppressLint("SetJavaScriptEnabled")
    fun initWebview() {
        //Load web page
        loadWebView()

        val mWebSettings: WebSettings = binding.webview.getSettings()

        mWebSettings.javaScriptEnabled = true // Enable javascript
        mWebSettings.setSupportZoom(false) // Disable zooming
        mWebSettings.setBuiltInZoomControls(false) // Disable zoom buttons
        mWebSettings.useWideViewPort = true // Use the wide viewport
        mWebSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
        mWebSettings.loadWithOverviewMode = true //Scale the WebView to fit the screen
        mWebSettings.defaultTextEncodingName = "utf-8"

        //Disk cache
        val appCachePath = activity!!.application.cacheDir.absolutePath
        mWebSettings.javaScriptEnabled = true
        mWebSettings.domStorageEnabled = true
        // 1024 * 1024 is an Int, and multiplying it by the Long 8 gives the Long 8,388,608 bytes.
        mWebSettings.setAppCacheMaxSize(1024 * 1024 * 8.toLong()) // Set the Application Caches local cache size
        mWebSettings.allowFileAccess = true // Can read files
        //启用应用缓存
        mWebSettings.setAppCacheEnabled(true)
        mWebSettings.setAppCachePath(appCachePath) //Set the application cache directory
        mWebSettings.setDatabaseEnabled(true) //Enable the database storage API

        binding.webview.setBackgroundColor(Color.WHITE)

        //监听html页面是否加载完成
        binding.webview.webViewClient = MyWebviewClient()
    }

    /**
     * Ties each page load to the fragment's loading prompt, showing it when the page starts and
     * dismissing it when the page finishes.
     */
    inner class MyWebviewClient : WebViewClient() {
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            //activity进行web页面加载提示
            showLoadingProgress()
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)

            //Dismiss Activity webpage loading prompt
            dismissLoadingProgress()
        }
    }

    /**
     * 加载web页面
     */
    private fun loadWebView() {
        //First: Obtain login-related information from SP

        val sp = SharedPreferencesUtil.getInstance()
        // Without stored login data, loginResult is null and the URL falls back to http and port
        // 20021.
        val loginResult = sp?.loginResult

        //Second: splicing API

        val language = "${Locale.getDefault().language}-${Locale.getDefault().country}"
        // The lang query parameter uses this value, not the Locale string built above.
        val language1 = FtUtils.getLanguage()
        val token = DeviceConstant.token
        //protocol header https/http
        val protocolHeader = if (loginResult != null && loginResult.httpsFlag) "https" else "http"

        val url =
            "${protocolHeader}://${DeviceConstant.appLoginIP}:${loginResult?.managePort ?: 20021}/ftv/mobile/dashboard?no_layout=true&auth_token=$token&lang=$language1"

        //Third: Page loading
        binding.webview.loadUrl(url) // 加载url

        // The query holds the auth token, so only the part before it is logged
        KLog.e("ai", "homepage url= " + binding.webview.url?.substringBefore('?'));
    }

    /**
     * 用标记设置事件监听，然后执行相应的操作
     */
    private val onClickListener = View.OnClickListener {

        when (it.id) {
            binding.btnConnect.id -> {
                val intent = Intent()
                // Opens the system Wi-Fi picker so the user can join a network.
                intent.action = WifiManager.ACTION_PICK_WIFI_NETWORK
                startActivity(intent)
            }
            binding.layoutRemoteRealplay.id -> { // 远程直播

                // The tab name is set before addManagerFragment runs, and the cast requires the
                // fragment to be hosted by MainTabActivity, otherwise it throws
                // ClassCastException.
                DeviceConstant.manager_tab = "monitor"

                (context as MainTabActivity).apply {
                    //show manager layout
                    addManagerFragment(false)
                }

            }
            binding.layoutRemotePlayback.id -> {  // 远程回放
                DeviceConstant.manager_tab = "playback"

                (context as MainTabActivity).apply {
                    //show manager layout
                    addManagerFragment(false)
                }

            }
            binding.layoutLocalPlayback.id -> {  // 本地回放
                // Local playback and calibrate open the same destination and differ only in this
                // value (2 or 1), which must be set before navigate.
                DeviceConstant.currentHistoryItemJumpDest = 2
                findNavController().navigate(R.id.historyCalibrateFragment)


            }
            binding.layoutCalibrate.id -> {  // 校准
                DeviceConstant.currentHistoryItemJumpDest = 1
                findNavController().navigate(R.id.historyCalibrateFragment)
            }
            else -> {
            }
        }
    }

    override fun doBusiness(context: Context) {
        // Registering delivers any pending sticky ObserveNetworkConnected event at once, so
        // observeNetworkConnected may run during this call.
        WifiUtil.setmWifiManager(context.getSystemService(Context.WIFI_SERVICE) as WifiManager)
        //注册EventBus
        registerEventBus()
    }

    /**
     * 监听网络是否连接
     * 这里利用EventBus订阅事件
     * @param observerNetworkConnected
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun observeNetworkConnected(observerNetworkConnected: MsgEvent.ObserveNetworkConnected) {
        // This handler acts only on a change of state: a network appearing while the no-network
        // group is visible, or vanishing while it is gone. Repeated events that match the current
        // state change nothing.
        if (observerNetworkConnected.isAvailable && binding.groupNoneNetwork.getVisibility() == View.VISIBLE) {
            //有网络
            binding.groupNoneNetwork.visibility = View.GONE
            binding.webview.visibility = View.VISIBLE
            // Only the URL is reloaded here, because the settings and client from initWebview are
            // still in place.
            loadWebView()

            // Removing the sticky event stops it from being delivered again on the next
            // registration.
            EventBus.getDefault().removeStickyEvent(observerNetworkConnected)
            return
        }
        if (!observerNetworkConnected.isAvailable && binding.groupNoneNetwork.getVisibility() == View.GONE) {
            //没有网络
            binding.groupNoneNetwork.visibility = View.VISIBLE
            // INVISIBLE keeps the WebView's layout space, so the page returns in the same place.
            binding.webview.visibility = View.INVISIBLE
        }

        EventBus.getDefault().removeStickyEvent(observerNetworkConnected)
    }

    override fun onDestroy() {
        // This unregistration pairs with the registration in doBusiness.
        super.onDestroy()
        //Unregister EventBus
        unRegisterEventBus()
    }

}
