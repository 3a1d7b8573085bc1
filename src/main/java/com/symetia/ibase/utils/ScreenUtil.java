/*
 * Overrides the density values of the application's DisplayMetrics, and the activity's if one is
 * given, so that the screen maps to a fixed design size in dp along either the short or the long
 * edge. The first call records the device's real density and scaled density and registers a
 * callback that refreshes the scaled value on configuration changes. Later calls reuse those
 * records.
 */
package com.symetia.ibase.utils;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

public class ScreenUtil {
    /**
     * Zero means not yet captured. The values are captured only once because each call overwrites
     * the live metrics they would otherwise be read from.
     */
    private static float originalDensity = 0;
    private static float originalScaledDensity = 0;


    public static void setCustomDensityByLongEdge(Activity activity, final Application application) {
        setCustomDensity(activity, application, true);
    }


    public static void setCustomDensityByShortEdge(Activity activity, final Application application) {
        setCustomDensity(activity, application, false);
    }

    private static void setCustomDensity(Activity activity, final Application application, boolean byLongEdge) {
        //获取当前app的屏幕显示信息
        DisplayMetrics appDisplayMetrics = application.getApplicationContext().getResources().getDisplayMetrics();
        if (originalDensity == 0) {
            originalDensity = appDisplayMetrics.density;
            originalScaledDensity = appDisplayMetrics.scaledDensity;

            //添加字体变化的监听
            application.registerComponentCallbacks(new ComponentCallbacks() {
                @Override
                public void onConfigurationChanged(Configuration newConfig) {
                    //字体发生更改，重新计算originalScaledDensity
                    if (newConfig != null && newConfig.fontScale > 0) {
                        originalScaledDensity = application.getResources().getDisplayMetrics().scaledDensity;
                    }
                }

                @Override
                public void onLowMemory() {

                }
            });
        }

        //计算目标密度值等数据
        final float targetDensity = getTargetDensity(activity, byLongEdge, appDisplayMetrics);
        // Keeps the user's font scale: with an original density of 3.0 and a scaled density of
        // 3.3, the ratio 1.1 is applied, so a target of 2.842 becomes about 3.126.
        final float targetScaledDensity = targetDensity * (originalScaledDensity / originalDensity);
        // Density 1 corresponds to 160 dpi, so 2.842 gives 454 once the int cast drops the
        // fraction.
        final int targetDensityDpi = (int) (160 * targetDensity);

        //替换成我们计算得到的值
        appDisplayMetrics.density = targetDensity;
        appDisplayMetrics.scaledDensity = targetScaledDensity;
        appDisplayMetrics.densityDpi = targetDensityDpi;

        if (activity != null) {
            final DisplayMetrics activityDisplayMetrics = activity.getResources().getDisplayMetrics();
            activityDisplayMetrics.density = targetDensity;
            activityDisplayMetrics.scaledDensity = targetScaledDensity;
            activityDisplayMetrics.densityDpi = targetDensityDpi;
        }

    }


    private static float getTargetDensity(Activity activity, boolean byLongEdge, DisplayMetrics appDisplayMetrics) {
        float targetDensity;
        float widthPixels;
        float heightPixels;

        int requestOrientation = (activity != null ? activity.getRequestedOrientation() : 0);

        if (requestOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            heightPixels = appDisplayMetrics.heightPixels;
            widthPixels = appDisplayMetrics.widthPixels;
        } else {
            heightPixels = appDisplayMetrics.widthPixels;
            widthPixels = appDisplayMetrics.heightPixels;
        }

        // Whatever the orientation branch chose, this swap leaves heightPixels as the long edge.
        if (heightPixels <= widthPixels) {
            float temp = heightPixels;
            heightPixels = widthPixels;
            widthPixels = temp;
        }
        float currentSizeRatio = 1.0f * heightPixels / widthPixels;

        float targetDeviceWidth;
        float targetDeviceHeight;

        //计算目标尺寸
        if (Math.abs(currentSizeRatio - 1.3333334f) <= 0.2f) {
            targetDeviceWidth = 480;
            targetDeviceHeight = 640;
        } else {
            targetDeviceWidth = 380;
            targetDeviceHeight = 380 * currentSizeRatio;
        }

        //目标密度
        if (byLongEdge) {
            targetDensity = heightPixels / targetDeviceHeight;
        } else {
            targetDensity = widthPixels / targetDeviceWidth;
        }

        return targetDensity;
    }
}
