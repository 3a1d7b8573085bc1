/*
 * Shows a calendar screen and listens for clicks on its calendar view. Each day click hands the
 * view a fresh map, so only the clicked day ends up marked.
 */
package com.symetia.ft.alarm

import android.content.Context
import android.view.View
import com.symetia.ft.R
import com.symetia.ft.base.BaseActivity
import com.symetia.ft.view.FtCalendarView
import java.util.HashMap

class CalendarActivity : BaseActivity() {
    override fun bindLayout(): Int = R.layout.activity_calendar
    override fun doBusiness(mContext: Context) {
    }

    override fun initViews(v: View) {
        findViewById<FtCalendarView>(R.id.ft_calendar_view).mOnCalendarListener =
                object : FtCalendarView.OnCalendarListener {
                    override fun onDayClick(year: Int, month: Int, day: Int, isExistVideo: Boolean) {
                        // A new single-entry map is built on every click rather than adding to the
                        // last one.
                        findViewById<FtCalendarView>(R.id.ft_calendar_view).setDayMap(HashMap<Int, Boolean>().apply {
                            this[day] = true
                        })
                    }

                    override fun onMonthChanged(year: Int, monthFrom0: Int) {
                    }
                }
    }
}
