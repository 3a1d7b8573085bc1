// Stand-in for the Baidu map SDK (not served): the map view. It draws a plain background for the map
// type, then the polylines and marker icons of its BaiduMap; a one-finger drag pans the map, a tap
// on a marker icon reports a marker click. No tiles.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class TextureMapView extends FrameLayout {
    private final BaiduMap map;
    private final int touchSlop;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean zoomControlsShown = true;
    private boolean dragging;
    private float downX, downY, lastX, lastY;

    public TextureMapView(Context context) {
        super(context);
        setWillNotDraw(false);
        map = new BaiduMap(this);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * onCreate, onResume and onPause are empty here, while in the SDK they drive the view's map
     * lifecycle, so calling them changes nothing in this stub.
     */
    public void onCreate(Context context, Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.destroy();
    }

    /**
     * Only records the flag, which nothing reads, so no zoom buttons appear either way, unlike the
     * SDK view.
     */
    public void showZoomControls(boolean show) {
        zoomControlsShown = show;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) map.onLaidOut();
    }

    /**
     * Handles only a one-finger drag and a tap, so pinch and double-tap zoom, which the SDK view
     * supports, do nothing here.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = x;
                downY = lastY = y;
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.hypot(x - downX, y - downY) > touchSlop) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    map.gestureStart();
                }
                if (dragging) map.gestureMove(x - lastX, y - lastY);
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    map.gestureEnd();
                } else {
                    performClick();
                    map.tap(x, y);
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) map.gestureEnd();
                dragging = false;
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int type = map.getMapType();
        canvas.drawColor(type == BaiduMap.MAP_TYPE_SATELLITE ? 0xFF2F3B2A
                : type == BaiduMap.MAP_TYPE_NORMAL ? 0xFFF5F3EF : 0xFFFFFFFF);
        Projection projection = map.getProjection();
        for (Overlay overlay : map.drawingOrder()) {
            if (overlay instanceof Polyline) {
                Polyline line = (Polyline) overlay;
                Path path = new Path();
                for (int i = 0; i < line.points.size(); i++) {
                    PointF p = projection.toScreen(line.points.get(i));
                    if (i == 0) path.moveTo(p.x, p.y); else path.lineTo(p.x, p.y);
                }
                linePaint.setColor(line.color);
                linePaint.setStrokeWidth(line.width);
                canvas.drawPath(path, linePaint);
            } else if (overlay instanceof Marker) {
                Marker marker = (Marker) overlay;
                if (marker.getPosition() == null || marker.getIcon() == null) continue;
                PointF p = projection.toScreen(marker.getPosition());
                Bitmap icon = marker.getIcon().getBitmap(getContext());
                canvas.drawBitmap(icon, p.x - icon.getWidth() / 2f, p.y - icon.getHeight(), null);
            }
        }
    }
}
