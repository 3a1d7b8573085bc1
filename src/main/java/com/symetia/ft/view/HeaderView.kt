/*
 * Title bar inflated from view_header that takes its title and left icon from styled attributes 0
 * and 1. Tapping the icon finishes the host screen, so the view's context must be an Activity.
 */
package com.symetia.ft.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.symetia.ft.R

class HeaderView @JvmOverloads constructor(context: Context, var attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        this.attrs = attrs
        initViews()
    }

    private fun initViews() {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.HeaderView, 0, 0)
        val view = LayoutInflater.from(context).inflate(R.layout.view_header, this)
        // Both ids are resolved through another package's R class.
        val leftView = view.findViewById<ImageView>(com.symetia.exInstaller.R.id.header_left_iv)
        var titleText = view.findViewById<TextView>(com.symetia.exInstaller.R.id.header_center_title)
        val title = typedArray.getString(0)
        // Returns null when the attribute is absent, which leaves the icon empty.
        val leftIcon = typedArray.getDrawable(1)
        titleText.text = title
        leftView.setImageDrawable(leftIcon)
        leftView?.setOnClickListener (object : OnClickListener {
            override fun onClick(v: View?) {
                (context as Activity).finish()
            }
        })
        // Recycled after both values are read; the TypedArray must not be used afterwards.
        typedArray.recycle()
    }

}
