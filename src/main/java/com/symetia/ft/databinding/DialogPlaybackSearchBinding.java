/*
 * Wraps the dialog_playback_search layout: a search EditText with an icon and a background
 * TextView, a HeaderView, a PullToRefreshListView, and two included layouts exposed as
 * LayoutLoadingBinding and IncludeAlarmEmptyBinding. bind looks the children up one by one. For
 * each include, it binds the found container straight away, so those nested checks run partway
 * through the sequence. The first missing view ends binding with a NullPointerException; otherwise
 * the private constructor stores all seven references.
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

public final class DialogPlaybackSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etPreviewSearch;

  @NonNull
  public final HeaderView headerView3;

  /**
   * A binding for the included loading layout, not the container view; the views inside it are
   * reached through LayoutLoadingBinding.
   */
  @NonNull
  public final LayoutLoadingBinding includePlaybackLoading;

  @NonNull
  public final ImageView ivPlaybackSearch;

  /**
   * A binding for the included empty-state layout, built from the view found under layout_empty.
   */
  @NonNull
  public final IncludeAlarmEmptyBinding layoutEmpty;

  @NonNull
  public final PullToRefreshListView lvPlaybackList;

  @NonNull
  public final TextView tvPlaybackSearchBg;

  private DialogPlaybackSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etPreviewSearch, @NonNull HeaderView headerView3,
      @NonNull LayoutLoadingBinding includePlaybackLoading, @NonNull ImageView ivPlaybackSearch,
      @NonNull IncludeAlarmEmptyBinding layoutEmpty, @NonNull PullToRefreshListView lvPlaybackList,
      @NonNull TextView tvPlaybackSearchBg) {
    this.rootView = rootView;
    this.etPreviewSearch = etPreviewSearch;
    this.headerView3 = headerView3;
    this.includePlaybackLoading = includePlaybackLoading;
    this.ivPlaybackSearch = ivPlaybackSearch;
    this.layoutEmpty = layoutEmpty;
    this.lvPlaybackList = lvPlaybackList;
    this.tvPlaybackSearchBg = tvPlaybackSearchBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPlaybackSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPlaybackSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params are taken from parent, but attaching is done separately; attachToParent true
    // with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.dialog_playback_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPlaybackSearchBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String missingId;
    // Each lookup records its field name first. For example, a missing lv_playback_list breaks out
    // with "lvPlaybackList" after both nested bindings have already been built and are then
    // discarded.
    missingId: {
      missingId = "etPreviewSearch";
      EditText etPreviewSearch = rootView.findViewById(R.id.et_preview_search);
      if (etPreviewSearch == null) {
        break missingId;
      }

      missingId = "headerView3";
      HeaderView headerView3 = rootView.findViewById(R.id.headerView3);
      if (headerView3 == null) {
        break missingId;
      }

      missingId = "includePlaybackLoading";
      View includePlaybackLoading = rootView.findViewById(R.id.include_playback_loading);
      if (includePlaybackLoading == null) {
        break missingId;
      }
      // Bound right after the container check, so a missing view inside the loading layout
      // surfaces as LayoutLoadingBinding's own exception rather than the throw below.
      LayoutLoadingBinding bindincludePlaybackLoading = LayoutLoadingBinding.bind(includePlaybackLoading);

      missingId = "ivPlaybackSearch";
      ImageView ivPlaybackSearch = rootView.findViewById(R.id.iv_playback_search);
      if (ivPlaybackSearch == null) {
        break missingId;
      }

      missingId = "layoutEmpty";
      View layoutEmpty = rootView.findViewById(R.id.layout_empty);
      if (layoutEmpty == null) {
        break missingId;
      }
      // As with the loading include, a failure inside IncludeAlarmEmptyBinding.bind ends this
      // method with that class's exception.
      IncludeAlarmEmptyBinding bindlayoutEmpty = IncludeAlarmEmptyBinding.bind(layoutEmpty);

      missingId = "lvPlaybackList";
      PullToRefreshListView lvPlaybackList = rootView.findViewById(R.id.lv_playback_list);
      if (lvPlaybackList == null) {
        break missingId;
      }

      missingId = "tvPlaybackSearchBg";
      TextView tvPlaybackSearchBg = rootView.findViewById(R.id.tv_playback_search_bg);
      if (tvPlaybackSearchBg == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the inflated or supplied view is a
      // ConstraintLayout.
      return new DialogPlaybackSearchBinding((ConstraintLayout) rootView, etPreviewSearch,
          headerView3, bindincludePlaybackLoading, ivPlaybackSearch, bindlayoutEmpty, lvPlaybackList,
          tvPlaybackSearchBg);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
