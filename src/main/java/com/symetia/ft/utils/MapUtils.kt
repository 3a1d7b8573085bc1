/*
 * Builds the view for a map marker that shows the device name in a bubble.
 */
package com.symetia.ft.utils

import android.app.Activity
import android.view.View
import android.widget.TextView

import com.symetia.ft.R

object MapUtils {
    /**
     * Long names are cut: ratio is length divided by 8, so only names longer than 12 characters
     * are checked, and of those only names over 20 characters become their first 20 characters
     * plus "...". A null name gives ratio 1 and sets null text.
     */
    fun getBitMap(activity: Activity?,deviceName:String?): View {
        val view =
            activity?.layoutInflater?.inflate(R.layout.map_marker, null) as View
        val tv = view.findViewById<TextView>(R.id.iv_map_bubble)
        val ratio =
            if (deviceName != null) deviceName.toString().length * 1.0f / 8 else 1f
        var mNewStr = deviceName
        if (ratio > 1.5) {
            mNewStr = if (mNewStr != null) if (mNewStr.length > 20) {
                mNewStr.substring(0, 20) + "..."
            } else {
                mNewStr
            } else {
                mNewStr
            }
        }
        tv.text = mNewStr
        return view
    }
}
