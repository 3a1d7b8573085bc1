/*
 * Tab-like header with a single name label and an optional underline. It is configured from styled
 * attributes and restyled by setClickState. Unlike AlarmTopView, it has no number view and does
 * not store the selected state.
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

class ManagerTopView @JvmOverloads constructor(context: Context, var attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var topNameText: TextView? = null
    private var topLineView: TextView? = null

    init {
        this.attrs = attrs
        initViews()
    }

    private fun initViews() {
        // Raw indices into the ManagerTopView styleable: 0 is the color (default gray), 1 the name
        // and 2 the underline flag (default false).
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ManagerTopView,0, 0)
        val view = LayoutInflater.from(context).inflate(R.layout.manager_top_view, this)
        topNameText = view.findViewById(R.id.manager_top_name)
        topLineView = view.findViewById(R.id.manager_top_line)
        val name = typedArray.getString(1)
        val color = typedArray.getColor(0,Color.GRAY)
        val showLineView = typedArray.getBoolean(2, false)
        topNameText?.text = name
        topNameText?.setTextColor(color)
        // INVISIBLE rather than GONE keeps the underline's space, so the label does not shift when
        // the state changes.
        topLineView?.visibility = if (showLineView) View.VISIBLE else View.INVISIBLE
        typedArray.recycle()
    }

    /**
     * Selected uses the blue resource and shows the underline, while unselected uses gray_text and
     * hides it. The attribute color from initViews is not restored.
     */
    fun setClickState(isClick: Boolean) {
        val color = ContextCompat.getColor(context, if (isClick) R.color.blue else R.color.gray_text)
        topNameText?.setTextColor(color)
        topLineView?.visibility = if (isClick) View.VISIBLE else View.INVISIBLE
    }

}
