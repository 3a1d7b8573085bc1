// Stand-in for the vendor calendar widget (not served): what CalendarView reports about a day
// cell, in the form FtCalendarView implements.
package com.symetia.calendar.listener;

import java.util.Date;

public interface OnItemClickListener {
    /** A tap on a day of the shown month; isHasVideo is that day's entry in the record map. */
    void OnItemClick(int day, boolean isHasVideo);

    /** Implemented by the app but empty there; this stand-in has no use for it and never calls it. */
    void onClickData(boolean videoNum1, boolean vedioNum2);

    /** A long press on a day of the shown month, with that date (local midnight). */
    void OnLongPressClick(Date date);
}
