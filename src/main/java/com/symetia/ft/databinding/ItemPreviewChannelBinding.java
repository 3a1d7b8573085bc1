/*
 * Holds the item_preview_channel row: its root ConstraintLayout, an inner clChannel layout, three
 * image views and a channel-name text view. inflate inflates the row without attaching it,
 * optionally adds it to parent, and hands the root to bind. bind looks up the five children in a
 * fixed order and returns the holder only if all are present. Otherwise it throws a
 * NullPointerException naming the first one that is missing.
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

import com.symetia.ft.R;

public final class ItemPreviewChannelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clChannel;

  @NonNull
  public final ImageView imgVideo;

  @NonNull
  public final ImageView ivChannelLogo;

  @NonNull
  public final ImageView ivChannelPlay;

  @NonNull
  public final TextView tvChannelName;

  private ItemPreviewChannelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clChannel, @NonNull ImageView imgVideo,
      @NonNull ImageView ivChannelLogo, @NonNull ImageView ivChannelPlay,
      @NonNull TextView tvChannelName) {
    this.rootView = rootView;
    this.clChannel = clChannel;
    this.imgVideo = imgVideo;
    this.ivChannelLogo = ivChannelLogo;
    this.ivChannelPlay = ivChannelPlay;
    this.tvChannelName = tvChannelName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPreviewChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPreviewChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the return value is the row root and not parent; the optional addView
    // attaches it afterwards.
    View root = inflater.inflate(R.layout.item_preview_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPreviewChannelBinding bind(@NonNull View rootView) {
    String missingId;
    // Each lookup records its name before searching, and a break jumps to the throw with that
    // name. If several views are missing, the one checked first is reported. Example: with
    // imgVideo and tvChannelName both absent, the message names imgVideo.
    missingId: {
      missingId = "clChannel";
      // The ids come from com.symetia.exInstaller.R, not this package's R class.
      ConstraintLayout clChannel = rootView.findViewById(com.symetia.exInstaller.R.id.cl_channel);
      if (clChannel == null) {
        break missingId;
      }

      missingId = "imgVideo";
      ImageView imgVideo = rootView.findViewById(com.symetia.exInstaller.R.id.img_video);
      if (imgVideo == null) {
        break missingId;
      }

      missingId = "ivChannelLogo";
      ImageView ivChannelLogo = rootView.findViewById(com.symetia.exInstaller.R.id.iv_channel_logo);
      if (ivChannelLogo == null) {
        break missingId;
      }

      missingId = "ivChannelPlay";
      ImageView ivChannelPlay = rootView.findViewById(com.symetia.exInstaller.R.id.iv_channel_play);
      if (ivChannelPlay == null) {
        break missingId;
      }

      missingId = "tvChannelName";
      TextView tvChannelName = rootView.findViewById(com.symetia.exInstaller.R.id.tv_channel_name);
      if (tvChannelName == null) {
        break missingId;
      }

      // The cast requires the row's root element to be a ConstraintLayout; clChannel itself is a
      // child found by id.
      return new ItemPreviewChannelBinding((ConstraintLayout) rootView, clChannel, imgVideo,
          ivChannelLogo, ivChannelPlay, tvChannelName);
    }
    // Reached only through a break, so missingId holds the name of the lookup that failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
