/*
 * Loads vehicle data for the home screens from the common HTTP service and publishes it through
 * LiveData fields that the UI observes. Three request flows exist: channel logos for the current
 * vehicleId, one page of the vehicle list (plain or filtered by search text), and the detail of
 * the current vehicleId. Each runs its network call on the RxJava IO scheduler and handles the
 * result on the Android main thread. Successful list and detail results are also kept in plain
 * fields, and every rejected result goes through the same steps: accountInvalidation first, then a
 * message to mErrorCodeLiveData. Callers must set vehicleId before asking for logos or detail.
 */
package com.symetia.ft.home.viewmodel

import android.annotation.SuppressLint
import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.symetia.ft.FTVersionApp
import com.symetia.ft.R
import com.symetia.ft.base.BaseViewModel
import com.symetia.ft.entity.ErrorCode
import com.symetia.ft.home.entity.DeviceDetailEntity
import com.symetia.ft.home.entity.DeviceMonitorEntity
import com.symetia.ft.home.entity.VehicleChannel
import com.symetia.ft.network.CommonResult
import com.symetia.ft.network.HttpApi
import com.symetia.ft.utils.UrlUtils
import com.symetia.ibase.LogManager
import com.symetia.ibase.utils.StringUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList

/**
 * The ViewModel takes the Application and hands it to BaseViewModel. Its fields are written only
 * inside the subscribe callbacks, which run on the main thread because of observeOn, so the UI
 * reads them on the same thread that sets them.
 */
class VehicleManagerViewModel(app: Application
) : BaseViewModel(app) {

    /**
     * All three request flows share this field. It receives either a user-facing message for a
     * rejected response or an empty string when the call itself failed, so an observer cannot tell
     * from the value alone which request produced it.
     */
    val mErrorCodeLiveData = MutableLiveData<String>()

    /**
     * Only a successful logo response posts here, and it posts the response data unchanged. Unlike
     * the list and detail, the logos are not also stored in a field.
     */
    val mVehicleChannelsLogoLiveData = MutableLiveData<ArrayList<VehicleChannel>>()

    /**
     * Each successfully loaded page posts here, whether it came from the plain listing or the
     * search endpoint, so observers get the latest page and not a merged list.
     */
    val mVehicleListLiveData = MutableLiveData<DeviceMonitorEntity>()

    /**
     * Each successful detail response posts here, and the same object is stored in vehicleDetail.
     */
    val mVehicleDetailLiveData = MutableLiveData<DeviceDetailEntity>()

    /**
     * Both getVehicleChannelsLogo and getVehicleDetail read this value when they build their
     * request, so it must be assigned before either is called. If it is left at 0, the request is
     * sent with id 0.
     */
    var vehicleId = 0

    /**
     * Holds the most recent page received, and each success replaces it outright. It starts as a
     * default-constructed DeviceMonitorEntity, so it is never null before the first response
     * arrives.
     */
    var vehicleList = DeviceMonitorEntity()
    /**
     * Replaced by every successful getVehicleDetail response. Until then it holds a
     * default-constructed DeviceDetailEntity.
     */
    var vehicleDetail = DeviceDetailEntity()

    /**
     * Fetches the logos of the given channels for the current vehicleId and posts them to
     * mVehicleChannelsLogoLiveData, or posts a message to mErrorCodeLiveData on failure.
     */
    @SuppressLint("CheckResult")
    fun getVehicleChannelsLogo(channels: String) {
        // An empty channels string sends no request and posts nothing, so observers of both
        // LiveData fields see no change at all.
        if (StringUtils.isEmpty(channels)) return
        // subscribeOn moves the HTTP call onto the IO scheduler, and observeOn delivers both
        // callbacks on the main thread, where accountInvalidation and the resource lookups below
        // run.
        HttpApi.getInstance().createCommon().getVehicleChannelsLogo(vehicleId, channels)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { result: CommonResult<ArrayList<VehicleChannel>> ->
                    if (result.success) {
                        // Posts result.data exactly as received, without checking it for null, so
                        // an observer may get a null list if the server sends a success with no
                        // data.
                        mVehicleChannelsLogoLiveData.postValue(result.data)
                    } else {
                        // Token 失效
                        accountInvalidation(result.code)
                        // The message depends on two things: whether langKey contains
                        // "saas.gateway.return" and what the code is. For example, a response with
                        // success false, a langKey containing that text and a code equal to
                        // ErrorCode.USER_TOKEN_EXPIRE.value produces the localized
                        // R.string.user_token_expire. The same code with any other langKey
                        // produces result.message.
                        val err =
                            if (result.langKey.contains("saas.gateway.return")) {
                                // Each of the nine ErrorCode values listed here maps to its own
                                // string resource, read through FTVersionApp.instance, so the text
                                // follows the app's current locale rather than the server's.
                                when (result.code) {
                                    ErrorCode.USER_TOKEN_EXPIRE.value -> {
                                        FTVersionApp.instance
                                            .getString(R.string.user_token_expire)
                                    }
                                    ErrorCode.ILLEGAL_USER.value -> {
                                        FTVersionApp.instance
                                            .getString(R.string.illegal_user)
                                    }
                                    ErrorCode.USER_TOKEN_ERR.value -> {
                                        FTVersionApp.instance
                                            .getString(R.string.user_token_err)
                                    }
                                    ErrorCode.USER_LOCK_ERROR.value -> {
                                        FTVersionApp.instance
                                            .getString(R.string.user_lock_error)
                                    }
                                    ErrorCode.TENANT_LOCK_ERROR.value -> {
                                        FTVersionApp.instance
                                            .getString(R.string.tenant_lock_error)
                                    }
                                    ErrorCode.USER_UNLOGIN_ERROR.value -> {
                                        FTVersionApp.instance
                                            .getString(R.string.user_unlogin_error)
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
                                        // A gateway-marked response whose code is not in the table
                                        // falls back to the text sent by the server.
                                        result.message
                                    }
                                }
                            } else {
                                // Without the gateway marker in langKey, the code is not inspected
                                // at all, and the server's message is shown as sent.
                                result.message
                            }
                        // This is posted only after accountInvalidation has already been called
                        // with the same code.
                        mErrorCodeLiveData.postValue(err)
                    }
                },
                { e: Throwable ->
                    mErrorCodeLiveData.postValue("")
                    // A transport or parsing failure posts an empty string rather than an error
                    // text. The exception's localized message goes only to the log.
                    LogManager.e("getVehicleChannelsLogo err == " + e.localizedMessage)
                }
            )
    }

    /**
     * Loads one page of vehicles, using the defaults search = "" and pageSize = 30. For example,
     * getVehicleList(2) requests page 2 with 30 rows from the plain endpoint, while
     * getVehicleList(1, "truck") requests page 1 with 30 rows from the search endpoint.
     */
    @SuppressLint("CheckResult")
    fun getVehicleList(currentPage: Int, search: String = "", pageSize: Int = 30) {
        // An empty search string selects the unfiltered endpoint. Any other text, even a single
        // space, goes to the search endpoint.
        if (StringUtils.isEmpty(search)) {
            // Here currentPage and pageSize are passed through unchanged, with no check on their
            // range.
            HttpApi.getInstance().createCommon().getVehicleList(currentPage, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        if (it.success) {
                            // A successful response must carry non-null data, because the !!
                            // operator throws when data is null. The field is assigned before the
                            // LiveData is posted, so an observer that reads vehicleList while
                            // handling the update sees the new page.
                            vehicleList = it.data!!
                            mVehicleListLiveData.postValue(it.data)
                        } else {
                            // Token 失效
                            accountInvalidation(it.code)
                            // The message is chosen the same way as in getVehicleChannelsLogo: the
                            // gateway marker plus a known code gives a localized string, and
                            // anything else gives it.message.
                            val err =
                                if (it.langKey.contains("saas.gateway.return")) {
                                    when (it.code) {
                                        ErrorCode.USER_TOKEN_EXPIRE.value -> {
                                            FTVersionApp.instance
                                                .getString(R.string.user_token_expire)
                                        }
                                        ErrorCode.ILLEGAL_USER.value -> {
                                            FTVersionApp.instance
                                                .getString(R.string.illegal_user)
                                        }
                                        ErrorCode.USER_TOKEN_ERR.value -> {
                                            FTVersionApp.instance
                                                .getString(R.string.user_token_err)
                                        }
                                        ErrorCode.USER_LOCK_ERROR.value -> {
                                            FTVersionApp.instance
                                                .getString(R.string.user_lock_error)
                                        }
                                        ErrorCode.TENANT_LOCK_ERROR.value -> {
                                            FTVersionApp.instance
                                                .getString(R.string.tenant_lock_error)
                                        }
                                        ErrorCode.USER_UNLOGIN_ERROR.value -> {
                                            FTVersionApp.instance
                                                .getString(R.string.user_unlogin_error)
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
                            // Posted after accountInvalidation, just as in the other flows.
                            mErrorCodeLiveData.postValue(err)
                        }
                    },
                    { e: Throwable ->
                        mErrorCodeLiveData.postValue("")
                        LogManager.e("getVehicleChannelsLogo err == " + e.localizedMessage)
                    }
                )
        } else {
            // Before the search text is passed to getVehicleListForSearch, it goes through
            // UrlUtils.getURLEncoderString. The page number and page size are passed as they are.
            HttpApi.getInstance().createCommon()
                .getVehicleListForSearch(currentPage, pageSize, UrlUtils.getURLEncoderString(search))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        if (it.success) {
                            // The search results overwrite vehicleList just as a plain page does,
                            // so whichever response arrived last is the one kept.
                            vehicleList = it.data!!
                            mVehicleListLiveData.postValue(it.data)
                        } else {
                            // Token 失效
                            accountInvalidation(it.code)
                            // This is the same code-to-message mapping as the unfiltered branch,
                            // so both branches show identical text for the same response.
                            val err =
                                if (it.langKey.contains("saas.gateway.return")) {
                                    when (it.code) {
                                        ErrorCode.USER_TOKEN_EXPIRE.value -> {
                                            FTVersionApp.instance
                                                .getString(R.string.user_token_expire)
                                        }
                                        ErrorCode.ILLEGAL_USER.value -> {
                                            FTVersionApp.instance
                                                .getString(R.string.illegal_user)
                                        }
                                        ErrorCode.USER_TOKEN_ERR.value -> {
                                            FTVersionApp.instance
                                                .getString(R.string.user_token_err)
                                        }
                                        ErrorCode.USER_LOCK_ERROR.value -> {
                                            FTVersionApp.instance
                                                .getString(R.string.user_lock_error)
                                        }
                                        ErrorCode.TENANT_LOCK_ERROR.value -> {
                                            FTVersionApp.instance
                                                .getString(R.string.tenant_lock_error)
                                        }
                                        ErrorCode.USER_UNLOGIN_ERROR.value -> {
                                            FTVersionApp.instance
                                                .getString(R.string.user_unlogin_error)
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
                            // An observer receives the same kind of message whether the plain
                            // request or the search request was rejected.
                            mErrorCodeLiveData.postValue(err)
                        }
                    },
                    { e: Throwable ->
                        mErrorCodeLiveData.postValue("")
                        LogManager.e("getVehicleChannelsLogo err == " + e.localizedMessage)
                    }
                )
        }
    }

    // JVM name differs so it does not clash with the vehicleDetail getter
    @JvmName("requestVehicleDetail")
    @SuppressLint("CheckResult")
    fun getVehicleDetail() {
        // Uses the vehicleId in effect when this call is made. Changing vehicleId later does not
        // affect a request already in flight.
        HttpApi.getInstance().createCommon().getVehicleDetail(vehicleId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    if (it.success) {
                        // As in the list flow, success requires non-null data. The field is set
                        // before the LiveData is posted, so observers that read vehicleDetail see
                        // the new value.
                        vehicleDetail = it.data!!
                        mVehicleDetailLiveData.postValue(it.data)
                    } else {
                        // Token 失效
                        accountInvalidation(it.code)
                        // This follows the same gateway-marker and ErrorCode mapping as the other
                        // flows, and falls back to it.message.
                        val err =
                            if (it.langKey.contains("saas.gateway.return")) {
                                when (it.code) {
                                    ErrorCode.USER_TOKEN_EXPIRE.value -> {
                                        FTVersionApp.instance
                                            .getString(R.string.user_token_expire)
                                    }
                                    ErrorCode.ILLEGAL_USER.value -> {
                                        FTVersionApp.instance
                                            .getString(R.string.illegal_user)
                                    }
                                    ErrorCode.USER_TOKEN_ERR.value -> {
                                        FTVersionApp.instance
                                            .getString(R.string.user_token_err)
                                    }
                                    ErrorCode.USER_LOCK_ERROR.value -> {
                                        FTVersionApp.instance
                                            .getString(R.string.user_lock_error)
                                    }
                                    ErrorCode.TENANT_LOCK_ERROR.value -> {
                                        FTVersionApp.instance
                                            .getString(R.string.tenant_lock_error)
                                    }
                                    ErrorCode.USER_UNLOGIN_ERROR.value -> {
                                        FTVersionApp.instance
                                            .getString(R.string.user_unlogin_error)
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
                        // The message for a rejected detail request goes to the same shared
                        // mErrorCodeLiveData, and nothing is posted to mVehicleDetailLiveData.
                        mErrorCodeLiveData.postValue(err)
                    }
                },
                { e: Throwable ->
                    mErrorCodeLiveData.postValue("")
                    // A failed detail call leaves vehicleDetail and mVehicleDetailLiveData
                    // unchanged. Only the empty message and this log line are produced.
                    LogManager.e("getVehicleChannelsLogo err == " + e.localizedMessage)
                }
            )
    }
}
