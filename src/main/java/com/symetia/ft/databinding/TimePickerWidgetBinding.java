/*
 * Binds the time_picker_widget layout: a LinearLayout root holding an AM/PM Button and three
 * NumberPickers for hour, minute and seconds. inflate builds the view tree and hands its root to
 * bind. bind finds each child by id once and keeps it in a final field, so callers reach it
 * without further lookups. If any of the four children is absent, bind fails at once instead of
 * returning a partial binding.
 */
package com.symetia.ft.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.symetia.ft.R;

public final class TimePickerWidgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button amPm;

  @NonNull
  public final NumberPicker hour;

  @NonNull
  public final NumberPicker minute;

  @NonNull
  public final NumberPicker seconds;

  private TimePickerWidgetBinding(@NonNull LinearLayout rootView, @NonNull Button amPm,
      @NonNull NumberPicker hour, @NonNull NumberPicker minute, @NonNull NumberPicker seconds) {
    this.rootView = rootView;
    this.amPm = amPm;
    this.hour = hour;
    this.minute = minute;
    this.seconds = seconds;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimePickerWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimePickerWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here, and the returned view is the layout root. Attaching
    // happens next and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.time_picker_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimePickerWidgetBinding bind(@NonNull View rootView) {
    // Holds the name of the first required view that could not be found.
    String missingId;
    // Each step stores its field name in missingId before the lookup, so breaking out of this
    // block leaves the name of the first absent view. For example, a layout without R.id.minute
    // ends in "Missing required view with ID: minute", and seconds is never searched.
    missing: {
      missingId = "amPm";
      Button amPm = (Button) rootView.findViewById(R.id.amPm);
      if (amPm == null) {
        break missing;
      }

      missingId = "hour";
      NumberPicker hour = (NumberPicker) rootView.findViewById(R.id.hour);
      if (hour == null) {
        break missing;
      }

      missingId = "minute";
      NumberPicker minute = (NumberPicker) rootView.findViewById(R.id.minute);
      if (minute == null) {
        break missing;
      }

      missingId = "seconds";
      NumberPicker seconds = (NumberPicker) rootView.findViewById(R.id.seconds);
      if (seconds == null) {
        break missing;
      }

      // The root cast assumes a LinearLayout. Any other root type throws ClassCastException here,
      // after all four children were found.
      return new TimePickerWidgetBinding((LinearLayout) rootView, amPm, hour, minute, seconds);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
