/*
 * Hands out the Baidu-backed BDMapView wherever an RmMapView is requested.
 */
package com.map.utils

import android.content.Context
import com.symetia.baidumapsdk.BDMapView
import com.symetia.rmbasemap.api.RmMapView

class MapManager {
    /**
     * 获取地图MapView
     */
    fun getRmMapView(context: Context): RmMapView {
        return BDMapView(context)
    }
}
