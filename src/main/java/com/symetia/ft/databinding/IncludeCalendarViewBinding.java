/*
 * Binds include_calendar_view, exposing a date text view, the calendar widget and four images
 * named for next and previous month and year. inflate creates the layout and passes its root to
 * bind, and bind can also be used on a tree inflated elsewhere. The six lookups run in declaration
 * order, so a binding is either complete or not created.
 */
package com.symetia.ft.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.symetia.calendar.view.CalendarView;
import com.symetia.ft.R;

/**
 * Binds include_calendar_view. calendarView is typed as com.symetia.calendar.view.CalendarView,
 * so the layout must hold that class or a subclass under its ID.
 */
public final class IncludeCalendarViewBinding implements ViewBinding {
  /**
   * The root given to bind, cast to ConstraintLayout and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as TextView despite its name; since Button extends TextView, a Button under this ID also
   * fits.
   */
  @NonNull
  public final TextView btnCalendarDate;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final ImageView ivCalendarNextMonth;

  @NonNull
  public final ImageView ivCalendarNextYear;

  @NonNull
  public final ImageView ivCalendarPreviousMonth;

  @NonNull
  public final ImageView ivCalendarPreviousYear;

  /**
   * Private; bind calls it only after all six views were found.
   */
  private IncludeCalendarViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCalendarDate, @NonNull CalendarView calendarView,
      @NonNull ImageView ivCalendarNextMonth, @NonNull ImageView ivCalendarNextYear,
      @NonNull ImageView ivCalendarPreviousMonth, @NonNull ImageView ivCalendarPreviousYear) {
    this.rootView = rootView;
    this.btnCalendarDate = btnCalendarDate;
    this.calendarView = calendarView;
    this.ivCalendarNextMonth = ivCalendarNextMonth;
    this.ivCalendarNextYear = ivCalendarNextYear;
    this.ivCalendarPreviousMonth = ivCalendarPreviousMonth;
    this.ivCalendarPreviousYear = ivCalendarPreviousYear;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeCalendarViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and without attaching, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeCalendarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the inflater returns this layout's root, which bind then casts,
    // rather than the parent.
    View root = inflater.inflate(R.layout.include_calendar_view, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeCalendarViewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by field name.
    int id;
    String missingId;
    // A break jumps to the throw with the name set just before the failed lookup. Example: if
    // btn_calendar_date is found but calendar_view is not, the message ends in "calendarView".
    missingId: {
      id = R.id.btn_calendar_date;
      missingId = "btnCalendarDate";
      TextView btnCalendarDate = rootView.findViewById(id);
      if (btnCalendarDate == null) {
        break missingId;
      }

      id = R.id.calendar_view;
      missingId = "calendarView";
      // If another view class sits under calendar_view, the cast in this assignment throws
      // ClassCastException instead of reaching the missing-view path.
      CalendarView calendarView = rootView.findViewById(id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.iv_calendar_next_month;
      missingId = "ivCalendarNextMonth";
      ImageView ivCalendarNextMonth = rootView.findViewById(id);
      if (ivCalendarNextMonth == null) {
        break missingId;
      }

      id = R.id.iv_calendar_next_year;
      missingId = "ivCalendarNextYear";
      ImageView ivCalendarNextYear = rootView.findViewById(id);
      if (ivCalendarNextYear == null) {
        break missingId;
      }

      id = R.id.iv_calendar_previous_month;
      missingId = "ivCalendarPreviousMonth";
      ImageView ivCalendarPreviousMonth = rootView.findViewById(id);
      if (ivCalendarPreviousMonth == null) {
        break missingId;
      }

      id = R.id.iv_calendar_previous_year;
      missingId = "ivCalendarPreviousYear";
      ImageView ivCalendarPreviousYear = rootView.findViewById(id);
      if (ivCalendarPreviousYear == null) {
        break missingId;
      }

      // Requires the root itself to be a ConstraintLayout, or ClassCastException is thrown here.
      return new IncludeCalendarViewBinding((ConstraintLayout) rootView, btnCalendarDate,
          calendarView, ivCalendarNextMonth, ivCalendarNextYear, ivCalendarPreviousMonth,
          ivCalendarPreviousYear);
    }
    // Reached only by a break; reports the Java field name rather than the resource ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
