/*
 * Overrides the density fields of the application's DisplayMetrics, and of the activity's when one
 * is given, so that a fixed design size fills the screen. The long or short screen edge is divided
 * by a reference length in dp to get the new density. The first call saves the system density and
 * scaled density and keeps the scaled value updated on font-scale changes. Every call then
 * recomputes the density from the current pixel size.
 */
package com.symetia.ft.utils;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

public class ScreenUtil {
    /**
     * Zero means the values have not been captured yet; the first setCustomDensity call fills both
     * fields.
     */
    private static float originalDensity = 0;
    private static float originalScaledDensity;

    /**
     * 参考px值（宽度）的长边
     */
    private static final float DESIGN_LONG_SCREEN = 640.0f;
    /**
     * 参考px值（宽度）的短边
     */
    private static final float DESIGN_SHORT_SCREEN = 480.0f;
    /**
     * 参考长款比
     */
    private static final float REFERENCE_RATIO = DESIGN_LONG_SCREEN / DESIGN_SHORT_SCREEN;

    public static void setCustomDensityByLongEdge(Activity activity, Application application) {
        setCustomDensity(activity, application, true);
    }

    public static void setCustomDensityByShortEdge(Activity activity, Application application) {
        setCustomDensity(activity, application, false);
    }

    private static void setCustomDensity(Activity activity, Application application, boolean isLong) {
        DisplayMetrics appDisplayMetrics = application.getApplicationContext().getResources().getDisplayMetrics();
        if (originalDensity == 0) {
            originalDensity = appDisplayMetrics.density;
            originalScaledDensity = appDisplayMetrics.scaledDensity;
            application.registerComponentCallbacks(new ComponentCallbacks() {
                @Override
                public void onConfigurationChanged(Configuration configuration) {
                    if (configuration != null && configuration.fontScale > 0) {
                        originalScaledDensity = application.getResources().getDisplayMetrics().scaledDensity;
                    }
                }

                @Override
                public void onLowMemory(){

                }
            });
        }
        //计算目标density
        float targetDensity = getTargetDensity(activity, isLong, appDisplayMetrics);
        // Keeps the user's font scale: with originals of 2.0 and 2.2 and a target of 1.5, the
        // scaled density becomes 1.65.
        float targetScaledDensity = originalScaledDensity / originalDensity * targetDensity;
        // Android's baseline is 160 dpi per unit of density, so a density of 1.5 gives 240.
        int targetDensityDpi = (int) (160 * targetDensity);

        // APP
        appDisplayMetrics.density = targetDensity;
        appDisplayMetrics.scaledDensity = targetScaledDensity;
        appDisplayMetrics.densityDpi = targetDensityDpi;

        if (activity != null) {
            DisplayMetrics activityDisplayMetrics = activity.getResources().getDisplayMetrics();
            activityDisplayMetrics.density = targetDensity;
            activityDisplayMetrics.scaledDensity = targetScaledDensity;
            activityDisplayMetrics.densityDpi = targetDensityDpi;
        }

    }

    //计算targetDensity
    private static float getTargetDensity(Activity activity, boolean isLong, DisplayMetrics appDisplayMetrics) {
        //分辨率
        int windowHeightPixels;
        int windowWidthPixels;

        //请求的屏幕方向，没有activity时按0处理
        int orientation = 0;
        if (activity != null) {
            orientation = activity.getRequestedOrientation();
        }
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            windowHeightPixels = appDisplayMetrics.heightPixels;
            windowWidthPixels = appDisplayMetrics.widthPixels;
        } else {
            //高宽交换
            windowWidthPixels = appDisplayMetrics.heightPixels;
            windowHeightPixels = appDisplayMetrics.widthPixels;
        }
        float targetDensity = 0.0f;
        //保证高为长边，宽为短边
        if (windowWidthPixels > windowHeightPixels) {
            float width = windowWidthPixels;
            windowWidthPixels = windowHeightPixels;
            windowHeightPixels = (int) width;
        }
        //计算长宽比
        float ratio = (1.0f * windowHeightPixels / windowWidthPixels);
        float referenceLong, referenceShort = 0.0f;
        //长宽比接近4:3时使用固定的参考尺寸
        if (Math.abs(ratio - REFERENCE_RATIO) <= 0.2f) {
            referenceLong = DESIGN_LONG_SCREEN;
            referenceShort = DESIGN_SHORT_SCREEN;
        } else {
            //其他比例以短边380为参考，长边按实际长宽比计算
            referenceShort = 380.0f;
            referenceLong = ratio * referenceShort;
        }
        //公式:反算得出目标密度值
        if (isLong) {
            targetDensity = windowHeightPixels / referenceLong;
        } else {
            targetDensity = windowWidthPixels / referenceShort;
        }
        return targetDensity;

    }
}
