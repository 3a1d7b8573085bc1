/*
 * Drives a device session from an Android screen: logging in, reading device health, previewing
 * and playing back recorded video, and reading and writing calibration settings. Public actions
 * start a coroutine on the IO dispatcher in the scope that onCleared cancels, call the device SDK
 * through generalImpl, previewImpl or playBackImpl, and report results by posting to a LiveData
 * field. login must succeed first, because it fills the DeviceConstant globals that the snapshot,
 * preview and playback code read with non-null assertions. Config setters resend lists cached by
 * the matching getter, so each get must come before its set, and playback stream and storage types
 * are shared through DeviceConstant.
 */
package com.symetia.ft.calibrate

import android.app.Application
import android.text.TextUtils
import android.util.Log
import android.view.SurfaceHolder
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.socks.library.KLog
import com.symetia.common.STEnumType.STStreamType
import com.symetia.common.STResponseData
import com.symetia.common.STSearchDiskType
import com.symetia.decode.NativeSurfaceView
import com.symetia.ft.DeviceConstant
import com.symetia.ft.FTVersionApp
import com.symetia.ft.base.BaseViewModel
import com.symetia.ft.calibrate.adas.AdasHeightEntity
import com.symetia.ft.calibrate.dsm.IPCModeBean
import com.symetia.ft.calibrate.dsm.PCAE
import com.symetia.ft.calibrate.history_calibrate.DeviceConnectHistoryEntity
import com.symetia.ft.calibrate.history_calibrate.DeviceConnectHistoryManager
import com.symetia.ft.utils.DateUtils
import com.symetia.ft.view.FTSeekBar
import com.symetia.ibase.entity.DayOfMonthData
import com.symetia.ibase.entity.LoginResult
import com.symetia.ibase.entity.RemoteFileInfo
import com.symetia.ibase.entity.StorageInfoEntity
import com.symetia.netplayback.STNetPlaybackCallback
import com.symetia.sdk2.ExceptionHandler
import com.symetia.sdk2.biz.PlayBackImpl
import com.symetia.sdk2.biz.PreviewImpl
import java.io.File
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Results reach the screen through postValue, so observers receive them on the main thread even
 * though the work runs on IO threads.
 */
class DeviceViewModel(app: Application) : BaseViewModel(app) {

    var selectedPlaybackYear = 0
    var selectedPlaybackMonthFrom0 = 0
    var selectedPlaybackDay = 0
    var useFixIpDevice: Boolean = false
    var ipString: String = ""

    /**
     * Logs out any previous session before logging in. On a zero login code it parses the device
     * info, stores the session in DeviceConstant, creates preview and playback helpers sized to
     * the channel count and records the connection in history. Otherwise the login code is posted
     * unchanged, so any non-zero SDK code reaches observers as it is. The any argument is passed
     * straight to loginDevice.
     */
    fun login(ssid: String, deviceip: String, port: Int, username: String, password: String, any: Any, rememberPassword: Boolean) {
        launch(Dispatchers.IO) {
            generalImpl.logout(LoginDeviceCallback)
            val loginResult = generalImpl.loginDevice(deviceip, port, username, password, any, true)
            if (loginResult == 0) {
                //登录成功，初始化参数
                val devInfo = generalImpl.devInfo
                // A parse failure posts -1 (network error) instead of the login code, so observers
                // never see success while the globals and history were never set.
                try {
                    val jsonObject = JSONObject(devInfo)
                    // The RESPONSE field holds a JSON string nested inside the outer object, so it
                    // is read as text and deserialized separately into LoginResult.
                    val result: LoginResult = Gson().fromJson(jsonObject.getString("RESPONSE"), object : TypeToken<LoginResult>() {}.type)
                    //将登陆结果放进全局变量里
                    DeviceConstant.devSeriNumber = result.dsNo
                    DeviceConstant.userName = username
                    DeviceConstant.password = password
                    DeviceConstant.loginResult = result
                    // One flag per channel, all false, so after a fresh login every preview
                    // surface opens its video instead of switching an existing one.
                    DeviceConstant.CHANNEL_OPENED_STATUS = BooleanArray(result.channel)
                    // Resets the playback search to main stream on disk, the starting point of the
                    // fallback chain in searchPlaybackMonth.
                    DeviceConstant.playbackStreamType = STStreamType.MAIN
                    DeviceConstant.playbackStorageType = STSearchDiskType.DISK
                    previewImpl = PreviewImpl.getInstance(result.channel)
                    playBackImpl = PlayBackImpl.getInstance(result.channel)
                    val entity = DeviceConnectHistoryEntity()
                    // History rows fall back to the device serial when no car name is set.
                    if (TextUtils.isEmpty(result.carName)) {
                        entity.carNumber = result.dsNo
                    } else {
                        entity.carNumber = result.carName
                    }
                    entity.deviceModel = result.devName
                    entity.mainType = result.mainType
                    entity.subType = result.subType
                    entity.wifiName = ssid
                    entity.rememberPassword = rememberPassword
                    // Credentials reach the history table only when the user asked to remember
                    // them; otherwise the row keeps whatever defaults DeviceConnectHistoryEntity
                    // has.
                    if (rememberPassword) {
                        entity.userName = username
                        entity.password = password
                    }
                    DeviceConnectHistoryManager.insert(entity)
                } catch (e: Exception) {
                    liveData_LoginResult.postValue(-1)
                    return@launch
                }
            }
            liveData_LoginResult.postValue(loginResult)
        }
    }

    var liveData_LoginResult = MutableLiveData<Int>()
    /**
     * Shared by SearchAllHistoryEntity and deleteHistoryEntity, so both a plain load and a delete
     * refresh the same list.
     */
    var liveData_SearchAllHistory = MutableLiveData<List<DeviceConnectHistoryEntity>>()
    var liveData_SearchSingleHistory = MutableLiveData<DeviceConnectHistoryEntity>()

    fun searchHistoryEntity(wifiName: String) {
        launch(Dispatchers.IO) {
            val entity = DeviceConnectHistoryManager.queryByWifiName(wifiName)
            // A missing row posts nothing, so observers keep the previous value and get no signal
            // that nothing was found.
            entity?.let {
                liveData_SearchSingleHistory.postValue(entity)
            }
        }
    }

    fun SearchAllHistoryEntity() {
        launch(Dispatchers.IO) {
            val queryAll = DeviceConnectHistoryManager.queryAll()
            liveData_SearchAllHistory.postValue(queryAll)
        }
    }

    fun deleteHistoryEntity(histories: List<DeviceConnectHistoryEntity>) {
        launch(Dispatchers.IO) {
            // Deletes, then reads back in the same coroutine, so deleted rows never come back.
            histories.forEach { DeviceConnectHistoryManager.delete(it) }
            liveData_SearchAllHistory.postValue(DeviceConnectHistoryManager.queryAll())
        }
    }

    var livedata_PlaybackDayChange: MutableLiveData<Triple<Int, Int, Int>> = MutableLiveData()
    /**
     * Posted with null by getDsmPosition, getIpcDebugMode and getChannelRotate when a config read
     * yields nothing usable; the value carries no data, only the event.
     */
    var livedata_dismissProgressOnError = MutableLiveData<Unit?>()

    override fun onCleared() {
        super.onCleared()
        // Cancels the coroutine scope that every launch here runs in, so jobs still pending when
        // the screen goes away are stopped.
        cancel()
    }

    var liveData_GetDeviceVersion: MutableLiveData<String> = MutableLiveData()

    var livedata_Get4GStatus: MutableLiveData<Boolean> = MutableLiveData()
    var livedata_GetServerStatus: MutableLiveData<Boolean> = MutableLiveData()
    var livedata_GetStorageStatus: MutableLiveData<Boolean> = MutableLiveData()

    fun checkState() {
        // Runs the four queries one after another in a single coroutine, so a slow query delays
        // the rest; each posts to its own LiveData, and some may post nothing.
        launch(Dispatchers.IO) {
            getDeviceVersion()
            get4GStatus()
            getServerStatus()
            getStorageStatus()
        }
    }

    private fun getDeviceVersion() {
        val versionInfo = generalImpl.queryVersionInfo()
        val manVersion = versionInfo.manVersion
        liveData_GetDeviceVersion.postValue(manVersion)
    }

    private fun get4GStatus() {
        // A null ops result, or one with neither 3G nor 4G data, posts nothing.
        val devOps = generalImpl.queryDevOps() ?: return
        if (devOps.threeGEntity == null && devOps.get4GEntity() == null) {
            return
        }

        // The 4G entry wins when both are present; the status is true only when its dialStatus
        // equals 2.
        if (devOps.get4GEntity() != null) {
            livedata_Get4GStatus.postValue(devOps.get4GEntity().dialStatus == 2)
        } else if (devOps.threeGEntity != null) {
            livedata_Get4GStatus.postValue(devOps.threeGEntity.dialStatus == 2)
        }
    }

    private fun getServerStatus() {
        //任一已启用的服务器状态为1或2即视为在线
        val serverStatus = generalImpl.queryServerStatus()
        // The cs and enables arrays are walked in step by index. Example: cs [0, 2] with enables
        // [1, 1] fails on the first entry and matches on the second, so true is posted; cs [1]
        // with enables [0] posts false because that entry is not enabled.
        if (serverStatus == null || serverStatus.cs == null || serverStatus.enables == null) {
            return
        }
        var flag = false
        var i = 0
        for (item in serverStatus.cs) {
            if (serverStatus.enables[i++] == 1 && (item == 1 || item == 2)) {
                flag = true
                break
            }
        }
        livedata_GetServerStatus.postValue(flag)
    }

    private fun getStorageStatus() {
        val storage: StorageInfoEntity? = generalImpl.queryStorageInfo()
        // false is posted before the query result is examined, so observers see false first and
        // then the final answer; a null storage result leaves false as the last value.
        livedata_GetStorageStatus.postValue(false)
        if (storage == null) {
            return
        }
        val count = storage.strorageCount
        var hasSdCard = false
        for (i in 0 until count) {
            // Type 0 entries count when their status is 5 or 6; type 2 entries count only at
            // position 0 with the same statuses; other types are ignored, and the loop stops at
            // the first match. Example: types [2, 0], positions [1, 0] and statuses [5, 1] give
            // false, since the type 2 entry is not at position 0 and the type 0 entry has status
            // 1.
            when (storage.storageType[i]) {
                0 -> if (storage.storageStatus[i] == 5 || storage.storageStatus[i] == 6) {
                    hasSdCard = true
                    break
                }
                2 -> if (0 == storage.storagePosition[i]) {
                    if (storage.storageStatus[i] == 5 || storage.storageStatus[i] == 6) {
                        hasSdCard = true
                        break
                    }
                }
            }
        }
        livedata_GetStorageStatus.postValue(hasSdCard)
    }


    var liveData_snapShot: MutableLiveData<Pair<Int, String>> = MutableLiveData()


    fun netSnapShot(channel: Int) {
        launch(Dispatchers.IO) {
            // The file sits in the app cache directory and is named from the channel and the
            // device serial, so each channel of a device reuses one file and a new snapshot
            // overwrites the last. Requires login because of loginResult!!.
            val path = FTVersionApp.instance.cacheDir.absolutePath + File.separator + "snop_" + channel + DeviceConstant.loginResult!!.dsNo
            val ret: Int = generalImpl.netSnapShot(channel, path)
            // Only a zero result posts the snapshot path; any other result posts the channel with
            // a blank path, and the SDK code itself is not passed on.
            if (ret == 0) {
                liveData_snapShot.postValue(Pair(channel, path))
            } else {
                liveData_snapShot.postValue(Pair(channel, ""))
            }
        }
    }

    fun closeAllVideo() {
        launch(Dispatchers.IO) {
            // Walks every channel from the login result but closes only those flagged open,
            // clearing each flag so a later surfaceCreated opens rather than switches. Sound is
            // closed once, at the end.
            val channelCount = DeviceConstant.loginResult!!.channel
            for (i in 0 until channelCount) {
                if (DeviceConstant.CHANNEL_OPENED_STATUS[i]) {
                    previewImpl.closeVideo(i)
                    DeviceConstant.CHANNEL_OPENED_STATUS[i] = false
                }
            }
            previewImpl.closeSound()
        }
    }

    fun closeVideo(channel: Int) {
        launch(Dispatchers.IO) {
            // Clears the flag without checking it or the close result; channel must be below the
            // channel count from login.
            previewImpl.closeVideo(channel)
            DeviceConstant.CHANNEL_OPENED_STATUS[channel] = false
            previewImpl.closeSound()
        }
    }

    var liveData_getAdasHeigth: MutableLiveData<AdasHeightEntity?> = MutableLiveData()

    /**
     * Last ADAS height read from the device; setAdasHeight takes its entity as an argument rather
     * than from here.
     */
    var mAdasHeightEntity: AdasHeightEntity? = null

    fun getAdasHeightParam(channel: Int) {
        launch(Dispatchers.IO) {
            var result = ByteArray(4096)
            // Builds the request
            // {"MODULE":"CONFIGMODEL","OPERATION":"GET","PARAMETER":{"MDVR":{"IAP":"?"}}}; HashMap
            // gives no key order, which JSON objects do not need.
            val map1: MutableMap<String, Any> = HashMap()
            val map2: MutableMap<String, Any> = HashMap()
            val map3: MutableMap<String, Any> = HashMap()
            map3["IAP"] = "?"
            map2["MDVR"] = map3
            map1["PARAMETER"] = map2
            map1["MODULE"] = "CONFIGMODEL"
            map1["OPERATION"] = "GET"
            val jsonString = Gson().toJson(map1)
            val responseInfo: STResponseData = generalImpl.getMDVRConfig(jsonString)
            val responseStr: String? = responseInfo.responseStr
            if (!TextUtils.isEmpty(responseStr)) {
                KLog.json("debug", responseStr)
                val jsonObject = JSONObject(responseStr)
                // A response without MDVR posts nothing and leaves mAdasHeightEntity as it was.
                if (jsonObject.has("MDVR")) {
                    val mdvrJsonObj = jsonObject.getJSONObject("MDVR").getJSONObject("IAP")
                    mAdasHeightEntity = Gson().fromJson(mdvrJsonObj.toString(), AdasHeightEntity::class.java)
                    liveData_getAdasHeigth.postValue(mAdasHeightEntity)
                }
            }
        }
    }

    var liveData_setAdasHeigthResult: MutableLiveData<Int> = MutableLiveData<Int>()


    fun setAdasHeight(adasHeightEntity: AdasHeightEntity) {
        launch(Dispatchers.IO) {
            // The set request is only {"MDVR":{"IAP":...}}, with no MODULE or OPERATION keys, and
            // Gson serializes the entity fields directly; the SDK return code is posted unchanged.
            val map1: MutableMap<String, Any> = HashMap()
            val map2: MutableMap<String, Any> = java.util.HashMap()
            map2["IAP"] = adasHeightEntity
            map1["MDVR"] = map2
            val jsonString = Gson().toJson(map1)
            val responseInfo = generalImpl.setMDVRConfig(jsonString)
            liveData_setAdasHeigthResult.postValue(responseInfo)
        }
    }


    /**
     * Cache of the IPCCTR list from the last getIpcConfig. getDsmPosition, getIpcDebugMode and
     * both setters index it by channel, so the list must hold at least channel+1 entries, and a
     * get must run before a set.
     */
    var mOriginIPCModeBeans: List<IPCModeBean> = mutableListOf()

    var liveData_getDsmCameraPositionResult = MutableLiveData<Int>()
    var liveData_setDsmCameraPositionResult = MutableLiveData<Int>()

    fun getDsmPosition(channel: Int) {
        launch(Dispatchers.IO) {
            // Refreshes the cache first, so the position comes from the device's current config
            // rather than from an older read.
            getIpcConfig()
            if (mOriginIPCModeBeans.isEmpty()) {
                livedata_dismissProgressOnError.postValue(null)
                return@launch
            }
            val bean: IPCModeBean = mOriginIPCModeBeans[channel]
            liveData_getDsmCameraPositionResult.postValue(bean.iat)
        }
    }

    /**
     * Runs on the calling coroutine's thread, not in its own launch, so callers can read the cache
     * right after it returns. An empty response, or one without MDVR, leaves the cache as it was,
     * which may still hold an earlier list.
     */
    private fun getIpcConfig() {
        val result = ByteArray(4096)
        val mdvrJson = JSONObject()
        val paramJson = JSONObject()
        val ipcJson = JSONObject()
        try {
            ipcJson.put("IPCCTR", "?")
            paramJson.put("MDVR", ipcJson)
            mdvrJson.put("MODULE", "CONFIGMODEL")
            mdvrJson.put("OPERATION", "GET")
            mdvrJson.put("PARAMETER", paramJson)
        } catch (e: JSONException) {
            ExceptionHandler.handle(e)
        }
        val responseInfo = generalImpl.getMDVRConfig(mdvrJson.toString())
        val responseStr = responseInfo.responseStr
        if (TextUtils.isEmpty(responseStr)) {
            return
        }
        KLog.json("debug", responseStr)
        val jsonObject = JSONObject(responseStr)
        if (jsonObject.has("MDVR")) {
            val str = jsonObject.getJSONObject("MDVR").getJSONArray("IPCCTR")
            KLog.json("debug", str.toString())
            // TypeToken keeps the generic element type, so Gson builds IPCModeBean objects instead
            // of untyped maps.
            val entity: List<IPCModeBean> = Gson().fromJson(str.toString(), object : TypeToken<MutableList<IPCModeBean>>() {}.type)
            mOriginIPCModeBeans = entity
        }
    }

    fun setDsmPosition(channel: Int, position: Int) {
        launch(Dispatchers.IO) {
            val result = ByteArray(4096)
            val moduleJson: JSONObject = JSONObject()
            val mdvrJson: JSONObject = JSONObject()
            val ipcJson: JSONObject = JSONObject()
            // Edits the cached bean in place, so the cache already holds the new value before the
            // device answers, and every other channel's entry is sent back as it was last read.
            mOriginIPCModeBeans[channel].iat = position
            val jsonString = Gson().toJson(mOriginIPCModeBeans)
            // The Gson string is reparsed into a JSONArray so it nests as an array; putting the
            // string itself would send a quoted string.
            val listJsonArray = JSONArray(jsonString)
            KLog.json("debug", jsonString.toString())

            try {
                ipcJson.put("IPCCTR", listJsonArray)
                moduleJson.put("MDVR", ipcJson)
            } catch (e: JSONException) {
                ExceptionHandler.handle(e)
            }

            // The set body is {"MDVR":{"IPCCTR":[...]}}, without the MODULE and OPERATION keys
            // that the get uses.
            val ret = generalImpl.setMDVRConfig(moduleJson.toString())
            liveData_setDsmCameraPositionResult.postValue(ret)

        }

    }

    var liveData_getDebugMode = MutableLiveData<Int>()
    fun getIpcDebugMode(channel: Int) {
        launch(Dispatchers.IO) {
            getIpcConfig()
            // As in getDsmPosition, an empty list posts the error signal. Otherwise the get must
            // have returned at least channel+1 entries.
            if (mOriginIPCModeBeans.isEmpty()) {
                livedata_dismissProgressOnError.postValue(null)
                return@launch
            }
            val iPCModeBean = mOriginIPCModeBeans[channel]
            liveData_getDebugMode.postValue(iPCModeBean.opm)
        }
    }

    var liveData_SetDebugModeResult = MutableLiveData<Int>()
    fun setIpcDebugMode(channel: Int, mode: Int) {
        launch(Dispatchers.IO) {
            val result = ByteArray(4096)
            val mdvrJson: JSONObject = JSONObject()
            val paramJson: JSONObject = JSONObject()
            val ipcJson: JSONObject = JSONObject()
            // Same pattern as setDsmPosition, but changes opm instead of iat; the request has the
            // same shape, only the variable holding it is named differently.
            mOriginIPCModeBeans.get(channel).opm = mode
            val jsonString = Gson().toJson(mOriginIPCModeBeans)
            val jsonArray = JSONArray(jsonString)
            KLog.json("debug", jsonString.toString())

            try {
                ipcJson.put("IPCCTR", jsonArray)
                paramJson.put("MDVR", ipcJson)
            } catch (e: JSONException) {
                ExceptionHandler.handle(e)
            }

            val ret = generalImpl.setMDVRConfig(paramJson.toString())
            liveData_SetDebugModeResult.postValue(ret)

        }
    }


    var livedata_searchPlaybackMonth = MutableLiveData<Map<Int, DayOfMonthData>>()

    fun searchPlaybackMonth(year: Int, month: Int) {
        launch(Dispatchers.IO) {
            // Searches every channel in DeviceConstant.channelBits at once, with the current
            // global stream and storage types.
            val queryByMonth =
                playBackImpl.queryByMonth(DeviceConstant.channelBits, year, month, DeviceConstant.playbackStreamType, DeviceConstant.playbackStorageType) as Map<Int, DayOfMonthData>
            if (!queryByMonth.isEmpty()) {
                livedata_searchPlaybackMonth.postValue(queryByMonth)
                return@launch
            }
            //如果主码流搜索不到，就搜索子码流
            if (DeviceConstant.playbackStreamType === STStreamType.MAIN) {
                DeviceConstant.playbackStreamType = STStreamType.SUB
                searchPlaybackMonth(year, month)
                return@launch
            }
            //再次搜索不到，就搜索SD卡
            if (DeviceConstant.playbackStorageType === STSearchDiskType.DISK) {
                DeviceConstant.playbackStorageType = STSearchDiskType.SDCARD
                searchPlaybackMonth(year, month)
                return@launch
            }
            //都搜索不到，恢复正常搜索类型
            livedata_searchPlaybackMonth.postValue(queryByMonth)
            DeviceConstant.playbackStreamType = STStreamType.MAIN
            DeviceConstant.playbackStorageType = STSearchDiskType.DISK
        }
    }

    var livedata_searchPlaybackDay = MutableLiveData<Map<Int, List<FTSeekBar.TimeRange?>?>?>()

    fun searchPlaybackDay(channel: Int, date: Date) {
        launch(Dispatchers.IO) {
            val dateFormat = SimpleDateFormat("yyyyMMdd")
            val format = dateFormat.format(date)
            // Asks for one channel only, as a bit mask: channel 2 gives 1 shl 2 = 4. The window is
            // the formatted date followed by 000000 through the same date followed by 235959, the
            // whole day.
            val fileArray = playBackImpl.queryFileList(
                (1 shl channel).toLong(), format + "000000", format + "235959", DeviceConstant.playbackStreamType, DeviceConstant.playbackStorageType
            ) as Array<RemoteFileInfo>
            val saveTimestampMap: MutableMap<Int, List<FTSeekBar.TimeRange>?> = HashMap()
            val rangeList: MutableList<FTSeekBar.TimeRange> = ArrayList()
            // A null list posts nothing, so the day view keeps its previous ranges.
            if (fileArray == null) {
                return@launch
            }
            for (f in fileArray) {
                // Only files whose channel matches the requested one are kept.
                if (f.channel == channel) {
                    try {
                        val dateFormatOnFile = SimpleDateFormat("yyyyMMddHHmmss")
                        val start = dateFormatOnFile.parse(f.startTime)
                        val end = dateFormatOnFile.parse(f.endTime)
                        // Converts start and end to seconds since midnight through the deprecated
                        // Date getters, in the default time zone. Example: a start time ending in
                        // 083000 gives 8*3600 + 30*60 = 30600. A file that fails to parse is
                        // logged and skipped, and the other files still count.
                        rangeList.add(
                            FTSeekBar.TimeRange(
                                start.hours * 3600 + start.minutes * 60 + start.seconds, end.hours * 3600 + end.minutes * 60 + end.seconds, getVideoType(
                                    f.fileType
                                )
                            )
                        )
                    } catch (e: ParseException) {
                        Log.e("error", "saveTimestampMap" + e.message)
                    }
                }
            }
            // The posted map always has exactly one key, the searched channel, with an empty list
            // when no file matched.
            saveTimestampMap[channel] = rangeList
            livedata_searchPlaybackDay.postValue(saveTimestampMap)
        }
    }

    /**
     * Every file type maps to NORMAL, so the seek bar draws all ranges the same way whatever the
     * device reports.
     */
    private fun getVideoType(type: Int): FTSeekBar.VideoType {
        return when (type) {
            3 -> FTSeekBar.VideoType.NORMAL
            2, 1 -> FTSeekBar.VideoType.NORMAL
            else -> FTSeekBar.VideoType.NORMAL
        }
    }

    fun openPlaybackMultiVideo(channelBits: Long, startTime: String, endTime: String, surfaceViewArray: Array<NativeSurfaceView>) {
        launch(Dispatchers.IO) {
            // Uses the stream and storage types left by the last searchPlaybackMonth, so playback
            // reads from the same source the search found data in. Surfaces are passed in the
            // order given.
            playBackImpl.openPlayback(channelBits, startTime, endTime, surfaceViewArray, DeviceConstant.playbackStreamType, DeviceConstant.playbackStorageType, false)
        }
    }


    fun openPlaybackSingleVideo(channelIndex: Int, startTime: String, endTime: String, surfaceView: NativeSurfaceView) {
        launch(Dispatchers.IO) {
            // Plays one channel by mask, as in searchPlaybackDay, then opens audio for that
            // channel; stopPlayback closes both.
            playBackImpl.openPlayback(
                (1 shl channelIndex).toLong(), startTime, endTime, arrayOf(surfaceView), DeviceConstant.playbackStreamType, DeviceConstant.playbackStorageType, false
            )
            playBackImpl.openVoice(channelIndex)
        }
    }

    var livedata_seekbarProgress: MutableLiveData<Int> = MutableLiveData()
    var livedata_timeProgress: MutableLiveData<String> = MutableLiveData()
    fun stopPlayback() {
        launch(Dispatchers.IO) {
            playBackImpl.stopRemotePlay()
            playBackImpl.closeVoice()
        }
    }

    /**
     * Length of a yyyyMMddHHmmss timestamp, the only length the playback callback accepts.
     */
    protected val DATE_LEN = 14
    /**
     * Seconds since midnight of the last playback time reported by the SDK, updated before each
     * progress post.
     */
    var currentTimeSecond = 0
    /**
     * Called by the playback SDK with JSON events. Only events carrying PARAM.TIME as a
     * 14-character timestamp move the time label and the seek bar, and all others are ignored.
     * postValue is used because the call comes in on the SDK's thread.
     */
    val playbackCallback: STNetPlaybackCallback = STNetPlaybackCallback { _, json, _ ->
        if (json!!.contains("TIME")) {
            val jsonObj = JSONObject(json)
            if (!jsonObj.has("PARAM")) {
                return@STNetPlaybackCallback
            }
            val paramJsonObj = jsonObj.getJSONObject("PARAM")
            if (!paramJsonObj.has("TIME")) {
                return@STNetPlaybackCallback
            }
            //播放时间戳
            val timestamp = paramJsonObj.getString("TIME")
            if (DATE_LEN != timestamp.length) {
                return@STNetPlaybackCallback
            }
            val currentSecondValue = date2Seconds(timestamp)
            val currentTimestamp: String = DateUtils.getSecond2Timestamp(currentSecondValue, ":")
            livedata_timeProgress.postValue(currentTimestamp)
            currentTimeSecond = currentSecondValue
            // Maps the second of the day onto 0..10000 over 86399 seconds. Example: 12:30:45 is
            // 45045 seconds, and 45045 / 86399 * 10000 is about 5213.6, which is posted as 5213.
            val progress = currentTimeSecond * 1f / (24 * 60 * 60 - 1) * 10000
            livedata_seekbarProgress.postValue(progress.toInt())
            KLog.e("ai", "local playback progress:" + progress)
        }
    }

    /**
     * Reads hours, minutes and seconds from positions 8 to 13 of a yyyyMMddHHmmss string and
     * ignores the date part. Example: a value ending in 123045 gives 12*3600 + 30*60 + 45 = 45045.
     * Shorter strings throw.
     */
    fun date2Seconds(timeStr: String): Int {
        return timeStr.substring(8, 10).toInt() * 60 * 60 + timeStr.substring(10, 12).toInt() * 60 + timeStr.substring(12, DATE_LEN).toInt()
    }

    fun seekTo(timeStr: String) {
        launch(Dispatchers.IO) {
            // The string goes to the SDK unchanged; its format is whatever playSeek expects.
            playBackImpl.playSeek(timeStr)
        }
    }

    /**
     * Opens or reattaches a live preview when its surface becomes available; one instance serves
     * one channel and one stream type. The PreviewImpl is fetched at construction, so login must
     * have completed before an instance is created.
     */
    class DefaultPreviewSurfaceCallback(channel: Int, surfaceView: NativeSurfaceView, streamType: STStreamType) : SurfaceHolder.Callback {
        var channelIndex: Int = channel
        private var mSurfaceView: NativeSurfaceView = surfaceView
        var mStreamType: STStreamType = streamType
        private val instance: PreviewImpl = PreviewImpl.getInstance(DeviceConstant.loginResult!!.channel)
        override fun surfaceCreated(holder: SurfaceHolder) {
            KLog.e("ai", "OPERATION deviceviewmodel onSurafceCreate.(" + channelIndex + ") ")
            //已打开的通道只切换显示面，否则打开视频
            if (DeviceConstant.CHANNEL_OPENED_STATUS[channelIndex]) {
                instance.switchSurface(channelIndex, mSurfaceView, mStreamType, 0, false)
            } else {
                KLog.e("ai", "OPERATION deviceviewmodel .openvideo.(" + channelIndex + ") ")
                val ret = instance.openVideo(channelIndex, mStreamType, mSurfaceView, 0, false)
                if (0 == ret) {
                    DeviceConstant.CHANNEL_OPENED_STATUS[channelIndex] = true
                }
            }
        }

        override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {

        }

        /**
         * Closing is left to closeVideo and closeAllVideo. The open flag stays set after the
         * surface is gone, which lets the next surfaceCreated switch the surface instead of
         * reopening the video.
         */
        override fun surfaceDestroyed(holder: SurfaceHolder) {


        }
    }
    /**
     * Cache of the PCAE list read by getChannelRotate; setChannelRotate edits one entry and
     * resends all of them.
     */
    var mOriginPcaes : MutableList<PCAE> = mutableListOf()
    var liveData_getChannelRotate : MutableLiveData<Int> = MutableLiveData()
    fun getChannelRotate(channelIndex: Int) {
        launch(Dispatchers.IO) {

            // Same GET shape as the other config reads, here asking for PCAE.
            val map1: MutableMap<String, Any> = HashMap()
            val map2: MutableMap<String, Any> = java.util.HashMap()
            val map3: MutableMap<String, Any> = java.util.HashMap()
            map1["OPERATION"] = "GET"
            map1["MODULE"] = "CONFIGMODEL"
            map1["PARAMETER"] = map2
            map2["MDVR"] = map3
            map3["PCAE"] = "?"
            val jsonString = Gson().toJson(map1)
            val responseInfo = generalImpl.getMDVRConfig(jsonString)
            val resultString = responseInfo.responseStr

            // A null or empty response, or the literal text null, ends the read silently, without
            // the dismiss signal.
            if (resultString == null || resultString.isNullOrEmpty() || resultString.trim().toString().equals("null")) {
                return@launch
            }
            val jsonObject = JSONObject(resultString)

            if (!jsonObject.has("MDVR")) {
                return@launch
            }
            // Only JSONException is caught and turned into the dismiss signal. The cache is
            // replaced before the channel lookup, so the whole list is kept even though only one
            // channel's RT is posted.
            try {
                val mdvrJsonObject = jsonObject.getJSONObject("MDVR")
                val str = mdvrJsonObject.getJSONArray("PCAE")
                KLog.json("debug", str.toString())
                mOriginPcaes = Gson().fromJson(str.toString(), object : TypeToken<MutableList<PCAE?>?>() {}.type)
                liveData_getChannelRotate.postValue(mOriginPcaes[channelIndex].RT)
            } catch (e: JSONException) {
                KLog.e("ai", e.message.toString())
                livedata_dismissProgressOnError.postValue(null)
            }
        }
    }

    var liveData_setChannelRotate = MutableLiveData<Int>()
    fun setChannelRotate(channelIndex: Int, rotate: Int) {
        // Checked on the caller's thread before any coroutine starts: with no cached list, 0 is
        // posted and nothing is sent to the device.
        if(mOriginPcaes.isNullOrEmpty()) {
            liveData_setChannelRotate.postValue(0)
            return
        }
        launch(Dispatchers.IO) {
            val map1: MutableMap<String, Any> = HashMap()
            val map2: MutableMap<String, Any> = java.util.HashMap()
            // Changes the cached RT in place, then sends {"MDVR":{"PCAE":[...]}} with every
            // channel's entry; channelIndex must lie within the cached list.
            mOriginPcaes.get(channelIndex).RT= rotate
            map2["PCAE"] = mOriginPcaes
            map1["MDVR"] = map2
            val jsonString = Gson().toJson(map1)
            val responseInfo = generalImpl.setMDVRConfig(jsonString)
            // The SDK return code is posted unchanged.
            liveData_setChannelRotate.postValue(responseInfo)
        }
    }


}
