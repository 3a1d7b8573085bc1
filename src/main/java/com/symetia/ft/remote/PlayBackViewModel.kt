/*
 * Drives remote playback of one vehicle's recorded video. It fetches the days that have recordings
 * and each channel's file list over HttpApi (RxJava, with work on the io scheduler and results
 * observed on the main thread), and turns those files into second-of-day ranges for FTSeekBar. It
 * also parses the native playback callback's time messages into a clock string and a seekbar
 * position. vehicleId, stStreamType and stStorageType are shared state: they should be set before
 * any request, because they choose the request parameters and which file list is read. Playback
 * itself is started, sought and stopped through playBackImpl, and results reach the UI only
 * through the LiveData fields.
 */
package com.symetia.ft.remote

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.symetia.common.STEnumType
import com.symetia.common.STSearchDiskType
import com.symetia.decode.NativeSurfaceView
import com.symetia.ft.FTVersionApp
import com.symetia.ft.R
import com.symetia.ft.base.BaseViewModel
import com.symetia.ft.entity.ErrorCode
import com.symetia.ft.home.entity.DeviceMonitorEntity
import com.symetia.ft.network.CommonResult
import com.symetia.ft.network.HttpApi
import com.symetia.ft.remote.entity.CalendarEntity
import com.symetia.ft.remote.entity.PlaybackFile
import com.symetia.ft.utils.DateUtils
import com.symetia.ft.utils.LogManager
import com.symetia.ft.view.FTSeekBar
import com.symetia.netplayback.STNetPlaybackCallback

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONObject

import java.util.ArrayList
import java.util.HashMap

class PlayBackViewModel(app: Application) : BaseViewModel(app) {

    /**
     * Carries a failed request's message, localized where the code is recognised. It gets an empty
     * string when the request itself errors.
     */
    val mErrorCodeLiveData = MutableLiveData<String>()
    val mCalendarLiveData = MutableLiveData<List<CalendarEntity>>()

    /**
     * Keyed by channelNo, and each range is given in seconds since midnight.
     */
    val mBackFileTimeRangeLiveData = MutableLiveData<HashMap<Int, List<FTSeekBar.TimeRange>>>()
    /**
     * File ids from all channels go into one flat list, in channel order and then file order, so
     * it is not indexed per channel.
     */
    val mBackFileIdsLiveData = MutableLiveData<List<String>>()

    var livedata_PlaybackDayChange = MutableLiveData<Triple<Int,Int,Int>>()
    /**
     * MAIN sends version 1 to the server and any other stream type sends 2; it also decides
     * whether fileList or fileListSub is read.
     */
    var stStreamType:STEnumType.STStreamType = STEnumType.STStreamType.MAIN
    /**
     * DISK sends disk 1 and any other storage type sends 2.
     */
    var stStorageType:STSearchDiskType = STSearchDiskType.DISK

    var vehicleId:Int = 0
    var vehicleName: String = ""
    var channelList: List<DeviceMonitorEntity.Vehicle.Channel>? = emptyList()

    var selectedPlaybackYear:Int = 0
    var selectedPlaybackMonthFrom0:Int = 0
    var selectedPlaybackDay:Int = 0

    var livedata_seekbarProgress: MutableLiveData<Int> = MutableLiveData<Int>()
    /**
     * The last second of the day reported by the stream, or 0 before any report.
     */
    var currentTimeSecond = 0
    var livadata_current_playtime = MutableLiveData<String>()

    val livedata_playstate = MutableLiveData<Boolean>()

    /**
     * Values are sent with postValue, which may be called from any thread.
     */
    val playbackCallback: STNetPlaybackCallback = object : STNetPlaybackCallback {
        override fun netPlaybackCallback(what: Int, string: String, extra: Int) {
            LogManager.d("netPlaybackCallback", "string == $string")
            // This is a raw substring test done before parsing, and JSONObject throws if a
            // matching message is not valid JSON.
            if (string.contains("TIME")) { // 流对时
                val jsonObject = JSONObject(string)
                if (!jsonObject.has("PARAM")) {
                    return
                }
                val paramObj =  jsonObject!!.getJSONObject("PARAM") as JSONObject
                if(paramObj.has("TIME")) {
                    val time = paramObj.getString("TIME")
                    // TIME must be exactly DATE_LEN characters, or date2Seconds' substrings would
                    // be out of range.
                    if (DATE_LEN != time.length) return
                    val ch = paramObj.getInt("CH")
                    val secondTime = date2Seconds(time)
                    val timeStr = DateUtils.getSecond2Timestamp(secondTime, ":")
                    livadata_current_playtime.postValue(timeStr)
                    currentTimeSecond = secondTime
                    // map the second of the day onto the 0..10000 seekbar range
                    val progress = currentTimeSecond * 1f / 86399 * 10000
                    livedata_seekbarProgress.postValue(progress.toInt())
                }
            }else if (string.contains("VIDEOPROPERTY")) {
                livedata_playstate.postValue(true)
            }
        }
    }

    /**
     * Posts the calendar entries for monthStr on success, or a message to mErrorCodeLiveData
     * otherwise.
     */
    fun getCalendar(monthStr: String) {
        val version = if (stStreamType == STEnumType.STStreamType.MAIN) 1 else 2
        val disk = if(stStorageType == STSearchDiskType.DISK) 1 else 2
        HttpApi.getInstance().createCommon().getCalendar(
            vehicleId,
            monthStr,
            disk,
            version
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result: CommonResult<List<CalendarEntity>> ->
                if (result.success) {
                    mCalendarLiveData.postValue(result.data)
                } else {
                    val sb: String
                    // Codes are mapped to string resources only when langKey contains this marker;
                    // any other failure shows the server's message unchanged.
                    sb = if (result.langKey.contains("saas.gateway.return")) {
                        // The safe cast gives null when code is not an Int, and that falls through
                        // to result.message.
                        val errorcode = result.code as? Int
                        if (errorcode == ErrorCode.USER_TOKEN_EXPIRE.value) {
                            FTVersionApp.instance.getString(R.string.user_token_expire)
                        } else if (errorcode == ErrorCode.ILLEGAL_USER.value) {
                            FTVersionApp.instance.getString(R.string.illegal_user)
                        } else if (errorcode == ErrorCode.USER_TOKEN_ERR.value) {
                            FTVersionApp.instance.getString(R.string.user_token_err)
                        } else if (errorcode == ErrorCode.USER_LOCK_ERROR.value) {
                            FTVersionApp.instance.getString(R.string.user_lock_error)
                        } else if (errorcode == ErrorCode.TENANT_LOCK_ERROR.value) {
                            FTVersionApp.instance.getString(R.string.tenant_lock_error)
                        } else if (errorcode == ErrorCode.USER_UNLOGIN_ERROR.value) {
                            FTVersionApp.instance.getString(R.string.user_unlogin_error)
                        } else if (errorcode == ErrorCode.APPLICATION_LOCK_ERROR.value) {
                            FTVersionApp.instance.getString(R.string.application_lock_error)
                        } else if (errorcode == ErrorCode.APPLICATION_CLOSURE_ERROR.value) {
                            FTVersionApp.instance.getString(R.string.application_closure_error)
                        } else if (errorcode == ErrorCode.APPLICATION_EXPIRE_ERROR.value) {
                            FTVersionApp.instance.getString(R.string.application_expire_error)
                        } else {
                            result.message
                        }
                    } else {
                        result.message
                    }
                    mErrorCodeLiveData.postValue(sb)
                    // The message is posted before accountInvalidation runs, and the !! assertion
                    // throws if code is null.
                    accountInvalidation(result.code!!)
                }
            }) { e ->
                mErrorCodeLiveData.postValue("")
            }
    }

    /**
     * Rebuilds the per-channel ranges and the flat id list for one day. Both LiveData fields are
     * posted together on success.
     */
    fun getPlaybackFile(day: String, channels: String) {
        val version = if (stStreamType == STEnumType.STStreamType.MAIN) 1 else 2
        val disk = if(stStorageType == STSearchDiskType.DISK) 1 else 2

        HttpApi
            .getInstance()
            .createCommon()
            .getPlaybackFile(vehicleId, day, disk, version,channels)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result: CommonResult<List<PlaybackFile>> ->
                if (result.success) {
                    val resultData = result.data
                    val backFileMap = HashMap<Int, List<FTSeekBar.TimeRange>>()

                    val backFileIdList = ArrayList<String>()

                    resultData?.let {
                        for(channel in it) {
                            val videoList = ArrayList<FTSeekBar.TimeRange>()

                            val chId = channel.channelNo
                            // The stream type picks the file list, so ranges always match the
                            // stream that will be played.
                            val files = if(stStreamType == STEnumType.STStreamType.MAIN) channel.fileList
                            else channel.fileListSub

                            for(file in files) {
                                // Only the clock part of each Date is used. For example, 08:15:30
                                // becomes 8*3600 + 15*60 + 30 = 29730 seconds.
                                val dateTime = DateUtils.stringToDate(file.beginTime?:"", "yyyy-MM-dd HH:mm:ss")
                                val endDateTime = DateUtils.stringToDate(file.endTime?:"", "yyyy-MM-dd HH:mm:ss")
                                val timeBean =
                                    FTSeekBar.TimeRange(
                                        dateTime.hours*60*60+dateTime.minutes*60+dateTime.seconds,
                                        endDateTime.hours*60*60+endDateTime.minutes*60+endDateTime.seconds,
                                        getVideoType(
                                            file.vodFileType?:""
                                        )
                                    )

                                // A null fileId adds "", so the list keeps one entry per file.
                                backFileIdList.add(file.fileId?:"")

                                videoList.add(timeBean)
                            }
                            // If two entries share a channelNo, the later one replaces the earlier
                            // in the map, while the ids of both stay in the list.
                            backFileMap[chId] = videoList
                        }
                    }

                    // When data is null, an empty map and an empty list are posted.
                    mBackFileTimeRangeLiveData.postValue(backFileMap)
                    mBackFileIdsLiveData.postValue(backFileIdList)
                } else {
                    // Unlike getCalendar, accountInvalidation runs here before the message is
                    // built and posted.
                    accountInvalidation(result.code!!)
                    val sb: String
                    sb = if (result.langKey.contains("saas.gateway.return")) {
                        val errorcode = result.code as? Int
                        if (errorcode == ErrorCode.USER_TOKEN_EXPIRE.value) {
                            FTVersionApp.instance.getString(R.string.user_token_expire)
                        } else if (errorcode == ErrorCode.ILLEGAL_USER.value) {
                            FTVersionApp.instance.getString(R.string.illegal_user)
                        } else if (errorcode == ErrorCode.USER_TOKEN_ERR.value) {
                            FTVersionApp.instance.getString(R.string.user_token_err)
                        } else if (errorcode == ErrorCode.USER_LOCK_ERROR.value) {
                            FTVersionApp.instance.getString(R.string.user_lock_error)
                        } else if (errorcode == ErrorCode.TENANT_LOCK_ERROR.value) {
                            FTVersionApp.instance.getString(R.string.tenant_lock_error)
                        } else if (errorcode == ErrorCode.USER_UNLOGIN_ERROR.value) {
                            FTVersionApp.instance.getString(R.string.user_unlogin_error)
                        } else if (errorcode == ErrorCode.APPLICATION_LOCK_ERROR.value) {
                            FTVersionApp.instance.getString(R.string.application_lock_error)
                        } else if (errorcode == ErrorCode.APPLICATION_CLOSURE_ERROR.value) {
                            FTVersionApp.instance.getString(R.string.application_closure_error)
                        } else if (errorcode == ErrorCode.APPLICATION_EXPIRE_ERROR.value) {
                            FTVersionApp.instance.getString(R.string.application_expire_error)
                        } else {
                            result.message
                        }
                    } else {
                        result.message
                    }
                    mErrorCodeLiveData.postValue(sb)
                }
            }) { e ->
                mErrorCodeLiveData.postValue("")
            }
    }

    /**
     * Every branch returns NORMAL, so vodFileType never changes the range's VideoType.
     */
    private fun getVideoType(vodFileType: String): FTSeekBar.VideoType {
        return when (vodFileType) {
            "COMMON" -> {
                FTSeekBar.VideoType.NORMAL
            }
            "ALARM" -> {
                FTSeekBar.VideoType.NORMAL
            }
            else -> {
                FTSeekBar.VideoType.NORMAL
            }
        }
    }

    /**
     * The required length of the TIME string, also used as the end index of its seconds field.
     */
    protected val DATE_LEN = 14

    /**
     * Reads hours from characters 8–9, minutes from 10–11 and seconds from 12–13; toInt throws if
     * any of them is not numeric.
     */
    private fun date2Seconds(timeStr: String): Int {
        val hour = timeStr.substring(8, 10).toInt() * 60 * 60
        val minute = timeStr.substring(10, 12).toInt() * 60
        val second = timeStr.substring(12, DATE_LEN).toInt()
        return hour + minute + second
    }

    /**
     * Runs playSeek on Dispatchers.IO so the caller's thread is not blocked.
     */
    fun seekTo(timeStr: String) {
        launch(Dispatchers.IO) {
            playBackImpl.playSeek(timeStr)
        }

    }

    /**
     * The channel is sent as a bit mask: index 3 gives 1 shl 3 = 8. The shift is done on an Int,
     * so only indexes 0 to 30 give a single positive bit.
     */
    fun openPlaybackSingleVideo(channelIndex: Int, startTime: String, endTime: String, surfaceView: NativeSurfaceView) {
        val VideoViewArray = arrayOf(surfaceView)
        playBackImpl.openPlaybackEx((1 shl channelIndex).toLong(),
            startTime, endTime, VideoViewArray, stStreamType, stStorageType);

        // Audio is opened for the same channel after the video request is issued.
        playBackImpl.openVoice(channelIndex)
    }

    /**
     * Remote play is stopped before the voice channel is closed.
     */
    fun stopPlayback() {
        playBackImpl.stopRemotePlay()
        playBackImpl.closeVoice()
    }

}
