package com.symetia.rmbasemap.api

import android.graphics.Point
import android.view.View
import com.symetia.rmbasemap.entity.RmGpsData
import com.symetia.rmbasemap.entity.RmGpsPoint

/**
 * Map operations for vehicle markers, zoom, centring and tracks.
 */
interface IBaseInfoMap {

    /**
     * 显示地图上的缩放控件
     *
     * @param enable
     */
    fun showZoomControls(enable: Boolean)

    /**
     * 根据ID移除单个车辆信息
     * @param deviceId
     */
    fun removeVehicleFromMap(deviceId: Int?)

    /**
     * 设置地图中新UI对象
     * @param bitview
     * @param rmgpsData
     */
    fun addMarkIconToMap(bitview: View, rmgpsData: RmGpsData)

    /**
     * 获取地图数据容器
     * @return
     */
    val allSourceDataHashMap: Map<Int, RmGpsData>

    /**
     * 获取当前地图级别
     * @return
     */
    fun getMapZoomLevel(): Float

    /**
     * 设置地图显示级别
     */
    fun setMapZoomLevel(level: Float)

    /**
     * 设置地图样式
     * @param drawType
     */
    var mapDrawType: Int

    /**
     * 设置地图定位中心点
     * @param latitude 纬度
     * @param longitude 经度
     */
    fun setMapCenter(latitude: Double, longitude: Double)

    /**
     * 将地图中某车显示到指定区域内
     */
    fun peakInMap(deviceId: Int?)

    /**
     * a.将图层中的点坐标转成经纬度点
     * @param point
     * @return
     */
    fun point2MapLatLng(point: Point): RmGpsPoint

    /**
     * b.判断某一点经纬度坐标是否在当前屏幕中显示
     * @param rmgpsPoint
     * @return
     */
    fun isInScreen(rmgpsPoint: RmGpsPoint?): Boolean

    /**
     * 添加轨迹
     * @param rmgpsPoint
     */
    fun addOverlay(carName: String?, rmgpsPoint: RmGpsPoint?)

    /**
     * 根据deviceId删除旧轨迹信息
     * @param deviceId
     */
    fun removeOverlay(deviceId: String?)
}
