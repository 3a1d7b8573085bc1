/*
 * Fetches vehicle GPS data through the common service from HttpApi and publishes each kind of
 * answer on its own LiveData for the screen to observe. Each of the four request methods does its
 * network work on the io scheduler and handles the reply on the main thread. A successful reply's
 * data goes to that method's LiveData. A failed reply becomes one message string on the shared
 * mErrorCodeLiveData, followed by accountInvalidation. Three of the methods read vehicleId, so the
 * caller must set it before calling them.
 */
package com.symetia.ft.gps.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.symetia.ft.FTVersionApp
import com.symetia.ft.R
import com.symetia.ft.base.BaseViewModel
import com.symetia.ft.entity.ErrorCode
import com.symetia.ft.gps.entity.GpsInfo
import com.symetia.ft.home.entity.DeviceMonitorEntity
import com.symetia.ft.network.CommonResult
import com.symetia.ft.network.HttpApi

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/**
 * Exposes only LiveData and a vehicleId field, so observers never hold the Rx subscriptions; every
 * failure path of every method feeds the same error LiveData.
 */
class GpsViewModel(app: Application) : BaseViewModel(app) {
    /**
     * Written by all four requests, so an observer cannot tell which request failed; an empty
     * string marks a request that threw, while a non-empty string is a server-side failure
     * message.
     */
    val mErrorCodeLiveData = MutableLiveData<String>()
    /**
     * Filled with the server's data from getLastGps on success.
     */
    val mLastGpsLiveData = MutableLiveData<List<GpsInfo>>()
    /**
     * Filled by getHistoryGps with the track for vehicleId between the requested times.
     */
    val mHistoryGpsLiveData = MutableLiveData<List<GpsInfo>>()
    /**
     * Holds the mileage exactly as the server's string, with no parsing, so formatting is left to
     * the observer.
     */
    val mVehicleMileageLiveData = MutableLiveData<String>()
    /**
     * Holds the vehicles returned for the latest box passed to getGpsListFromGps.
     */
    val mGpsListFromGpsLiveData = MutableLiveData<List<DeviceMonitorEntity.Vehicle>>()

    /**
     * Starts at 0, so a history, mileage or default last-GPS request made before the caller
     * assigns it is sent for id 0.
     */
    var vehicleId: Int = 0

    /**
     * The default argument is evaluated at each call, so with vehicleId = 42 a bare call sends
     * "42"; callers may pass any other string instead, and it is forwarded unchanged.
     */
    fun getLastGps(vehicleIds: String = this.vehicleId.toString()) {
        HttpApi.getInstance()
            .createCommon()
            .getLastGps(vehicleIds)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<CommonResult<List<GpsInfo>>> {
                override fun accept(result: CommonResult<List<GpsInfo>>) {
                    // On success only the data is posted; message and code are ignored.
                    if (result.success) {
                        mLastGpsLiveData.postValue(result.data)
                    } else {
                        mErrorCodeLiveData.postValue(
                            if (result.langKey.contains("saas.gateway.return")) {
                                when (result.code) {
                                    // Each branch maps one ErrorCode value to a string resource,
                                    // read through the application instance so it follows the
                                    // app's current locale rather than any screen's.
                                    ErrorCode.USER_TOKEN_EXPIRE.value -> FTVersionApp.instance.getString(
                                        R.string.user_token_expire
                                    )
                                    ErrorCode.ILLEGAL_USER.value -> FTVersionApp.instance.getString(
                                        R.string.illegal_user
                                    )
                                    ErrorCode.USER_TOKEN_ERR.value -> FTVersionApp.instance.getString(
                                        R.string.user_token_err
                                    )
                                    ErrorCode.USER_LOCK_ERROR.value -> FTVersionApp.instance.getString(
                                        R.string.user_lock_error
                                    )
                                    ErrorCode.TENANT_LOCK_ERROR.value -> FTVersionApp.instance.getString(
                                        R.string.tenant_lock_error
                                    )
                                    ErrorCode.USER_UNLOGIN_ERROR.value -> FTVersionApp.instance.getString(
                                        R.string.user_unlogin_error
                                    )
                                    ErrorCode.APPLICATION_LOCK_ERROR.value -> FTVersionApp.instance.getString(
                                        R.string.application_lock_error
                                    )
                                    ErrorCode.APPLICATION_CLOSURE_ERROR.value -> FTVersionApp.instance.getString(
                                        R.string.application_closure_error
                                    )
                                    ErrorCode.APPLICATION_EXPIRE_ERROR.value -> FTVersionApp.instance.getString(
                                        R.string.application_expire_error
                                    )
                                    else -> result.message
                                }
                            } else {
                                result.message
                            }
                        )
                        // Runs after the message is posted, for every server-side failure whether
                        // or not the gateway marker matched, and is given the raw code rather than
                        // the translated text.
                        accountInvalidation(result.code)
                    }
                }
            }, object : Consumer<Throwable> {
                override fun accept(e: Throwable) {
                    // Transport or parsing exceptions are not reported with their cause, and
                    // accountInvalidation is not called for them; only the empty string reaches
                    // observers.
                    mErrorCodeLiveData.postValue("")
                }
            })
    }

    /**
     * Accepts seconds or milliseconds. A value with more than ten decimal digits is treated as
     * milliseconds and divided by 1000 with truncation, so 1234567890999 becomes 1234567890, while
     * 1234567890 (ten digits) is sent unchanged.
     */
    fun getHistoryGps(startTime: Long, endTime: Long) {
        // Millisecond timestamps are converted to seconds
        val newStartTime =
            if (startTime.toString().length > 10) startTime / 1000 else startTime
        // Each bound is checked on its own, so a start in milliseconds and an end in seconds still
        // both reach the server in seconds.
        val newEndTime = if (endTime.toString().length > 10) endTime / 1000 else endTime
        // The vehicle comes from the vehicleId field, not from a parameter, so changing vehicleId
        // before this call decides which vehicle's history is loaded.
        HttpApi.getInstance()
            .createCommon()
            .getHistoryGps(
                vehicleId = vehicleId,
                startTime = newStartTime,
                endTime = newEndTime
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<CommonResult<List<GpsInfo>>> {
                override fun accept(result: CommonResult<List<GpsInfo>>) {
                    // The history list replaces the previous value; nothing is merged with earlier
                    // results.
                    if (result.success) {
                        mHistoryGpsLiveData.postValue(result.data)
                    } else {
                        mErrorCodeLiveData.postValue(
                            if (result.langKey.contains("saas.gateway.return")) {
                                // Same code-to-string table as in getLastGps; a new ErrorCode has
                                // to be added to every copy of this when to be translated
                                // everywhere.
                                when (result.code) {
                                    ErrorCode.USER_TOKEN_EXPIRE.value -> FTVersionApp.instance.getString(
                                        R.string.user_token_expire
                                    )
                                    ErrorCode.ILLEGAL_USER.value -> FTVersionApp.instance.getString(
                                        R.string.illegal_user
                                    )
                                    ErrorCode.USER_TOKEN_ERR.value -> FTVersionApp.instance.getString(
                                        R.string.user_token_err
                                    )
                                    ErrorCode.USER_LOCK_ERROR.value -> FTVersionApp.instance.getString(
                                        R.string.user_lock_error
                                    )
                                    ErrorCode.TENANT_LOCK_ERROR.value -> FTVersionApp.instance.getString(
                                        R.string.tenant_lock_error
                                    )
                                    ErrorCode.USER_UNLOGIN_ERROR.value -> FTVersionApp.instance.getString(
                                        R.string.user_unlogin_error
                                    )
                                    ErrorCode.APPLICATION_LOCK_ERROR.value -> FTVersionApp.instance.getString(
                                        R.string.application_lock_error
                                    )
                                    ErrorCode.APPLICATION_CLOSURE_ERROR.value -> FTVersionApp.instance.getString(
                                        R.string.application_closure_error
                                    )
                                    ErrorCode.APPLICATION_EXPIRE_ERROR.value -> FTVersionApp.instance.getString(
                                        R.string.application_expire_error
                                    )
                                    else -> result.message
                                }
                            } else {
                                result.message
                            }
                        )
                        // As in getLastGps, runs for every server-side failure after the message
                        // is queued.
                        accountInvalidation(result.code)
                    }
                }
            }, object : Consumer<Throwable> {
                override fun accept(e: Throwable) {
                    // Same empty-string signal as the other requests, so a failed history load
                    // looks identical to a failed mileage load.
                    mErrorCodeLiveData.postValue("")
                }
            })
    }

    /**
     * Uses the same ten-digit rule for milliseconds as getHistoryGps and the same vehicleId field,
     * so both can be called with one time range to show a track and its mileage together.
     */
    fun getVehicleMileage(startTime: Long, endTime: Long) {
        // Millisecond timestamps are converted to seconds
        val newStartTime =
            if (startTime.toString().length > 10) startTime / 1000 else startTime
        val newEndTime = if (endTime.toString().length > 10) endTime / 1000 else endTime
        HttpApi.getInstance()
            .createCommon()
            .getVehicleMileage(
                vehicleId = vehicleId,
                startTime = newStartTime,
                endTime = newEndTime
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<CommonResult<String>> {
                override fun accept(result: CommonResult<String>) {
                    if (result.success) {
                        // The string is posted as received, so an observer must handle whatever
                        // unit or format the server uses.
                        mVehicleMileageLiveData.postValue(result.data)
                    } else {
                        mErrorCodeLiveData.postValue(
                            if (result.langKey.contains("saas.gateway.return")) {
                                // Same translation table as the other requests.
                                when (result.code) {
                                    ErrorCode.USER_TOKEN_EXPIRE.value -> FTVersionApp.instance.getString(
                                        R.string.user_token_expire
                                    )
                                    ErrorCode.ILLEGAL_USER.value -> FTVersionApp.instance.getString(
                                        R.string.illegal_user
                                    )
                                    ErrorCode.USER_TOKEN_ERR.value -> FTVersionApp.instance.getString(
                                        R.string.user_token_err
                                    )
                                    ErrorCode.USER_LOCK_ERROR.value -> FTVersionApp.instance.getString(
                                        R.string.user_lock_error
                                    )
                                    ErrorCode.TENANT_LOCK_ERROR.value -> FTVersionApp.instance.getString(
                                        R.string.tenant_lock_error
                                    )
                                    ErrorCode.USER_UNLOGIN_ERROR.value -> FTVersionApp.instance.getString(
                                        R.string.user_unlogin_error
                                    )
                                    ErrorCode.APPLICATION_LOCK_ERROR.value -> FTVersionApp.instance.getString(
                                        R.string.application_lock_error
                                    )
                                    ErrorCode.APPLICATION_CLOSURE_ERROR.value -> FTVersionApp.instance.getString(
                                        R.string.application_closure_error
                                    )
                                    ErrorCode.APPLICATION_EXPIRE_ERROR.value -> FTVersionApp.instance.getString(
                                        R.string.application_expire_error
                                    )
                                    else -> result.message
                                }
                            } else {
                                result.message
                            }
                        )
                        // Gets the raw server code, as in the other methods.
                        accountInvalidation(result.code)
                    }
                }
            }, object : Consumer<Throwable> {
                override fun accept(e: Throwable) {
                    // Thrown errors post an empty message here as well.
                    mErrorCodeLiveData.postValue("")
                }
            })
    }

    /**
     * Holds the subscription of the most recent box request; null until the first call, after
     * which it always refers to the latest request.
     */
    private var gpsListFromGpsDisposable: Disposable? = null

    /**
     * The four bounds are passed to the service in this order without checks, so the caller
     * decides which corners and which integer scale they use.
     */
    fun getGpsListFromGps(startLat: Int, startLng: Int, endLat: Int, endLng: Int) {
        // A newer box replaces the one still asked for, so the older box's late answer cannot
        // overwrite it.
        gpsListFromGpsDisposable?.dispose()
        // Keeping the returned Disposable is what lets the next call's dispose cancel this
        // request; the other three methods keep no handle and cannot be cancelled here.
        gpsListFromGpsDisposable = HttpApi.getInstance()
            .createCommon()
            .getGpsListFromGps(startLat, startLng, endLat, endLng)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<CommonResult<List<DeviceMonitorEntity.Vehicle>>> {
                override fun accept(result: CommonResult<List<DeviceMonitorEntity.Vehicle>>) {
                    if (result.success) {
                        // Only the reply for the box that is still current reaches this point,
                        // because earlier subscriptions were disposed before they delivered.
                        mGpsListFromGpsLiveData.postValue(result.data)
                    } else {
                        mErrorCodeLiveData.postValue(
                            if (result.langKey.contains("saas.gateway.return")) {
                                // Same translation table as the other requests.
                                when (result.code) {
                                    ErrorCode.USER_TOKEN_EXPIRE.value -> FTVersionApp.instance.getString(
                                        R.string.user_token_expire
                                    )
                                    ErrorCode.ILLEGAL_USER.value -> FTVersionApp.instance.getString(
                                        R.string.illegal_user
                                    )
                                    ErrorCode.USER_TOKEN_ERR.value -> FTVersionApp.instance.getString(
                                        R.string.user_token_err
                                    )
                                    ErrorCode.USER_LOCK_ERROR.value -> FTVersionApp.instance.getString(
                                        R.string.user_lock_error
                                    )
                                    ErrorCode.TENANT_LOCK_ERROR.value -> FTVersionApp.instance.getString(
                                        R.string.tenant_lock_error
                                    )
                                    ErrorCode.USER_UNLOGIN_ERROR.value -> FTVersionApp.instance.getString(
                                        R.string.user_unlogin_error
                                    )
                                    ErrorCode.APPLICATION_LOCK_ERROR.value -> FTVersionApp.instance.getString(
                                        R.string.application_lock_error
                                    )
                                    ErrorCode.APPLICATION_CLOSURE_ERROR.value -> FTVersionApp.instance.getString(
                                        R.string.application_closure_error
                                    )
                                    ErrorCode.APPLICATION_EXPIRE_ERROR.value -> FTVersionApp.instance.getString(
                                        R.string.application_expire_error
                                    )
                                    else -> result.message
                                }
                            } else {
                                result.message
                            }
                        )
                        // Called for server-side failures of the box query too, with the raw code.
                        accountInvalidation(result.code)
                    }
                }
            }, object : Consumer<Throwable> {
                override fun accept(e: Throwable) {
                    // A cancelled request does not reach here through dispose, so only real
                    // failures of the current box post the empty string.
                    mErrorCodeLiveData.postValue("")
                }
            })
    }
}
