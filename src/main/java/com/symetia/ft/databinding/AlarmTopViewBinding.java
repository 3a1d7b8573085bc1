/*
 * Wraps the alarm_top_view layout, giving typed, non-null access to its three TextViews and its
 * ConstraintLayout root. Both inflate overloads create the layout and pass its root to bind. bind
 * looks up each child by ID and builds the binding only when all three are found; otherwise it
 * throws.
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

public final class AlarmTopViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView alarmTopLine;

  @NonNull
  public final TextView alarmTopName;

  @NonNull
  public final TextView alarmTopNum;

  private AlarmTopViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView alarmTopLine,
      @NonNull TextView alarmTopName, @NonNull TextView alarmTopNum) {
    this.rootView = rootView;
    this.alarmTopLine = alarmTopLine;
    this.alarmTopName = alarmTopName;
    this.alarmTopNum = alarmTopNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and stays detached until the
   * caller adds it somewhere.
   */
  @NonNull
  public static AlarmTopViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlarmTopViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed with attach set to false so the inflater derives the root's layout params
    // from it, and attaching happens below instead. If attachToParent is true, parent must be
    // non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.alarm_top_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarmTopViewBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String missingId;
    // Each lookup sets missingId first, so a null result breaks to the throw with that name. For
    // example, a missing alarm_top_name yields "Missing required view with ID: alarmTopName".
    missingId: {
      missingId = "alarmTopLine";
      TextView alarmTopLine = rootView.findViewById(R.id.alarm_top_line);
      if (alarmTopLine == null) {
        break missingId;
      }

      missingId = "alarmTopName";
      TextView alarmTopName = rootView.findViewById(R.id.alarm_top_name);
      if (alarmTopName == null) {
        break missingId;
      }

      missingId = "alarmTopNum";
      TextView alarmTopNum = rootView.findViewById(com.symetia.exInstaller.R.id.alarm_top_num);
      if (alarmTopNum == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout's root is a ConstraintLayout.
      return new AlarmTopViewBinding((ConstraintLayout) rootView, alarmTopLine, alarmTopName,
          alarmTopNum);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
