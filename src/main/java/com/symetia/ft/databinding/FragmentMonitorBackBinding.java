/*
 * Binds the view tree of layout fragment_monitor_back, whose root must be a CoordinatorLayout, to
 * typed public fields. Both inflate overloads build the tree and pass its root to bind. bind finds
 * each required view by id in a fixed order and throws on the first one that is absent. Only after
 * all are found does it call the private constructor, which just stores them. The layoutEmpty
 * field is a nested binding made from the included layout's root rather than a plain view, and
 * since every field is final an instance keeps the views it was built with.
 */
package com.symetia.ft.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.symetia.ft.R;
import com.symetia.ft.home.view.RotateImageView;

public final class FragmentMonitorBackBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout bottomSheet;

  @NonNull
  public final RotateImageView ivMonitorRefresh;

  @NonNull
  public final ImageView ivPreviewPullup;

  @NonNull
  public final ImageView ivPreviewSearch;

  /**
   * Holds the binding built from the view with id layout_empty, not that view itself.
   */
  @NonNull
  public final IncludeAlarmEmptyBinding layoutEmpty;

  @NonNull
  public final PullToRefreshListView lvDeviceDetail;

  @NonNull
  public final FrameLayout mapLayout;

  @NonNull
  public final Guideline monitorDragStart;

  @NonNull
  public final CoordinatorLayout motionLayout;

  @NonNull
  public final TextView tvPreviewSearch;

  @NonNull
  public final TextView tvPreviewSearchBg;

  @NonNull
  public final View view;

  /**
   * Private so that instances come only from bind, after each argument has been checked for null.
   */
  private FragmentMonitorBackBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout bottomSheet, @NonNull RotateImageView ivMonitorRefresh,
      @NonNull ImageView ivPreviewPullup, @NonNull ImageView ivPreviewSearch,
      @NonNull IncludeAlarmEmptyBinding layoutEmpty, @NonNull PullToRefreshListView lvDeviceDetail,
      @NonNull FrameLayout mapLayout, @NonNull Guideline monitorDragStart,
      @NonNull CoordinatorLayout motionLayout, @NonNull TextView tvPreviewSearch,
      @NonNull TextView tvPreviewSearchBg, @NonNull View view) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.ivMonitorRefresh = ivMonitorRefresh;
    this.ivPreviewPullup = ivPreviewPullup;
    this.ivPreviewSearch = ivPreviewSearch;
    this.layoutEmpty = layoutEmpty;
    this.lvDeviceDetail = lvDeviceDetail;
    this.mapLayout = mapLayout;
    this.monitorDragStart = monitorDragStart;
    this.motionLayout = motionLayout;
    this.tvPreviewSearch = tvPreviewSearch;
    this.tvPreviewSearchBg = tvPreviewSearchBg;
    this.view = view;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMonitorBackBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to make layout params from, so the root's
    // layout_ attributes are dropped and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMonitorBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even with a parent: the parent still supplies layout params,
    // and the inflater then returns the new root instead of the parent, which is the view bind
    // must search.
    View root = inflater.inflate(R.layout.fragment_monitor_back, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMonitorBackBinding bind(@NonNull View rootView) {
    // Each lookup records the field name so a missing view can be reported by it.
    String missingName;
    // A failed lookup breaks out of this block straight to the throw; the block ends in a return,
    // so the throw is reached only through a break.
    missingId: {
      missingName = "bottomSheet";
      ConstraintLayout bottomSheet = rootView.findViewById(R.id.bottom_sheet);
      if (bottomSheet == null) {
        break missingId;
      }

      missingName = "ivMonitorRefresh";
      RotateImageView ivMonitorRefresh = rootView.findViewById(R.id.iv_monitor_refresh);
      if (ivMonitorRefresh == null) {
        break missingId;
      }

      missingName = "ivPreviewPullup";
      ImageView ivPreviewPullup = rootView.findViewById(R.id.iv_preview_pullup);
      if (ivPreviewPullup == null) {
        break missingId;
      }

      missingName = "ivPreviewSearch";
      ImageView ivPreviewSearch = rootView.findViewById(R.id.iv_preview_search);
      if (ivPreviewSearch == null) {
        break missingId;
      }

      missingName = "layoutEmpty";
      View layoutEmpty = rootView.findViewById(R.id.layout_empty);
      if (layoutEmpty == null) {
        break missingId;
      }
      // The include's own bind runs only after its root passed the null check and all earlier
      // lookups succeeded; any exception from it is not caught here.
      IncludeAlarmEmptyBinding binding_layoutEmpty = IncludeAlarmEmptyBinding.bind(layoutEmpty);

      missingName = "lvDeviceDetail";
      PullToRefreshListView lvDeviceDetail = rootView.findViewById(R.id.lv_device_detail);
      if (lvDeviceDetail == null) {
        break missingId;
      }

      missingName = "mapLayout";
      FrameLayout mapLayout = rootView.findViewById(R.id.map_layout);
      if (mapLayout == null) {
        break missingId;
      }

      missingName = "monitorDragStart";
      Guideline monitorDragStart = rootView.findViewById(R.id.monitor_drag_start);
      if (monitorDragStart == null) {
        break missingId;
      }

      missingName = "motionLayout";
      CoordinatorLayout motionLayout = rootView.findViewById(R.id.motion_layout);
      if (motionLayout == null) {
        break missingId;
      }

      missingName = "tvPreviewSearch";
      TextView tvPreviewSearch = rootView.findViewById(R.id.tv_preview_search);
      if (tvPreviewSearch == null) {
        break missingId;
      }

      missingName = "tvPreviewSearchBg";
      TextView tvPreviewSearchBg = rootView.findViewById(R.id.tv_preview_search_bg);
      if (tvPreviewSearchBg == null) {
        break missingId;
      }

      missingName = "view";
      View view = rootView.findViewById(R.id.view);
      if (view == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a CoordinatorLayout; any other root type throws
      // ClassCastException here even when every child was found.
      return new FragmentMonitorBackBinding((CoordinatorLayout) rootView, bottomSheet,
          ivMonitorRefresh, ivPreviewPullup, ivPreviewSearch, binding_layoutEmpty, lvDeviceDetail,
          mapLayout, monitorDragStart, motionLayout, tvPreviewSearch, tvPreviewSearchBg, view);
    }
    // missingName still holds the name set before the failed lookup, so only the first missing
    // view is named. Example: bottom_sheet found but iv_monitor_refresh absent gives a message
    // ending in ivMonitorRefresh, the field name rather than the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
