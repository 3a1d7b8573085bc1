// Stand-in for the vendor calendar widget (not served): horizontal swipes over the month grid.
// The calendar only reports them; the listener decides whether to change the month.
package com.symetia.calendar.listener;

public interface OnSlideListener {
    /** The finger swiped towards the left. */
    void onLeftSlideListener();

    /** The finger swiped towards the right. */
    void onRigthSlideListener();
}
