/*
 * Wraps the dialog_preview_dialog layout: a device search EditText with its icon and background
 * TextView, a HeaderView, a PullToRefreshListView, an extra TextView, and the loading and
 * empty-state includes as nested bindings. bind follows the same ordered pattern as the other
 * bindings here, checking each ID, binding includes as soon as their containers are found, and
 * throwing on the first absence. The binding is created only when all eight children resolve, so
 * every public field is non-null.
 */
package com.symetia.ft.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.symetia.ft.R;
import com.symetia.ft.view.HeaderView;

public final class DialogPreviewDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etDialogDeviceSearch;

  @NonNull
  public final HeaderView headerView2;

  /**
   * Holds the LayoutLoadingBinding built from the include_preview_loading container, not the
   * container itself.
   */
  @NonNull
  public final LayoutLoadingBinding includePreviewLoading;

  @NonNull
  public final ImageView ivDialogDeviceSearch;

  /**
   * Built from the view with ID layout_empty, the same ID and nested binding type
   * DialogPlaybackSearchBinding uses for its empty state.
   */
  @NonNull
  public final IncludeAlarmEmptyBinding layoutEmpty;

  @NonNull
  public final PullToRefreshListView lvPreviewSearch;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView tvDialogDeviceSearchBg;

  private DialogPreviewDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etDialogDeviceSearch, @NonNull HeaderView headerView2,
      @NonNull LayoutLoadingBinding includePreviewLoading, @NonNull ImageView ivDialogDeviceSearch,
      @NonNull IncludeAlarmEmptyBinding layoutEmpty, @NonNull PullToRefreshListView lvPreviewSearch,
      @NonNull TextView textView13, @NonNull TextView tvDialogDeviceSearchBg) {
    this.rootView = rootView;
    this.etDialogDeviceSearch = etDialogDeviceSearch;
    this.headerView2 = headerView2;
    this.includePreviewLoading = includePreviewLoading;
    this.ivDialogDeviceSearch = ivDialogDeviceSearch;
    this.layoutEmpty = layoutEmpty;
    this.lvPreviewSearch = lvPreviewSearch;
    this.textView13 = textView13;
    this.tvDialogDeviceSearchBg = tvDialogDeviceSearchBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPreviewDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root gets no parent layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPreviewDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's layout params during inflation without attaching it; attaching
    // via addView requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_preview_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPreviewDialogBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String missingId;
    // A null result breaks to the throw with the name set just before. For example, if textView13
    // is absent, both nested bindings are built first and then discarded, and the message ends in
    // "textView13".
    missingId: {
      missingId = "etDialogDeviceSearch";
      EditText etDialogDeviceSearch = rootView.findViewById(R.id.et_dialog_device_search);
      if (etDialogDeviceSearch == null) {
        break missingId;
      }

      missingId = "headerView2";
      HeaderView headerView2 = rootView.findViewById(R.id.headerView2);
      if (headerView2 == null) {
        break missingId;
      }

      missingId = "includePreviewLoading";
      View includePreviewLoading = rootView.findViewById(R.id.include_preview_loading);
      if (includePreviewLoading == null) {
        break missingId;
      }
      // Bound as soon as the container exists; a missing inner view makes LayoutLoadingBinding
      // throw before the remaining outer lookups run.
      LayoutLoadingBinding bindincludePreviewLoading = LayoutLoadingBinding.bind(includePreviewLoading);

      missingId = "ivDialogDeviceSearch";
      ImageView ivDialogDeviceSearch = rootView.findViewById(R.id.iv_dialog_device_search);
      if (ivDialogDeviceSearch == null) {
        break missingId;
      }

      missingId = "layoutEmpty";
      View layoutEmpty = rootView.findViewById(R.id.layout_empty);
      if (layoutEmpty == null) {
        break missingId;
      }
      // IncludeAlarmEmptyBinding.bind validates the empty-state layout here, so its own failure
      // message replaces the one below.
      IncludeAlarmEmptyBinding bindlayoutEmpty = IncludeAlarmEmptyBinding.bind(layoutEmpty);

      missingId = "lvPreviewSearch";
      PullToRefreshListView lvPreviewSearch = rootView.findViewById(R.id.lv_preview_search);
      if (lvPreviewSearch == null) {
        break missingId;
      }

      missingId = "textView13";
      TextView textView13 = rootView.findViewById(R.id.textView13);
      if (textView13 == null) {
        break missingId;
      }

      missingId = "tvDialogDeviceSearchBg";
      TextView tvDialogDeviceSearchBg = rootView.findViewById(R.id.tv_dialog_device_search_bg);
      if (tvDialogDeviceSearchBg == null) {
        break missingId;
      }

      // All eight lookups have succeeded; the cast still throws ClassCastException unless the root
      // is a ConstraintLayout.
      return new DialogPreviewDialogBinding((ConstraintLayout) rootView, etDialogDeviceSearch,
          headerView2, bindincludePreviewLoading, ivDialogDeviceSearch, bindlayoutEmpty,
          lvPreviewSearch, textView13, tvDialogDeviceSearchBg);
    }
    // Only reachable through a break, so missingId names the field whose lookup returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
