/*
 * Requests the S17 server details for a vehicle and media type and hands them to the UI through
 * LiveData. getS17Server subscribes on the IO scheduler and observes on the main thread. A
 * successful reply's data is posted to getS17ServerLiveData. A failed reply becomes a message in
 * mErrorCodeLiveData, after which the reply's code is passed to accountInvalidation. The
 * error-code mapping uses the same steps and string resources as the language request in
 * MainViewModel.
 */
package com.symetia.ft.home.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.symetia.ft.FTVersionApp
import com.symetia.ft.R
import com.symetia.ft.base.BaseViewModel
import com.symetia.ft.entity.ErrorCode
import com.symetia.ft.home.entity.S17Server
import com.symetia.ft.network.HttpApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MediaViewModel(app: Application) : BaseViewModel(app) {

    /**
     * S17服务器信息
     */
    val getS17ServerLiveData = MutableLiveData<S17Server>()

    /**
     * 出错信息，错误码
     */
    val mErrorCodeLiveData = MutableLiveData<String>()

    /**
     * vehicleId and mediaType go to the request as given. Repeated calls run independently, and
     * since every reply posts to the same LiveData, the last reply to arrive wins.
     */
    fun getS17Server(vehicleId: Int, mediaType: String) {
        HttpApi.getInstance()
            .createCommon()
            .getS17Server(vehicleId, mediaType)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.success) {
                    getS17ServerLiveData.postValue(it.data)
                } else {
                    // Gateway errors are shown with a localized text, others with the server's message
                    mErrorCodeLiveData.postValue(
                        if (it.langKey.contains("saas.gateway.return")) {
                            // Only codes that match one of the listed ErrorCode values get a
                            // localized string. Any other code under the gateway langKey still
                            // uses the server's message.
                            when (it.code) {
                                ErrorCode.USER_TOKEN_EXPIRE.value -> {
                                    FTVersionApp.instance.getString(R.string.user_token_expire)
                                }
                                ErrorCode.ILLEGAL_USER.value -> {
                                    FTVersionApp.instance.getString(R.string.illegal_user)
                                }
                                ErrorCode.USER_TOKEN_ERR.value -> {
                                    FTVersionApp.instance.getString(R.string.user_token_err)
                                }
                                ErrorCode.USER_LOCK_ERROR.value -> {
                                    FTVersionApp.instance.getString(R.string.user_lock_error)
                                }
                                ErrorCode.TENANT_LOCK_ERROR.value -> {
                                    FTVersionApp.instance.getString(R.string.tenant_lock_error)
                                }
                                ErrorCode.USER_UNLOGIN_ERROR.value -> {
                                    FTVersionApp.instance.getString(R.string.user_unlogin_error)
                                }
                                ErrorCode.APPLICATION_LOCK_ERROR.value -> {
                                    FTVersionApp.instance
                                        .getString(R.string.application_lock_error)
                                }
                                ErrorCode.APPLICATION_CLOSURE_ERROR.value -> {
                                    FTVersionApp.instance
                                        .getString(R.string.application_closure_error)
                                }
                                ErrorCode.APPLICATION_EXPIRE_ERROR.value -> {
                                    FTVersionApp.instance
                                        .getString(R.string.application_expire_error)
                                }
                                else -> {
                                    it.message
                                }
                            }
                        } else {
                            it.message
                        }
                    )
                    // Called for every failed reply after the message is posted, with the raw code
                    // rather than the displayed text.
                    accountInvalidation(it.code)
                }
            }, {
                // Unlike the reply path, this branch neither calls accountInvalidation nor logs
                // the error, so observers only see an empty string.
                mErrorCodeLiveData.postValue("")
            })
    }
}
