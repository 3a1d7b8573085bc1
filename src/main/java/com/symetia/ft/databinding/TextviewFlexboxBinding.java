/*
 * Binds the textview_flexbox layout, whose root is itself a CheckBox with no children to look up,
 * so the binding holds only that root.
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

public final class TextviewFlexboxBinding implements ViewBinding {
  @NonNull
  private final CheckBox rootView;

  private TextviewFlexboxBinding(@NonNull CheckBox rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CheckBox getRoot() {
    return rootView;
  }

  @NonNull
  public static TextviewFlexboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextviewFlexboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the CheckBox itself, not the parent.
    View root = inflater.inflate(R.layout.textview_flexbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextviewFlexboxBinding bind(@NonNull View rootView) {
    // Explicit check, since there are no child lookups to fail. Casting null would succeed and
    // leave the binding holding null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a CheckBox.
    return new TextviewFlexboxBinding((CheckBox) rootView);
  }
}
