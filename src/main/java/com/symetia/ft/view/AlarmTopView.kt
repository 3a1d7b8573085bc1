/*
 * Tab-like header that shows a name and a number in one color, with an optional underline. The
 * initial text, color and underline come from the layout's styled attributes. Later, setClickState
 * replaces the color with blue or gray, makes the underline visible only when selected, and
 * records the state in isClick.
 */
package com.symetia.ft.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.symetia.ft.R

/**
 * 报警监控View
 */
class AlarmTopView @JvmOverloads constructor(context: Context, var attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var topNameText: TextView? = null
    private var topNumText: TextView? = null
    private var topLineView: TextView? = null
    var isClick = false

    init {
        this.attrs = attrs
        initViews()
    }

    private fun initViews() {
        // Raw indices into the AlarmTopView styleable: 0 is read as the color (default gray), 1 as
        // the name and 2 as the underline flag (default false).
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.AlarmTopView,0, 0)
        val view = LayoutInflater.from(context).inflate(R.layout.alarm_top_view, this)
        topNameText = view.findViewById(R.id.alarm_top_name)
        // The number view's id comes from another package's R class; if this layout lacks that id,
        // the field stays null and the later ?. calls on it do nothing.
        topNumText = view.findViewById(com.symetia.exInstaller.R.id.alarm_top_num)
        topLineView = view.findViewById(R.id.alarm_top_line)
        val name = typedArray.getString(1)
        val color = typedArray.getColor(0,Color.GRAY)
        val showLineView = typedArray.getBoolean(2, false)
        topNameText?.text = name
        topNameText?.setTextColor(color)
        topNumText?.setTextColor(color)
        topLineView?.visibility = if (showLineView) View.VISIBLE else View.INVISIBLE
        // Recycled only after every value has been read, because a TypedArray must not be used
        // after recycle.
        typedArray.recycle()
    }

    /**
     * The color comes from color resources, so the attribute color set in initViews is not
     * restored. INVISIBLE keeps the underline's space, so the row does not shift when the state
     * toggles.
     */
    fun setClickState(isClick: Boolean) {
        this.isClick = isClick
        val color = ContextCompat.getColor(context, if (isClick) R.color.blue else R.color.gray_text)
        topNameText?.setTextColor(color)
        topNumText?.setTextColor(color)
        topLineView?.visibility = if (isClick) View.VISIBLE else View.INVISIBLE
    }
}
