/*
 * Binds the three image views of the player-end layout to typed fields. inflate creates the tree
 * from the layout resource and passes its root to bind, which finds each image by id. bind throws
 * a NullPointerException naming the first image it cannot find, and otherwise builds the immutable
 * holder.
 */
package com.symetia.ft.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.symetia.ft.R;

/**
 * Built only through inflate or bind. getRoot gives back the ConstraintLayout that bind received.
 */
public final class IncludePlayerEndBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPlayviewScreenshotLand;

  @NonNull
  public final ImageView ivPlayviewSendtextLand;

  @NonNull
  public final ImageView ivPlayviewTalkLand;

  /**
   * Private constructor. Every argument has already been null-checked in bind.
   */
  private IncludePlayerEndBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPlayviewScreenshotLand, @NonNull ImageView ivPlayviewSendtextLand,
      @NonNull ImageView ivPlayviewTalkLand) {
    this.rootView = rootView;
    this.ivPlayviewScreenshotLand = ivPlayviewScreenshotLand;
    this.ivPlayviewSendtextLand = ivPlayviewSendtextLand;
    this.ivPlayviewTalkLand = ivPlayviewTalkLand;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludePlayerEndBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludePlayerEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches afterwards, so the returned root is the layout itself and not
    // the parent.
    View root = inflater.inflate(R.layout.include_player_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The three lookups run in declaration order, so the exception names the earliest image missing
   * from the tree.
   */
  @NonNull
  public static IncludePlayerEndBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its field name.
    String missingId;
    missingId: {
      missingId = "ivPlayviewScreenshotLand";
      // The ids used here come from a different R class than the layout used in inflate. The ids
      // must therefore exist in the tree under that class's values for the lookup to succeed.
      ImageView ivPlayviewScreenshotLand = rootView.findViewById(com.symetia.exInstaller.R.id.iv_playview_screenshot_land);
      if (ivPlayviewScreenshotLand == null) {
        break missingId;
      }

      missingId = "ivPlayviewSendtextLand";
      ImageView ivPlayviewSendtextLand = rootView.findViewById(com.symetia.exInstaller.R.id.iv_playview_sendtext_land);
      if (ivPlayviewSendtextLand == null) {
        break missingId;
      }

      missingId = "ivPlayviewTalkLand";
      ImageView ivPlayviewTalkLand = rootView.findViewById(com.symetia.exInstaller.R.id.iv_playview_talk_land);
      if (ivPlayviewTalkLand == null) {
        break missingId;
      }

      // The cast requires the tree's root to be a ConstraintLayout, and it throws
      // ClassCastException otherwise.
      return new IncludePlayerEndBinding((ConstraintLayout) rootView, ivPlayviewScreenshotLand,
          ivPlayviewSendtextLand, ivPlayviewTalkLand);
    }
    // The message is the fixed prefix plus the field name, for example "Missing required view with
    // ID: ivPlayviewTalkLand".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
