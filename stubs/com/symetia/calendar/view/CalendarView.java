// Stand-in for the vendor calendar widget (not served): a month grid (week-day header + 6 rows of
// 7 day cells, weeks starting on Sunday) of one month. Days set true in the record map are drawn
// marked; the current day is outlined. Taps, long presses and horizontal swipes are reported to
// the listeners.
// Date strings ("y-m-d") count the month from 0, as java.util.Calendar does; jumpDate takes the
// month from 1. FtCalendarView reads the strings into mMonthFrom0 and calls jumpDate(y, m + 1, d).
package com.symetia.calendar.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.symetia.calendar.listener.OnItemClickListener;
import com.symetia.calendar.listener.OnSlideListener;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class CalendarView extends LinearLayout {
    private static final int MARK_COLOR = Color.rgb(0x2d, 0x7c, 0xf6);
    private static final int TEXT_COLOR = Color.rgb(0x33, 0x33, 0x33);

    private final TextView[] mWeekCells = new TextView[7];
    private final TextView[] mDayCells = new TextView[42];
    private final Map<Integer, Boolean> mRecordMap = new HashMap<>();
    private final GestureDetector mGestureDetector;
    private OnItemClickListener mOnItemClickListener;
    private OnSlideListener mOnSlideListener;
    private int mYear;
    private int mMonthFrom0;
    private int mDay;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        Calendar today = Calendar.getInstance();
        mYear = today.get(Calendar.YEAR);
        mMonthFrom0 = today.get(Calendar.MONTH);
        mDay = today.get(Calendar.DAY_OF_MONTH);
        int cellHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        for (int row = 0; row < 7; row++) {
            LinearLayout line = new LinearLayout(context);
            for (int col = 0; col < 7; col++) {
                TextView cell = new TextView(context);
                cell.setGravity(Gravity.CENTER);
                cell.setTextColor(TEXT_COLOR);
                cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                line.addView(cell, new LayoutParams(0, cellHeight, 1f));
                if (row == 0) {
                    mWeekCells[col] = cell;
                } else {
                    final int index = (row - 1) * 7 + col;
                    mDayCells[index] = cell;
                    // Blank cells are clickable too, so a swipe that starts on one still reaches here.
                    cell.setOnClickListener(v -> onDayTapped(index));
                    cell.setOnLongClickListener(v -> onDayLongPressed(index));
                }
            }
            addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (mOnSlideListener == null || e1 == null || Math.abs(velocityX) <= Math.abs(velocityY)) {
                    return false;
                }
                if (e2.getX() < e1.getX()) {
                    mOnSlideListener.onLeftSlideListener();
                } else {
                    mOnSlideListener.onRigthSlideListener();
                }
                return true;
            }
        });
        refresh();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        mGestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    /** Labels of the week-day header, Sunday first. */
    public void setWeekArr(String[] weekArr) {
        for (int i = 0; i < 7 && i < weekArr.length; i++) {
            mWeekCells[i].setText(weekArr[i]);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnSlideListener(OnSlideListener listener) {
        mOnSlideListener = listener;
    }

    /** Marks the days (of the shown month) whose value is true; replaces the earlier marks. */
    public void setVideoNormalRecordMap(Map<Integer, Boolean> recordMap) {
        mRecordMap.clear();
        if (recordMap != null) {
            mRecordMap.putAll(recordMap);
        }
        refresh();
    }

    /** The current date as "year-monthFrom0-day". */
    public String getYearAndMonthAndDay() {
        return mYear + "-" + mMonthFrom0 + "-" + mDay;
    }

    /** Number of days of the shown month. */
    public int getDaysOfMonth() {
        return firstOfMonth().getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public String nextMonth() {
        return move(Calendar.MONTH, 1);
    }

    public String previousMonth() {
        return move(Calendar.MONTH, -1);
    }

    public String nextYear() {
        return move(Calendar.YEAR, 1);
    }

    public String previousYear() {
        return move(Calendar.YEAR, -1);
    }

    /** Shows the month of the given date; month counts from 1. A day past the month's end is clamped. */
    public void jumpDate(int year, int month, int day) {
        show(year, month - 1, day);
    }

    private String move(int field, int amount) {
        Calendar c = firstOfMonth();
        c.add(field, amount);
        show(c.get(Calendar.YEAR), c.get(Calendar.MONTH), mDay);
        return getYearAndMonthAndDay();
    }

    private void show(int year, int monthFrom0, int day) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, monthFrom0, 1);
        if (c.get(Calendar.YEAR) != mYear || c.get(Calendar.MONTH) != mMonthFrom0) {
            // The marks belong to the month they were set for.
            mRecordMap.clear();
        }
        mYear = c.get(Calendar.YEAR);
        mMonthFrom0 = c.get(Calendar.MONTH);
        mDay = Math.max(1, Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        refresh();
    }

    private Calendar firstOfMonth() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(mYear, mMonthFrom0, 1);
        return c;
    }

    /** Day of month shown in cell index, or 0 for a blank cell. */
    private int dayAt(int index) {
        int day = index - (firstOfMonth().get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY) + 1;
        return day >= 1 && day <= getDaysOfMonth() ? day : 0;
    }

    private void refresh() {
        for (int i = 0; i < mDayCells.length; i++) {
            TextView cell = mDayCells[i];
            int day = dayAt(i);
            boolean marked = day > 0 && Boolean.TRUE.equals(mRecordMap.get(day));
            cell.setText(day > 0 ? String.valueOf(day) : "");
            cell.setTextColor(marked ? Color.WHITE : TEXT_COLOR);
            cell.setTypeface(null, day == mDay ? Typeface.BOLD : Typeface.NORMAL);
            if (marked || (day > 0 && day == mDay)) {
                GradientDrawable circle = new GradientDrawable();
                circle.setShape(GradientDrawable.OVAL);
                if (marked) {
                    circle.setColor(MARK_COLOR);
                }
                if (day == mDay) {
                    circle.setStroke(Math.max(1, Math.round(2 * getResources().getDisplayMetrics().density)), MARK_COLOR);
                }
                cell.setBackground(circle);
            } else {
                cell.setBackground(null);
            }
        }
    }

    private void onDayTapped(int index) {
        int day = dayAt(index);
        if (day == 0) {
            return;
        }
        mDay = day;
        refresh();
        if (mOnItemClickListener != null) {
            mOnItemClickListener.OnItemClick(day, Boolean.TRUE.equals(mRecordMap.get(day)));
        }
    }

    private boolean onDayLongPressed(int index) {
        int day = dayAt(index);
        if (day == 0 || mOnItemClickListener == null) {
            return false;
        }
        Calendar c = firstOfMonth();
        c.set(Calendar.DAY_OF_MONTH, day);
        mOnItemClickListener.OnLongPressClick(c.getTime());
        return true;
    }
}
