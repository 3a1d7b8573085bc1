// Stand-in for the Baidu map SDK (not served): the map of a TextureMapView. It keeps the camera
// (centre, zoom within min/max), the map type and the overlays, and reports camera changes, marker
// taps and the first layout to its listeners. It draws no tiles.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_NONE = 3;

    /** Reasons passed to onMapStatusChangeStart: a touch gesture, or a status set by the app. */
    private static final int REASON_GESTURE = 1;
    private static final int REASON_DEVELOPER_ANIMATION = 3;

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus mapStatus);

        void onMapStatusChangeStart(MapStatus mapStatus, int reason);

        void onMapStatusChange(MapStatus mapStatus);

        void onMapStatusChangeFinish(MapStatus mapStatus);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    private final TextureMapView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Overlay> overlays = new ArrayList<>();
    private LatLng target = new LatLng(39.914935, 116.403119);
    private float zoom = 12f;
    private float minZoom = 4f;
    private float maxZoom = 21f;
    private int mapType = MAP_TYPE_NORMAL;
    private boolean loaded;
    private OnMarkerClickListener markerClickListener;
    private OnMapStatusChangeListener statusChangeListener;
    private OnMapLoadedCallback loadedCallback;

    BaiduMap(TextureMapView view) {
        this.view = view;
    }

    public void setMaxAndMinZoomLevel(float max, float min) {
        maxZoom = max;
        minZoom = min;
        zoom = Math.max(minZoom, Math.min(maxZoom, zoom));
    }

    public float getMinZoomLevel() {
        return minZoom;
    }

    public float getMaxZoomLevel() {
        return maxZoom;
    }

    public int getMapType() {
        return mapType;
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
        redraw();
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusChangeListener = listener;
    }

    /** The callback runs once, on the main thread, after the map view is first laid out. */
    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        loadedCallback = callback;
    }

    public MapStatus getMapStatus() {
        Projection projection = getProjection();
        LatLng northeast = projection.fromScreen(view.getWidth(), 0);
        LatLng southwest = projection.fromScreen(0, view.getHeight());
        return new MapStatus(target, zoom, new LatLngBounds(northeast, southwest));
    }

    public Projection getProjection() {
        return new Projection(target, zoom, view.getWidth(), view.getHeight());
    }

    public void setMapStatus(MapStatusUpdate update) {
        apply(update);
    }

    /** Moves at once (no animation); listeners hear of it on the main thread afterwards. */
    public void animateMapStatus(MapStatusUpdate update) {
        apply(update);
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.newOverlay();
        overlay.map = this;
        synchronized (overlays) {
            overlays.add(overlay);
        }
        redraw();
        return overlay;
    }

    public void clear() {
        synchronized (overlays) {
            for (Overlay overlay : overlays) overlay.map = null;
            overlays.clear();
        }
        redraw();
    }

    /** The overlays on the map, in the order they were added (a copy). */
    public List<Overlay> getOverlays() {
        synchronized (overlays) {
            return new ArrayList<>(overlays);
        }
    }

    void removeOverlay(Overlay overlay) {
        synchronized (overlays) {
            overlays.remove(overlay);
        }
        overlay.map = null;
        redraw();
    }

    void toTop(Marker marker) {
        synchronized (overlays) {
            overlays.remove(marker);
            overlays.add(marker);
        }
        marker.zIndex = Integer.MAX_VALUE;
        redraw();
    }

    /** Overlays in drawing order: by zIndex, then by the order they were added. */
    List<Overlay> drawingOrder() {
        List<Overlay> list = getOverlays();
        list.sort((a, b) -> Integer.compare(a.zIndex, b.zIndex));
        return list;
    }

    void redraw() {
        view.postInvalidate();
    }

    private void apply(MapStatusUpdate update) {
        if (update.target != null) target = update.target;
        if (!Float.isNaN(update.zoom)) zoom = Math.max(minZoom, Math.min(maxZoom, update.zoom));
        redraw();
        handler.post(() -> {
            statusChangeStart(REASON_DEVELOPER_ANIMATION);
            if (statusChangeListener != null) statusChangeListener.onMapStatusChange(getMapStatus());
            statusChangeFinish();
        });
    }

    // Called by TextureMapView.

    void onLaidOut() {
        // Fires on the first non-zero size, while the SDK calls onMapLoaded only once the map
        // content itself has loaded.
        if (loaded) return;
        loaded = true;
        handler.post(() -> {
            if (loadedCallback != null) loadedCallback.onMapLoaded();
        });
    }

    void gestureStart() {
        statusChangeStart(REASON_GESTURE);
    }

    /** The map content follows the finger: the centre moves the opposite way. */
    void gestureMove(float dx, float dy) {
        target = getProjection().fromScreen(view.getWidth() / 2.0 - dx, view.getHeight() / 2.0 - dy);
        redraw();
        if (statusChangeListener != null) statusChangeListener.onMapStatusChange(getMapStatus());
    }

    void gestureEnd() {
        statusChangeFinish();
    }

    /** A tap: the top-most marker whose icon covers the point gets the click. */
    void tap(float x, float y) {
        List<Overlay> list = drawingOrder();
        Projection projection = getProjection();
        for (int i = list.size() - 1; i >= 0; i--) {
            if (!(list.get(i) instanceof Marker)) continue;
            Marker marker = (Marker) list.get(i);
            if (marker.getPosition() == null || marker.getIcon() == null) continue;
            PointF p = projection.toScreen(marker.getPosition());
            Bitmap icon = marker.getIcon().getBitmap(view.getContext());
            if (x >= p.x - icon.getWidth() / 2f && x <= p.x + icon.getWidth() / 2f
                    && y >= p.y - icon.getHeight() && y <= p.y) {
                if (markerClickListener != null) markerClickListener.onMarkerClick(marker);
                return;
            }
        }
    }

    void destroy() {
        handler.removeCallbacksAndMessages(null);
    }

    private void statusChangeStart(int reason) {
        if (statusChangeListener == null) return;
        MapStatus status = getMapStatus();
        statusChangeListener.onMapStatusChangeStart(status);
        statusChangeListener.onMapStatusChangeStart(status, reason);
    }

    private void statusChangeFinish() {
        if (statusChangeListener != null) statusChangeListener.onMapStatusChangeFinish(getMapStatus());
    }
}
