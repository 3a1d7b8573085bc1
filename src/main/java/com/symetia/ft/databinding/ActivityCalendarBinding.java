/*
 * Wraps the inflated calendar layout so callers reach its root ConstraintLayout and its one
 * FtCalendarView through typed fields instead of repeated lookups. Both inflate overloads inflate
 * the layout and hand the root to bind. bind resolves the calendar view and either builds the
 * binding or throws a NullPointerException naming the missing field.
 */
package com.symetia.ft.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.symetia.ft.R;
import com.symetia.ft.view.FtCalendarView;

public final class ActivityCalendarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FtCalendarView ftCalendarView;

  /**
   * Private, so instances come only from bind, which passes it two non-null references.
   */
  private ActivityCalendarBinding(@NonNull ConstraintLayout rootView,
      @NonNull FtCalendarView ftCalendarView) {
    this.rootView = rootView;
    this.ftCalendarView = ftCalendarView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root rather than the parent, which bind must
    // search and cast. Attaching happens below, and it needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCalendarBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so a missing view can be reported by that name.
    int id;
    String name;
    missingId: {
      // This id comes from the exInstaller R class, not com.symetia.ft.R, so it must resolve to
      // the same id the layout declares.
      id = com.symetia.exInstaller.R.id.ft_calendar_view;
      name = "ftCalendarView";
      FtCalendarView ftCalendarView = rootView.findViewById(id);
      if (ftCalendarView == null) {
        break missingId;
      }

      return new ActivityCalendarBinding((ConstraintLayout) rootView, ftCalendarView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
