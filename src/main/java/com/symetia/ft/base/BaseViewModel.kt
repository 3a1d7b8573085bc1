/*
 * Base ViewModel that gives subclasses the SDK singletons, an expose-only Gson and a main-thread
 * coroutine scope tied to the ViewModel's life. Result codes go through accountInvalidation, which
 * posts an account-invalidation event on EventBus for session, lock and expiry codes. They also go
 * through getInvalidationStr, which turns gateway-origin codes into localized messages.
 */
package com.symetia.ft.base

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.symetia.ft.FTVersionApp
import com.symetia.ft.R
import com.symetia.ft.entity.ErrorCode
import com.symetia.ft.entity.MsgEvent
import com.symetia.ft.network.CommonResult
import com.symetia.sdk2.biz.GeneralImpl
import com.symetia.sdk2.biz.PlayBackImpl
import com.symetia.sdk2.biz.PreviewImpl

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

import org.greenrobot.eventbus.EventBus

/**
 * Delegating CoroutineScope to MainScope makes every launch in a subclass run on the main
 * dispatcher until onCleared cancels it.
 */
open class BaseViewModel(app: Application): AndroidViewModel(app),CoroutineScope by MainScope() {
    /**
     * Fetched once per instance; getInstance must return non-null here, otherwise construction
     * throws.
     */
    val generalImpl: GeneralImpl = GeneralImpl.getInstance()!!
    var playBackImpl: PlayBackImpl =  PlayBackImpl.getInstance()!!
    var previewImpl: PreviewImpl =  PreviewImpl.getInstance()!!
    val gsonWithExpose: Gson = GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()

    override fun onCleared() {
        super.onCleared()
       // Cancels the MainScope job so coroutines still running stop once the ViewModel is cleared.
       cancel()
    }

    /**
     * Any code outside the eleven listed values, including success codes, posts nothing, so
     * callers can pass every result code through.
     */
    fun accountInvalidation(code: Int) {
        if (code == ErrorCode.DEACTIVETION.value
            || code == ErrorCode.INVALIDATION.value
            || code == ErrorCode.USER_TOKEN_EXPIRE.value
            || code == ErrorCode.ILLEGAL_USER.value
            || code == ErrorCode.USER_TOKEN_ERR.value
            || code == ErrorCode.USER_LOCK_ERROR.value
            || code == ErrorCode.TENANT_LOCK_ERROR.value
            || code == ErrorCode.USER_UNLOGIN_ERROR.value
            || code == ErrorCode.APPLICATION_LOCK_ERROR.value
            || code == ErrorCode.APPLICATION_CLOSURE_ERROR.value
            || code == ErrorCode.APPLICATION_EXPIRE_ERROR.value
            ) {
            EventBus.getDefault().post(MsgEvent.AccountInvalidation())
        }
    }

    /**
     * Localizes only when langKey contains the gateway marker. For example, USER_TOKEN_EXPIRE with
     * that marker yields the user_token_expire string, while the same code without it falls back
     * to the server message, as do DEACTIVETION and INVALIDATION even with it.
     */
    private fun <T> getInvalidationStr(commonResult: CommonResult<T>) =
        if (commonResult.langKey.contains("saas.gateway.return")) {
            when (commonResult.code) {
                ErrorCode.USER_TOKEN_EXPIRE.value -> {
                    FTVersionApp.instance.getString(R.string.user_token_expire)
                }
                ErrorCode.ILLEGAL_USER.value -> {
                    FTVersionApp.instance.getString(R.string.illegal_user)
                }
                ErrorCode.USER_TOKEN_ERR.value  -> {
                    FTVersionApp.instance.getString(R.string.user_token_err)
                }
                ErrorCode.USER_LOCK_ERROR.value  -> {
                     FTVersionApp.instance.getString(R.string.user_lock_error)
                }
                ErrorCode.TENANT_LOCK_ERROR.value  -> {
                    FTVersionApp.instance.getString(R.string.tenant_lock_error)
                }
                ErrorCode.USER_UNLOGIN_ERROR.value  -> {
                    FTVersionApp.instance.getString(R.string.user_unlogin_error)
                }
                ErrorCode.APPLICATION_LOCK_ERROR.value  -> {
                     FTVersionApp.instance.getString(R.string.application_lock_error)
                }
                ErrorCode.APPLICATION_CLOSURE_ERROR.value  -> {
                     FTVersionApp.instance.getString(R.string.application_closure_error)
                }
                ErrorCode.APPLICATION_EXPIRE_ERROR.value  -> {
                    FTVersionApp.instance.getString(R.string.application_expire_error)
                }
                else -> commonResult.message
            }
        } else {
              commonResult.message
        }
}
