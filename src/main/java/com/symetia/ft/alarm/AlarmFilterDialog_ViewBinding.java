/*
 * Connects the views of an AlarmFilterDialog layout to its handlers, and later detaches them. The
 * three date-range buttons use checked-change listeners. The calendar area, the reset and
 * completed buttons, the start and end date icons and texts, and the all-types box use debounced
 * click listeners. The constructor finds each view by id, stores it and forwards its events to
 * target. unbind clears target, each listener and each field once, using the same CompoundButton
 * cast to clear the checked-change listeners.
 */
package com.symetia.ft.alarm;

import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symetia.ft.R;

public final class AlarmFilterDialog_ViewBinding implements Unbinder {
  private AlarmFilterDialog target;

  private View rbAlarmListToday;

  private View rbAlarmListSevendays;

  private View rbAlarmListCustom;

  private View dialogAlarmCalendar;

  private View btnAlarmFilterReset;

  private View btnAlarmFilterCompleted;

  private View ivAlarmListStartDate;

  private View tvAlarmListStartDate;

  private View ivAlarmListEndDate;

  private View tvAlarmListEndDate;

  private View cbAllAlarmType;

  @UiThread
  public AlarmFilterDialog_ViewBinding(final AlarmFilterDialog target, View source) {
    this.target = target;

    View view;
    // All three range buttons call the same onCheckedChangeListener, passing the button and its
    // new state, so the handler tells them apart by the CompoundButton it receives.
    view = Utils.findRequiredView(source, R.id.rb_alarm_list_today, "method 'onCheckedChangeListener'");
    // The cast requires a CompoundButton at this id; any other view type throws
    // ClassCastException. Unlike the click listeners, this one is not debounced and fires on
    // unchecking as well as checking.
    rbAlarmListToday = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChangeListener(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_alarm_list_sevendays, "method 'onCheckedChangeListener'");
    rbAlarmListSevendays = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChangeListener(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_alarm_list_custom, "method 'onCheckedChangeListener'");
    rbAlarmListCustom = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChangeListener(p0, p1);
      }
    });
    // The calendar area's clicks go to calendarEmpty through the same debounced click path as the
    // buttons.
    view = Utils.findRequiredView(source, R.id.dialog_alarm_calendar, "method 'calendarEmpty'");
    dialogAlarmCalendar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.calendarEmpty(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_alarm_filter_reset, "method 'reset'");
    btnAlarmFilterReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reset(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_alarm_filter_completed, "method 'completed'");
    btnAlarmFilterCompleted = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.completed(p0);
      }
    });
    // The start-date icon and its text both call selectStartDate, so a tap on either reaches the
    // same handler.
    view = Utils.findRequiredView(source, R.id.iv_alarm_list_start_date, "method 'selectStartDate'");
    ivAlarmListStartDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectStartDate(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_alarm_list_start_date, "method 'selectStartDate'");
    tvAlarmListStartDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectStartDate(p0);
      }
    });
    // The end-date icon and its text likewise share selectEndDate.
    view = Utils.findRequiredView(source, R.id.iv_alarm_list_end_date, "method 'selectEndDate'");
    ivAlarmListEndDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectEndDate(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_alarm_list_end_date, "method 'selectEndDate'");
    tvAlarmListEndDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectEndDate(p0);
      }
    });
    // A click listener, not a checked-change one, so allAlarmType runs when the view is clicked,
    // not when its state is changed from code.
    view = Utils.findRequiredView(source, R.id.cb_all_alarm_type, "method 'allAlarmType'");
    cbAllAlarmType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.allAlarmType(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    ((CompoundButton) rbAlarmListToday).setOnCheckedChangeListener(null);
    // The cast mirrors the one in the constructor; both rely on the same view type at this id.
    rbAlarmListToday = null;
    ((CompoundButton) rbAlarmListSevendays).setOnCheckedChangeListener(null);
    rbAlarmListSevendays = null;
    ((CompoundButton) rbAlarmListCustom).setOnCheckedChangeListener(null);
    rbAlarmListCustom = null;
    dialogAlarmCalendar.setOnClickListener(null);
    dialogAlarmCalendar = null;
    btnAlarmFilterReset.setOnClickListener(null);
    btnAlarmFilterReset = null;
    btnAlarmFilterCompleted.setOnClickListener(null);
    btnAlarmFilterCompleted = null;
    ivAlarmListStartDate.setOnClickListener(null);
    ivAlarmListStartDate = null;
    tvAlarmListStartDate.setOnClickListener(null);
    tvAlarmListStartDate = null;
    ivAlarmListEndDate.setOnClickListener(null);
    ivAlarmListEndDate = null;
    tvAlarmListEndDate.setOnClickListener(null);
    tvAlarmListEndDate = null;
    cbAllAlarmType.setOnClickListener(null);
    cbAllAlarmType = null;
  }
}
