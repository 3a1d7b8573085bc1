/*
 * Applies the app language setting to Android resources. getLocaleByLanguage turns a Language
 * typeString into a Locale. changeLanguage updates the shared resources configuration in place.
 * attachBaseContext instead returns a new context built from a copy with the locale applied on
 * Android 7.0 and later, and returns the context unchanged on older versions.
 */
package com.symetia.ft.utils

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.os.LocaleList
import android.text.TextUtils

import com.symetia.ft.mine.setting.Language

import java.util.Locale

object LanguageUtil {

    /**
     * Mutates the configuration of the given context's resources, so it affects everything that
     * shares those resources.
     */
    fun changeLanguage(context: Context, language: String) {
        if (TextUtils.isEmpty(language)) {
            return
        }
        val resources = context.resources
        val config = resources.configuration
        val locale = getLocaleByLanguage(language)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            config.setLocale(locale)
        } else {
            config.locale = locale
        }
        resources.updateConfiguration(config, resources.displayMetrics)
    }

    /**
     * Unknown strings fall back to the default locale; on Android 7.0 and later the system setting
     * uses the first entry of the device locale list.
     */
    fun getLocaleByLanguage(language:String):Locale{
        var locale = Locale.getDefault()
        if(language == Language.CHINESE.typeString){
            locale = Locale.SIMPLIFIED_CHINESE
        }else if(language == Language.SYSTEM.typeString){
            locale = Locale.getDefault()
            //判断版本是否 7.0 以上
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                var sysLocal =  LocaleList.getDefault().get(0);
                locale = sysLocal
            }
        }else if(language == Language.ENGLISH.typeString){
            locale = Locale.US
        }else if(language == Language.SPANISH.typeString){
            locale = Locale("es", "ES")
        }else if(language == Language.PORTUGUESE.typeString){
            locale = Locale("pt", "BR")
        }
        return locale
    }

    /**
     * Returns null for a null context.
     */
    fun attachBaseContext(context: Context?, language:String): Context? {
        return if (context == null) null else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) updateResources(context,language) else context
    }

    @TargetApi(Build.VERSION_CODES.N)
    private fun updateResources(context: Context, language:String): Context {
        val resources = context.resources
        val locale = getLocaleByLanguage(language)
        val configuration = resources.configuration
        configuration.setLocale(locale)
        // Setting the list as well as the single locale makes the chosen locale the first and only
        // preference.
        configuration.setLocales(LocaleList(locale!!))
        return context.createConfigurationContext(configuration)
    }

}
