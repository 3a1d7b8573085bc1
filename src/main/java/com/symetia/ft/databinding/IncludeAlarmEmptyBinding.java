/*
 * Binds include_alarm_empty, exposing its image, an inner ConstraintLayout and a text view as
 * fields. inflate builds the layout and passes its root to bind. bind resolves the three views in
 * order and throws, naming the first one that is absent.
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

import com.symetia.ft.R;

public final class IncludeAlarmEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDevice;

  /**
   * findViewById also matches the view it is called on, so if the root itself carries
   * layout_empty, this field is the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout layoutEmpty;

  @NonNull
  public final TextView textView14;

  private IncludeAlarmEmptyBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivDevice,
      @NonNull ConstraintLayout layoutEmpty, @NonNull TextView textView14) {
    this.rootView = rootView;
    this.ivDevice = ivDevice;
    this.layoutEmpty = layoutEmpty;
    this.textView14 = textView14;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeAlarmEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeAlarmEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind receives this layout's root. Attaching happens below, and it
    // throws NullPointerException if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.include_alarm_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeAlarmEmptyBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by field name.
    int id;
    String missingId;
    // Example: if iv_device is not in the tree, the first check breaks at once and the message
    // ends in "ivDevice"; layoutEmpty and textView14 are then never looked up.
    missingId: {
      // This ID is taken from com.symetia.exInstaller.R rather than com.symetia.ft.R.
      id = com.symetia.exInstaller.R.id.iv_device;
      missingId = "ivDevice";
      ImageView ivDevice = rootView.findViewById(id);
      if (ivDevice == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      missingId = "layoutEmpty";
      ConstraintLayout layoutEmpty = rootView.findViewById(id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.textView14;
      missingId = "textView14";
      TextView textView14 = rootView.findViewById(id);
      if (textView14 == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a ConstraintLayout.
      return new IncludeAlarmEmptyBinding((ConstraintLayout) rootView, ivDevice, layoutEmpty,
          textView14);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
