// Stand-in for the Baidu map SDK (not served): makes BitmapDescriptor values.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {
    /** Copies the bitmap (the caller may recycle or reuse it); null for null. */
    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        if (bitmap == null) return null;
        return new BitmapDescriptor(bitmap.copy(Bitmap.Config.ARGB_8888, false), 0);
    }

    public static BitmapDescriptor fromResource(int resId) {
        return new BitmapDescriptor(null, resId);
    }
}
