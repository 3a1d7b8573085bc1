/*
 * Connects the views of an AlarmListFragment layout to its click handlers, and later detaches
 * them. The empty-state view calls emptyClick, and the five top filter views each call their own
 * method: all, high, middle, low or other. The filter icon and filter text both call filterAlarm.
 * Every listener is debounced and passes the clicked view to target. unbind clears target, the
 * listeners and the stored views, and may be called only once.
 */
package com.symetia.ft.alarm;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symetia.ft.R;

public final class AlarmListFragment_ViewBinding implements Unbinder {
  private AlarmListFragment target;

  private View layoutEmpty;

  private View alarmTopAll;

  private View alarmTopHigh;

  private View alarmTopMiddle;

  private View alarmTopLow;

  private View alarmTopOther;

  private View ivFilterAlarm;

  private View tvFilterAlarm;

  /**
   * Construct on the main thread; it finds views by id under source and sets their listeners.
   */
  @UiThread
  public AlarmListFragment_ViewBinding(final AlarmListFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, so layout_empty must exist in the layout even
    // while it is hidden.
    view = Utils.findRequiredView(source, R.id.layout_empty, "method 'emptyClick'");
    layoutEmpty = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.emptyClick(p0);
      }
    });
    // Each of the five top filter views gets its own listener and its own target method.
    view = Utils.findRequiredView(source, R.id.alarm_top_all, "method 'all'");
    alarmTopAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.all(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.alarm_top_high, "method 'high'");
    alarmTopHigh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.high(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.alarm_top_middle, "method 'middle'");
    alarmTopMiddle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.middle(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.alarm_top_low, "method 'low'");
    alarmTopLow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.low(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.alarm_top_other, "method 'other'");
    alarmTopOther = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.other(p0);
      }
    });
    // The filter icon and text are wired to the same method, so either tap behaves the same.
    view = Utils.findRequiredView(source, R.id.iv_filter_alarm, "method 'filterAlarm'");
    ivFilterAlarm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.filterAlarm(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_filter_alarm, "method 'filterAlarm'");
    tvFilterAlarm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.filterAlarm(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners releases the anonymous classes that hold target.
    layoutEmpty.setOnClickListener(null);
    layoutEmpty = null;
    alarmTopAll.setOnClickListener(null);
    alarmTopAll = null;
    alarmTopHigh.setOnClickListener(null);
    alarmTopHigh = null;
    alarmTopMiddle.setOnClickListener(null);
    alarmTopMiddle = null;
    alarmTopLow.setOnClickListener(null);
    alarmTopLow = null;
    alarmTopOther.setOnClickListener(null);
    alarmTopOther = null;
    ivFilterAlarm.setOnClickListener(null);
    ivFilterAlarm = null;
    tvFilterAlarm.setOnClickListener(null);
    tvFilterAlarm = null;
  }
}
