// Stand-in for the vendor device SDK (not served): the surface the SDK decodes video into. A plain
// SurfaceView that follows its own surface and has a native handle (nativePoint) players take.
package com.symetia.decode;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.concurrent.atomic.AtomicLong;

public class NativeSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
    private static final AtomicLong NEXT = new AtomicLong(1);
    private final long nativePoint = NEXT.getAndIncrement();
    private volatile boolean surfaceReady;

    public NativeSurfaceView(Context context) {
        this(context, null);
    }

    public NativeSurfaceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NativeSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getHolder().addCallback(this);
    }

    public long getNativePoint() {
        return nativePoint;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
    }
}
