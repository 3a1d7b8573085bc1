/*
 * Runs the login screen: it fills the form from a saved LoginParam, checks the address, user name
 * and password, and hands a new LoginParam to LoginViewModel.login. The outcome comes back through
 * two LiveData observers. On success, the result and the account are stored through
 * SharedPreferencesUtil and MainTabActivity is opened. An empty error message triggers one more
 * attempt with HttpApi.isUseHttp switched on. HttpApi.isUseHttp and HttpApi.baseUrl are global
 * state that login sets before each request. doBusiness must have created the view model before a
 * login click can reach it.
 */
package com.symetia.ft.login.view

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.InputType
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.CheckBox
import android.widget.EditText

import androidx.constraintlayout.widget.Group
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import butterknife.OnClick

import com.symetia.ft.DeviceConstant
import com.symetia.ft.R
import com.symetia.ft.base.BaseActivity
import com.symetia.ft.home.view.MainTabActivity
import com.symetia.ft.login.entity.LoginParam
import com.symetia.ft.login.viewmodel.LoginViewModel
import com.symetia.ft.network.HttpApi
import com.symetia.ft.utils.LogManager
import com.symetia.ft.utils.RegexUtil
import com.symetia.ft.utils.SharedPreferencesUtil
import com.symetia.ft.utils.StatusBarUtil

class LoginActivity : BaseActivity() {

    /**
     * Loaded from preferences in doBusiness and replaced on every valid login click; the retry
     * path reads it again, and it is saved after a successful login.
     */
    private var loginParam: LoginParam? = null

    private var loginViewModel: LoginViewModel? = null

    override fun bindLayout(): Int {
        return R.layout.activity_login
    }

    override fun initViews(view: View) {
    }

    /**
     * A null param leaves the fields as the layout defines them; the password is restored only
     * when isRemember was saved as true.
     */
    private fun setViewFromHistory(loginParam: LoginParam?) {
        loginParam?.let {
            findViewById<EditText>(R.id.et_login_ip).setText(it.address)
            findViewById<EditText>(R.id.et_login_username).setText(it.userName)
            findViewById<EditText>(R.id.et_login_pwd).setText(if (it.isRemember) it.userPwd else "")
            findViewById<CheckBox>(R.id.cb_login_remember).isChecked = it.isRemember
        }
    }

    /**
     * When a saved login exists, the address entry group stays hidden behind group_set_address
     * until setLoginAddress swaps the two groups.
     */
    override fun doBusiness(context: Context) {
        StatusBarUtil.setStatusColor(
            this, isDarkText = false,
            isTranslate = true, bgColor = R.color.white
        )
        loginParam = SharedPreferencesUtil.getInstance()?.loginParam
        val hasLoginHistory = loginParam != null
        findViewById<Group>(R.id.group_set_address).visibility =
            if (hasLoginHistory) View.VISIBLE else View.GONE
        findViewById<Group>(R.id.group_login_address).visibility =
            if (hasLoginHistory) View.GONE else View.VISIBLE
        setViewFromHistory(loginParam)
        initPasswordEdit()
        initLoginViewModel()
    }

    /**
     * Sets up the field masked, with a Go action and the caret after any restored text.
     */
    private fun initPasswordEdit() {
        findViewById<EditText>(R.id.et_login_pwd).typeface = Typeface.DEFAULT
        findViewById<EditText>(R.id.et_login_pwd).inputType =
            InputType.TYPE_TEXT_VARIATION_PASSWORD
        findViewById<EditText>(R.id.et_login_pwd).transformationMethod = PasswordTransformationMethod.getInstance()
        findViewById<EditText>(R.id.et_login_pwd).imeOptions = EditorInfo.IME_ACTION_GO
        findViewById<EditText>(R.id.et_login_pwd).setSelection(findViewById<EditText>(R.id.et_login_pwd).text.length)
    }

    private fun initLoginViewModel() {
        loginViewModel =
            ViewModelProvider(this).get(LoginViewModel::class.java)
        // Null values are skipped because this observer writes null back after handling a result,
        // so that reset does not start a second navigation.
        loginViewModel?.loginLiveData?.observe(this, Observer {
            loginViewModel?.loginLiveData?.value ?: return@Observer
            LogManager.d(TAG, "loginLiveData loginResult == $it")
            SharedPreferencesUtil.getInstance()?.loginResult = it
            SharedPreferencesUtil.getInstance()?.isLogout = false
            val bundle = Bundle()
            bundle.putBoolean("isAutoLogin", false)
            DeviceConstant.isRemoteLogin = true;
            startActivity(Intent(this@LoginActivity, MainTabActivity::class.java))
            // isHttp records which mode the successful request used, so the saved entry reflects
            // whether the fallback was needed.
            loginParam?.let { tmpLoginParam -> //保存有使用过的账号，密码
                tmpLoginParam.isHttp = HttpApi.isUseHttp
                // The password is kept only when the user asked to remember it.
                if (!tmpLoginParam.isRemember) tmpLoginParam.userPwd = ""
                SharedPreferencesUtil.getInstance()?.loginParam = tmpLoginParam
            }
            dismissLoadingProgress()
            loginViewModel?.loginLiveData?.value = null
            finish()
        })
        // A non-empty message is shown as is; an empty one means the attempt failed without a
        // message and leads to the fallback below.
        loginViewModel?.mErrorCodeLiveData?.observe(this, Observer {
            loginViewModel?.mErrorCodeLiveData?.value ?: return@Observer
            if (it.isNotEmpty()) {
                showToast(it)
                dismissLoadingProgress()
                loginViewModel?.mErrorCodeLiveData?.value = null
                return@Observer
            } else {
                if (HttpApi.isUseHttp) {
                    val errorMsg = if (it.isEmpty()) getString(R.string.common_network_error_tip) else it;
                    showToast(errorMsg)
                    dismissLoadingProgress()
                } else { // empty error message: HTTPS failed, retry once with isUseHttp switched on
                    // Because the flag is now true, a second empty error falls into the toast
                    // branch above, so the fallback runs at most once per click.
                    HttpApi.isUseHttp = true
                    HttpApi.baseUrl = loginParam?.address.toString()
                    showLoadingProgress()
                    loginParam?.let {
                        loginViewModel?.login(it)
                    }
                }
            }
            // Clearing the value keeps the same error from being handled again when the observer
            // fires.
            loginViewModel?.mErrorCodeLiveData?.value = null
        })
    }

    /**
     * Shows the editable address field in place of the saved-address row.
     */
    @OnClick(R.id.tv_login_set_server, R.id.iv_login_set_server)
    fun setLoginAddress(view: View) {
        findViewById<Group>(R.id.group_set_address).visibility = View.GONE
        findViewById<Group>(R.id.group_login_address).visibility = View.VISIBLE
    }

    /**
     * The checkbox state decides between a plain and a masked password; both branches change the
     * input type and the transformation together.
     */
    @OnClick(R.id.login_pwd_indicator)
    fun loginPwdIndicatorClick(view: View) {
        if (findViewById<CheckBox>(R.id.login_pwd_indicator).isChecked) {
            findViewById<EditText>(R.id.et_login_pwd).inputType =
                InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            findViewById<EditText>(R.id.et_login_pwd).transformationMethod = HideReturnsTransformationMethod.getInstance()
        } else {
            findViewById<EditText>(R.id.et_login_pwd).inputType =
                InputType.TYPE_TEXT_VARIATION_PASSWORD
            findViewById<EditText>(R.id.et_login_pwd).transformationMethod = PasswordTransformationMethod.getInstance()
        }
        //切换后将EditText光标置于末尾
        findViewById<EditText>(R.id.et_login_pwd).setSelection(findViewById<EditText>(R.id.et_login_pwd).text.length)
    }

    @OnClick(R.id.btn_login)
    fun login(view: View) {
        // The view lookups can return null, in which case toString() yields the text "null" rather
        // than an empty string.
        val selectedServer = findViewById<EditText>(R.id.et_login_ip)?.text.toString()
        val userName = findViewById<EditText>(R.id.et_login_username)?.text.toString()
        val password = findViewById<EditText>(R.id.et_login_pwd)?.text.toString()
        val remember = findViewById<CheckBox>(R.id.cb_login_remember).isChecked
        if (selectedServer.isEmpty()) {
            showToast(getString(R.string.login_none_addresslength))
            return
        }
        val arr = selectedServer.split(":")
        if ((RegexUtil.matchIpForRegex(arr[0])
                        || RegexUtil.matchDomainForRegex(arr[0]))
                && (arr.size == 1 || (arr.size == 2 && RegexUtil.matchPortForRegex(arr[1])))) {
        } else {
            showToast(getString(R.string.login_address_wrong_format))
            return
        }
        if (userName.isEmpty()) {
            showToast(getString(R.string.login_none_userlength))
            return
        }
        // The accepted length is 8 to 20 characters inclusive; 7 or 21 is rejected.
        if (password.length < 8 || password.length > 20) {
            showToast(getString(R.string.login_pwd_wrong_format))
            return
        }
        // Every click starts with isUseHttp false, so the first attempt never uses the fallback
        // mode, even if a previous login needed it.
        loginParam = LoginParam(selectedServer, userName, password, remember)
        HttpApi.isUseHttp = false
        HttpApi.baseUrl = selectedServer
        showLoadingProgress()
        loginParam?.let {
            loginViewModel?.login(it)
        }
    }

    @OnClick(R.id.tv_login_remember)
    fun rememberPwd(view: View) {
        // The label acts as a second touch target for the checkbox by flipping its state.
        findViewById<CheckBox>(R.id.cb_login_remember).isChecked = !findViewById<CheckBox>(R.id.cb_login_remember).isChecked
    }

    /**
     * Goes back to the guide screen and closes this one.
     */
    @OnClick(R.id.iv_login_guide)
    fun back(view: View) {
        startActivity(Intent(this, LoginGuideActivity::class.java))
        finish()
    }

    /**
     * Closes any progress dialog still shown, for example when the screen closes during a request.
     */
    override fun onDestroy() {
        super.onDestroy()
        dismissLoadingProgress()
    }

    /**
     * Back opens LoginGuideActivity and finishes this screen instead of only closing it; other
     * keys keep their default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                startActivity(Intent(this, LoginGuideActivity::class.java))
                finish()
                return false
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    @OnClick(R.id.textView3)
    fun debugWithNoLogin() {
    }

    companion object {
        private val TAG = LoginActivity::class.java.simpleName
    }
}
