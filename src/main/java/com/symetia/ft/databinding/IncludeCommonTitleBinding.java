/*
 * Binds include_common_title, exposing a divider, a back image, an inner ConstraintLayout and a
 * text view as fields. inflate builds the layout and hands its root to bind, which looks up the
 * four views in order. The result is a complete binding, or an exception that names the first view
 * it could not find.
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

public final class IncludeCommonTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as TextView, so the layout must place a TextView or a subclass under divider, or the
   * cast in bind fails.
   */
  @NonNull
  public final TextView divider;

  @NonNull
  public final ImageView imgBack;

  /**
   * findViewById matches the view it starts from, so if the root itself has include_title, this
   * field and rootView are the same object.
   */
  @NonNull
  public final ConstraintLayout includeTitle;

  @NonNull
  public final TextView text1;

  private IncludeCommonTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView divider, @NonNull ImageView imgBack,
      @NonNull ConstraintLayout includeTitle, @NonNull TextView text1) {
    this.rootView = rootView;
    this.divider = divider;
    this.imgBack = imgBack;
    this.includeTitle = includeTitle;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeCommonTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeCommonTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that bind receives this layout's root; the addView below needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.include_common_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeCommonTitleBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by field name.
    int id;
    String missingId;
    // Example: if divider and img_back are found but include_title is not, the break carries
    // "includeTitle", text_1 is never looked up, and the message ends in "includeTitle".
    missingId: {
      id = R.id.divider;
      missingId = "divider";
      TextView divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.img_back;
      missingId = "imgBack";
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.include_title;
      missingId = "includeTitle";
      ConstraintLayout includeTitle = rootView.findViewById(id);
      if (includeTitle == null) {
        break missingId;
      }

      id = R.id.text_1;
      missingId = "text1";
      TextView text1 = rootView.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new IncludeCommonTitleBinding((ConstraintLayout) rootView, divider, imgBack,
          includeTitle, text1);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
