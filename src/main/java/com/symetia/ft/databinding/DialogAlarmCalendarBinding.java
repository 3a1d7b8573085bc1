/*
 * Wraps the dialog_alarm_calendar layout: a ConstraintLayout root holding a plain View, an
 * FtCalendarView and a TextView. bind resolves the three children by ID in field order and
 * constructs the binding only if every lookup succeeds; the first missing one aborts with a
 * NullPointerException naming it. DialogFilterAlarmBinding also calls bind on a nested view, so
 * the same checks apply there.
 */
package com.symetia.ft.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.symetia.ft.R;
import com.symetia.ft.view.FtCalendarView;

public final class DialogAlarmCalendarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View calendarEmpty;

  @NonNull
  public final FtCalendarView ftCalendarView;

  @NonNull
  public final TextView textView33;

  private DialogAlarmCalendarBinding(@NonNull ConstraintLayout rootView,
      @NonNull View calendarEmpty, @NonNull FtCalendarView ftCalendarView,
      @NonNull TextView textView33) {
    this.rootView = rootView;
    this.calendarEmpty = calendarEmpty;
    this.ftCalendarView = ftCalendarView;
    this.textView33 = textView33;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAlarmCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlarmCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent while attaching is left to addView below; attachToParent true
    // with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_alarm_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlarmCalendarBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String missingId;
    // missingId is set before each lookup, so a null result breaks to the throw carrying that
    // name. When this runs through DialogFilterAlarmBinding, the message shows the inner name, for
    // example "ftCalendarView", not "dialogAlarmCalendar".
    missingId: {
      missingId = "calendarEmpty";
      View calendarEmpty = rootView.findViewById(R.id.calendar_empty);
      if (calendarEmpty == null) {
        break missingId;
      }

      missingId = "ftCalendarView";
      // This ID constant is read from com.symetia.exInstaller.R rather than the imported R, so
      // that class must define ftCalendarView.
      FtCalendarView ftCalendarView = rootView.findViewById(com.symetia.exInstaller.R.id.ftCalendarView);
      if (ftCalendarView == null) {
        break missingId;
      }

      missingId = "textView33";
      TextView textView33 = rootView.findViewById(R.id.textView33);
      if (textView33 == null) {
        break missingId;
      }

      // The cast requires the bound view to be a ConstraintLayout, whether it is a freshly
      // inflated root or a nested container.
      return new DialogAlarmCalendarBinding((ConstraintLayout) rootView, calendarEmpty,
          ftCalendarView, textView33);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
