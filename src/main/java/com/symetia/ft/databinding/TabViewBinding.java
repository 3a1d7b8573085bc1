/*
 * Wraps the tab_view layout, holding its root ConstraintLayout and two TextViews. inflate loads
 * the layout and passes the root to bind, which looks up both children and throws
 * NullPointerException with the field name if either is absent.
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

public final class TabViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as TextView, not ImageView, so anything it shows comes from its text or compound
   * drawables.
   */
  @NonNull
  public final TextView tabViewImg;

  @NonNull
  public final TextView tabViewText;

  private TabViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tabViewImg,
      @NonNull TextView tabViewText) {
    this.rootView = rootView;
    this.tabViewImg = tabViewImg;
    this.tabViewText = tabViewText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the returned root, not the parent, reaches bind. Attaching
    // happens separately below.
    View root = inflater.inflate(R.layout.tab_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabViewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by field name.
    int id;
    String missingId;
    missingId: {
      id = R.id.tab_view_img;
      missingId = "tabViewImg";
      TextView tabViewImg = rootView.findViewById(id);
      if (tabViewImg == null) {
        break missingId;
      }

      id = R.id.tab_view_text;
      missingId = "tabViewText";
      TextView tabViewText = rootView.findViewById(id);
      if (tabViewText == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout's root is not a ConstraintLayout.
      return new TabViewBinding((ConstraintLayout) rootView, tabViewImg, tabViewText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
