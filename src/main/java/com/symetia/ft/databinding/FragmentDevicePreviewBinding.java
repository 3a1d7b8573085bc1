/*
 * Binds the fragment_device_preview layout under a root ConstraintLayout. The layout holds a
 * player view, a header, four action images, a scroll view with two inner ConstraintLayouts, and
 * three nested bindings for the channel, device-detail and map includes. The inflate methods build
 * the tree and call bind. bind resolves the twelve children in a fixed order, hands each include
 * to its own binding class, and throws a NullPointerException naming the first id it cannot find.
 * It builds the instance only when every lookup succeeds, so no public field of a result is null.
 */
package com.symetia.ft.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.symetia.ft.R;
import com.symetia.ft.player.view.FTplayerView;
import com.symetia.ft.view.HeaderView;

public final class FragmentDevicePreviewBinding implements ViewBinding {
  /**
   * Obtained by casting bind's argument, not by id lookup, unlike layoutParent and
   * layoutScrollview, which are found by their own ids.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FTplayerView ftPlayerView;

  @NonNull
  public final HeaderView headerPreview;

  /**
   * The three include fields hold nested bindings, so the views inside each included layout are
   * reached through that binding's own fields.
   */
  @NonNull
  public final IncludeVideoChannelLayoutBinding includeChannel;

  @NonNull
  public final IncludeDeviceDetailBinding includeDeviceDetail;

  @NonNull
  public final IncludeVideoMapLayoutBinding includeMap;

  @NonNull
  public final ImageView ivPlayviewTop;

  @NonNull
  public final ImageView ivPreviewIssue;

  @NonNull
  public final ImageView ivPreviewScreenshot;

  @NonNull
  public final ImageView ivPreviewTalk;

  @NonNull
  public final ConstraintLayout layoutParent;

  @NonNull
  public final ConstraintLayout layoutScrollview;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Private, so instances come only from bind after all twelve lookups have passed.
   */
  private FragmentDevicePreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FTplayerView ftPlayerView, @NonNull HeaderView headerPreview,
      @NonNull IncludeVideoChannelLayoutBinding includeChannel,
      @NonNull IncludeDeviceDetailBinding includeDeviceDetail,
      @NonNull IncludeVideoMapLayoutBinding includeMap, @NonNull ImageView ivPlayviewTop,
      @NonNull ImageView ivPreviewIssue, @NonNull ImageView ivPreviewScreenshot,
      @NonNull ImageView ivPreviewTalk, @NonNull ConstraintLayout layoutParent,
      @NonNull ConstraintLayout layoutScrollview, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.ftPlayerView = ftPlayerView;
    this.headerPreview = headerPreview;
    this.includeChannel = includeChannel;
    this.includeDeviceDetail = includeDeviceDetail;
    this.includeMap = includeMap;
    this.ivPlayviewTop = ivPlayviewTop;
    this.ivPreviewIssue = ivPreviewIssue;
    this.ivPreviewScreenshot = ivPreviewScreenshot;
    this.ivPreviewTalk = ivPreviewTalk;
    this.layoutParent = layoutParent;
    this.layoutScrollview = layoutScrollview;
    this.scrollView = scrollView;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDevicePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDevicePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below so that bind receives the
    // inflated root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_device_preview, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDevicePreviewBinding bind(@NonNull View rootView) {
    // Each step records the field name of the view it looks up, for the error message.
    String missingName;
    // Each break jumps to the throw with missingName set to the field being looked up. For
    // example, if header_preview is absent, the message ends in headerPreview and ft_player_view
    // was the only id already resolved.
    missingId: {
      missingName = "ftPlayerView";
      // findViewById searches rootView and its descendants; a view of another class under this id
      // fails the assignment with a ClassCastException.
      FTplayerView ftPlayerView = rootView.findViewById(R.id.ft_player_view);
      if (ftPlayerView == null) {
        break missingId;
      }

      missingName = "headerPreview";
      HeaderView headerPreview = rootView.findViewById(R.id.header_preview);
      if (headerPreview == null) {
        break missingId;
      }

      missingName = "includeChannel";
      View includeChannel = rootView.findViewById(R.id.include_channel);
      if (includeChannel == null) {
        break missingId;
      }
      // The nested bind runs only after its include id resolves, and it may throw its own
      // missing-view error naming a view inside the channel layout.
      IncludeVideoChannelLayoutBinding binding_includeChannel = IncludeVideoChannelLayoutBinding.bind(includeChannel);

      missingName = "includeDeviceDetail";
      View includeDeviceDetail = rootView.findViewById(R.id.include_device_detail);
      if (includeDeviceDetail == null) {
        break missingId;
      }
      // Same pattern for the device-detail include: its id is checked first, then its inner views
      // are bound by IncludeDeviceDetailBinding.
      IncludeDeviceDetailBinding binding_includeDeviceDetail = IncludeDeviceDetailBinding.bind(includeDeviceDetail);

      missingName = "includeMap";
      View includeMap = rootView.findViewById(R.id.include_map);
      if (includeMap == null) {
        break missingId;
      }
      // The map include is bound last of the three, so a failure here comes after the channel and
      // device-detail includes were already bound.
      IncludeVideoMapLayoutBinding binding_includeMap = IncludeVideoMapLayoutBinding.bind(includeMap);

      missingName = "ivPlayviewTop";
      ImageView ivPlayviewTop = rootView.findViewById(R.id.iv_playview_top);
      if (ivPlayviewTop == null) {
        break missingId;
      }

      missingName = "ivPreviewIssue";
      ImageView ivPreviewIssue = rootView.findViewById(R.id.iv_preview_issue);
      if (ivPreviewIssue == null) {
        break missingId;
      }

      missingName = "ivPreviewScreenshot";
      ImageView ivPreviewScreenshot = rootView.findViewById(R.id.iv_preview_screenshot);
      if (ivPreviewScreenshot == null) {
        break missingId;
      }

      missingName = "ivPreviewTalk";
      ImageView ivPreviewTalk = rootView.findViewById(R.id.iv_preview_talk);
      if (ivPreviewTalk == null) {
        break missingId;
      }

      missingName = "layoutParent";
      ConstraintLayout layoutParent = rootView.findViewById(R.id.layout_parent);
      if (layoutParent == null) {
        break missingId;
      }

      missingName = "layoutScrollview";
      ConstraintLayout layoutScrollview = rootView.findViewById(R.id.layout_scrollview);
      if (layoutScrollview == null) {
        break missingId;
      }

      // The last lookup; only when it succeeds is the constructor reached.
      missingName = "scrollView";
      ScrollView scrollView = rootView.findViewById(R.id.scroll_view);
      if (scrollView == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout, or it throws even though every
      // child was found.
      return new FragmentDevicePreviewBinding((ConstraintLayout) rootView, ftPlayerView,
          headerPreview, binding_includeChannel, binding_includeDeviceDetail, binding_includeMap,
          ivPlayviewTop, ivPreviewIssue, ivPreviewScreenshot, ivPreviewTalk, layoutParent,
          layoutScrollview, scrollView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
