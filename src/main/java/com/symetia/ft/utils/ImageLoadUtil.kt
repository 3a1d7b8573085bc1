/*
 * Loads a local image path into an ImageView by delegating to GlideUtils.
 */
package com.symetia.ft.utils

import android.widget.ImageView

object ImageLoadUtil{
    fun load(path : String,imageView : ImageView){
        GlideUtils.getInstance().loadLocalImage(path, imageView)
    }
}
