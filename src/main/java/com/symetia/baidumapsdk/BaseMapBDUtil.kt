/*
 * Adapts a Baidu map view to the IBaseInfoMap interface: it moves and zooms the camera, switches
 * map type, and keeps one marker per vehicle id. Vehicle fixes enter through addMarkIconToMap,
 * which skips (0,0) fixes, converts the point from WGS-84 to BD-09, then on a background job
 * renders the given View into the marker icon. allVehicleNameMarker and allSourceDataHashMap share
 * the vehicle id as key; getBitmapDescriptor fills both and removeVehicleFromMap empties both.
 */
package com.symetia.baidumapsdk

import android.graphics.Bitmap
import android.graphics.Point
import android.util.Log
import android.view.View
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdate
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.TextureMapView
import com.baidu.mapapi.model.LatLng
import com.symetia.rmbasemap.api.IBaseInfoMap
import com.symetia.rmbasemap.api.RmMapView
import com.symetia.rmbasemap.entity.RmGpsData
import com.symetia.rmbasemap.entity.RmGpsPoint
import com.symetia.rmbasemap.utils.PositionUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.ConcurrentHashMap

/**
 * 百度地图基础功能实现类
 * 实现了百度地图的基本操作接口
 */
class BaseMapBDUtil(var bdMapView: BDMapView) : IBaseInfoMap {
    /**
     * Both handles are copied from bdMapView in init; calls below use safe calls, so they do
     * nothing while a handle is null.
     */
    private var mMapView: TextureMapView? = null
    private var mBaiduMap: BaiduMap? = null

    //所有车辆的图标，<vehicle_id,marker>
    val allVehicleNameMarker = ConcurrentHashMap<Int, Marker?>()
    //所有车辆的GPS数据，<vehicle_id,data>
    override var allSourceDataHashMap = ConcurrentHashMap<Int, RmGpsData>()

    private var addMarkIconToMapDisposable: Disposable? = null

    companion object {
        private val TAG = BaseMapBDUtil::class.java.simpleName
    }

    init {
        mMapView = bdMapView.mMapView
        mBaiduMap = bdMapView.mBaiduMap
        showZoomControls(false)
    }

    /**
     * 设置当前显示位置中心[latitude,longitude], 地图会将该坐标点居中显示
     */
    override fun setMapCenter(latitude: Double, longitude: Double) {
        // A fix of exactly (0,0) counts as no position and leaves the camera where it is.
        if (latitude == 0.0 && longitude == 0.0) return
        val latlng = LatLng(latitude, longitude)
        Log.d(TAG,"mBDMapView.getZoom() is "+bdMapView.zoom)
        val builder = MapStatus.Builder()
        // The zoom comes from bdMapView, so only the center changes.
        builder.target(latlng).zoom(bdMapView.zoom)
        val msu: MapStatusUpdate =
            MapStatusUpdateFactory.newMapStatus(builder.build())
        mBaiduMap?.animateMapStatus(msu)
    }

    /**
     * 设置地图级别
     * @param level 缩放级别
     */
    override fun setMapZoomLevel(level: Float) {
        mBaiduMap?.let {
            // Levels outside the map's bounds are dropped silently; with bounds 4 to 21, a request
            // for 22 leaves the zoom unchanged.
            if (level >= it.minZoomLevel && level <= it.maxZoomLevel) {
                val max = it.maxZoomLevel.toInt()
                Log.d(TAG, "max is $max")
                it.setMapStatus(MapStatusUpdateFactory.zoomTo(level))
            }
        }

    }

    /**
     * 获取地图级别
     */
    override fun getMapZoomLevel(): Float {
        // Falls back to 21 when there is no map or map status yet.
        return mBaiduMap?.mapStatus?.zoom ?: 21F
    }

    /**
     * @param deviceId 删除指定的id
     */
    override fun removeVehicleFromMap(deviceId: Int?) {
        // Nothing is removed while no GPS data is stored, even if markers exist.
        if (allSourceDataHashMap.isEmpty()) {
            return
        }
        allSourceDataHashMap.remove(deviceId)
        allVehicleNameMarker[deviceId]?.remove()
        allVehicleNameMarker.remove(deviceId)
    }

    /**
     * 设置地图类型(普通、卫星地图)
     * @param drawType 地图类型
     * #RmMapView.MAP_TYPE_NORMAL and #RmMapView.MAP_TYPE_SATELLITE
     */
    override var mapDrawType = RmMapView.MAP_TYPE_NORMAL
        set(drawType) {
        field = drawType
        // Any value other than the two known types sets Baidu's MAP_TYPE_NONE.
        if (drawType == RmMapView.MAP_TYPE_NORMAL) {
            mBaiduMap?.mapType = BaiduMap.MAP_TYPE_NORMAL
        } else if (drawType == RmMapView.MAP_TYPE_SATELLITE) {
            mBaiduMap?.mapType = BaiduMap.MAP_TYPE_SATELLITE
        } else {
            mBaiduMap?.mapType = BaiduMap.MAP_TYPE_NONE
        }
    }

    /**
     * 是否显示地图上的缩放按钮
     * @param enable boolean
     */
    override fun showZoomControls(enable: Boolean) {
        mMapView?.showZoomControls(enable)
    }


    private fun dispose(disposable: Disposable?) {
        // An already disposed subscription is left alone; a null one is skipped by the safe call.
        if (disposable != null && disposable.isDisposed) {
            return
        }
        disposable?.dispose()

    }

    override fun addMarkIconToMap(bitview: View, rmgpsData: RmGpsData) {
        //gps坐标转换为百度坐标(BD-09)
        if((rmgpsData.rmGpsPoint?.lat==0.0 && rmgpsData.rmGpsPoint?.lng==0.0))
        {
            return
        }
        // Replaces the caller's point in place, so this RmGpsData carries BD-09 coordinates
        // afterwards and is what getBitmapDescriptor stores.
        rmgpsData.rmGpsPoint = PositionUtil.gps84_to_Bd09(rmgpsData.rmGpsPoint?.lng!!,rmgpsData.rmGpsPoint?.lat!!)
        // Marker jobs run one after another on the single scheduler thread, so every vehicle of a
        // batch gets its marker and two jobs for one vehicle cannot both create one.
        addMarkIconToMapDisposable = Observable.fromCallable { getBitmapDescriptor(bitview, rmgpsData) }
            .subscribeOn(Schedulers.single())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Log.d("addMarkIconToMap","addMarkIconToMap completed")
            }, { Log.e(TAG, "addMarkIconToMap failed", it) })
    }

    private fun convertViewToBitmap(view: View): Bitmap? {
        // UNSPECIFIED specs let the view take its content size, as a view built only for an icon
        // has no parent to size it.
        view.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        // The drawing cache holds the rendered pixels; a missing or recycled cache gives null.
        view.buildDrawingCache()
        val bitmap = view.drawingCache
        if (bitmap == null || bitmap.isRecycled) {
            return null;
        }
        return bitmap;
    }

    /**
     * Returns -1 when no descriptor exists and 0 once marker and data are stored; the subscriber
     * in addMarkIconToMap ignores the value.
     */
    private fun getBitmapDescriptor(bitView: View, rmGpsData: RmGpsData): Int? {
        val descriptor = BitmapDescriptorFactory.fromBitmap(convertViewToBitmap(bitView))
        val rmGpsPoint = rmGpsData.rmGpsPoint
        val vehicleId = rmGpsData.vehicleId
        val latLng = rmGpsPoint?.let { LatLng(it.lat, rmGpsPoint.lng) }
        descriptor ?: return -1

        val iconView: Marker
        // A vehicle with no entry, or a null one, gets a new overlay at z-index 5; otherwise its
        // marker is moved and given the new icon, so each id keeps one marker.
        if (!allVehicleNameMarker.containsKey(vehicleId) || allVehicleNameMarker[vehicleId] == null) {
            val options = MarkerOptions()
                .position(latLng)
                .icon(descriptor).zIndex(5)
            val result  = mBaiduMap?.addOverlay(options)
            iconView = result as Marker
            allVehicleNameMarker[vehicleId] = iconView
        } else {
            iconView = allVehicleNameMarker[vehicleId]!!
            iconView.icon =descriptor
            iconView.position =  latLng
            allVehicleNameMarker[vehicleId] = iconView
        }

        allVehicleNameMarker[vehicleId] = iconView
        allSourceDataHashMap[vehicleId] = rmGpsData
        return 0
    }

    /**
     * Markers keyed by device id string, read and cleared here only by removeOverlay.
     */
    val mDeviceId_MarkerMap = HashMap<String, Marker>()

    override fun addOverlay(carName: String?, rmgpsPoint: RmGpsPoint?) {

    }

    override fun removeOverlay(deviceId: String?) {
        var markerItem = mDeviceId_MarkerMap[deviceId]
        markerItem?.remove()
        mDeviceId_MarkerMap.remove(deviceId)
    }

    override fun peakInMap(deviceId: Int?) {
        val mark = allVehicleNameMarker[deviceId]
        // Raises the vehicle's marker above overlapping ones; an id without a marker does nothing.
        mark?.setToTop()
    }

    override fun isInScreen(rmgpsPoint: RmGpsPoint?): Boolean {
        // A null point or coordinate is tested as (0,0); the answer is false while the map has no
        // status or bounds.
        val latLng = LatLng(rmgpsPoint?.lat?:0.0, rmgpsPoint?.lng?:0.0)
        return mBaiduMap?.mapStatus?.bound?.contains(latLng) ?: false
    }

    override fun point2MapLatLng(point: Point): RmGpsPoint {
        // The projection turns the pixel into BD-09, which is converted back to WGS-84; without a
        // projection, (0,0) is converted instead.
        val latLng = mBaiduMap?.projection?.fromScreenLocation(point)
        val rmGpsPoint: RmGpsPoint = PositionUtil.bd09_To_Gps84(latLng?.longitude?:0.0, latLng?.latitude?:0.0)
        return rmGpsPoint
    }
}
