/*
 * Draws a GPS track as a Baidu polyline and puts icon markers on the map, passing each point
 * through PositionUtil.gps84_to_Bd09 before use. It takes the BaiduMap and the info util from the
 * BDMapView handed in, so both must already exist on that view when this object is built. addTrack
 * clears the whole map before drawing, so setMarker calls must come after it.
 */
package com.symetia.baidumapsdk

import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptor
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.Overlay
import com.baidu.mapapi.map.OverlayOptions
import com.baidu.mapapi.map.PolylineOptions
import com.baidu.mapapi.model.LatLng
import com.symetia.rmbasemap.api.IBaseTrackMap
import com.symetia.rmbasemap.api.RMTrack
import com.symetia.rmbasemap.entity.RmGpsPoint
import com.symetia.rmbasemap.utils.PositionUtil

class BDMapTrackUtil(bdMapView: BDMapView) : IBaseTrackMap {
    /**
     * 百度地图mBaiduMap
     */
    private var mBaiduMap: BaiduMap? = null

    private var mBaseInfoMap: BaseMapBDUtil? = null

    /**
     * 地图轨迹覆盖物
     */
    private var mOverlay: Overlay? = null
    /**
     * 轨迹点
     */
    private var mTrackPoints: List<RmGpsPoint>? = null

    /**
     * Both are copied once here: if the view's info util has not been created yet, this object
     * keeps a null one for its whole life.
     */
    init {
        mBaiduMap = bdMapView.mBaiduMap
        mBaseInfoMap = bdMapView.mBaseInfoMapUtil
    }

    override fun addTrack(rmTrack: RMTrack?) {
        mOverlay?.remove()
        // clear() also removes markers added by setMarker, so markers must be set after addTrack
        // or they are wiped. Vehicle markers go too, so the info util forgets them and adds them
        // again on their next update.
        mBaiduMap?.clear()
        mBaseInfoMap?.allVehicleNameMarker?.clear()
        mTrackPoints = rmTrack?.pointList
        // A null or empty track still leaves the map cleared, with nothing drawn.
        if (mTrackPoints.isNullOrEmpty()) {
            return
        }
        val latLngList = ArrayList<LatLng>()
        mTrackPoints!!.forEach {
            //如果是默认坐标，不绘制
            if (it.lat == 0.0 && it.lng == 0.0) return@forEach
            val mapLatLng = PositionUtil.gps84_to_Bd09(it.lng, it.lat)
            latLngList.add(LatLng(mapLatLng.lat, mapLatLng.lng))
        }
        // A polyline needs at least two points.
        if (latLngList.size < 2) return
        // With no track colour, red is used; zIndex 5 keeps the line under markers, which use 6.
        val option: OverlayOptions = PolylineOptions().width(5).color(rmTrack?.trackColor?: RMTrack.COLOR_RED).points(latLngList).zIndex(5)

        mOverlay = mBaiduMap?.addOverlay(option)
        // The map centres on the last point that was kept.
        val lastPosition = latLngList[latLngList.size - 1]
        mBaseInfoMap?.setMapCenter(lastPosition.latitude, lastPosition.longitude)
    }

    override fun setMarker(rmgpsPoint: RmGpsPoint?, drawableId: Int) {
        //如果是默认坐标，不绘制
        if (rmgpsPoint == null || (rmgpsPoint.lat == 0.0 && rmgpsPoint.lng == 0.0)) return
        val mapLatLng = PositionUtil.gps84_to_Bd09(rmgpsPoint.lng, rmgpsPoint.lat)
        // Checked again after conversion, so a point that converts to 0,0 is also skipped.
        if (mapLatLng.lat == 0.0 && mapLatLng.lng == 0.0) return
        val bitmap: BitmapDescriptor = BitmapDescriptorFactory.fromResource(drawableId);////构建Marker图标
        val point = LatLng(mapLatLng.lat, mapLatLng.lng);
        val option = MarkerOptions().position(point).icon(bitmap).zIndex(6);
        // The marker overlay is not stored, so only a later clear in addTrack removes it.
        mBaiduMap?.addOverlay(option);
    }

}
