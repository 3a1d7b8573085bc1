/*
 * Gives typed access to the views of the fragment_alarm_list layout: twelve child references plus
 * the root ConstraintLayout. Callers either inflate the layout through one of the two inflate
 * methods, which both end in bind, or pass an already inflated view straight to bind. bind looks
 * up each child by id in a fixed order and throws a NullPointerException naming the first one it
 * cannot find. It builds the instance only after every lookup succeeds, so each public field of a
 * returned object is non-null. The empty-state region is held as its own IncludeAlarmEmptyBinding
 * rather than as a raw View.
 */
package com.symetia.ft.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.symetia.ft.R;
import com.symetia.ft.view.AlarmTopView;

public final class FragmentAlarmListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlarmTopView alarmTopAll;

  @NonNull
  public final AlarmTopView alarmTopHigh;

  @NonNull
  public final AlarmTopView alarmTopLow;

  @NonNull
  public final AlarmTopView alarmTopMiddle;

  @NonNull
  public final AlarmTopView alarmTopOther;

  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  @NonNull
  public final ImageView ivFilterAlarm;

  /**
   * Wraps the included empty-state layout; the views inside it are reached through this nested
   * binding, not through fields of this class.
   */
  @NonNull
  public final IncludeAlarmEmptyBinding layoutEmpty;

  @NonNull
  public final LinearLayout llAlarmGrade;

  @NonNull
  public final PullToRefreshListView lvAlarmList;

  @NonNull
  public final TextView textView24;

  @NonNull
  public final TextView tvFilterAlarm;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private FragmentAlarmListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlarmTopView alarmTopAll, @NonNull AlarmTopView alarmTopHigh,
      @NonNull AlarmTopView alarmTopLow, @NonNull AlarmTopView alarmTopMiddle,
      @NonNull AlarmTopView alarmTopOther, @NonNull HorizontalScrollView horizontalScrollView,
      @NonNull ImageView ivFilterAlarm, @NonNull IncludeAlarmEmptyBinding layoutEmpty,
      @NonNull LinearLayout llAlarmGrade, @NonNull PullToRefreshListView lvAlarmList,
      @NonNull TextView textView24, @NonNull TextView tvFilterAlarm) {
    this.rootView = rootView;
    this.alarmTopAll = alarmTopAll;
    this.alarmTopHigh = alarmTopHigh;
    this.alarmTopLow = alarmTopLow;
    this.alarmTopMiddle = alarmTopMiddle;
    this.alarmTopOther = alarmTopOther;
    this.horizontalScrollView = horizontalScrollView;
    this.ivFilterAlarm = ivFilterAlarm;
    this.layoutEmpty = layoutEmpty;
    this.llAlarmGrade = llAlarmGrade;
    this.lvAlarmList = lvAlarmList;
    this.textView24 = textView24;
    this.tvFilterAlarm = tvFilterAlarm;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlarmListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlarmListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to supply layout params, and attachment is always false here.
    // Attaching is done separately below, so bind receives the layout's own root rather than the
    // parent, which inflate would return if it attached.
    View root = inflater.inflate(R.layout.fragment_alarm_list, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlarmListBinding bind(@NonNull View rootView) {
    // Each step records the field name of the view it looks up, for the error message.
    String missingName;
    // A break out of this labeled block skips the constructor and lands on the throw, with
    // missingName still holding the field whose lookup returned null. For example, if
    // alarm_top_low is absent, the message ends in alarmTopLow and no later ids are searched.
    missingId: {
      missingName = "alarmTopAll";
      // findViewById searches rootView and its descendants, so the view may sit at any depth; a
      // view of another class under this id fails the assignment with a ClassCastException.
      AlarmTopView alarmTopAll = rootView.findViewById(R.id.alarm_top_all);
      if (alarmTopAll == null) {
        break missingId;
      }

      missingName = "alarmTopHigh";
      AlarmTopView alarmTopHigh = rootView.findViewById(R.id.alarm_top_high);
      if (alarmTopHigh == null) {
        break missingId;
      }

      missingName = "alarmTopLow";
      AlarmTopView alarmTopLow = rootView.findViewById(R.id.alarm_top_low);
      if (alarmTopLow == null) {
        break missingId;
      }

      missingName = "alarmTopMiddle";
      AlarmTopView alarmTopMiddle = rootView.findViewById(R.id.alarm_top_middle);
      if (alarmTopMiddle == null) {
        break missingId;
      }

      missingName = "alarmTopOther";
      AlarmTopView alarmTopOther = rootView.findViewById(R.id.alarm_top_other);
      if (alarmTopOther == null) {
        break missingId;
      }

      missingName = "horizontalScrollView";
      HorizontalScrollView horizontalScrollView = rootView.findViewById(R.id.horizontalScrollView);
      if (horizontalScrollView == null) {
        break missingId;
      }

      missingName = "ivFilterAlarm";
      ImageView ivFilterAlarm = rootView.findViewById(R.id.iv_filter_alarm);
      if (ivFilterAlarm == null) {
        break missingId;
      }

      missingName = "layoutEmpty";
      View layoutEmpty = rootView.findViewById(R.id.layout_empty);
      if (layoutEmpty == null) {
        break missingId;
      }
      // The include's own bind can throw its own missing-view error, which names a view inside the
      // included layout rather than one of this class's fields.
      IncludeAlarmEmptyBinding binding_layoutEmpty = IncludeAlarmEmptyBinding.bind(layoutEmpty);

      missingName = "llAlarmGrade";
      LinearLayout llAlarmGrade = rootView.findViewById(R.id.ll_alarm_grade);
      if (llAlarmGrade == null) {
        break missingId;
      }

      missingName = "lvAlarmList";
      PullToRefreshListView lvAlarmList = rootView.findViewById(R.id.lv_alarm_list);
      if (lvAlarmList == null) {
        break missingId;
      }

      missingName = "textView24";
      TextView textView24 = rootView.findViewById(R.id.textView24);
      if (textView24 == null) {
        break missingId;
      }

      missingName = "tvFilterAlarm";
      TextView tvFilterAlarm = rootView.findViewById(R.id.tv_filter_alarm);
      if (tvFilterAlarm == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the view given to bind is not a ConstraintLayout,
      // even when every child was found.
      return new FragmentAlarmListBinding((ConstraintLayout) rootView, alarmTopAll, alarmTopHigh,
          alarmTopLow, alarmTopMiddle, alarmTopOther, horizontalScrollView, ivFilterAlarm,
          binding_layoutEmpty, llAlarmGrade, lvAlarmList, textView24, tvFilterAlarm);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
