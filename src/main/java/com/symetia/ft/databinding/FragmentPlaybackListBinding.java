/*
 * Binds the view tree of layout fragment_playback_list, rooted at a ConstraintLayout, to five
 * typed fields. inflate builds the tree and passes its root to bind, which checks each required id
 * in order. If an id is missing, bind throws naming the first one; otherwise the private
 * constructor stores the views. layoutEmpty is a nested binding built from the included layout's
 * root.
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

public final class FragmentPlaybackListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPlaybackSearch;

  /**
   * A binding made from the view with id layout_empty, not the view itself.
   */
  @NonNull
  public final IncludeAlarmEmptyBinding layoutEmpty;

  @NonNull
  public final PullToRefreshListView lvPlaybackList;

  @NonNull
  public final TextView tvPlaybackSearchBg;

  @NonNull
  public final TextView tvPreviewSearch;

  private FragmentPlaybackListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPlaybackSearch, @NonNull IncludeAlarmEmptyBinding layoutEmpty,
      @NonNull PullToRefreshListView lvPlaybackList, @NonNull TextView tvPlaybackSearchBg,
      @NonNull TextView tvPreviewSearch) {
    this.rootView = rootView;
    this.ivPlaybackSearch = ivPlaybackSearch;
    this.layoutEmpty = layoutEmpty;
    this.lvPlaybackList = lvPlaybackList;
    this.tvPlaybackSearchBg = tvPlaybackSearchBg;
    this.tvPreviewSearch = tvPreviewSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlaybackListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no layout params come from a container and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlaybackListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the return is the new root, not parent; parent, when
    // non-null, still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_playback_list, parent, false);
    // Requires a non-null parent when true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlaybackListBinding bind(@NonNull View rootView) {
    // Each lookup records the field name so a missing view can be reported by it.
    String missingName;
    missingId: {
      missingName = "ivPlaybackSearch";
      ImageView ivPlaybackSearch = rootView.findViewById(R.id.iv_playback_search);
      if (ivPlaybackSearch == null) {
        break missingId;
      }

      missingName = "layoutEmpty";
      View layoutEmpty = rootView.findViewById(R.id.layout_empty);
      if (layoutEmpty == null) {
        break missingId;
      }
      // Bound only once layout_empty is known to exist; an exception from this call is not caught
      // here.
      IncludeAlarmEmptyBinding binding_layoutEmpty = IncludeAlarmEmptyBinding.bind(layoutEmpty);

      missingName = "lvPlaybackList";
      PullToRefreshListView lvPlaybackList = rootView.findViewById(R.id.lv_playback_list);
      if (lvPlaybackList == null) {
        break missingId;
      }

      missingName = "tvPlaybackSearchBg";
      TextView tvPlaybackSearchBg = rootView.findViewById(R.id.tv_playback_search_bg);
      if (tvPlaybackSearchBg == null) {
        break missingId;
      }

      missingName = "tvPreviewSearch";
      TextView tvPreviewSearch = rootView.findViewById(R.id.tv_preview_search);
      if (tvPreviewSearch == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if the root has another type.
      return new FragmentPlaybackListBinding((ConstraintLayout) rootView, ivPlaybackSearch,
          binding_layoutEmpty, lvPlaybackList, tvPlaybackSearchBg, tvPreviewSearch);
    }
    // Names the field whose lookup failed first. Example: iv_playback_search found and
    // layout_empty missing gives a message ending in layoutEmpty.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
