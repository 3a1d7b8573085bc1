/*
 * Gives activities a common start-up: before any resource is read it reapplies the stored app
 * language, then in onCreate it sets screen density, inflates the layout from bindLayout, lays a
 * hidden loading view over the window, binds ButterKnife views, and calls initViews and then
 * doBusiness. After onCreate, subclasses can show or hide that overlay, register with EventBus,
 * and keep the screen on. Permission results also go to the shared checker.
 */
package com.symetia.ft.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import butterknife.ButterKnife
import com.symetia.ft.FTVersionApp
import com.symetia.ft.R
import com.symetia.ft.utils.LanguageUtil
import com.symetia.ft.utils.PermissionsChecker
import com.symetia.ft.utils.ScreenUtil
import com.symetia.ft.utils.SharedPreferencesUtil
import com.symetia.ft.utils.ToastUtils
import io.reactivex.disposables.CompositeDisposable
import org.greenrobot.eventbus.EventBus

abstract class BaseActivity : AppCompatActivity(), IBaseView {

    private lateinit var progressView: View
    val mPermissionsChecker = PermissionsChecker.getInstance()
    val mCompositeDisposable = CompositeDisposable()

    /**
     * Runs before onCreate, so the language is in place before any layout or string is loaded. An
     * empty stored flag leaves the system locale in use. The !! throws if getInstance returns
     * null.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase)
        val sharedPreferencesUtil = SharedPreferencesUtil.getInstance()!!
        sharedPreferencesUtil.appLanguageFlag.run {
            if (this.isNotEmpty()) {
                LanguageUtil.changeLanguage(this@BaseActivity, this)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenUtil.setCustomDensityByShortEdge(this, FTVersionApp.getInstance())
        // ButterKnife.bind and initViews come after this call because the views they look up only
        // exist once the layout is set.
        setContentView(bindLayout())
        // The overlay is added after the content, so it draws above the content whenever it is
        // visible.
        addProgressview()
        ButterKnife.bind(this)
        // android.R.id.content is the container that holds the layout set above, not the layout's
        // own root.
        initViews(findViewById(android.R.id.content))
        doBusiness(this)
    }

    fun registerEventBus() {
        // EventBus refuses a second registration of the same subscriber, so this check makes
        // repeated calls do nothing.
        if (EventBus.getDefault().isRegistered(this)) return
        EventBus.getDefault().register(this)
    }

    fun unRegisterEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) return
        EventBus.getDefault().unregister(this)
    }

    /**
     * The reified T lets callers name the target activity as a type argument instead of passing a
     * Class. The bundle's extras are copied into the Intent.
     */
    private inline fun <reified T> Activity.startActivity(bundle: Bundle) {
        val intent = Intent(this, T::class.java)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    private inline fun <reified T> Activity.startActivity() {
        val intent = Intent(this, T::class.java)
        startActivity(intent)
    }

    private inline fun <reified T> Activity.startActivityForResult(requestCode:Int=0) {
        val intent = Intent(this, T::class.java)
        startActivityForResult(intent, requestCode)
    }

    /**
     * Every permission result is also passed to the shared checker.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        mPermissionsChecker.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    protected fun showToast(toastStr: String) {
        ToastUtils.get()?.showToast(this, toastStr)
    }

    private fun addProgressview() {
        // Inflating with no parent means the XML root's layout params are dropped, and addView
        // applies defaults instead.
        progressView = LayoutInflater.from(this).inflate(R.layout.layout_loading, null)
        val decorView = window?.decorView

        (decorView as ViewGroup).addView(progressView)

        progressView.visibility = View.GONE
    }

    /**
     * Relies on onCreate having created progressView. Calling this earlier throws
     * UninitializedPropertyAccessException.
     */
    fun showLoadingProgress() {
        progressView.visibility = View.VISIBLE
    }

    fun dismissLoadingProgress() {
        progressView.visibility = View.GONE
    }

    /**
     * The flag holds the display on only while this window is visible, until keepScreenOff clears
     * it.
     */
    open fun keepScreenOn() {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    open fun keepScreenOff(){
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

}
