/*
 * Compound view that inflates a layout into itself and shows a main and a sub caption with an
 * underline, switched between a highlighted and a plain look. Every constructor chains to the
 * three-argument one, which stores the attributes and then builds the children. setDrawSelected
 * recolours the text, underline and background, and callers can invoke it again later.
 */
package com.symetia.ft.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.symetia.ft.R

class QualityView : ConstraintLayout {

    private var mainText: TextView? = null
    private var subText: TextView? = null
    private var lineText: TextView? = null
    private var qualityView: View? = null

    var attrs: AttributeSet? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        this.attrs = attrs
        initViews()
    }

    private fun initViews() {
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.QualityView, 0, 0)
        val view =
            LayoutInflater.from(context).inflate(R.layout.view_picture_quality, this)
        mainText = view.findViewById(R.id.tv_quality_main)
        subText = view.findViewById(R.id.tv_quality_sub)
        lineText = view.findViewById(R.id.tv_quality_line)

        // These lookups use raw positions in the styleable array, so they depend on the order the
        // attributes are declared; reordering them would read the wrong values.
        val mainStr = typedArray.getString(3)
        mainText?.text = mainStr
        val subStr = typedArray.getString(4)
        subText?.text = subStr
        qualityView = view.findViewById(R.id.view_quality)

        // Starts unselected when the attribute is absent.
        isDrawSelected = typedArray.getBoolean(1, false)
        setDrawSelected(isDrawSelected)
        typedArray.recycle()
    }

    private var isDrawSelected = false

    fun setDrawSelected(drawSelected: Boolean) {
        val color = if (drawSelected) {
            ContextCompat.getColor(getContext(), R.color.yellow_text)
        } else {
            ContextCompat.getColor(getContext(), R.color.white)
        }
        mainText?.setTextColor(color)
        subText?.setTextColor(color)
        lineText?.setBackgroundColor(color)
        // INVISIBLE rather than GONE keeps the underline's space, so the layout does not shift
        // when the selection changes.
        lineText?.visibility = if (drawSelected) VISIBLE else INVISIBLE
        val drawable = if (drawSelected) R.drawable.quality_bg_shape_selected else R.drawable.quality_bg_shape_default
        qualityView?.background = ContextCompat.getDrawable(getContext(), drawable)
    }


}
