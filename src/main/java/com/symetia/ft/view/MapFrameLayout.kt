/*
 * Stops an enclosing ScrollView from taking over a gesture that starts inside this frame, so a map
 * child receives drags; the scrollView field must be set first.
 */
package com.symetia.ft.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.ScrollView

/**
 * 类描述: scrollview嵌套mapview滑动冲突处理
 */
class MapFrameLayout : FrameLayout {
    var scrollView: ScrollView? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // Any action except ACTION_UP, even a null event, blocks the parent; only the up event
        // lets it intercept again.
        when (ev?.action) {
            MotionEvent.ACTION_UP -> scrollView?.requestDisallowInterceptTouchEvent(false)
            else -> scrollView?.requestDisallowInterceptTouchEvent(true)
        }

        return false
    }
}
