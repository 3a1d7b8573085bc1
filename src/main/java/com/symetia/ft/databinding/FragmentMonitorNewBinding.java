/*
 * Binds the view tree of layout fragment_monitor_new, whose root must be a SlidingUpPanelLayout,
 * to typed public fields. Each inflate overload builds the tree and hands its root to bind. bind
 * looks up the required views by id one after another and stops with an exception at the first
 * missing one; the private constructor runs only once all are found. includeBottomSheet is a
 * nested binding made from the root of an included layout, and getRoot returns the view bind was
 * given, cast to the root type.
 */
package com.symetia.ft.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.symetia.ft.R;
import com.symetia.ft.home.view.RotateImageView;

public final class FragmentMonitorNewBinding implements ViewBinding {
  @NonNull
  private final SlidingUpPanelLayout rootView;

  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final ConstraintLayout header;

  /**
   * A binding, not a View: built by LayoutBottomSheetNewBinding.bind from the view with id
   * include_bottom_sheet.
   */
  @NonNull
  public final LayoutBottomSheetNewBinding includeBottomSheet;

  @NonNull
  public final RotateImageView ivMonitorRefresh;

  @NonNull
  public final ImageView ivPreviewPullup;

  @NonNull
  public final ImageView ivPreviewSearch;

  @NonNull
  public final FrameLayout mapLayout;

  @NonNull
  public final Guideline monitorDragStart;

  @NonNull
  public final SlidingUpPanelLayout motionLayout;

  @NonNull
  public final TextView tvPreviewSearch;

  @NonNull
  public final TextView tvPreviewSearchBg;

  @NonNull
  public final View view;

  /**
   * Only bind calls this, and only with arguments it has already checked for null.
   */
  private FragmentMonitorNewBinding(@NonNull SlidingUpPanelLayout rootView,
      @NonNull LinearLayout bottomSheet, @NonNull ConstraintLayout header,
      @NonNull LayoutBottomSheetNewBinding includeBottomSheet,
      @NonNull RotateImageView ivMonitorRefresh, @NonNull ImageView ivPreviewPullup,
      @NonNull ImageView ivPreviewSearch, @NonNull FrameLayout mapLayout,
      @NonNull Guideline monitorDragStart, @NonNull SlidingUpPanelLayout motionLayout,
      @NonNull TextView tvPreviewSearch, @NonNull TextView tvPreviewSearchBg, @NonNull View view) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.header = header;
    this.includeBottomSheet = includeBottomSheet;
    this.ivMonitorRefresh = ivMonitorRefresh;
    this.ivPreviewPullup = ivPreviewPullup;
    this.ivPreviewSearch = ivPreviewSearch;
    this.mapLayout = mapLayout;
    this.monitorDragStart = monitorDragStart;
    this.motionLayout = motionLayout;
    this.tvPreviewSearch = tvPreviewSearch;
    this.tvPreviewSearchBg = tvPreviewSearchBg;
    this.view = view;
  }

  @Override
  @NonNull
  public SlidingUpPanelLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMonitorNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no layout params from a container and is left
    // unattached; the caller adds it where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMonitorNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when parent exists, so the inflater returns the inflated root, not the
    // parent, while still taking layout params from the parent; attaching happens by hand below.
    View root = inflater.inflate(R.layout.fragment_monitor_new, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMonitorNewBinding bind(@NonNull View rootView) {
    // Each lookup records the field name so a missing view can be reported by it.
    String missingName;
    // Every failed lookup breaks to the throw after this block; success leaves only through the
    // return at its end.
    missingId: {
      missingName = "bottomSheet";
      LinearLayout bottomSheet = rootView.findViewById(R.id.bottom_sheet);
      if (bottomSheet == null) {
        break missingId;
      }

      missingName = "header";
      ConstraintLayout header = rootView.findViewById(R.id.header);
      if (header == null) {
        break missingId;
      }

      missingName = "includeBottomSheet";
      View includeBottomSheet = rootView.findViewById(R.id.include_bottom_sheet);
      if (includeBottomSheet == null) {
        break missingId;
      }
      // Built only after include_bottom_sheet was found; the lookups that follow still run
      // afterwards, so a later missing view throws after this nested binding has already been
      // made.
      LayoutBottomSheetNewBinding binding_includeBottomSheet = LayoutBottomSheetNewBinding.bind(includeBottomSheet);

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
      SlidingUpPanelLayout motionLayout = rootView.findViewById(R.id.motion_layout);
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

      // The cast requires rootView to be a SlidingUpPanelLayout; otherwise ClassCastException is
      // thrown even after all lookups succeed.
      return new FragmentMonitorNewBinding((SlidingUpPanelLayout) rootView, bottomSheet, header,
          binding_includeBottomSheet, ivMonitorRefresh, ivPreviewPullup, ivPreviewSearch, mapLayout,
          monitorDragStart, motionLayout, tvPreviewSearch, tvPreviewSearchBg, view);
    }
    // Reports the field name set just before the failed lookup, so only the first missing view
    // appears. Example: with bottom_sheet present and header absent, the message ends in header.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
