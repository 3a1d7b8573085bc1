/*
 * Abstract map container for concrete map implementations to extend. It declares lifecycle hooks
 * that the host must forward and exposes the info and track helper objects. It also holds three
 * optional callbacks for map ready, marker click and status change. These callbacks can be set
 * only through their setter methods and stay null until then.
 */
package com.symetia.rmbasemap.api

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.widget.FrameLayout
import com.symetia.rmbasemap.entity.RmGpsData
import com.symetia.rmbasemap.entity.RmGpsPoint
import com.symetia.rmbasemap.utils.DensityUtil

abstract class RmMapView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    abstract fun onCreate(saveInstance: Bundle?)

    abstract fun onResume()

    abstract fun onPause()

    abstract fun onDestroy()

    abstract fun initView(context: Context?)

    abstract val baseInfoMapUtil: IBaseInfoMap

    abstract val baseTrackMapUtil: IBaseTrackMap


    /**
     * 地图准备完成回调接口
     */
    interface OnMyMapReadyListener {
        fun onMyMapReady()
    }

    /**
     * 标注点击事件回调接口
     */
    interface OnMyMarkerClickListener {
        fun onMyMarkerClick(rmGpsData: RmGpsData?)
    }

    /**
     * 地图状态发生改变回调接口
     */
    interface OnMyMapStatusChangeListener {
        fun onMyMapStatusChangeFinish(startGpsPoint: RmGpsPoint, endGpsPoint: RmGpsPoint)
    }

    var mOnMyMapReadyListener: OnMyMapReadyListener? = null
        private set

    var mOnMyMarkerClickListener: OnMyMarkerClickListener? = null
        private set

    var mOnMyMapStatusChangeListener: OnMyMapStatusChangeListener? = null
        private set

    fun setMOnMyMapReadyListener(listener: OnMyMapReadyListener?) { mOnMyMapReadyListener = listener }

    fun setMOnMyMarkerClickListener(listener: OnMyMarkerClickListener?) { mOnMyMarkerClickListener = listener }

    fun setMOnMyMapStatusChangeListener(listener: OnMyMapStatusChangeListener?) { mOnMyMapStatusChangeListener = listener }

    companion object {
        val MAP_TYPE_NORMAL = 1
        val MAP_TYPE_SATELLITE = 2
        val MAP_TYPE_NONE = 3

        val MARKER_OTHER = 0
        val MARKER_VEHICLE = 1
        val MARKER_CLUSTER = 2
        val MARKER_STATION = 3

        /**
         * Shared by every instance, so the dp-to-pixel conversion of distance runs only for the
         * first view constructed.
         */
        private var isCalc = false

        /**
         * 最小的距离间隔，初始为dp值，首次创建视图时转成像素
         */
        var distance: Int = 37

        /** 缩放级别列表  */
        var level: IntArray = intArrayOf(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20)
    }

    init {
        if (!isCalc) {
            // 默认最小距离间隔（dp）
            distance = 37
            // Resetting to 37 first means a value assigned to the public field before the first
            // view is built is not itself converted.
            distance = DensityUtil.dip2px(context, distance.toFloat())
            isCalc = true
        }
        // This call runs in the base init block, before a subclass's own property initializers, so
        // overrides must not rely on subclass fields already being set.
        initView(context)
    }
}
