/*
 * Tab item that inflates a layout holding a label and an icon and fills them from XML attributes.
 * Callers switch both children between looks through their selected flag with selectedState and
 * defaultState.
 */
package com.symetia.ft.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.symetia.ft.R

class TabView : ConstraintLayout {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Stored before initViews because the styled-attribute lookup reads this field.
        this.attrs = attrs
        initViews()
    }

    var attrs: AttributeSet? = null
    private var mTabViewText: TextView? = null
    private var mTabViewImg: TextView? = null

    private fun initViews() {
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.TabView, 0, 0)
        val view = LayoutInflater.from(context).inflate(R.layout.tab_view, this)
        mTabViewText = view.findViewById(R.id.tab_view_text)
        mTabViewImg = view.findViewById(R.id.tab_view_img)
        val textString = typedArray.getString(1)
        // Falls back to the homepage selector when no icon resource is given; indexes 0 and 1
        // follow the styleable's declaration order.
        val imgId =
            typedArray.getResourceId(0, R.drawable.main_homepage_selector)
        mTabViewText?.text = textString
        mTabViewImg?.setBackgroundResource(imgId)
        typedArray.recycle()
    }

    fun selectedState() {
        mTabViewText?.isSelected = true
        mTabViewImg?.isSelected = true
    }

    fun defaultState() {
        mTabViewText?.isSelected = false
        mTabViewImg?.isSelected = false
    }
}
