/*
 * Fetches one evidence record by id on an IO thread and reports the outcome on the main thread
 * through two LiveData fields: the detail on success, or a message on failure. Failed responses
 * whose langKey contains the gateway marker have known error codes mapped to localized strings,
 * and other failures use the server's message. After the message is posted, the failure code is
 * passed to accountInvalidation from BaseViewModel. Transport errors post an empty string instead.
 */
package com.symetia.ft.evidence.viewmodel

import android.annotation.SuppressLint
import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.symetia.ft.FTVersionApp
import com.symetia.ft.R
import com.symetia.ft.base.BaseViewModel
import com.symetia.ft.entity.ErrorCode
import com.symetia.ft.evidence.entity.EvidenceDetail
import com.symetia.ft.network.CommonResult
import com.symetia.ft.network.HttpApi

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class EvidenceViewModel(app: Application) : BaseViewModel(app) {
    /**
     * The Disposable returned by subscribe is not kept, and this annotation silences the lint
     * check about that.
     */
    @SuppressLint("CheckResult")
    fun searchEvidenceDetail(id : Int){
        HttpApi.getInstance().createCommon().getEvidenceDetail(id)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.success) {
                    // postValue defers delivery to a later main-loop pass, even though this runs
                    // on the main thread.
                    mEvidenceDetailLiveData.postValue(it.data)
                } else {
                    // Only gateway-tagged failures get localized text; a gateway code missing from
                    // this list still falls back to the server message.
                    val message: String = if (it.langKey.contains("saas.gateway.return")) {
                        when (it.code) {
                            ErrorCode.USER_TOKEN_EXPIRE.value -> {
                                FTVersionApp.getInstance()
                                    .getString(R.string.user_token_expire)
                            }
                            ErrorCode.ILLEGAL_USER.value -> {
                                FTVersionApp.getInstance().getString(R.string.illegal_user)
                            }
                            ErrorCode.USER_TOKEN_ERR.value -> {
                                FTVersionApp.getInstance().getString(R.string.user_token_err)
                            }
                            ErrorCode.USER_LOCK_ERROR.value -> {
                                FTVersionApp.getInstance()
                                    .getString(R.string.user_lock_error)
                            }
                            ErrorCode.TENANT_LOCK_ERROR.value -> {
                                FTVersionApp.getInstance()
                                    .getString(R.string.tenant_lock_error)
                            }
                            ErrorCode.USER_UNLOGIN_ERROR.value -> {
                                FTVersionApp.getInstance()
                                    .getString(R.string.user_unlogin_error)
                            }
                            ErrorCode.APPLICATION_LOCK_ERROR.value -> {
                                FTVersionApp.getInstance()
                                    .getString(R.string.application_lock_error)
                            }
                            ErrorCode.APPLICATION_CLOSURE_ERROR.value -> {
                                FTVersionApp.getInstance()
                                    .getString(R.string.application_closure_error)
                            }
                            ErrorCode.APPLICATION_EXPIRE_ERROR.value -> {
                                FTVersionApp.getInstance()
                                    .getString(R.string.application_expire_error)
                            }
                            else -> {
                                it.message
                            }
                        }
                    } else {
                        it.message
                    }
                    mErrorCodeLiveData.postValue(message)
                    // Runs for every failed response, including codes not listed above, and only
                    // after the message has been posted.
                    accountInvalidation(it.code)
                }
            }, {
                // An empty string tells observers the request itself failed rather than the server
                // rejecting it.
                mErrorCodeLiveData.postValue("")
            })
    }

    /**
     * Nullable so that a successful response's data is posted exactly as received.
     */
    val mEvidenceDetailLiveData = MutableLiveData<EvidenceDetail?>()
    val mErrorCodeLiveData = MutableLiveData<String>()
}
