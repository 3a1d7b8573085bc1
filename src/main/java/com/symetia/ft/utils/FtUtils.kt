/*
 * Stateless helpers for the app: reverse geocoding through Baidu or Google, formatting of
 * fixed-point coordinates, labels for alarm level and online state, screen and status-bar sizes,
 * applying the stored UI language, MD5 hex digests and a language tag built from the stored
 * setting. Reverse geocoding is asynchronous and answers only through the OnMapListener callback
 * on the main thread, while the other methods return their result directly. changeLanguage and
 * getLanguage both read the language flag from SharedPreferencesUtil, and changeLanguage passes it
 * on to LanguageUtil to update resources.
 */
package com.symetia.ft.utils

import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics

import com.symetia.ft.R
import com.symetia.ft.map.OnMapListener
import com.symetia.ft.mine.setting.Language
import com.symetia.ft.network.HttpApi
import com.symetia.ft.version.VersionHolder

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale

object FtUtils {
    /**
     * 根据经纬度获取地址
     */
    fun latLng2Address(lat : Double,lng : Double,onMapListener: OnMapListener){
        // The startup configuration picks the provider, and each branch reads its own response
        // shape: Baidu has a single result, and Google has a results list whose first entry is
        // used.
        if (VersionHolder.startUp.showBaiduMap()) {
            // The query is "lat,lng" built with %s, so a call with 22.5 and 113.9 sends
            // "22.5,113.9"; the request runs on the io scheduler and the listener is called on the
            // main thread.
            HttpApi.getInstance().createBd().getAddressFromBd(
                String.format("%s,%s",
                    lat,
                    lng)
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ address ->
                    LogManager.d("getAddressFromLatLng", "address = $address")
                    // Calling toString on a null chain yields the text "null", so a response
                    // without an address reaches the listener as "null", not as an empty string.
                    onMapListener.mapAddress(address?.result?.formatted_address.toString())
                }, { throwable ->
                    onMapListener.mapAddress("")
                    LogManager.e("getAddressFromLatLng", "throwable = $throwable")
                })
        }else{
            HttpApi.getInstance().createGoogle().getAddressFromGoogle(
                String.format("%s,%s",
                    lat,
                    lng)
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ address ->
                    LogManager.d("getAddressFromLatLng", "address = $address")
                    onMapListener.mapAddress(address?.results?.get(0)?.formatted_address.toString())
                }, { throwable ->
                    onMapListener.mapAddress("")
                    LogManager.e("getAddressFromLatLng", "throwable = $throwable")
                })
        }
    }

    /**
     * Coordinates are fixed-point with six decimal places, truncated to whole degrees and minutes.
     * Example: lat 22543096 gives 22°32'.
     */
    fun latlng2Str(context : Context, lat: Long, lng: Long): String{
        // Only the exact point 0,0 counts as having no fix; a zero on just one axis is still
        // formatted.
        if (lat == 0L && lng == 0L) {
            return context.getString(R.string.common_no_gps)
        } else {
            // The minutes are the decimal fraction of the degree value converted to sexagesimal
            // minutes: 543096 * 60 / 1000000 = 32.
            val latStr = String.format("%s°%02d'", Math.abs(lat) / 1000000, Math.abs(lat) % 1000000 * 60 / 1000000)
            // The sign is removed here and only chooses the hemisphere below, so lng -113500000
            // becomes 113°30'.
            val lngStr = String.format("%s°%02d'", Math.abs(lng) / 1000000, Math.abs(lng) % 1000000 * 60 / 1000000)

            // Zero counts as east for longitude and as north for latitude.
            val ew = if (lng >= 0) context.getString(R.string.preview_longitude_east) else context.getString(R.string.preview_longitude_west)
            val ns = if (lat >= 0) context.getString(R.string.preview_latitude_north) else context.getString(R.string.preview_latitude_south)

            // Longitude comes before latitude, for example east 113°56',north 22°32'.
            val location = String.format("%s%s,%s%s", ew, lngStr, ns, latStr)
            return location
        }
    }

    /**
     * A null context returns null; level 1 is high, 2 is middle, 3 is low, and null or any other
     * level is other.
     */
    fun alarmLevel2Str(context : Context?, alarmLevel : Int?) : String?{
        val alarmLevelStr = when(alarmLevel) {
            1 -> context?.getString(R.string.alarm_list_high)
            2 -> context?.getString(R.string.alarm_list_middle)
            3 -> context?.getString(R.string.alarm_list_low)
            else -> context?.getString(R.string.alarm_list_other)
        }
        return alarmLevelStr
    }


    /**
     * Code 1 is online and 2 is dormancy; every other code, including 0 and negatives, shows as
     * offline.
     */
    fun getOnLineState(context: Context,onLineState:Int): String{
        return when(onLineState){
            1 ->{ context.getString(R.string.device_status_online) }
            2 ->{
                context.getString(R.string.device_status_dormancy)
            }
            else ->{ context.getString(R.string.device_status_offline) }
        }
    }

    fun getScreenWidth(context: Activity): Int {
        val outMetrics = DisplayMetrics()
        val wm = context.windowManager
        // Fills the metrics of the window's default display in pixels, as the height method below
        // also does.
        wm.defaultDisplay.getMetrics(outMetrics)
        return outMetrics.widthPixels
    }

    fun getScreenHeight(context: Activity): Int {
        val outMetrics = DisplayMetrics()
        val wm = context.windowManager
        wm.defaultDisplay.getMetrics(outMetrics)
        return outMetrics.heightPixels
    }

    fun getStatusBarHeight(context: Context): Int {
        var result = 0
        // Looks up the platform's status_bar_height dimension by name; a result of 0 means not
        // found, so the method then returns 0.
        val resourceId =
            context.resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            result = context.resources.getDimensionPixelSize(resourceId)
        }
        return result
    }

    fun changeLanguage(context: Context) {
        // The non-null assertion throws if the preferences singleton is not available yet.
        val shareP = SharedPreferencesUtil.getInstance()!!
        val language = shareP.appLanguageFlag
        // An empty flag leaves the current resource configuration unchanged.
        if (language.isNotEmpty()) {
            LanguageUtil.changeLanguage(context, language)
        }
    }

    fun stringToMD5(plainText: String): String {
        var secretBytes: ByteArray? = null
        try {
            secretBytes = MessageDigest.getInstance("md5").digest(
                plainText.toByteArray()
            )
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException("没有这个md5算法！")
        }

        // Signum 1 makes the digest a positive number, but toString drops leading zero digits, so
        // a digest that starts with byte 0x0f gives 31 hex characters.
        var md5code = BigInteger(1, secretBytes).toString(16)
        // Prepends zeros until the string has exactly 32 hex characters.
        for (i in 0 until 32 - md5code.length) {
            md5code = "0$md5code"
        }
        return md5code
    }

    fun getLanguage() : String {
        var languageStr = SharedPreferencesUtil.getInstance()?.appLanguageFlag
        // The system setting is replaced by the device's language code before mapping.
        if (languageStr == Language.SYSTEM.typeString) {
            languageStr = Locale.getDefault().language
        }
        // Maps a two-letter code to a language and region tag; any value not listed, including
        // null, gives en_US.
        val language = when (languageStr){
            "zh" -> "zh_CN"
            "es" -> "es_ES"
            "pt" -> "pt_BR"
            else -> {
                "en_US"
            }
        }
        return language
    }
}
