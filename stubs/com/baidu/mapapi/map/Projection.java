// Stand-in for the Baidu map SDK (not served): maps view pixels to coordinates and back. The mapping
// is linear around the map centre (view centre = target); one pixel spans 360 / (256 * 2^zoom)
// degrees of longitude and that times cos(latitude of the centre) degrees of latitude.
package com.baidu.mapapi.map;

import android.graphics.Point;
import android.graphics.PointF;
import com.baidu.mapapi.model.LatLng;

/**
 * The mapping is linear in latitude, unlike the SDK's Mercator projection, so positions drift from
 * the real map the further they are from the centre.
 */
public final class Projection {
    private final LatLng target;
    private final int width;
    private final int height;
    private final double lngPerPixel;
    private final double latPerPixel;

    Projection(LatLng target, float zoom, int width, int height) {
        this.target = target;
        this.width = width;
        this.height = height;
        lngPerPixel = 360.0 / (256.0 * Math.pow(2, zoom));
        latPerPixel = lngPerPixel * Math.cos(Math.toRadians(target.latitude));
    }

    public LatLng fromScreenLocation(Point point) {
        return fromScreen(point.x, point.y);
    }

    LatLng fromScreen(double x, double y) {
        return new LatLng(target.latitude - (y - height / 2.0) * latPerPixel,
                target.longitude + (x - width / 2.0) * lngPerPixel);
    }

    PointF toScreen(LatLng latLng) {
        return new PointF((float) (width / 2.0 + (latLng.longitude - target.longitude) / lngPerPixel),
                (float) (height / 2.0 - (latLng.latitude - target.latitude) / latPerPixel));
    }
}
