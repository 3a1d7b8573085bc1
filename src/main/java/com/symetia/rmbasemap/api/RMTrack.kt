/*
 * Data holder for one track line passed to IBaseTrackMap.addTrack: an ID, a colour, a line type
 * and its points, defaulting to COLOR_BLUE, LINETYPE_SINGLE and a null point list.
 */
package com.symetia.rmbasemap.api

import com.symetia.rmbasemap.entity.RmGpsPoint

class RMTrack {
    var trackLineType: Float = LINETYPE_SINGLE
    /**
     * 图层唯一ID。
     */
    var trackID: Long = 0

    /**
     * 直线的颜色值
     * @return 线颜色描述中表示该线的颜色值
     */
    var trackColor: Int = COLOR_BLUE
    /**
     * 直线的点的数组。
     * @return 直线点的数据数组
     */
    var pointList: List<RmGpsPoint>? = null
    companion object {
        val COLOR_RED: Int = -0x55010000
        val COLOR_BLUE: Int = -0xffff01
        val LINETYPE_SINGLE: Float = 1.0f
        val LINETYPE_DOUBLE: Float = 2.0f
    }
}
