/*
 * Shows the entry screen where the user picks remote login or direct local use, with underlined
 * links that open the service agreement and privacy policy pages. When the business step runs, a
 * PrivacyDialogFragment is shown if the stored preference says the policy has not been agreed, and
 * agreeing saves that flag. Remote login either reuses a saved token and connection settings to
 * open MainTabActivity with an auto-login extra, or falls back to LoginActivity. Direct login
 * opens MainTabActivity with DeviceConstant.isRemoteLogin set to false.
 */
package com.symetia.ft.login.view

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.TextView

import butterknife.OnClick

import com.symetia.ft.DeviceConstant
import com.symetia.ft.R
import com.symetia.ft.base.BaseActivity
import com.symetia.ft.home.view.MainTabActivity
import com.symetia.ft.login.entity.LoginResult
import com.symetia.ft.network.HttpApi
import com.symetia.ft.utils.SharedPreferencesUtil
import com.symetia.ibase.utils.StringUtils

class LoginGuideActivity : BaseActivity() {

    //下划线
    private fun setUnderscore(textView: TextView){
        //文字下划线
        textView.paint.flags = Paint.UNDERLINE_TEXT_FLAG

        //文字抗锯齿
        textView.paint.isAntiAlias = true
    }

    override fun initViews(view: View) {
        //登录页面底部的[用户服务协议]和[隐私保护政策]使用下划线
        setUnderscore(findViewById(R.id.login_server_protocol))
        setUnderscore(findViewById(R.id.login_pirvacy_policy))

    }

    override fun doBusiness(context: Context) {
        //判断用户是否同意协议
        val isAgreePolicy = SharedPreferencesUtil.instance?.isAgreePolicy ?: true
        if (!isAgreePolicy){
            //隐私和协议
            val agreePrivacyListener = object :PrivacyDialogFragment.AgreePrivacyListener{
                override fun onAgree() {
                    //同意协议
                    SharedPreferencesUtil.instance?.setAgreePolicy()
                }
            }
            val dialog = PrivacyDialogFragment()
            dialog.setOnAgreeListener(agreePrivacyListener)

            // Only the agree callback is wired, so closing the dialog any other way leaves the
            // flag unset and the dialog comes back on the next visit.
            dialog.show(supportFragmentManager,"agreement")
        }
    }

    @OnClick( R.id.login_server_protocol)
    fun serverProtocol(view: View?) {
        startActivity(Intent(this, ServerProtocolActivity::class.java))
    }

    @OnClick( R.id.login_pirvacy_policy)
    fun privacyPolicy(view: View?) {
        startActivity(Intent(this, PrivacyPolicyActivity::class.java))
    }

    override fun bindLayout(): Int {
        return R.layout.activity_login_guide
    }

    @OnClick(R.id.btn_login_remote)
    fun remoteLogin(view: View) {
        //本地账号和token
        val loginResult: LoginResult? = SharedPreferencesUtil.instance?.loginResult
        val isLogout: Boolean = SharedPreferencesUtil.instance?.isLogout ?: true

        // The user is sent to the login form if the logout flag is set, if there is no saved
        // result or if the token is empty. A null preferences instance also counts as logged out.
        if (isLogout || loginResult == null || StringUtils.isEmpty(loginResult.token)) {
            startActivity(Intent(this, LoginActivity::class.java))
        } else {
            val loginParam = SharedPreferencesUtil.instance?.loginParam

            // Scheme and base URL come from the saved login parameters; with none saved, HTTPS and
            // an empty base URL are used.
            HttpApi.isUseHttp = loginParam?.isHttp ?: false
            HttpApi.baseUrl = loginParam?.address ?: ""
            // loginResult is smart-cast to non-null here because the null check in the condition
            // above failed.
            DeviceConstant.token = loginResult.token

            val bundle = Bundle()
            // The isAutoLogin extra is what separates this entry into MainTabActivity from
            // directlyLogin, whose bundle stays empty.
            bundle.putBoolean("isAutoLogin", true)

            DeviceConstant.isRemoteLogin = true
            val intent = Intent(this, MainTabActivity::class.java)
            intent.putExtras(bundle)
            startActivity(intent)

        }
        // Runs on both branches, so pressing Back from the next screen does not return here.
        finish()
    }

    @OnClick(R.id.btn_login_directly)
    fun directlyLogin(view: View) {
        val bundle = Bundle()
        DeviceConstant.isRemoteLogin = false
        // These are the same two values the splash screen sets before it opens MainTabActivity.
        DeviceConstant.currentHistoryItemJumpDest = 1
        val intent = Intent(this, MainTabActivity::class.java)
        intent.putExtras(bundle)
        startActivity(intent)
        finish()
    }


}
