/*
 * Base fragment that applies the app language and screen density on attach and again on rotation,
 * and lays a full-window loading overlay over the host activity. The overlay is created in
 * onCreate and hidden on hide and destroy; showToast reuses one Toast, and setPTRText labels
 * pull-to-refresh views.
 */
package com.symetia.ft.base

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.handmark.pulltorefresh.library.ILoadingLayout
import com.handmark.pulltorefresh.library.PullToRefreshBase
import com.symetia.ft.FTVersionApp
import com.symetia.ft.R
import com.symetia.ft.utils.FtUtils
import com.symetia.ft.utils.ScreenUtil

open class SimpleBaseFragment() : Fragment() {

    /**
     * Created on first use and kept, so later calls replace the text of the same Toast instead of
     * stacking new ones.
     */
    private var toast: Toast? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs before the fragment inflates views, so layouts built later use the chosen locale
        // and density.
        FtUtils.changeLanguage(context)
        ScreenUtil.setCustomDensityByShortEdge(activity,FTVersionApp.instance as Application)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addProgressView()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Portrait scales by the short edge; landscape and undefined scale by the long edge; any
        // other value leaves density as it was.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // 当前系统为竖屏
            ScreenUtil.setCustomDensityByShortEdge(activity,FTVersionApp.instance as Application)
        } else if (newConfig.orientation == Configuration.ORIENTATION_UNDEFINED || newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE){
            // 当前系统为横屏
            ScreenUtil.setCustomDensityByLongEdge(activity,FTVersionApp.instance as Application)
        }
    }


    open fun showToast(string: String) {
        if (toast == null) toast = Toast.makeText(FTVersionApp.instance as Context, string, Toast.LENGTH_SHORT)
        toast?.setText(string)
        toast?.show()
    }
    /**
     * Lives on the activity's decor view, not in the fragment's layout, so it covers the whole
     * window; showing or dismissing before onCreate throws because it is still uninitialized.
     */
    private lateinit var progressView: View
    private fun addProgressView() {
        progressView = LayoutInflater.from(context).inflate(R.layout.layout_loading, null)
        val lp = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        (activity?.window?.decorView as ViewGroup).addView(progressView)
        progressView.visibility = View.GONE
    }

     fun showLoadingProgress() {
        progressView.visibility = View.VISIBLE
    }

     fun dismissLoadingProgress() {
        progressView.visibility = View.GONE
    }

    override fun onDestroy() {
        super.onDestroy()
        // The overlay stays on the activity's window after the fragment goes, so it is hidden here
        // rather than left spinning.
        dismissLoadingProgress()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            dismissLoadingProgress()
        }
    }
    /**
     * Sets both directions: proxy (true, false) is the header, (false, true) the footer.
     */
    fun setPTRText(ptrView: PullToRefreshBase<out View>){
        //刷新支持下拉和上拉2种模式
        ptrView.mode = PullToRefreshBase.Mode.BOTH
        //下拉刷新
        val headerLayout =
            ptrView.getLoadingLayoutProxy(true, false) as ILoadingLayout
        headerLayout.setPullLabel(getString(R.string.MJRefreshHeaderIdleText)); // 刚下拉时，显示的提示
        headerLayout.setRefreshingLabel(getString(R.string.MJRefreshHeaderRefreshingText)); // 刷新时
        headerLayout.setReleaseLabel(getString(R.string.MJRefreshHeaderPullingText)); // 下拉达到一定距离时，显示的提示
        //上拉加载
        val footerLayout = ptrView.getLoadingLayoutProxy(false, true) as ILoadingLayout
        footerLayout.setPullLabel(getString(R.string.MJRefreshBackFooterIdleText)) // 刚上拉时，显示的提示
        footerLayout.setRefreshingLabel(getString(R.string.MJRefreshBackFooterRefreshingText)) // 刷新时
        footerLayout.setReleaseLabel(getString(R.string.MJRefreshBackFooterPullingText)) // 上拉达到一定距离时，显示的提示
    }
}
