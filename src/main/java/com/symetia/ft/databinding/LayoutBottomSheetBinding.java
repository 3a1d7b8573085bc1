/*
 * Gives typed access to the views of the layout_bottom_sheet layout: two image views, two text
 * views, a pull-to-refresh list and an included empty-state layout. Both inflate methods build the
 * view tree and pass its root to bind. bind looks up each view by ID in a fixed order and wraps
 * the included layout in its own binding, and only then constructs the object. If any lookup
 * fails, no binding is returned and a NullPointerException names the first missing field.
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

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.symetia.ft.R;

/**
 * <p>Provides direct reference to each of the {@linkplain View views} with an ID
 * defined in the corresponding layout file
 * <em>which should be used for binding</em>.
 *
 * @see ViewBinding
 */
public final class LayoutBottomSheetBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it is given to ConstraintLayout, so the layout's root
   * element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPreviewPullup;

  @NonNull
  public final ImageView ivPreviewSearch;

  /**
   * Holds the binding of the included layout rather than a raw view, so that layout's children are
   * reached through this object's fields.
   */
  @NonNull
  public final IncludeAlarmEmptyBinding layoutEmpty;

  @NonNull
  public final PullToRefreshListView lvDeviceDetail;

  @NonNull
  public final TextView tvPreviewSearch;

  @NonNull
  public final TextView tvPreviewSearchBg;

  private LayoutBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPreviewPullup, @NonNull ImageView ivPreviewSearch,
      @NonNull IncludeAlarmEmptyBinding layoutEmpty,
      @NonNull PullToRefreshListView lvDeviceDetail, @NonNull TextView tvPreviewSearch,
      @NonNull TextView tvPreviewSearchBg) {
    this.rootView = rootView;
    this.ivPreviewPullup = ivPreviewPullup;
    this.ivPreviewSearch = ivPreviewSearch;
    this.layoutEmpty = layoutEmpty;
    this.lvDeviceDetail = lvDeviceDetail;
    this.tvPreviewSearch = tvPreviewSearch;
    this.tvPreviewSearchBg = tvPreviewSearchBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true requires a non-null parent, because the root is then added with
   * parent.addView.
   */
  @NonNull
  public static LayoutBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout parameters here. Attaching is done by hand afterwards, so
    // the inflater returns the layout root rather than the parent, and that root is what bind
    // expects.
    View root = inflater.inflate(R.layout.layout_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // Field name of the first missing view, reported in the error message.
    String missingName;
    // Each step sets id and missingName before its lookup, so breaking out leaves missingName
    // naming the view that failed. If only tv_preview_search is absent, the first four lookups
    // pass and the message ends in "tvPreviewSearch".
    missingId: {
      id = R.id.iv_preview_pullup;
      missingName = "ivPreviewPullup";
      ImageView ivPreviewPullup = rootView.findViewById(id);
      if (ivPreviewPullup == null) {
        break missingId;
      }

      id = R.id.iv_preview_search;
      missingName = "ivPreviewSearch";
      ImageView ivPreviewSearch = rootView.findViewById(id);
      if (ivPreviewSearch == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      missingName = "layoutEmpty";
      View layoutEmpty = rootView.findViewById(id);
      if (layoutEmpty == null) {
        break missingId;
      }
      // The included layout is bound as soon as its container is found. If that bind throws, the
      // later lookups never run.
      IncludeAlarmEmptyBinding binding_layoutEmpty = IncludeAlarmEmptyBinding.bind(layoutEmpty);

      id = R.id.lv_device_detail;
      missingName = "lvDeviceDetail";
      PullToRefreshListView lvDeviceDetail = rootView.findViewById(id);
      if (lvDeviceDetail == null) {
        break missingId;
      }

      id = R.id.tv_preview_search;
      missingName = "tvPreviewSearch";
      TextView tvPreviewSearch = rootView.findViewById(id);
      if (tvPreviewSearch == null) {
        break missingId;
      }

      id = R.id.tv_preview_search_bg;
      missingName = "tvPreviewSearchBg";
      TextView tvPreviewSearchBg = rootView.findViewById(id);
      if (tvPreviewSearchBg == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed.
      return new LayoutBottomSheetBinding((ConstraintLayout) rootView, ivPreviewPullup,
          ivPreviewSearch, binding_layoutEmpty, lvDeviceDetail, tvPreviewSearch, tvPreviewSearchBg);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
