/*
 * Wraps a Baidu TextureMapView in the RmMapView base, forwards lifecycle calls to it, and turns
 * marker clicks and camera moves into the base class's own listener callbacks. initView creates
 * the map and has to run first, because onCreate, the helpers and the listeners all read
 * mBaiduMap. The info and track helpers are made lazily by their getters, and the track helper
 * reads this view's fields when it is built. When the camera settles, four screen corners are
 * turned into map coordinates and reported as a min/max box.
 */
package com.symetia.baidumapsdk

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.os.Bundle
import android.util.AttributeSet
import com.baidu.mapapi.SDKInitializer
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BaiduMap.OnMapStatusChangeListener
import com.baidu.mapapi.map.BaiduMap.OnMarkerClickListener
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.TextureMapView
import com.symetia.rmbasemap.api.IBaseInfoMap
import com.symetia.rmbasemap.api.IBaseTrackMap
import com.symetia.rmbasemap.api.RmMapView
import com.symetia.rmbasemap.entity.RmGpsPoint
import com.symetia.rmbasemap.utils.DensityUtil
import com.symetia.rmbasemap.utils.LogManager

class BDMapView : RmMapView,
    OnMarkerClickListener, OnMapStatusChangeListener {

    companion object {
        private val TAG = BDMapView::class.java.simpleName
        /**
         * Lives in the companion, so the SDK is initialised once per process, not once per view.
         */
        private var isInit = false
    }

    var mMapView: TextureMapView? = null
    var mBaiduMap: BaiduMap? = null
    var baseTrackUtil: IBaseTrackMap? = null
    var mBaseInfoMapUtil: BaseMapBDUtil? = null
    private var isLoadListener = false
    /**
     * Top-left and bottom-right screen corners of the map area between the top and bottom bars;
     * they are filled in by getMapStartEndPoint.
     */
    private val mMinScreenPoint = Point(0, 0)
    private val mMaxScreenPoint = Point()

    /**
     * Holds the reason from the last onMapStatusChangeStart; it starts at 1, so a finish that
     * comes before any start is still reported.
     */
    private var reason = 1

    /**
     * For example, top_height 100 and status bar 60 give a top y of 160; a 1080x2340 screen with
     * bottom_height 150 gives a max of (1080, 2250). The context must be an Activity, or the cast
     * throws.
     */
    private fun getMapStartEndPoint() {
        val topHeightDimen = context.resources.getDimensionPixelSize(R.dimen.top_height)
        val statusBarHeight = DensityUtil.getStatusBarHeight(context)
        mMinScreenPoint.y = topHeightDimen + statusBarHeight

        val bottomHeightDimen = context.resources.getDimensionPixelSize(R.dimen.bottom_height)
        val screenPoint: Point = DensityUtil.getScreenPoint(context as Activity)
        mMaxScreenPoint.set(screenPoint.x, screenPoint.y + statusBarHeight- bottomHeightDimen)
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)

    constructor(context: Context, set: AttributeSet?, defStyle: Int) : super(
        context,
        set,
        defStyle
    ) {

    }

    override fun initView(context: Context?) {
        if (!isInit) {
            LogManager.d(TAG, "BDMapView initView")
            SDKInitializer.initialize(context?.applicationContext)
            isInit = true
        }
        // Uses the view's own context; the parameter is only used for SDK setup.
        mMapView = TextureMapView(this.context)
        addView(mMapView)
        mBaiduMap = mMapView!!.map
        // Caps the max zoom at 20 and keeps the SDK's min zoom, or 4 if the map is missing.
        mBaiduMap?.setMaxAndMinZoomLevel(20F, mBaiduMap?.minZoomLevel ?: 4F)
        // 对于覆盖物的单击事件
        mBaiduMap?.setOnMarkerClickListener(this)
        // 地图的状态改变回调函数
        mBaiduMap?.setOnMapStatusChangeListener(this)
    }


    /**
     * mMapView 须在 OnCreate()方法中加上 mMapView.onCreate(savedInstanceState);
     */
    override fun onCreate(saveInstance: Bundle?) {
        mMapView?.onCreate(context, saveInstance)
        // Screen bounds are computed here, so status finishes before onCreate use zero points.
        getBaiduMapFunc()
        getMapStartEndPoint()
    }

    /**
     * mMapView 须在 OnPause()方法中加上 mMapView.onPause();
     */
    override fun onPause() {
        mMapView?.onPause()
    }

    /**
     * mMapView 须在 OnResume()方法中加上 mMapView.onResume();
     */
    override fun onResume() {
        mMapView?.onResume()
    }


    /**
     * mMapView 须在 OnDestroy()方法中加上 mMapView.onDestroy();
     */
    override fun onDestroy() {
        mMapView?.onDestroy()
    }


    /**
     * Built on first access and reused after that; call this before baseTrackMapUtil, or the track
     * helper keeps a null info util.
     */
    override val baseInfoMapUtil: IBaseInfoMap get() {
        if (mBaseInfoMapUtil == null) {
            mBaseInfoMapUtil = BaseMapBDUtil(this)
        }
        return mBaseInfoMapUtil!!
    }

    override val baseTrackMapUtil: IBaseTrackMap get() {
        if (baseTrackUtil == null) {
            baseTrackUtil = BDMapTrackUtil(this)
        }
        return baseTrackUtil!!
    }

    /**
     * 获取百度地图基础控件
     */
    private fun getBaiduMapFunc() {
        mBaiduMap = mMapView?.map
        // The load callback is registered at most once per view, even if onCreate runs again.
        if (isLoadListener) {
            return
        }
        setBDMapListenerInit()
        isLoadListener = true
    }

    /**
     * Reads 0 when there is no map.
     */
    val zoom: Float get() {
        return mBaiduMap?.mapStatus?.zoom ?: 0F
    }

    /**
     * 对覆盖物的单击事件
     */
    override fun onMarkerClick(marker: Marker?) : Boolean {
        // The clicked marker is matched by comparing toString output with each stored vehicle
        // marker, and every key that matches fires the callback with the source data stored under
        // that key.
        if (mOnMyMarkerClickListener != null) {
            if (!mBaseInfoMapUtil?.allVehicleNameMarker.isNullOrEmpty()) {
                mBaseInfoMapUtil?.allVehicleNameMarker?.let {
                    for (integer in it.keys) {
                        if (mBaseInfoMapUtil?.allVehicleNameMarker?.get(integer).toString() == marker.toString()) {
                            mOnMyMarkerClickListener?.onMyMarkerClick(mBaseInfoMapUtil?.allSourceDataHashMap?.get(integer))
                        }
                    }
                }
            }
        }
        return false
    }

    private fun setBDMapListenerInit() {
        // The listener field is read when the map finishes loading, so a listener set after
        // onCreate is still called.
        mBaiduMap?.setOnMapLoadedCallback { mOnMyMapReadyListener?.onMyMapReady() }
    }

    /**
     * 地图状态改变相关接口（含用户或开发者操作导致的状态变化通知）
     *
     * @param mapStatus 地图当前状态
     * @param reason    引起地图状态改变的原因
     */
    override fun onMapStatusChangeStart(mapStatus: MapStatus?, reason: Int) {
        LogManager.d(TAG, "onMapStatusChangeStart reason == $reason")
        // Kept so that onMapStatusChangeFinish can decide whether to report.
        this.reason = reason
    }

    override fun onMapStatusChangeStart(mapStatus: MapStatus?) {

    }

    override fun onMapStatusChange(mapStatus: MapStatus?) {

    }

    /**
     * 地图状态改变相关接口（含用户或开发者操作导致的状态变化通知）
     *
     * @param mapStatus 地图当前状态
     */
    override fun onMapStatusChangeFinish(mapStatus: MapStatus?) {
        // Nothing is reported until getBaseInfoMapUtil has been called.
        if (mBaseInfoMapUtil == null) return
        // The min point is the top-left of the map area and the max point is the bottom-right.
        val mapMinLatLng = mBaseInfoMapUtil?.point2MapLatLng(mMinScreenPoint)
        val mapMaxLatLng = mBaseInfoMapUtil?.point2MapLatLng(mMaxScreenPoint)
        // These are the top-right and bottom-left corners, still as screen points despite their
        // names.
        val mapMinRightLatLng = Point(mMaxScreenPoint.x, mMinScreenPoint.y)
        val mapMaxLeftLatLng = Point(mMinScreenPoint.x, mMaxScreenPoint.y)

        val mapMinRightRmGpsPoint = mBaseInfoMapUtil?.point2MapLatLng(mapMinRightLatLng)
        val mapMaxLeftRmGpsPoint = mBaseInfoMapUtil?.point2MapLatLng(mapMaxLeftLatLng)

        // Throws if point2MapLatLng returns null for any corner.
        val listLat: ArrayList<Double> = arrayListOf(
            mapMinLatLng!!.lat, mapMaxLatLng!!.lat,
            mapMinRightRmGpsPoint!!.lat, mapMaxLeftRmGpsPoint!!.lat
        )

        val listLng: ArrayList<Double> = arrayListOf(
            mapMinLatLng.lng, mapMaxLatLng.lng,
            mapMinRightRmGpsPoint.lng, mapMaxLeftRmGpsPoint.lng
        )

        // Sorting puts the smallest value first and the largest last across all four corners, so
        // the box still covers a rotated map: lats 30.2, 30.0, 30.25, 29.95 give a min of 29.95
        // and a max of 30.25.
        listLat.sort()
        listLng.sort()

        val minRmGpsPoint = RmGpsPoint(listLat[0], listLng[0])
        val maxRmGpsPoint = RmGpsPoint(listLat[3], listLng[3])

        // 仅在原因为 1 或 3 的状态变化时回调
        if (this.reason == 1 || this.reason == 3) {
            // The box is computed even when it is not reported.
            mOnMyMapStatusChangeListener?.onMyMapStatusChangeFinish(minRmGpsPoint, maxRmGpsPoint)
        }
    }



}
