/*
 * Holds process-wide state shared across the app's screens: the login token, user and address, the
 * device login result, playback and download settings, and string keys for the main tabs. Every
 * field lives on one object, so a value written by one screen is what every later reader sees.
 * Most fields are plain mutable vars with no locking. Two members compute their result:
 * channelBits derives a channel mask from the stored login result, and getFormetFileSize turns a
 * byte count into a short size label.
 */
package com.symetia.ft

import com.symetia.common.STEnumType
import com.symetia.common.STSearchDiskType
import com.symetia.ft.alarm.entity.AlarmFilter
import com.symetia.ibase.entity.LoginResult
import java.text.DecimalFormat
import java.util.TimeZone

object DeviceConstant {
    const val AUTO_LOGIN = "isAutoLogin"
    const val MONITOR = "monitor"
    const val PLAYBACK = "playback"
    const val ALARM = "alarm"
    const val VEHICLE = "vehicle"
    const val HOME = "home"
    const val MINE = "mine"
    const val MANAGER = "manager"

    val zeroTimeZone = TimeZone.getTimeZone("GTM+00:00");

    /*app登录Account的token验证*/
    var token = ""

    /*app登录用户ID*/
    var userId = ""

    /*app登录UserName*/
    var appLoginUserName = ""

    var appLoginIP = ""


    /*tab*/
    var manager_tab = "monitor"

    /*登录设备Model*/
    var loginResult: LoginResult? = null

    /*联通方式，直连或者在线*/
    var isRemoteLogin = false

    /********Monitor********/
    lateinit var CHANNEL_OPENED_STATUS: BooleanArray

    /*监控画面分割的channel bits*/
    var channelBits: Long = 0
        /*登陆时就已经获取了*/
        get() {
            // Recomputed from loginResult on each read. The low channelNum bits are set, one per
            // channel, so every channel shows by default. For example, 4 channels give 1+2+4+8 =
            // 15. The result is 0 when there is no login result or the channel count is not
            // positive.
            var currentChannelShow: Long = 0
            loginResult?.let{
                val channelNum = loginResult!!.channel
                if (channelNum > 0) {
                    /*默认全部显示*/
                    var i = 0
                    while (i < channelNum) {
                        currentChannelShow += (1 shl i).toLong()
                        ++i
                    }
                }
            }
            return currentChannelShow
        }

    /********Playback********/
    var mAlarmFilter: AlarmFilter? = null

    var devSeriNumber = ""

    var userName = ""

    var password = ""

    var playbackStreamType = STEnumType.STStreamType.MAIN

    var playbackStorageType = STSearchDiskType.DISK

    /*跳转目标：1-校时，2-设备回放*/
    var currentHistoryItemJumpDest = 2

    var mAlarmLanguageMap = HashMap<Int, String?>()

    //连接超时和请求超时
    var mHttpTimeOut = 25L

    const val LATLNG_CONVERSION = 1000000

    const val DEST_CALIBRATE = 1

    const val DEST_PLAYBACK = 2

    var isLocalPlaybackDownloading: Boolean = false

    val currentDownLoadTaskSet = HashSet<String>()

    const val DEVICE_MODEL_AD_PLUS = 182

    /**
     * Picks the unit by binary thresholds of 1024, 1048576 and 1073741824. For example, 512 gives
     * "512.00B", 1536 gives "1.5KB" and 1.5 GiB gives "1.50GB". Zero returns "0B" directly.
     */
    fun getFormetFileSize(filesize: Long): String {
        val df = DecimalFormat("#.00")
        val fileSizeString: String
        if (filesize == 0L) {
            return "0B"
        } else if (filesize < (1 shl 10)) {
            fileSizeString = df.format(filesize.toDouble()) + "B"
        } else if (filesize < (1 shl 20)) {
            fileSizeString = DecimalFormat("#.0").format(filesize.toDouble() / 1024) + "KB"
        } else if (filesize < (1 shl 30)) {
            fileSizeString = DecimalFormat("#.0").format(filesize.toDouble() / 1048576) + "MB"
        } else {
            fileSizeString = df.format(filesize.toDouble() / 1073741824) + "GB"
        }
        return fileSizeString
    }

}
