/*
 * Fetches alarm data from the server and publishes it to the UI through LiveData. Each of the
 * three fetch methods asks the HttpApi singleton for a service and makes one request. The request
 * runs on the IO scheduler, and its result is handled on the main thread. A successful response
 * posts its data to the method's own LiveData. A failed response posts a message to the shared
 * mErrorCodeLiveData and passes the code to accountInvalidation, and an exception posts an empty
 * string there. The mutable fields at the end keep filter and selection state that callers set and
 * read, and none of these methods touch them.
 */
package com.symetia.ft.alarm.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.symetia.ft.FTVersionApp
import com.symetia.ft.R
import com.symetia.ft.alarm.entity.AlarmEntity
import com.symetia.ft.alarm.entity.AlarmFilter
import com.symetia.ft.alarm.entity.AlarmLevel
import com.symetia.ft.alarm.entity.AlarmLevelCount
import com.symetia.ft.alarm.entity.AlarmMainEntity
import com.symetia.ft.base.BaseViewModel
import com.symetia.ft.entity.ErrorCode
import com.symetia.ft.network.HttpApi
import com.symetia.ibase.LogManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class AlarmViewModel(app: Application): BaseViewModel(app){
    /*
    * 报警列表
    */
    val mAlarmListLiveData = MutableLiveData<AlarmMainEntity>()

    /*
    * 错误信息码
    */
    val mErrorCodeLiveData = MutableLiveData<String>()

    /*
    * 报警等级
    */
    val mAlarmLevelLiveData = MutableLiveData<List<AlarmLevel>>()

    /*
    * 报警等级数量
    */
    val mAlarmLevelStatisticsLiveData = MutableLiveData<List<AlarmLevelCount>>()

    /*
    * 返回报警筛选条件
    */
    val mAlarmFilterLiveData = MutableLiveData<AlarmFilter>()


    /**
     * 获取报警列表
     */
    fun getAlarmList(startTime:Long, endTime:Long, page:Int, alarmTypes:String, levelIdStr:String){
        // The timestamps are reduced to seconds. Any value with more than 10 decimal digits is
        // treated as milliseconds and divided by 1000, so 12345678901 (11 digits) becomes
        // 12345678, while 1234567890 (10 digits) is passed unchanged.
        var start = startTime
        var end = endTime
        if (startTime.toString().length > 10){
            start = startTime/1000
        }
        if (endTime.toString().length > 10){
            end = endTime/1000
        }
        // The service's getAlarmList takes alarmTypes before page, which is the reverse of this
        // method's parameter order. levelId is passed by name.
        val retrofit = HttpApi.getInstance().createCommon()
        // subscribeOn moves the network call to an IO thread, and observeOn runs both consumers on
        // the main thread. postValue is then still used to deliver values to observers.
        retrofit.getAlarmList(start,end,alarmTypes,page, levelId = levelIdStr)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer {
                // The server's success flag decides whether the payload is published or the
                // response is treated as an error. HTTP-level failures never reach this branch;
                // they arrive at the second consumer.
                if (it.success){
                    mAlarmListLiveData.postValue(it.data)
                } else {
                    // If langKey does not contain "saas.gateway.return", the server's own message
                    // is shown as is. Otherwise the gateway code is mapped to a localized string
                    // resource. For example, a gateway response whose code equals
                    // ErrorCode.USER_TOKEN_EXPIRE.value posts the text of
                    // R.string.user_token_expire, and a code matching none of the branches falls
                    // back to the server message.
                    mErrorCodeLiveData.postValue(if (!it.langKey.contains("saas.gateway.return")){
                        it.message
                    } else {
                        when {
                            // The branches are checked top to bottom, and the first match wins.
                            // The order only matters if two ErrorCode values are equal.
                            it.code == ErrorCode.USER_TOKEN_EXPIRE.value -> FTVersionApp.instance.getString(
                                R.string.user_token_expire)
                            it.code == ErrorCode.ILLEGAL_USER.value -> FTVersionApp.instance.getString(
                                R.string.illegal_user)
                            it.code == ErrorCode.USER_TOKEN_ERR.value -> FTVersionApp.instance.getString(
                                R.string.user_token_err)
                            it.code == ErrorCode.USER_LOCK_ERROR.value -> FTVersionApp.instance.getString(
                                R.string.user_lock_error)
                            it.code == ErrorCode.TENANT_LOCK_ERROR.value -> FTVersionApp.instance.getString(
                                R.string.tenant_lock_error)
                            it.code == ErrorCode.USER_UNLOGIN_ERROR.value -> FTVersionApp.instance.getString(
                                R.string.user_unlogin_error)
                            it.code == ErrorCode.APPLICATION_LOCK_ERROR.value -> FTVersionApp.instance.getString(
                                R.string.application_lock_error)
                            it.code == ErrorCode.APPLICATION_CLOSURE_ERROR.value -> FTVersionApp.instance.getString(
                                R.string.application_closure_error)
                            it.code == ErrorCode.APPLICATION_EXPIRE_ERROR.value -> FTVersionApp.instance.getString(
                                R.string.application_expire_error)
                            else -> it.message
                        }
                    })
                    // This runs for every failed response, whichever message branch was taken. It
                    // runs after the message has been posted.
                    accountInvalidation(it.code)
                }
            }, Consumer {
                // Transport and parsing exceptions are logged under this method's name. Observers
                // then receive an empty string rather than the exception text.
                LogManager.e("getAlarmList", it.localizedMessage)
                mErrorCodeLiveData.postValue("")
            })
    }

    /**
     * 获取报警等级
     */
    fun getAlarmLevel(){
        // This takes no filter arguments. It follows the same success, failure and exception
        // handling as getAlarmList and delivers the level list to mAlarmLevelLiveData.
        val retrofit = HttpApi.getInstance().createCommon()
        retrofit.getAlarmLevel()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer {
                if (it.success){
                    mAlarmLevelLiveData.postValue(it.data)
                } else {
                    // This error mapping is a separate copy in each fetch method, so a change to
                    // the codes or messages must be made in all three.
                    mErrorCodeLiveData.postValue(if (!it.langKey.contains("saas.gateway.return")){
                        it.message
                    } else {
                        when {
                            it.code == ErrorCode.USER_TOKEN_EXPIRE.value -> FTVersionApp.instance.getString(
                                R.string.user_token_expire)
                            it.code == ErrorCode.ILLEGAL_USER.value -> FTVersionApp.instance.getString(
                                R.string.illegal_user)
                            it.code == ErrorCode.USER_TOKEN_ERR.value -> FTVersionApp.instance.getString(
                                R.string.user_token_err)
                            it.code == ErrorCode.USER_LOCK_ERROR.value -> FTVersionApp.instance.getString(
                                R.string.user_lock_error)
                            it.code == ErrorCode.TENANT_LOCK_ERROR.value -> FTVersionApp.instance.getString(
                                R.string.tenant_lock_error)
                            it.code == ErrorCode.USER_UNLOGIN_ERROR.value -> FTVersionApp.instance.getString(
                                R.string.user_unlogin_error)
                            it.code == ErrorCode.APPLICATION_LOCK_ERROR.value -> FTVersionApp.instance.getString(
                                R.string.application_lock_error)
                            it.code == ErrorCode.APPLICATION_CLOSURE_ERROR.value -> FTVersionApp.instance.getString(
                                R.string.application_closure_error)
                            it.code == ErrorCode.APPLICATION_EXPIRE_ERROR.value -> FTVersionApp.instance.getString(
                                R.string.application_expire_error)
                            else -> it.message
                        }
                    })
                    accountInvalidation(it.code)
                }
            }, Consumer {
                // A thrown error here reaches the same mErrorCodeLiveData as the other two
                // methods. An observer of that LiveData cannot tell which request produced the
                // message.
                LogManager.e("getAlarmLevel", it.localizedMessage)
                mErrorCodeLiveData.postValue("")
            })
    }

    /**
     * 获取报警等级数量
     */
    fun getAlarmLevelStatistics(startTime:Long, endTime:Long, alarmTypes:String){
        // The same digit-count rule as in getAlarmList turns millisecond timestamps into seconds
        // before the statistics request. There is no page argument here, unlike the list request.
        var start = startTime
        var end = endTime
        if (startTime.toString().length > 10){
            start = startTime/1000
        }
        if (endTime.toString().length > 10){
            end = endTime/1000
        }
        val retrofit = HttpApi.getInstance().createCommon()
        retrofit.getAlarmLevelStatistics(start, end, alarmTypes)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer {
                if (it.success){
                    // The per-level counts go to their own LiveData, so the UI can update counts
                    // and the list separately. The two requests are independent and may finish in
                    // either order.
                    mAlarmLevelStatisticsLiveData.postValue(it.data)
                } else {
                    mErrorCodeLiveData.postValue(if (!it.langKey.contains("saas.gateway.return")){
                        it.message
                    } else {
                        when {
                            it.code == ErrorCode.USER_TOKEN_EXPIRE.value -> FTVersionApp.instance.getString(
                                R.string.user_token_expire)
                            it.code == ErrorCode.ILLEGAL_USER.value -> FTVersionApp.instance.getString(
                                R.string.illegal_user)
                            it.code == ErrorCode.USER_TOKEN_ERR.value -> FTVersionApp.instance.getString(
                                R.string.user_token_err)
                            it.code == ErrorCode.USER_LOCK_ERROR.value -> FTVersionApp.instance.getString(
                                R.string.user_lock_error)
                            it.code == ErrorCode.TENANT_LOCK_ERROR.value -> FTVersionApp.instance.getString(
                                R.string.tenant_lock_error)
                            it.code == ErrorCode.USER_UNLOGIN_ERROR.value -> FTVersionApp.instance.getString(
                                R.string.user_unlogin_error)
                            it.code == ErrorCode.APPLICATION_LOCK_ERROR.value -> FTVersionApp.instance.getString(
                                R.string.application_lock_error)
                            it.code == ErrorCode.APPLICATION_CLOSURE_ERROR.value -> FTVersionApp.instance.getString(
                                R.string.application_closure_error)
                            it.code == ErrorCode.APPLICATION_EXPIRE_ERROR.value -> FTVersionApp.instance.getString(
                                R.string.application_expire_error)
                            else -> it.message
                        }
                    })
                    // Like the other fetch methods, this hands the failed response's code to
                    // accountInvalidation after posting the message.
                    accountInvalidation(it.code)
                }
            }, Consumer {
                // Only the tag differs from the other error handlers. An empty string is posted to
                // the shared error LiveData.
                LogManager.e("getAlarmLevelStatistics", it.localizedMessage)
                mErrorCodeLiveData.postValue("")
            })
    }

    /**
     * Alarm filter conditions
     */
    var alarmFilter : AlarmFilter? = null

    /**
     * 缓存筛选条件的 名字 Id
     */
    var mAlarmNameMap = HashMap<Int, String>()

    /**
     * These hold the alarm currently selected by the caller and its media link. isVideo starts as
     * true, and mediaUrl starts empty until a caller assigns them.
     */
    var alarmEntity: AlarmEntity? = null
    var mediaUrl = ""
    var isVideo = true

}
