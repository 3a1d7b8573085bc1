/*
 * Stateless helpers that read the display metrics and system dimensions of the given Context.
 * dip2px adds 0.5 before toInt truncates, so positive results round half up: 10 dp at density 2.75
 * gives 27.5 + 0.5 = 28 px.
 */
package com.symetia.rmbasemap.utils

import android.app.Activity
import android.content.Context
import android.graphics.Point

/**
 * Screen size and dp/px conversion.
 */
object DensityUtil {

    /** dp to px, rounded. */
    fun dip2px(context: Context, dpValue: Float): Int =
        (dpValue * context.resources.displayMetrics.density + 0.5f).toInt()

    /** Status bar height in px, 0 when the system does not define it. */
    fun getStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    /** Screen width and height in px. */
    fun getScreenPoint(activity: Activity): Point {
        val metrics = activity.resources.displayMetrics
        return Point(metrics.widthPixels, metrics.heightPixels)
    }
}
