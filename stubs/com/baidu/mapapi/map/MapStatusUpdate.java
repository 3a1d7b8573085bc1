// Stand-in for the Baidu map SDK (not served): a change of the map camera, applied by
// BaiduMap.setMapStatus / animateMapStatus.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatusUpdate {
    /** null: keep the centre. */
    final LatLng target;
    /** NaN: keep the zoom. */
    final float zoom;

    MapStatusUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
