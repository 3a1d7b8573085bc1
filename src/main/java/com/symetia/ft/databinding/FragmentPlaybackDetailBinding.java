/*
 * Binds the view tree of layout fragment_playback_detail, rooted at a ConstraintLayout, to typed
 * public fields. inflate creates the tree and passes its root to bind. bind finds each required
 * view by id in a fixed order and throws on the first absent one; when all are present it calls
 * the private constructor, which only stores them. Four fields are nested bindings, each built
 * from the root view of an included layout.
 */
package com.symetia.ft.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.symetia.ft.R;
import com.symetia.ft.player.view.FTplayerView;

public final class FragmentPlaybackDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FTplayerView ftPlayerView;

  @NonNull
  public final ImageView imageShowDate;

  @NonNull
  public final ImageView imgDownload;

  /**
   * The four include fields hold bindings, each built by its own class's bind from the view found
   * under the matching include id.
   */
  @NonNull
  public final IncludeVideoChannelLayoutBinding includeChannel;

  @NonNull
  public final IncludeDeviceDetailBinding includeDeviceDetail;

  @NonNull
  public final IncludeVideoMapLayoutBinding includeMap;

  @NonNull
  public final IncludeCommonTitleBinding includeTitle;

  @NonNull
  public final ImageView ivPlayviewTop;

  @NonNull
  public final ConstraintLayout layoutParent;

  @NonNull
  public final ConstraintLayout layoutScrollview;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView textDate;

  /**
   * Private: reached only from bind, with arguments that passed their null checks.
   */
  private FragmentPlaybackDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull FTplayerView ftPlayerView, @NonNull ImageView imageShowDate,
      @NonNull ImageView imgDownload, @NonNull IncludeVideoChannelLayoutBinding includeChannel,
      @NonNull IncludeDeviceDetailBinding includeDeviceDetail,
      @NonNull IncludeVideoMapLayoutBinding includeMap, @NonNull IncludeCommonTitleBinding includeTitle,
      @NonNull ImageView ivPlayviewTop, @NonNull ConstraintLayout layoutParent,
      @NonNull ConstraintLayout layoutScrollview, @NonNull ScrollView scrollView,
      @NonNull TextView textDate) {
    this.rootView = rootView;
    this.ftPlayerView = ftPlayerView;
    this.imageShowDate = imageShowDate;
    this.imgDownload = imgDownload;
    this.includeChannel = includeChannel;
    this.includeDeviceDetail = includeDeviceDetail;
    this.includeMap = includeMap;
    this.includeTitle = includeTitle;
    this.ivPlayviewTop = ivPlayviewTop;
    this.layoutParent = layoutParent;
    this.layoutScrollview = layoutScrollview;
    this.scrollView = scrollView;
    this.textDate = textDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlaybackDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes yield no layout params and the root is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlaybackDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the return value the new root rather than parent, while parent still
    // supplies layout params; attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_playback_detail, parent, false);
    // If attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlaybackDetailBinding bind(@NonNull View rootView) {
    // Each lookup records the field name so a missing view can be reported by it.
    String missingName;
    // Any failed lookup breaks out of this labeled block to the throw; the only normal exit is the
    // return at its end.
    missingId: {
      missingName = "ftPlayerView";
      FTplayerView ftPlayerView = rootView.findViewById(R.id.ft_player_view);
      if (ftPlayerView == null) {
        break missingId;
      }

      missingName = "imageShowDate";
      ImageView imageShowDate = rootView.findViewById(R.id.image_show_date);
      if (imageShowDate == null) {
        break missingId;
      }

      missingName = "imgDownload";
      ImageView imgDownload = rootView.findViewById(R.id.img_download);
      if (imgDownload == null) {
        break missingId;
      }

      missingName = "includeChannel";
      View includeChannel = rootView.findViewById(R.id.include_channel);
      if (includeChannel == null) {
        break missingId;
      }
      // Each include is bound right after its own null check, so includes are bound in order and a
      // later missing view throws after earlier nested bindings were already built.
      IncludeVideoChannelLayoutBinding binding_includeChannel = IncludeVideoChannelLayoutBinding
          .bind(includeChannel);

      missingName = "includeDeviceDetail";
      View includeDeviceDetail = rootView.findViewById(R.id.include_device_detail);
      if (includeDeviceDetail == null) {
        break missingId;
      }
      IncludeDeviceDetailBinding binding_includeDeviceDetail = IncludeDeviceDetailBinding.bind(includeDeviceDetail);

      missingName = "includeMap";
      View includeMap = rootView.findViewById(R.id.include_map);
      if (includeMap == null) {
        break missingId;
      }
      IncludeVideoMapLayoutBinding binding_includeMap = IncludeVideoMapLayoutBinding.bind(includeMap);

      missingName = "includeTitle";
      View includeTitle = rootView.findViewById(R.id.include_title);
      if (includeTitle == null) {
        break missingId;
      }
      IncludeCommonTitleBinding binding_includeTitle = IncludeCommonTitleBinding.bind(includeTitle);

      missingName = "ivPlayviewTop";
      ImageView ivPlayviewTop = rootView.findViewById(R.id.iv_playview_top);
      if (ivPlayviewTop == null) {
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

      missingName = "scrollView";
      ScrollView scrollView = rootView.findViewById(R.id.scroll_view);
      if (scrollView == null) {
        break missingId;
      }

      missingName = "textDate";
      TextView textDate = rootView.findViewById(R.id.text_date);
      if (textDate == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout; a root of any other type throws ClassCastException
      // at this point.
      return new FragmentPlaybackDetailBinding((ConstraintLayout) rootView, ftPlayerView,
          imageShowDate, imgDownload, binding_includeChannel, binding_includeDeviceDetail,
          binding_includeMap, binding_includeTitle, ivPlayviewTop, layoutParent, layoutScrollview,
          scrollView, textDate);
    }
    // missingName is the last name assigned, the one whose lookup failed. Example: if include_map
    // is absent, the five views before it were found and the message ends in includeMap.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
