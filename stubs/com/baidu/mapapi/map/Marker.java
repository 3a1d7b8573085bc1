// Stand-in for the Baidu map SDK (not served): an icon at a coordinate, its bottom centre on the
// point.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class Marker extends Overlay {
    private LatLng position;
    private BitmapDescriptor icon;

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        if (map != null) map.redraw();
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
        if (map != null) map.redraw();
    }

    /** Draws this marker above every other overlay. */
    public void setToTop() {
        if (map != null) map.toTop(this);
    }
}
