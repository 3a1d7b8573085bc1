// Stand-in for the Baidu map SDK (not served): the camera of a map (centre, zoom) and, for the status
// read from a map, the visible bounds.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

/**
 * Carries no rotate or overlook, which the SDK's MapStatus and its Builder have, so the map here
 * never turns or tilts.
 */
public final class MapStatus {
    /** null when built without a target: the map keeps its centre. */
    public final LatLng target;
    /** NaN when built without a zoom: the map keeps its zoom. */
    public final float zoom;
    /** Visible area; set only on a status read from a map. */
    public final LatLngBounds bound;

    MapStatus(LatLng target, float zoom, LatLngBounds bound) {
        this.target = target;
        this.zoom = zoom;
        this.bound = bound;
    }

    public static final class Builder {
        private LatLng target;
        private float zoom = Float.NaN;

        public Builder target(LatLng target) {
            this.target = target;
            return this;
        }

        public Builder zoom(float zoom) {
            this.zoom = zoom;
            return this;
        }

        public MapStatus build() {
            return new MapStatus(target, zoom, null);
        }
    }
}
