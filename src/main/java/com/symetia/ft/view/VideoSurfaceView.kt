/*
 * Video surface view that keeps the base class's surface handling and also announces surface
 * creation and destruction on the default EventBus, so subscribers know when the surface can be
 * used.
 */
package com.symetia.ft.view

import android.content.Context
import android.util.AttributeSet
import android.view.SurfaceHolder
import com.symetia.decode.NativeSurfaceView
import com.symetia.ft.entity.MsgEvent
import com.symetia.ibase.LogManager
import org.greenrobot.eventbus.EventBus

class VideoSurfaceView : NativeSurfaceView {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun surfaceCreated(holder: SurfaceHolder) {
        LogManager.d("VideoSurfaceView", "surfaceCreated")
        super.surfaceCreated(holder)
        // Posted only after super returns; destruction is likewise announced after the base
        // teardown.
        EventBus.getDefault().post(MsgEvent.SurfaceCreated())
    }

    override fun surfaceDestroyed(surfaceHolder: SurfaceHolder) {
        super.surfaceDestroyed(surfaceHolder)
        EventBus.getDefault().post(MsgEvent.SurfaceDestroyed())
    }
}
