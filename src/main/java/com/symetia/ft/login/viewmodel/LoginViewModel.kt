/*
 * Drives the login screen's server calls (login, token check, logout, fetching and registering app
 * version info) and reports their outcomes through LiveData fields for the UI to observe. Each
 * public method builds a request from HttpApi's common service, runs it on a background scheduler,
 * and handles the result on the main thread. A successful response posts its data to the matching
 * LiveData. A rejected response posts a readable message to the shared mErrorCodeLiveData, and a
 * transport failure posts an empty string there. Login and version calls share the single gson
 * field and the error-text mapping, which is repeated in each handler.
 */
package com.symetia.ft.login.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.socks.library.KLog
import com.symetia.ft.DeviceConstant
import com.symetia.ft.FTVersionApp
import com.symetia.ft.R
import com.symetia.ft.base.BaseViewModel
import com.symetia.ft.entity.ErrorCode
import com.symetia.ft.login.entity.LoginParam
import com.symetia.ft.login.entity.LoginResult
import com.symetia.ft.mine.about.AppVersionEntity
import com.symetia.ft.network.HttpApi
import com.symetia.ft.utils.FtUtils
import com.symetia.ibase.LogManager

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * Holds no request state between calls, so the methods can be invoked in any order; only the
 * LiveData fields carry results forward to observers.
 */
class LoginViewModel(application: Application) : BaseViewModel(application) {
    val loginLiveData = MutableLiveData<LoginResult>()
    val logoutLiveData = MutableLiveData<String>()
    /**
     * Shared by every request, so an observer cannot tell which call produced a given message; an
     * empty string marks a network or parsing failure rather than a server rejection.
     */
    val mErrorCodeLiveData = MutableLiveData<String>()
    val examineTokenLiveData = MutableLiveData<Boolean>()
    /**
     * Reused by login's request body and kept as a field so one Gson instance serves every login.
     */
    private val gson = Gson()

    var liveData_gotAppNewVersionInfo = MutableLiveData<AppVersionEntity>()

    /**
     * Sends account and hashed password as a JSON body; the result arrives on loginLiveData or
     * mErrorCodeLiveData, never as a return value.
     */
    fun login(loginParam: LoginParam) {
        val hashMap = hashMapOf<String, String>()
        hashMap["account"] = loginParam.userName
        // Only the MD5 digest produced by FtUtils goes into the map, so the plain password is
        // never serialized.
        hashMap["password"] = FtUtils.stringToMD5(loginParam.userPwd)
        // Both globals are emptied before the request goes out, so after a failed login they stay
        // empty rather than holding the previous session's values.
        DeviceConstant.userId = ""
        DeviceConstant.token = ""

        // subscribeOn moves the network call off the main thread; observeOn delivers both
        // callbacks on the main thread.
        HttpApi.getInstance().createCommon()
            .login(getRequestBody(hashMap))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.success) {
                    loginLiveData.postValue(it.data)
                } else {
                    // The message depends on langKey. If it lacks "saas.gateway.return", the
                    // server's own message is shown as is. Otherwise the code is looked up. For
                    // example, a code equal to ErrorCode.USER_LOCK_ERROR.value yields the
                    // R.string.user_lock_error text, and any code not listed falls back to
                    // it.message.
                    mErrorCodeLiveData.postValue(
                        if (!it.langKey.contains("saas.gateway.return")) it.message
                        else {
                            when (it.code) {
                                ErrorCode.USER_TOKEN_EXPIRE.value -> FTVersionApp.instance.getString(R.string.user_token_expire)
                                ErrorCode.ILLEGAL_USER.value -> FTVersionApp.instance.getString(R.string.illegal_user)
                                ErrorCode.USER_TOKEN_ERR.value -> FTVersionApp.instance.getString(R.string.user_token_err)
                                ErrorCode.USER_LOCK_ERROR.value -> FTVersionApp.instance.getString(R.string.user_lock_error)
                                ErrorCode.TENANT_LOCK_ERROR.value -> FTVersionApp.instance.getString(R.string.tenant_lock_error)
                                ErrorCode.USER_UNLOGIN_ERROR.value -> FTVersionApp.instance.getString(R.string.user_unlogin_error)
                                ErrorCode.APPLICATION_LOCK_ERROR.value -> FTVersionApp.instance.getString(R.string.application_lock_error)
                                ErrorCode.APPLICATION_CLOSURE_ERROR.value -> FTVersionApp.instance.getString(R.string.application_closure_error)
                                ErrorCode.APPLICATION_EXPIRE_ERROR.value -> FTVersionApp.instance.getString(R.string.application_expire_error)
                                else -> it.message
                            }
                        }
                    )
                }
            }, {
                // The throwable's text goes only to the log, and observers receive just the
                // empty-string marker.
                mErrorCodeLiveData.postValue("")
                LogManager.e("login", it.localizedMessage)
            })
    }

    /**
     * Serializes the map to a JSON object such as {"account":"a","password":"<digest>"} and wraps
     * it with a UTF-8 JSON media type. The String-only parameter means every value is sent as a
     * JSON string.
     */
    private fun getRequestBody(params: HashMap<String, String>): RequestBody {
        val strEntity = gson.toJson(params)
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strEntity)
    }

    /**
     * Asks the server about the given token and posts its Boolean answer to examineTokenLiveData
     * on success.
     */
    fun examineToken(token: String) {
        HttpApi.getInstance().createCommon()
            .examineToken(token)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.success) {
                    examineTokenLiveData.postValue(it.data)
                } else {
                    // Uses the same langKey and code mapping as login, so any change to the error
                    // texts must be made in all four handlers.
                    mErrorCodeLiveData.postValue(
                        if (!it.langKey.contains("saas.gateway.return")) it.message
                        else {
                            when (it.code) {
                                ErrorCode.USER_TOKEN_EXPIRE.value -> FTVersionApp.instance.getString(R.string.user_token_expire)
                                ErrorCode.ILLEGAL_USER.value -> FTVersionApp.instance.getString(R.string.illegal_user)
                                ErrorCode.USER_TOKEN_ERR.value -> FTVersionApp.instance.getString(R.string.user_token_err)
                                ErrorCode.USER_LOCK_ERROR.value -> FTVersionApp.instance.getString(R.string.user_lock_error)
                                ErrorCode.TENANT_LOCK_ERROR.value -> FTVersionApp.instance.getString(R.string.tenant_lock_error)
                                ErrorCode.USER_UNLOGIN_ERROR.value -> FTVersionApp.instance.getString(R.string.user_unlogin_error)
                                ErrorCode.APPLICATION_LOCK_ERROR.value -> FTVersionApp.instance.getString(R.string.application_lock_error)
                                ErrorCode.APPLICATION_CLOSURE_ERROR.value -> FTVersionApp.instance.getString(R.string.application_closure_error)
                                ErrorCode.APPLICATION_EXPIRE_ERROR.value -> FTVersionApp.instance.getString(R.string.application_expire_error)
                                else -> it.message
                            }
                        }
                    )
                }
            }, {
                // Unlike login, the failure is not logged; only the empty-string marker is posted.
                mErrorCodeLiveData.postValue("")
            })
    }

    /**
     * Posts the server's String data to logoutLiveData on success. No local token or user id is
     * cleared here.
     */
    fun logout(token: String) {
        HttpApi.getInstance().createCommon()
            .logout(token)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.success) {
                    logoutLiveData.postValue(it.data)
                } else {
                    mErrorCodeLiveData.postValue(
                        if (!it.langKey.contains("saas.gateway.return")) it.message
                        else {
                            when (it.code) {
                                ErrorCode.USER_TOKEN_EXPIRE.value -> FTVersionApp.instance.getString(R.string.user_token_expire)
                                ErrorCode.ILLEGAL_USER.value -> FTVersionApp.instance.getString(R.string.illegal_user)
                                ErrorCode.USER_TOKEN_ERR.value -> FTVersionApp.instance.getString(R.string.user_token_err)
                                ErrorCode.USER_LOCK_ERROR.value -> FTVersionApp.instance.getString(R.string.user_lock_error)
                                ErrorCode.TENANT_LOCK_ERROR.value -> FTVersionApp.instance.getString(R.string.tenant_lock_error)
                                ErrorCode.USER_UNLOGIN_ERROR.value -> FTVersionApp.instance.getString(R.string.user_unlogin_error)
                                ErrorCode.APPLICATION_LOCK_ERROR.value -> FTVersionApp.instance.getString(R.string.application_lock_error)
                                ErrorCode.APPLICATION_CLOSURE_ERROR.value -> FTVersionApp.instance.getString(R.string.application_closure_error)
                                ErrorCode.APPLICATION_EXPIRE_ERROR.value -> FTVersionApp.instance.getString(R.string.application_expire_error)
                                else -> it.message
                            }
                        }
                    )
                }
            }, {
                mErrorCodeLiveData.postValue("")
            })
    }

    /**
     * Requests version info with the fixed argument 0 and posts the resulting AppVersionEntity to
     * liveData_gotAppNewVersionInfo.
     */
    fun getAppNewVersionInfo() {
        HttpApi.getInstance().createCommon()
            .getNewVersionInfo(0)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Logs every response, successful or not, before it is handled.
                KLog.e("ai", "get version from ft result ${it.code} ${it.message} ${it.data}")
                if (it.success) {
                    liveData_gotAppNewVersionInfo.postValue(it.data)
                } else {
                    // Of the four handlers, only this one passes the failing code to the inherited
                    // accountInvalidation, and it does so before the error text is posted.
                    accountInvalidation(it.code)
                    mErrorCodeLiveData.postValue(
                        if (!it.langKey.contains("saas.gateway.return")) it.message
                        else {
                            when (it.code) {
                                ErrorCode.USER_TOKEN_EXPIRE.value -> FTVersionApp.instance.getString(R.string.user_token_expire)
                                ErrorCode.ILLEGAL_USER.value -> FTVersionApp.instance.getString(R.string.illegal_user)
                                ErrorCode.USER_TOKEN_ERR.value -> FTVersionApp.instance.getString(R.string.user_token_err)
                                ErrorCode.USER_LOCK_ERROR.value -> FTVersionApp.instance.getString(R.string.user_lock_error)
                                ErrorCode.TENANT_LOCK_ERROR.value -> FTVersionApp.instance.getString(R.string.tenant_lock_error)
                                ErrorCode.USER_UNLOGIN_ERROR.value -> FTVersionApp.instance.getString(R.string.user_unlogin_error)
                                ErrorCode.APPLICATION_LOCK_ERROR.value -> FTVersionApp.instance.getString(R.string.application_lock_error)
                                ErrorCode.APPLICATION_CLOSURE_ERROR.value -> FTVersionApp.instance.getString(R.string.application_closure_error)
                                ErrorCode.APPLICATION_EXPIRE_ERROR.value -> FTVersionApp.instance.getString(R.string.application_expire_error)
                                else -> it.message
                            }
                        }
                    )
                }
            }, {
                KLog.e("ai", "error" + it.message)
                // The failure is logged and then reported with the same empty-string marker as the
                // other calls.
                mErrorCodeLiveData.postValue("")
            })
    }

    /**
     * Registers a version record built from fixed literals. It builds its body inline because
     * getRequestBody accepts only String values, while this map needs a Boolean and an Int.
     */
    fun addVersionInfoToFT() {
        val hashMap = hashMapOf<String, Any>()
        hashMap["appVersion"] = "1.0.0"
        // The code is converted with toString, so it is sent as a quoted JSON string, while
        // appType and forceUpdate are sent as a JSON number and a JSON boolean.
        hashMap["versionCode"] = 2021071401.toString()
        hashMap["forceUpdate"] = false
        hashMap["appType"] = 0
        hashMap["updateDesc"] = "bugfix"

        // Creates a separate Gson instance instead of the shared field. The output is the same
        // JSON either way.
        val strEntity = Gson().toJson(hashMap)
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strEntity)
        val commonService = HttpApi.getInstance().createCommon()

        // The outcome is only logged; no LiveData is updated, so the UI gets no notice of success
        // or failure.
        commonService.addAppVersion(body)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread()).subscribe({
                KLog.e("ai", "add new version to ft result ${it.code} ${it.message} ")
            }, {
                KLog.e("ai", "error" + it.message)
            })
    }
}
