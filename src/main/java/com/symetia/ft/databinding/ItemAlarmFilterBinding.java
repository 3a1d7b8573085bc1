/*
 * Binds one row of the alarm filter list, a check box and a text view, to typed fields. inflate
 * builds the row from its layout resource and passes it to bind. bind finds both views by id and
 * throws a NullPointerException naming whichever one it finds missing first.
 */
package com.symetia.ft.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.symetia.ft.R;

/**
 * Instances come only from inflate or bind, so both fields are always non-null.
 */
public final class ItemAlarmFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from R.id.cb_item_check. Its checked state lives on the view itself, and this class
   * keeps no copy of it.
   */
  @NonNull
  public final CheckBox cbItemCheck;

  @NonNull
  public final TextView tvItemAlarmName;

  private ItemAlarmFilterBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbItemCheck,
      @NonNull TextView tvItemAlarmName) {
    this.rootView = rootView;
    this.cbItemCheck = cbItemCheck;
    this.tvItemAlarmName = tvItemAlarmName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlarmFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlarmFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that bind receives the row root. When attaching to a container, pass a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_alarm_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The check box is looked up first, so if both views are absent the message names cbItemCheck.
   */
  @NonNull
  public static ItemAlarmFilterBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its field name.
    String missingId;
    missingId: {
      missingId = "cbItemCheck";
      CheckBox cbItemCheck = rootView.findViewById(R.id.cb_item_check);
      if (cbItemCheck == null) {
        break missingId;
      }

      missingId = "tvItemAlarmName";
      TextView tvItemAlarmName = rootView.findViewById(R.id.tv_item_alarm_name);
      if (tvItemAlarmName == null) {
        break missingId;
      }

      // The cast requires the row root to be a ConstraintLayout.
      return new ItemAlarmFilterBinding((ConstraintLayout) rootView, cbItemCheck, tvItemAlarmName);
    }
    // Reached only through a break, and missingId then holds the name of the lookup that failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
