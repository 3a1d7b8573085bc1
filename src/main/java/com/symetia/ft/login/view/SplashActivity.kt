/*
 * Shows a launcher image that fades in over one second. When the fade ends, MainTabActivity opens
 * in non-remote mode. The activity also creates a LoginViewModel and watches two of its LiveData:
 * a token-check result that leads to MainTabActivity or LoginActivity, and an error code that
 * always leads to LoginActivity. Each of these paths updates the stored logout flag as needed and
 * finishes this activity.
 */
package com.symetia.ft.login.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.widget.ImageView

import androidx.lifecycle.ViewModelProvider

import com.symetia.ft.DeviceConstant
import com.symetia.ft.R
import com.symetia.ft.base.BaseActivity
import com.symetia.ft.home.view.MainTabActivity
import com.symetia.ft.login.viewmodel.LoginViewModel
import com.symetia.ft.utils.SharedPreferencesUtil

class SplashActivity : BaseActivity() {

    /**
     * This stays null until initViewModel runs from doBusiness.
     */
    private var mLoginViewModel: LoginViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before content is added to the window, so this call
        // comes before super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
    }

    override fun bindLayout(): Int {
        return R.layout.activity_splash
    }

    override fun initViews(view: View) {

    }

    override fun doBusiness(context: Context) {
        //初始化mLoginViewModel
        initViewModel()

    }

    /**
     * The fade is built and started here, so it restarts whenever the activity comes back to the
     * foreground.
     */
    override fun onResume() {
        super.onResume()
        // The alpha goes from 0 to 1 over 1000 ms. fillAfter keeps the image fully opaque at the
        // end instead of letting it snap back to transparent.
        val alphaAnimation = AlphaAnimation(0F, 1F)
        //闪屏动画展示时间
        alphaAnimation.duration = 1 * 1000L
        alphaAnimation.fillAfter = true
        // false means that animations added to the set keep their own interpolators rather than
        // sharing one.
        val animationSet = AnimationSet(false)
        animationSet.addAnimation(alphaAnimation)
        //闪屏动画监听事件
        animationSet.setAnimationListener(MyAnimationListener())
        val layoutLauncher= findViewById<ImageView>(R.id.launcher_image)
        // If the layout has no launcher_image, no animation starts, so the listener never opens
        // the next screen.
        layoutLauncher?.run { startAnimation(animationSet) }
    }


    private fun initViewModel() {
        // Scoping to this activity keeps the same ViewModel instance across configuration changes.
        mLoginViewModel = ViewModelProvider(this).get(LoginViewModel::class.java)
        //Token验证结果监听
        mLoginViewModel?.examineTokenLiveData?.observe(this, object : androidx.lifecycle.Observer<Boolean> {
            override fun onChanged(result: Boolean) {
                if (result) {
                    // A true result clears the stored logout flag before the main screen opens.
                    SharedPreferencesUtil.instance?.run { isLogout = false }
                    //跳转界面前调大httpTimeout
                    val httpTimeOut = 25L
                    DeviceConstant.mHttpTimeOut = httpTimeOut
                    startActivity(Intent(this@SplashActivity, MainTabActivity::class.java))
                } else {
                    startActivity(Intent(this@SplashActivity, LoginActivity::class.java))
                }
                finish()
            }
        })
        //在线时判断请求Token失败
        mLoginViewModel?.mErrorCodeLiveData?.observe(this, object : androidx.lifecycle.Observer<String> {
            override fun onChanged(s: String?) {
                // Any error code marks the user as logged out, including a null one.
                SharedPreferencesUtil.instance?.run { isLogout = true }
                startActivity(Intent(this@SplashActivity, LoginActivity::class.java))
                finish()
            }

        })
    }

    private inner class MyAnimationListener : Animation.AnimationListener {
        override fun onAnimationRepeat(animation: Animation) {

        }

        /**
         * This always opens MainTabActivity in direct mode with empty extras, whatever login state
         * is stored.
         */
        override fun onAnimationEnd(animation: Animation) {
            //跳转到主页面
            val loginResult = SharedPreferencesUtil.instance?.loginResult
            val isLogout = SharedPreferencesUtil.instance?.isLogout

            val bundle = Bundle()
            DeviceConstant.isRemoteLogin = false
            DeviceConstant.currentHistoryItemJumpDest = 1
            val intent = Intent(this@SplashActivity, MainTabActivity::class.java)
            intent.putExtras(bundle)
            startActivity(intent)

            finish()
        }

        override fun onAnimationStart(animation: Animation) {
        }
    }

}
