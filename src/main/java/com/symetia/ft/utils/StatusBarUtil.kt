/*
 * Sets status-bar color, translucency and icon darkness for an Activity, choosing the technique by
 * API level and by which system variant is detected. setStatusColor is the only public entry: on
 * API 23+ it uses standard system UI flags; on API 21–22 it probes system properties and build
 * strings through isColorOS_3, isMIUI6Later and isFlyme4Later, applies variant flags by
 * reflection, and otherwise falls back to plain color setting. Below API 21 no branch matches, so
 * nothing changes. Probe and reflection failures are caught and treated as a non-match or skipped.
 */
package com.symetia.ft.utils

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import java.util.Locale
import java.util.regex.Pattern

object StatusBarUtil {
    private const val KEY_VERSION_MIUI = "ro.miui.ui.version.name"
    private const val KEY_VERSION_OPPO = "ro.build.version.opporom"
    private const val KEY_VERSION_SMARTISAN = "ro.smartisan.version"
    private const val KEY_VERSION_VIVO = "ro.vivo.os.version"
    private const val KEY_VERSION_EMUI = "ro.build.version.emui"

    /**
     * bgColor is a color resource id, resolved only when isTranslate is false.
     */
    fun setStatusColor(activity: Activity, isTranslate: Boolean, isDarkText: Boolean, bgColor: Int) {
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {
                val window = activity.window
                val decorView = window.decorView

                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

                var flags = 0

                // Example: isDarkText true, isTranslate false gives flags = LIGHT_STATUS_BAR alone
                // (dark icons, layout not extended), and the bar takes bgColor's color.
                flags = flags or (if (isDarkText) View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR else 0)
                flags = flags or (if (isTranslate) View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN else 0)

                // Assigning replaces any system UI flags set earlier on the decor view.
                decorView.systemUiVisibility = flags
                window.statusBarColor = if(isTranslate) Color.TRANSPARENT else ContextCompat.getColor(activity, bgColor)
            }
            // Checks run in order and the first match wins, so a device passing isColorOS_3 never
            // reaches the later probes.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP -> when {
                isColorOS_3() -> {
                    // ColorOS-specific status bar visibility values
                    val darkTheme = if (isDarkText) 0x00000010 else 0x00190000
                    activity.window.decorView.apply {
                        systemUiVisibility = darkTheme or
                                (if (isTranslate) View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN else 0)
                    }

                    with(activity.window) {
                        addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                        statusBarColor = if (isTranslate) Color.TRANSPARENT
                        else ContextCompat.getColor(activity, bgColor)
                    }
                }
                // This branch and the isFlyme4Later one don't apply bgColor.
                isMIUI6Later() -> {
                    setMIUI6Translate(activity, isTranslate)
                    setMIUI6StatusBarDarkMode(activity, isDarkText)
                }
                isFlyme4Later() -> {
                    darModeForFlyme4(activity, isDarkText)

                    if (isTranslate) {
                        setStatusTranslate(activity)
                    }
                }
                else -> {
                    if (isTranslate) {
                        setStatusTranslate(activity)
                    }
                    setStatusBarColor(activity, if (isTranslate) Color.TRANSPARENT
                    else ContextCompat.getColor(activity, bgColor))
                }
            }
        }
    }

    private fun isMIUI6Later(): Boolean {
        return try {
            // SystemProperties is reached by reflection; an unset property comes back empty, fails
            // to parse and gives false.
            val clz = Class.forName("android.os.SystemProperties")
            val mtd = clz.getMethod("get", String::class.java)
            val result = mtd.invoke(null, KEY_VERSION_MIUI) as String
            // Strips v/V then parses the rest: "V12" gives 12, so true; text with a dot such as
            // "V6.5" throws and yields false.
            val version = Integer.parseInt(result.replace("[vV]".toRegex(), ""))
            version >= 6
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    private fun setMIUI6Translate(activity: Activity, on: Boolean) {
        val window = activity.window
        val winParams = window.attributes
        val bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
        if (on) {
            winParams.flags = winParams.flags or bits
        } else {
            winParams.flags = winParams.flags and bits.inv()
        }
        window.attributes = winParams
    }

    private fun setMIUI6StatusBarDarkMode(activity: Activity, darkmode: Boolean) {
        val clazz = activity.window.javaClass

        try {
            val layoutParams = Class.forName("android.view.MiuiWindowManager\$LayoutParams")
            // Reads the dark-mode bit, then setExtraFlags(value, mask) with that bit as mask sets
            // it when darkmode is true and clears it otherwise.
            val field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE")
            val darkModeFlag = field.getInt(layoutParams)
            val extraFlagField = clazz.getMethod("setExtraFlags", Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType)
            extraFlagField.invoke(activity.window, if (darkmode) darkModeFlag else 0, darkModeFlag)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun isColorOS_3(): Boolean {
        return try {
            val result = Class.forName("android.os.SystemProperties")
                .getMethod("get", String::class.java)
                .invoke(null, KEY_VERSION_OPPO) as String
            // Only the first character after stripping v/V is parsed: "V3.0" becomes "3", so 3 >=
            // 3 is true; an empty result parses as 0.
            val version = Integer.parseInt(result.replace("[vV]".toRegex(), "").run {
                if (isEmpty()) return@run "0"
                substring(0, 1)
            })
            version >= 3
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    private fun isFlyme4Later(): Boolean {
        // Brand is trimmed of space and control characters and uppercased before comparing; then
        // any of three build strings must carry the version marker, the last matched
        // case-insensitively against Build.DISPLAY.
        return if ("MEIZU" == Build.BRAND.trim { it <= ' ' }.uppercase(Locale.getDefault())) Build.FINGERPRINT.contains("Flyme_OS_4")
                || Build.VERSION.INCREMENTAL.contains("Flyme_OS_4")
                || Pattern.compile("Flyme_OS_[4|5]", Pattern.CASE_INSENSITIVE)
            .matcher(Build.DISPLAY).find()
        else false
    }

    private fun darModeForFlyme4(activity: Activity, dark: Boolean) {
        try {
            val window = activity.window
            val winParams = window.attributes
            // Both fields are read by reflection and made accessible; the flag is static, hence
            // getInt(null), while meizuFlags is read from this window's params.
            val darkFlag = WindowManager.LayoutParams::class.java.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON")
            val meizuFlags = WindowManager.LayoutParams::class.java.getDeclaredField("meizuFlags")
            darkFlag.isAccessible = true
            meizuFlags.isAccessible = true
            val bit = darkFlag.getInt(null)
            var value = meizuFlags.getInt(winParams)
            value = if (dark) value or bit else value and bit.inv()
            meizuFlags.setInt(winParams, value)
            // Writing attributes back makes the window apply the changed flags.
            activity.window.attributes = winParams
        } catch (e: Exception) {
            LogManager.e("StatusBar", "darkIcon: failed")
        }
    }

    private fun setStatusTranslate(activity: Activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val decorView = activity.window.decorView
            // LAYOUT_STABLE with LAYOUT_FULLSCREEN lets content draw behind the transparent bar
            // while keeping insets steady across visibility changes.
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            activity.window.statusBarColor = Color.TRANSPARENT
        } else {
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
    }

    private fun setStatusBarColor(activity: Activity, color: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.window.statusBarColor = color
        }
    }
}
