/*
 * Binds the fragment_calibrate_list layout: two buttons, a nested title binding, a bottom
 * container and a list, all under a root ConstraintLayout. The inflate methods create the view
 * tree and delegate to bind. bind resolves each id in order and throws a NullPointerException
 * naming the first one it cannot find, so a returned instance never has a null field.
 */
package com.symetia.ft.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.symetia.ft.R;

public final class FragmentCalibrateListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnComplete;

  @NonNull
  public final Button btnPrevious;

  /**
   * Nested binding over the included title layout; the views inside it are reached through this
   * object.
   */
  @NonNull
  public final IncludeCommonTitleBinding includeTitle;

  @NonNull
  public final ConstraintLayout layoutBottom;

  @NonNull
  public final ListView listview;

  private FragmentCalibrateListBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnComplete, @NonNull Button btnPrevious,
      @NonNull IncludeCommonTitleBinding includeTitle, @NonNull ConstraintLayout layoutBottom,
      @NonNull ListView listview) {
    this.rootView = rootView;
    this.btnComplete = btnComplete;
    this.btnPrevious = btnPrevious;
    this.includeTitle = includeTitle;
    this.layoutBottom = layoutBottom;
    this.listview = listview;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalibrateListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalibrateListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always left to addView below, so the returned root is the layout's own
    // ConstraintLayout and not the parent.
    View root = inflater.inflate(R.layout.fragment_calibrate_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalibrateListBinding bind(@NonNull View rootView) {
    // Each step records the field name of the view it looks up, for the error message.
    String missingName;
    // Breaking out jumps to the throw with missingName still naming the failed lookup. If
    // btn_previous is absent, the message ends in btnPrevious and the later ids are never
    // searched.
    missingId: {
      missingName = "btnComplete";
      Button btnComplete = rootView.findViewById(R.id.btn_complete);
      if (btnComplete == null) {
        break missingId;
      }

      missingName = "btnPrevious";
      Button btnPrevious = rootView.findViewById(R.id.btn_previous);
      if (btnPrevious == null) {
        break missingId;
      }

      missingName = "includeTitle";
      View includeTitle = rootView.findViewById(R.id.include_title);
      if (includeTitle == null) {
        break missingId;
      }
      // Runs only after the include id resolves; any failure inside the included layout is
      // reported by IncludeCommonTitleBinding.bind itself.
      IncludeCommonTitleBinding binding_includeTitle = IncludeCommonTitleBinding.bind(includeTitle);

      missingName = "layoutBottom";
      ConstraintLayout layoutBottom = rootView.findViewById(R.id.layout_bottom);
      if (layoutBottom == null) {
        break missingId;
      }

      missingName = "listview";
      ListView listview = rootView.findViewById(R.id.listview);
      if (listview == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout, or this cast throws even after every lookup
      // has succeeded.
      return new FragmentCalibrateListBinding((ConstraintLayout) rootView, btnComplete,
          btnPrevious, binding_includeTitle, layoutBottom, listview);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
