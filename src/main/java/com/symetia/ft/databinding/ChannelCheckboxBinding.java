/*
 * Wraps the channel_checkbox layout, whose root is itself a CheckBox, so the binding holds nothing
 * but that root. inflate creates the layout, and bind wraps a view that already exists.
 */
package com.symetia.ft.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.symetia.ft.R;

public final class ChannelCheckboxBinding implements ViewBinding {
  @NonNull
  private final CheckBox rootView;

  private ChannelCheckboxBinding(@NonNull CheckBox rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CheckBox getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets it supply layout params; addView then
    // attaches on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.channel_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelCheckboxBinding bind(@NonNull View rootView) {
    // There are no child lookups here, so bind only rejects null and then casts, throwing
    // ClassCastException if the view is not a CheckBox.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ChannelCheckboxBinding((CheckBox) rootView);
  }
}
