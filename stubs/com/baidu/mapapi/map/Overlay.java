// Stand-in for the Baidu map SDK (not served): something drawn on a map (marker, polyline).
package com.baidu.mapapi.map;

public abstract class Overlay {
    BaiduMap map;
    int zIndex;

    public void remove() {
        if (map != null) map.removeOverlay(this);
    }
}
