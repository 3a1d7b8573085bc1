/*
 * Map operations for drawing a track line from an RMTrack and placing a drawable marker at a
 * point.
 */
package com.symetia.rmbasemap.api

import com.symetia.rmbasemap.entity.RmGpsPoint

interface IBaseTrackMap {

    /**
     * 绘制轨迹图层
     * @param rmTrack
     */
    fun addTrack(rmTrack: RMTrack?)

    /** 覆盖在地图层上的图层标记
     *
     * 参数1：经纬度（重要标记）
     * 参数2：标记图标的资源ID
     */
    fun setMarker(rmgpsPoint: RmGpsPoint?, drawableId: Int)
}
