/*
 * Gives typed access to the two views of the layout_bottom_sheet_new layout: an included
 * empty-state layout and a pull-to-refresh list. The inflate methods create the tree and hand its
 * root to bind. bind resolves the included layout first, then the list, and builds the binding
 * only if both are found. Otherwise it throws a NullPointerException naming the missing field.
 */
package com.symetia.ft.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.symetia.ft.R;

/**
 * <p>Provides direct reference to each of the {@linkplain View views} with an ID
 * defined in the corresponding layout file
 * <em>which should be used for binding</em>.
 *
 * @see ViewBinding
 */
public final class LayoutBottomSheetNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the binding of the included layout, produced by IncludeAlarmEmptyBinding.bind during
   * this class's bind.
   */
  @NonNull
  public final IncludeAlarmEmptyBinding layoutEmpty;

  @NonNull
  public final PullToRefreshListView lvDeviceDetail;

  private LayoutBottomSheetNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeAlarmEmptyBinding layoutEmpty,
      @NonNull PullToRefreshListView lvDeviceDetail) {
    this.rootView = rootView;
    this.layoutEmpty = layoutEmpty;
    this.lvDeviceDetail = lvDeviceDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomSheetNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomSheetNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that root is the layout's own root. With attachToParent set,
    // parent must not be null.
    View root = inflater.inflate(R.layout.layout_bottom_sheet_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomSheetNewBinding bind(@NonNull View rootView) {
    int id;
    // Field name of the first missing view, reported in the error message.
    String missingName;
    // Lookups run in declaration order and stop at the first miss. If layout_empty is absent, the
    // list is never searched, and the message names "layoutEmpty".
    missingId: {
      id = R.id.layout_empty;
      missingName = "layoutEmpty";
      View layoutEmpty = rootView.findViewById(id);
      if (layoutEmpty == null) {
        break missingId;
      }
      IncludeAlarmEmptyBinding binding_layoutEmpty = IncludeAlarmEmptyBinding.bind(layoutEmpty);

      id = R.id.lv_device_detail;
      missingName = "lvDeviceDetail";
      PullToRefreshListView lvDeviceDetail = rootView.findViewById(id);
      if (lvDeviceDetail == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new LayoutBottomSheetNewBinding((ConstraintLayout) rootView, binding_layoutEmpty,
          lvDeviceDetail);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
