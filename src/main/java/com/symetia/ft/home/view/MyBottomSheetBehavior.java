/*
 * A BottomSheetBehavior subclass whose from() reads the behavior set on a CoordinatorLayout child
 * and returns it under this type. Callers therefore get this class's instance rather than the base
 * class. The class adds no behaviour of its own, and the nested callback only names the base
 * callback under this type.
 */
package com.symetia.ft.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * 监控页底部弹起列表的行为，布局中 bottom_sheet 的 app:layout_behavior 指向此类
 */
public class MyBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {

    /**
     * CoordinatorLayout calls this constructor by reflection when app:layout_behavior names the
     * class in XML, so it must stay public with this signature.
     */
    public MyBottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unchecked")
    public static <V extends View> MyBottomSheetBehavior<V> from(V view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (!(params instanceof CoordinatorLayout.LayoutParams)) {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }
        CoordinatorLayout.Behavior<?> behavior = ((CoordinatorLayout.LayoutParams) params).getBehavior();
        // A plain BottomSheetBehavior on the view fails this check even though it is the base
        // type.
        if (!(behavior instanceof MyBottomSheetBehavior)) {
            throw new IllegalArgumentException("The view is not associated with MyBottomSheetBehavior");
        }
        return (MyBottomSheetBehavior<V>) behavior;
    }

    /** 状态回调，与 BottomSheetBehavior.BottomSheetCallback 相同 */
    public abstract static class BottomSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    }
}
