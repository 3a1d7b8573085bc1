/*
 * Makes a view follow the finger by shifting its layout bounds by each step's change in the
 * finger's screen position. The only state is the last recorded finger position, which every event
 * in one gesture reads or updates. DOWN must arrive first so that the first MOVE is measured from
 * the touch point.
 */
package com.symetia.ft.home.view

import android.view.MotionEvent
import android.view.View

import com.symetia.ft.utils.LogManager

/**
 * Drag control implementation class, which moves as the finger moves
 */
class DragTouchListener : View.OnTouchListener {
    private var fingerDownX: Int = 0
    private var fingerDownY: Int = 0

    /**
     * Raw coordinates are screen-relative, so moving the view does not disturb the measurement,
     * and returning true claims the gesture so MOVE and UP keep arriving.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                //Record the current finger touch point coordinates
                fingerDownX = event.rawX.toInt()
                fingerDownY = event.rawY.toInt()
            }
            MotionEvent.ACTION_MOVE -> {
                //The view moves by the same distance as the finger
                val dx = event.rawX.toInt() - fingerDownX
                // Because the base point is re-recorded after each move, offsets are incremental:
                // a finger at x 100, then 110, then 125 gives dx 10, then 15, not 25.
                val dy = event.rawY.toInt() - fingerDownY
                LogManager.d("ACTION_MOVE", "dx = $dx, dy = $dy , left ==  ${v.left + dx}, top ==  ${v.top + dy}")

                //Offset the control by the finger movement
                v.layout(v.left + dx, v.top + dy, v.right + dx, v.bottom + dy)

                //After the offset is completed, record the current coordinates
                fingerDownX = event.rawX.toInt()
                fingerDownY = event.rawY.toInt()
            }
            MotionEvent.ACTION_UP -> {
                //Final coordinates
                fingerDownX = event.rawX.toInt()
                fingerDownY = event.rawY.toInt()
            }
            else -> {
            }
        }
        return true
    }
}
