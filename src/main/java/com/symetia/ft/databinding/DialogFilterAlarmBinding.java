/*
 * Wraps the dialog_filter_alarm layout, exposing its text buttons, a checkbox, a radio group with
 * three radio buttons, date icons and texts, scroll and flex containers, a Group, and a nested
 * DialogAlarmCalendarBinding. bind walks the fields in name order, so textView9 comes after
 * textView34, looking each one up by ID under the root. The calendar container is bound as soon as
 * it is found, so its three inner lookups run before the remaining outer ones. Any absent view
 * stops the walk with a NullPointerException, and the constructor runs only once all twenty-two
 * children are in hand.
 */
package com.symetia.ft.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.symetia.ft.R;

public final class DialogFilterAlarmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnAlarmFilterCompleted;

  @NonNull
  public final TextView btnAlarmFilterReset;

  @NonNull
  public final CheckBox cbAllAlarmType;

  /**
   * Holds a binding rather than a View: its root is the dialog_alarm_calendar container, and its
   * three children were already checked when this binding was built.
   */
  @NonNull
  public final DialogAlarmCalendarBinding dialogAlarmCalendar;

  @NonNull
  public final View filterAlarmLine;

  @NonNull
  public final FlexboxLayout flexboxLayout;

  /**
   * A ConstraintLayout Group applies visibility and elevation changes to the views it references
   * rather than drawing anything itself.
   */
  @NonNull
  public final Group groupCustom;

  @NonNull
  public final ImageView ivAlarmListEndDate;

  @NonNull
  public final ImageView ivAlarmListStartDate;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RadioButton rbAlarmListCustom;

  @NonNull
  public final RadioButton rbAlarmListSevendays;

  @NonNull
  public final RadioButton rbAlarmListToday;

  @NonNull
  public final RadioGroup rgTimeRange;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView31;

  @NonNull
  public final TextView textView34;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView tvAlarmListEndDate;

  @NonNull
  public final TextView tvAlarmListStartDate;

  /**
   * Private, so instances come only from bind, which reaches this call only after every argument
   * has been found.
   */
  private DialogFilterAlarmBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnAlarmFilterCompleted, @NonNull TextView btnAlarmFilterReset,
      @NonNull CheckBox cbAllAlarmType, @NonNull DialogAlarmCalendarBinding dialogAlarmCalendar,
      @NonNull View filterAlarmLine, @NonNull FlexboxLayout flexboxLayout,
      @NonNull Group groupCustom, @NonNull ImageView ivAlarmListEndDate,
      @NonNull ImageView ivAlarmListStartDate, @NonNull NestedScrollView nestedScrollView,
      @NonNull RadioButton rbAlarmListCustom, @NonNull RadioButton rbAlarmListSevendays,
      @NonNull RadioButton rbAlarmListToday, @NonNull RadioGroup rgTimeRange,
      @NonNull TextView textView10, @NonNull TextView textView11, @NonNull TextView textView12,
      @NonNull TextView textView31, @NonNull TextView textView34, @NonNull TextView textView9,
      @NonNull TextView tvAlarmListEndDate, @NonNull TextView tvAlarmListStartDate) {
    this.rootView = rootView;
    this.btnAlarmFilterCompleted = btnAlarmFilterCompleted;
    this.btnAlarmFilterReset = btnAlarmFilterReset;
    this.cbAllAlarmType = cbAllAlarmType;
    this.dialogAlarmCalendar = dialogAlarmCalendar;
    this.filterAlarmLine = filterAlarmLine;
    this.flexboxLayout = flexboxLayout;
    this.groupCustom = groupCustom;
    this.ivAlarmListEndDate = ivAlarmListEndDate;
    this.ivAlarmListStartDate = ivAlarmListStartDate;
    this.nestedScrollView = nestedScrollView;
    this.rbAlarmListCustom = rbAlarmListCustom;
    this.rbAlarmListSevendays = rbAlarmListSevendays;
    this.rbAlarmListToday = rbAlarmListToday;
    this.rgTimeRange = rgTimeRange;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.textView31 = textView31;
    this.textView34 = textView34;
    this.textView9 = textView9;
    this.tvAlarmListEndDate = tvAlarmListEndDate;
    this.tvAlarmListStartDate = tvAlarmListStartDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFilterAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is inflated with no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFilterAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; the separate addView needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_filter_alarm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFilterAlarmBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String missingId;
    // Each step names its field before searching, and a null breaks straight to the throw. For
    // example, if rg_time_range is absent, thirteen earlier fields and the nested calendar resolve
    // first, and the message ends in "rgTimeRange".
    missingId: {
      missingId = "btnAlarmFilterCompleted";
      TextView btnAlarmFilterCompleted = rootView.findViewById(R.id.btn_alarm_filter_completed);
      if (btnAlarmFilterCompleted == null) {
        break missingId;
      }

      missingId = "btnAlarmFilterReset";
      TextView btnAlarmFilterReset = rootView.findViewById(R.id.btn_alarm_filter_reset);
      if (btnAlarmFilterReset == null) {
        break missingId;
      }

      missingId = "cbAllAlarmType";
      // Several IDs in this method, including this one, come from com.symetia.exInstaller.R
      // instead of the imported R, so that class must declare them.
      CheckBox cbAllAlarmType = rootView.findViewById(com.symetia.exInstaller.R.id.cb_all_alarm_type);
      if (cbAllAlarmType == null) {
        break missingId;
      }

      missingId = "dialogAlarmCalendar";
      // The included container is typed as plain View because only the binding built from it is
      // kept.
      View dialogAlarmCalendar = rootView.findViewById(com.symetia.exInstaller.R.id.dialog_alarm_calendar);
      if (dialogAlarmCalendar == null) {
        break missingId;
      }
      // The nested bind throws its own NullPointerException for a missing inner view, so the
      // message then names, for example, "calendarEmpty" instead of an outer field. It also
      // requires the container to be a ConstraintLayout.
      DialogAlarmCalendarBinding binddialogAlarmCalendar = DialogAlarmCalendarBinding.bind(dialogAlarmCalendar);

      missingId = "filterAlarmLine";
      View filterAlarmLine = rootView.findViewById(R.id.filter_alarm_line);
      if (filterAlarmLine == null) {
        break missingId;
      }

      missingId = "flexboxLayout";
      FlexboxLayout flexboxLayout = rootView.findViewById(com.symetia.exInstaller.R.id.flexbox_layout);
      if (flexboxLayout == null) {
        break missingId;
      }

      missingId = "groupCustom";
      Group groupCustom = rootView.findViewById(com.symetia.exInstaller.R.id.group_custom);
      if (groupCustom == null) {
        break missingId;
      }

      missingId = "ivAlarmListEndDate";
      ImageView ivAlarmListEndDate = rootView.findViewById(R.id.iv_alarm_list_end_date);
      if (ivAlarmListEndDate == null) {
        break missingId;
      }

      missingId = "ivAlarmListStartDate";
      ImageView ivAlarmListStartDate = rootView.findViewById(R.id.iv_alarm_list_start_date);
      if (ivAlarmListStartDate == null) {
        break missingId;
      }

      missingId = "nestedScrollView";
      NestedScrollView nestedScrollView = rootView.findViewById(R.id.nestedScrollView);
      if (nestedScrollView == null) {
        break missingId;
      }

      missingId = "rbAlarmListCustom";
      RadioButton rbAlarmListCustom = rootView.findViewById(R.id.rb_alarm_list_custom);
      if (rbAlarmListCustom == null) {
        break missingId;
      }

      missingId = "rbAlarmListSevendays";
      RadioButton rbAlarmListSevendays = rootView.findViewById(R.id.rb_alarm_list_sevendays);
      if (rbAlarmListSevendays == null) {
        break missingId;
      }

      missingId = "rbAlarmListToday";
      RadioButton rbAlarmListToday = rootView.findViewById(R.id.rb_alarm_list_today);
      if (rbAlarmListToday == null) {
        break missingId;
      }

      missingId = "rgTimeRange";
      RadioGroup rgTimeRange = rootView.findViewById(com.symetia.exInstaller.R.id.rg_time_range);
      if (rgTimeRange == null) {
        break missingId;
      }

      missingId = "textView10";
      TextView textView10 = rootView.findViewById(R.id.textView10);
      if (textView10 == null) {
        break missingId;
      }

      missingId = "textView11";
      TextView textView11 = rootView.findViewById(R.id.textView11);
      if (textView11 == null) {
        break missingId;
      }

      missingId = "textView12";
      TextView textView12 = rootView.findViewById(R.id.textView12);
      if (textView12 == null) {
        break missingId;
      }

      missingId = "textView31";
      TextView textView31 = rootView.findViewById(R.id.textView31);
      if (textView31 == null) {
        break missingId;
      }

      missingId = "textView34";
      TextView textView34 = rootView.findViewById(R.id.textView34);
      if (textView34 == null) {
        break missingId;
      }

      missingId = "textView9";
      TextView textView9 = rootView.findViewById(R.id.textView9);
      if (textView9 == null) {
        break missingId;
      }

      missingId = "tvAlarmListEndDate";
      TextView tvAlarmListEndDate = rootView.findViewById(com.symetia.exInstaller.R.id.tv_alarm_list_end_date);
      if (tvAlarmListEndDate == null) {
        break missingId;
      }

      missingId = "tvAlarmListStartDate";
      TextView tvAlarmListStartDate = rootView.findViewById(com.symetia.exInstaller.R.id.tv_alarm_list_start_date);
      if (tvAlarmListStartDate == null) {
        break missingId;
      }

      // Reached only after all twenty-two lookups succeed; the root cast throws ClassCastException
      // unless the layout root is a ConstraintLayout.
      return new DialogFilterAlarmBinding((ConstraintLayout) rootView, btnAlarmFilterCompleted,
          btnAlarmFilterReset, cbAllAlarmType, binddialogAlarmCalendar, filterAlarmLine,
          flexboxLayout, groupCustom, ivAlarmListEndDate, ivAlarmListStartDate, nestedScrollView,
          rbAlarmListCustom, rbAlarmListSevendays, rbAlarmListToday, rgTimeRange, textView10,
          textView11, textView12, textView31, textView34, textView9, tvAlarmListEndDate,
          tvAlarmListStartDate);
    }
    // Entered only through a break, so missingId holds the name set just before the lookup that
    // returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
