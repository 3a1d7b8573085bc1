/*
 * Wraps a CalendarView with year and month arrows, swipe navigation and a date label, and keeps
 * its own copy of the shown year, month and day. Every navigation path first asks the inner
 * calendar to move and parses the returned "year-month-day" string into those fields. It then
 * jumps the calendar to that date with the month plus one, refreshes the label and reports the
 * month to mOnCalendarListener. Day clicks are forwarded with the stored year and month. A
 * styleable flag decides whether the current day is marked in the day map.
 */
package com.symetia.ft.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.symetia.calendar.listener.OnItemClickListener
import com.symetia.calendar.listener.OnSlideListener
import com.symetia.calendar.view.CalendarView
import com.symetia.ft.R
import com.symetia.ft.utils.LogManager
import java.util.Date

class FtCalendarView @JvmOverloads constructor(context: Context, var attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr){

    private var calendarView : CalendarView? = null
    private var mDay: Int = 0
    private var mYear: Int = 0
    /**
     * Stored as parsed or as passed to setDefaultDate; jumpDate and the label receive it plus one,
     * while listener callbacks receive it unchanged.
     */
    private var mMonthFrom0: Int = 0
    private var mCalendarDateView: TextView? = null
    /**
     * Optional; while it is null, month changes and day clicks are not reported.
     */
    var mOnCalendarListener: OnCalendarListener ?= null
    /** 默认是否需要展示普通视频信息，默认展示当前日期 */
    private var isNeedDefaultNormalDay = false

    init {
        this.attrs = attrs
        initViews()
    }

    private fun initCalendar() {
        // Runs only when the styleable flag is set, passing a fresh map that holds just mDay →
        // true.
        if (!isNeedDefaultNormalDay) return
        val map = HashMap<Int,Boolean>()
        map[mDay] = true
        setDayMap(map)
    }

    private fun setWeekText() {
        // Labels run Sunday to Saturday and reach setWeekArr in that order.
        val mWeekArr = arrayOf(context.getString(R.string.common_calendar_sunday), context.getString(R.string.common_calendar_monday), context.getString(R.string.common_calendar_tuesday), context.getString(R.string.common_calendar_wednesday), context.getString(R.string.common_calendar_thursday), context.getString(R.string.common_calendar_friday), context.getString(R.string.common_calendar_saturday))
        calendarView?.setWeekArr(mWeekArr)
    }

    private fun initViews() {
        val view = LayoutInflater.from(context).inflate(R.layout.include_calendar_view, this)
        val calendarView = view.findViewById<CalendarView>(R.id.calendar_view)
        this.calendarView = calendarView
        calendarView?.setOnItemClickListener(object : OnItemClickListener {
            // Year and month are this view's fields, which hold the last values parsed or set
            // rather than values read from the calendar at click time.
            override fun OnItemClick(day: Int, isHasVideo: Boolean) {
                LogManager.d("OnItemClick", "day = $day")
                mOnCalendarListener?.onDayClick(mYear,mMonthFrom0,day,isHasVideo)
            }

            override fun onClickData(videoNum1: Boolean, vedioNum2: Boolean) {
            }

            override fun OnLongPressClick(date: Date) {
            }
        })
        calendarView?.setOnSlideListener(object : OnSlideListener {

            // A left swipe advances a month and a right swipe goes back, matching the arrow
            // buttons.
            override fun onLeftSlideListener() {
                nextMonth()
            }

            override fun onRigthSlideListener() {
                previousMonth()
            }
        })
        view.findViewById<ImageView>(R.id.iv_calendar_previous_year).setOnClickListener(object : OnClickListener{
            override fun onClick(v: View?) {
                previousYear()
            }
        })
        view.findViewById<ImageView>(R.id.iv_calendar_previous_month).setOnClickListener(object : OnClickListener{
            override fun onClick(v: View?) {
                previousMonth()
            }
        })
        view.findViewById<ImageView>(R.id.iv_calendar_next_year).setOnClickListener(object : OnClickListener{
            override fun onClick(v: View?) {
                nextYear()
            }
        })
        view.findViewById<ImageView>(R.id.iv_calendar_next_month).setOnClickListener(object : OnClickListener{
            override fun onClick(v: View?) {
                nextMonth()
            }
        })
        mCalendarDateView = view.findViewById<TextView>(R.id.btn_calendar_date)
        // Index 0 of the FtCalendarView styleable is read as isNeedDefaultNormalDay (default
        // false); it must be read before initCalendar below.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.FtCalendarView, 0, 0)
        isNeedDefaultNormalDay = typedArray.getBoolean(0,false)
        typedArray.recycle()
        // Seeds year, month and day from the calendar's current date; initCalendar below relies on
        // the mDay set here.
        dateStr2ymd(calendarView?.yearAndMonthAndDay)
        setWeekText()
        initCalendar()
    }

    private fun nextMonth() {
        // The string is parsed first, so the jump, the label and the callback all see the new
        // month.
        dateStr2ymd(calendarView?.nextMonth())
        calendarView?.jumpDate(mYear, mMonthFrom0+1, mDay)
        setCurrentDateText()
        mOnCalendarListener?.onMonthChanged(mYear,mMonthFrom0)
    }

    private fun nextYear() {
        dateStr2ymd(calendarView?.nextYear())
        calendarView?.jumpDate(mYear, mMonthFrom0+1, mDay)
        setCurrentDateText()
        mOnCalendarListener?.onMonthChanged(mYear,mMonthFrom0)
    }

    private fun setCurrentDateText() {
        // Example: mMonthFrom0 = 2 shows as "<year> - 03"; the month is zero-padded to two digits.
        mCalendarDateView?.text =  String.format("%d - %02d",mYear,mMonthFrom0+1)
    }

    private fun previousMonth() {
        dateStr2ymd(calendarView?.previousMonth())
        calendarView?.jumpDate(mYear, mMonthFrom0+1, mDay)
        setCurrentDateText()
        mOnCalendarListener?.onMonthChanged(mYear,mMonthFrom0)
    }

    /**
     * 解析 "年-月-日" 字符串
     *
     * @param data
     */
    private fun dateStr2ymd(data: String?): Unit {
        // A null input leaves all three fields unchanged. Otherwise the string is split on '-' and
        // parts 0, 1 and 2 become year, month and day; fewer than three parts or a non-numeric
        // part throws.
        var result: List<String>? = null
        if (data != null) {
            result = data.split("-")
        }
        if (result != null) {
            mYear = result[0].toInt()
            mMonthFrom0 = result[1].toInt()
            mDay = result[2].toInt()
        }
    }

    private fun previousYear() {
        dateStr2ymd(calendarView?.previousYear())
        calendarView?.jumpDate(mYear, mMonthFrom0+1, mDay)
        setCurrentDateText()
        mOnCalendarListener?.onMonthChanged(mYear,mMonthFrom0)
    }

    /**
     * Takes a month counted from 0, like the listener callbacks, and passes month+1 to the
     * calendar. It then re-applies the default-day marking for the new day when the flag is set.
     */
    fun setDefaultDate(year: Int,month: Int,day: Int) {
        mYear = year
        mMonthFrom0 = month
        mDay = day
        calendarView?.jumpDate(year,month+1,day)
        setCurrentDateText()
        initCalendar()
    }

    fun setDayMap(dayMap: MutableMap<Int, Boolean>) {
        calendarView?.setVideoNormalRecordMap(dayMap)
    }

    fun getDayCountOfCurrentMonth():Int {
        // Returns 0 when the inner calendar view is missing.
        return calendarView?.daysOfMonth ?: 0
    }

    /**
     * Both callbacks receive the month as held in mMonthFrom0; hasVideo is the flag the calendar
     * passes with the clicked day.
     */
    interface OnCalendarListener {
        fun onMonthChanged(year: Int,monthFrom0: Int)
        fun onDayClick(year: Int,monthFrom0: Int,day: Int,hasVideo: Boolean = false)
    }
}
