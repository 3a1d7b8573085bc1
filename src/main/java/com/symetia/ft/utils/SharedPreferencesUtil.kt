/*
 * Persists login data, an alarm filter and a few app flags in one private SharedPreferences file
 * named after the class. initSharedPreference must run once before instance is read, since
 * instance only returns what that call built and is null until then. Objects are stored as Gson
 * JSON strings and read back with fromJson, so a key never written reads as null. Writes go
 * through Editor.apply(), which saves asynchronously.
 */
package com.symetia.ft.utils

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.symetia.ft.alarm.entity.AlarmFilter
import com.symetia.ft.login.entity.LoginParam
import com.symetia.ft.login.entity.LoginResult
import com.symetia.ft.mine.setting.Language

class SharedPreferencesUtil(context: Context) {
    companion object {
        private val TAG = SharedPreferencesUtil::class.java.simpleName
        /**
         * Held in the companion, so the constructor's assignment is shared by all code reaching it
         * through instance.
         */
        private var mSharedPreferences: SharedPreferences? = null
        private const val LOGIN_PARAM = "LOGIN_PARAM"
        private const val LOGIN_RESULT = "LOGIN_RESULT"
        private const val ALARM_FILTER = "ALARM_FILTER"
        private const val IS_LOGOUT = "IS_LOGOUT"
        private const val IS_AGREE_POLICY = "IS_AGREE_POLICY"
        private const val APP_LANGUAGE = "APP_LANGUAGE"
        private const val MAP_LEVEL = "MAP_LEVEL"

        private val gson = Gson()
        private var mSharedPreferencesUtil: SharedPreferencesUtil? = null

        fun initSharedPreference(context: Context) {
            if (null == mSharedPreferencesUtil) {
                mSharedPreferencesUtil = SharedPreferencesUtil(context)
            }
        }

        val instance: SharedPreferencesUtil?
            @Synchronized @JvmName("instance") get() = mSharedPreferencesUtil

        fun getInstance() = instance

    }

    init {
        mSharedPreferences = context.getSharedPreferences(TAG, Context.MODE_PRIVATE)
    }


    var loginParam: LoginParam?
    set(loginParam) {
        val jsonParam: String = gson.toJson(loginParam);
        // The first apply is Kotlin's scope function over the editor; the trailing ?.apply() is
        // the Editor call that writes. Passing null stores the JSON text null, which reads back as
        // null.
        mSharedPreferences?.edit()?.apply {
            putString(LOGIN_PARAM, jsonParam)
        }?.apply()
    }

    get() {
        // The "" default makes Gson's fromJson return null when nothing was saved.
        val jsonParam = mSharedPreferences?.getString(LOGIN_PARAM, "");
        return gson.fromJson(jsonParam, LoginParam::class.java)
    }

    var loginResult: LoginResult?
    set(loginResult) {
        val jsonParam: String = gson.toJson(loginResult);
        mSharedPreferences?.edit()?.apply {
            putString(LOGIN_RESULT, jsonParam)
        }?.apply()
    }

    get() {
        val jsonParam = mSharedPreferences?.getString(LOGIN_RESULT, "");
        return gson.fromJson(jsonParam, LoginResult::class.java)
    }

    fun setAlarmFilter(alarmFilter: AlarmFilter){
        val json =gson.toJson(alarmFilter)
        mSharedPreferences?.edit()?.apply{
            putString(ALARM_FILTER,json)
        }?.apply()
    }

    fun getAlarmFilter() :AlarmFilter?{
        var res = mSharedPreferences?.getString(ALARM_FILTER,"")
        return gson.fromJson(res,AlarmFilter::class.java)
    }
    var isLogout: Boolean?
    get() {
        // Defaults to true when the key was never written, so a fresh install reads true;
        // assigning null is ignored by the setter.
        return mSharedPreferences?.getBoolean(IS_LOGOUT,true)
    }
    set(isLogout) {
        isLogout ?: return
        mSharedPreferences?.edit()?.apply{
            putBoolean(IS_LOGOUT, isLogout)
        }?.apply()
    }

    val isAgreePolicy: Boolean
    get() {
        return mSharedPreferences?.getBoolean(IS_AGREE_POLICY,false) == true
    }

    fun setAgreePolicy() {
        mSharedPreferences?.edit()?.apply {
            // putBoolean returns the same editor, so its apply() commits the change.
            putBoolean(IS_AGREE_POLICY,true)?.apply()
        }
    }

    fun saveAppLanguageFlag(language: String) {
        mSharedPreferences?.edit()?.apply {
            putString(APP_LANGUAGE, language)?.apply()
        }
    }

    val appLanguageFlag: String
    get() {
        // Falls back to Language.SYSTEM.typeString when unset; "" only if the preferences object
        // is missing.
        return mSharedPreferences?.getString(APP_LANGUAGE, Language.SYSTEM.typeString) ?: ""
    }

    fun setNewVersionAlarmed(versionCode: String) {
        mSharedPreferences?.edit()?.apply {
            // The version string itself is the key, so each version gets its own flag that reads
            // false until set.
            putBoolean(versionCode, true)?.apply()
        }
    }

    fun isNewVersionAlarmed(versionCode: String): Boolean {
        return mSharedPreferences?.getBoolean(versionCode, false) == true
    }

    var mapLevel: Float?
    set(mapLevel) {
        mapLevel ?: return
        mSharedPreferences?.edit()?.apply {
            putFloat(MAP_LEVEL, mapLevel)?.apply()
        }
    }

    get() {
        // Returns 3.02f until a level is saved; a null assignment leaves the stored value
        // unchanged.
        return mSharedPreferences?.getFloat(MAP_LEVEL, 3.02f)
    }
}
