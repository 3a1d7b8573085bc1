/*
 * Fetches the server's map of supported languages and hands it to the UI through LiveData.
 * getLanguage sends the request on the IO scheduler and handles the reply on the main thread. A
 * successful reply goes to mLanguageLiveData. A failed reply or a transport error goes to
 * mErrorCodeLiveData as text. After posting the message for a failed reply, the code passes the
 * reply's code to accountInvalidation from BaseViewModel. Callers observe both LiveData fields,
 * then start a request by calling getLanguage.
 */
package com.symetia.ft.home.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.symetia.ft.FTVersionApp
import com.symetia.ft.R
import com.symetia.ft.base.BaseViewModel
import com.symetia.ft.entity.ErrorCode
import com.symetia.ft.network.HttpApi
import com.symetia.ibase.LogManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MainViewModel(app: Application) : BaseViewModel(app) {

    /**
     * 获取服务器支持语言列表
     */
    val mLanguageLiveData = MutableLiveData<Map<Int, String>>()

    /**
     * 出错信息，错误码
     */
    val mErrorCodeLiveData = MutableLiveData<String>()

    /**
     * langType is passed to the request unchanged. Each call starts a new request, and its result
     * replaces whatever the LiveData held before.
     */
    fun getLanguage(langType: String) {
        HttpApi.getInstance()
            .createCommon()
            .getLanguage(langType)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The success flag picks the branch, and data is read only when it is true.
                if (it.success) {
                    mLanguageLiveData.postValue(it.data)
                } else {
                    // Gateway errors are shown with a localized text, others with the server's message
                    mErrorCodeLiveData.postValue(
                        if (it.langKey.contains("saas.gateway.return")) {
                            // This lookup runs only when langKey contains the gateway marker as a
                            // substring. A code with no matching ErrorCode entry still falls back
                            // to the server's message.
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
                    // Runs after the message is posted, for every failed reply, whichever branch
                    // produced the text.
                    accountInvalidation(it.code)
                }
            }, {
                // Transport and parsing failures land here. The error is logged, and the empty
                // string tells observers that no server message is available.
                LogManager.e("getLanguage", it.localizedMessage)
                mErrorCodeLiveData.postValue("")
            })
    }
}
