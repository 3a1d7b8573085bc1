/*
 * Lets the UI log a device in and out and send a text message to a vehicle, reporting each outcome
 * through LiveData. loginServer and logout run their blocking calls on the IO dispatcher, while
 * sendText uses an RxJava HTTP call. Login and logout results are posted as integers, send success
 * as a boolean, and send failures as a message string. loginServer and logout both go through the
 * single loginBiz instance.
 */
package com.symetia.ft.player

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.symetia.ft.FTVersionApp
import com.symetia.ft.R
import com.symetia.ft.base.BaseViewModel
import com.symetia.ft.entity.ErrorCode
import com.symetia.ft.network.HttpApi
import com.symetia.netdevice.STNetDeviceCallback
import com.symetia.sdk2.biz.LoginBizImpl
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MediaType
import okhttp3.RequestBody

class PlayerViewModel(app: Application) : BaseViewModel(app) {

    /**
     * Receives the integer returned by loginBiz.loginServer, posted from the IO coroutine with
     * postValue.
     */
    var loginLiveData = MutableLiveData<Int>()
    var logoutLiveData = MutableLiveData<Int>()
    var sendTextLiveData = MutableLiveData<Boolean>()
    /**
     * Holds the text for a failed sendText: a localized string for a recognized gateway code, the
     * server's message otherwise, or an empty string when the request itself errors.
     */
    val mErrorCodeLiveData: MutableLiveData<String> = MutableLiveData()

    private val loginBiz = LoginBizImpl()

    private val gson = Gson()

    fun loginServer(
        deviceId: String?,
        transmitIp: String?,
        transmitPort: Int,
        accessSession: String,
        stNetDeviceCallback: STNetDeviceCallback?
    ) {
        // Runs on Dispatchers.IO because the loginBiz calls return their results directly, which
        // keeps them off the main thread.
        launch(Dispatchers.IO) {
            // Drop any existing session before logging in again
            loginBiz.logout(stNetDeviceCallback)
            // The result of the logout above is discarded, so only this login result reaches
            // loginLiveData.
            val loginResult = loginBiz.loginServer(
                deviceId, transmitIp, transmitPort, accessSession, stNetDeviceCallback
            )
            loginLiveData.postValue(loginResult)
        }

    }

    fun logout(stNetDeviceCallback: STNetDeviceCallback?) {
        launch(Dispatchers.IO) {
            val logoutResult = loginBiz.logout(stNetDeviceCallback)
            logoutLiveData.postValue(logoutResult)
        }
    }

    /**
     * 下发文本消息
     */
    fun sendText(vehicleId: String, msg: String) {
        // Builds a flat string map that Gson serializes to, for example,
        // {"vehicleIds":"v1","message":"hi"}, with the single vehicleId placed under the plural
        // key.
        val params = hashMapOf<String, String>()
        params["vehicleIds"] = vehicleId
        params["message"] = msg
        val requestBody = getRequestBody(params)
        HttpApi.getInstance().createCommon().sendText(requestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                if (result.success) {
                    sendTextLiveData.postValue(result.data)
                } else {
                    // accountInvalidation receives the code for every unsuccessful result, before
                    // the message is chosen.
                    accountInvalidation(result.code)
                    mErrorCodeLiveData.postValue(
                        if (result.langKey.contains("saas.gateway.return")) {
                            // The code is mapped to a local string resource only when langKey
                            // contains "saas.gateway.return". For example, a code equal to
                            // ErrorCode.USER_TOKEN_EXPIRE.value yields R.string.user_token_expire,
                            // and an unlisted code falls back to result.message.
                            when (result.code) {
                                ErrorCode.USER_TOKEN_EXPIRE.value -> FTVersionApp.instance
                                    .getString(R.string.user_token_expire)
                                ErrorCode.ILLEGAL_USER.value -> FTVersionApp.instance.getString(R.string.illegal_user)
                                ErrorCode.USER_TOKEN_ERR.value -> FTVersionApp.instance
                                    .getString(R.string.user_token_err)
                                ErrorCode.USER_LOCK_ERROR.value -> FTVersionApp.instance
                                    .getString(R.string.user_lock_error)
                                ErrorCode.TENANT_LOCK_ERROR.value -> FTVersionApp.instance
                                    .getString(R.string.tenant_lock_error)
                                ErrorCode.USER_UNLOGIN_ERROR.value -> FTVersionApp.instance
                                    .getString(R.string.user_unlogin_error)
                                ErrorCode.APPLICATION_LOCK_ERROR.value -> FTVersionApp.instance
                                    .getString(R.string.application_lock_error)
                                ErrorCode.APPLICATION_CLOSURE_ERROR.value -> FTVersionApp.instance
                                    .getString(R.string.application_closure_error)
                                ErrorCode.APPLICATION_EXPIRE_ERROR.value -> FTVersionApp.instance
                                    .getString(R.string.application_expire_error)
                                else -> result.message
                            }
                        } else {
                            result.message
                        }
                    )
                }
            }, {
                // On a network or parsing error, observers receive an empty string instead of a
                // server message.
                mErrorCodeLiveData.postValue("")
            })
    }

    /**
     * Serializes the map with the shared Gson instance and wraps the JSON text in a request body
     * with the UTF-8 JSON media type.
     */
    private fun getRequestBody(params: HashMap<String, String>): RequestBody {
        val json = gson.toJson(params)
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json)
    }

}
