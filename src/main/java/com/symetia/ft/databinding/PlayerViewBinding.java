/*
 * Holds references to the views of the player layout so callers reach the video surface, seek bar,
 * play toggle, time labels and landscape overlay controls without repeated lookups. inflate loads
 * R.layout.player_view and passes the new root to bind, and bind can also be called on a root that
 * is already inflated. bind finds each child by ID beneath that root and wraps the two included
 * layouts in their own binding objects. If a child cannot be found, bind throws
 * NullPointerException naming the first one missing. All fields are final and set once in the
 * private constructor, so a binding always matches the view tree it was built from.
 */
package com.symetia.ft.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.symetia.ft.R;
import com.symetia.ft.view.FTSeekBar;
import com.symetia.ft.view.VideoSurfaceView;

public final class PlayerViewBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts the view it receives to ConstraintLayout, so the
   * layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View barGradientTop;

  @NonNull
  public final ConstraintLayout clLandTopBack;

  @NonNull
  public final VideoSurfaceView ftPlayerSurfaceview;

  /**
   * This is a binding for an included layout, not a plain view. bind builds it with
   * IncludeClarityTopBinding.bind on the child found under include_clarity_top, and that layout's
   * own views are reached through this object.
   */
  @NonNull
  public final IncludeClarityTopBinding includeClarityTop;

  @NonNull
  public final ImageView ivLandTopBack;

  /**
   * Declared as CheckBox, so it has a checked state that callers can read or listen to, unlike the
   * ImageView fields beside it.
   */
  @NonNull
  public final CheckBox ivPlayerPlay;

  @NonNull
  public final ImageView ivPlayviewClarity;

  @NonNull
  public final ImageView ivPlayviewFullscreen;

  @NonNull
  public final ImageView ivPlayviewScreenshot;

  /**
   * A ConstraintLayout Group draws nothing itself. Setting its visibility or elevation applies to
   * every view it references, which is how a set of controls is shown or hidden together.
   */
  @NonNull
  public final Group landBottomView;

  /**
   * Another included layout, wrapped by IncludePlayerEndBinding.bind in the same way as
   * includeClarityTop.
   */
  @NonNull
  public final IncludePlayerEndBinding landEndView;

  @NonNull
  public final Group landTopView;

  @NonNull
  public final FTSeekBar sbPlayer;

  @NonNull
  public final TextView textChannel;

  @NonNull
  public final TextView tvLandTopTitle;

  @NonNull
  public final TextView tvPlayerEndtime;

  @NonNull
  public final TextView tvPlayerStarttime;

  @NonNull
  public final View view4;

  private PlayerViewBinding(@NonNull ConstraintLayout rootView, @NonNull View barGradientTop,
      @NonNull ConstraintLayout clLandTopBack, @NonNull VideoSurfaceView ftPlayerSurfaceview,
      @NonNull IncludeClarityTopBinding includeClarityTop, @NonNull ImageView ivLandTopBack,
      @NonNull CheckBox ivPlayerPlay, @NonNull ImageView ivPlayviewClarity,
      @NonNull ImageView ivPlayviewFullscreen, @NonNull ImageView ivPlayviewScreenshot,
      @NonNull Group landBottomView, @NonNull IncludePlayerEndBinding landEndView,
      @NonNull Group landTopView, @NonNull FTSeekBar sbPlayer, @NonNull TextView textChannel,
      @NonNull TextView tvLandTopTitle, @NonNull TextView tvPlayerEndtime,
      @NonNull TextView tvPlayerStarttime, @NonNull View view4) {
    // The constructor is private, so instances come only from bind, after every argument has been
    // found.
    this.rootView = rootView;
    this.barGradientTop = barGradientTop;
    this.clLandTopBack = clLandTopBack;
    this.ftPlayerSurfaceview = ftPlayerSurfaceview;
    this.includeClarityTop = includeClarityTop;
    this.ivLandTopBack = ivLandTopBack;
    this.ivPlayerPlay = ivPlayerPlay;
    this.ivPlayviewClarity = ivPlayviewClarity;
    this.ivPlayviewFullscreen = ivPlayviewFullscreen;
    this.ivPlayviewScreenshot = ivPlayviewScreenshot;
    this.landBottomView = landBottomView;
    this.landEndView = landEndView;
    this.landTopView = landTopView;
    this.sbPlayer = sbPlayer;
    this.textChannel = textChannel;
    this.tvLandTopTitle = tvLandTopTitle;
    this.tvPlayerEndtime = tvPlayerEndtime;
    this.tvPlayerStarttime = tvPlayerStarttime;
    this.view4 = view4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view the binding was created from. This is what a caller adds to a container or
    // sets as content.
    return rootView;
  }

  @NonNull
  public static PlayerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes from the XML are not resolved against any
    // container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attachToParent is true. With true, LayoutInflater
    // returns the parent instead of the new root, and bind needs the root. The parent is still
    // used to build the root's layout params.
    View root = inflater.inflate(R.layout.player_view, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerViewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by field name.
    int id;
    // Reassigned before each lookup. When a lookup fails, it still holds the name of the field
    // being resolved at that moment.
    String missingId;
    // Labeled block. Any break skips the constructor call and falls through to the throw after the
    // block. Only reaching the end of the block returns a binding.
    missingId: {
      id = R.id.bar_gradient_top;
      missingId = "barGradientTop";
      View barGradientTop = rootView.findViewById(id);
      if (barGradientTop == null) {
        break missingId;
      }

      id = R.id.cl_land_top_back;
      missingId = "clLandTopBack";
      ConstraintLayout clLandTopBack = rootView.findViewById(id);
      if (clLandTopBack == null) {
        break missingId;
      }

      id = R.id.ft_player_surfaceview;
      missingId = "ftPlayerSurfaceview";
      VideoSurfaceView ftPlayerSurfaceview = rootView.findViewById(id);
      if (ftPlayerSurfaceview == null) {
        break missingId;
      }

      id = R.id.include_clarity_top;
      missingId = "includeClarityTop";
      // Looked up as a plain View, because the included layout is turned into its own binding on
      // the next line rather than stored as a view.
      View includeClarityTop = rootView.findViewById(id);
      if (includeClarityTop == null) {
        break missingId;
      }
      IncludeClarityTopBinding binding_includeClarityTop = IncludeClarityTopBinding.bind(includeClarityTop);

      id = R.id.iv_land_top_back;
      missingId = "ivLandTopBack";
      ImageView ivLandTopBack = rootView.findViewById(id);
      if (ivLandTopBack == null) {
        break missingId;
      }

      id = R.id.iv_player_play;
      missingId = "ivPlayerPlay";
      CheckBox ivPlayerPlay = rootView.findViewById(id);
      if (ivPlayerPlay == null) {
        break missingId;
      }

      id = R.id.iv_playview_clarity;
      missingId = "ivPlayviewClarity";
      ImageView ivPlayviewClarity = rootView.findViewById(id);
      if (ivPlayviewClarity == null) {
        break missingId;
      }

      id = R.id.iv_playview_fullscreen;
      missingId = "ivPlayviewFullscreen";
      ImageView ivPlayviewFullscreen = rootView.findViewById(id);
      if (ivPlayviewFullscreen == null) {
        break missingId;
      }

      id = R.id.iv_playview_screenshot;
      missingId = "ivPlayviewScreenshot";
      ImageView ivPlayviewScreenshot = rootView.findViewById(id);
      if (ivPlayviewScreenshot == null) {
        break missingId;
      }

      id = R.id.land_bottom_view;
      missingId = "landBottomView";
      Group landBottomView = rootView.findViewById(id);
      if (landBottomView == null) {
        break missingId;
      }

      id = R.id.land_end_view;
      missingId = "landEndView";
      View landEndView = rootView.findViewById(id);
      if (landEndView == null) {
        break missingId;
      }
      IncludePlayerEndBinding binding_landEndView = IncludePlayerEndBinding.bind(landEndView);

      id = R.id.land_top_view;
      missingId = "landTopView";
      Group landTopView = rootView.findViewById(id);
      if (landTopView == null) {
        break missingId;
      }

      id = R.id.sb_player;
      missingId = "sbPlayer";
      FTSeekBar sbPlayer = rootView.findViewById(id);
      if (sbPlayer == null) {
        break missingId;
      }

      id = R.id.text_channel;
      missingId = "textChannel";
      TextView textChannel = rootView.findViewById(id);
      if (textChannel == null) {
        break missingId;
      }

      id = R.id.tv_land_top_title;
      missingId = "tvLandTopTitle";
      TextView tvLandTopTitle = rootView.findViewById(id);
      if (tvLandTopTitle == null) {
        break missingId;
      }

      id = R.id.tv_player_endtime;
      missingId = "tvPlayerEndtime";
      TextView tvPlayerEndtime = rootView.findViewById(id);
      if (tvPlayerEndtime == null) {
        break missingId;
      }

      id = R.id.tv_player_starttime;
      missingId = "tvPlayerStarttime";
      TextView tvPlayerStarttime = rootView.findViewById(id);
      if (tvPlayerStarttime == null) {
        break missingId;
      }

      id = R.id.view4;
      missingId = "view4";
      View view4 = rootView.findViewById(id);
      if (view4 == null) {
        break missingId;
      }

      // The root is cast only after every child has been found. If the root has the wrong type,
      // this fails with ClassCastException rather than the missing-view exception.
      return new PlayerViewBinding((ConstraintLayout) rootView, barGradientTop, clLandTopBack,
          ftPlayerSurfaceview, binding_includeClarityTop, ivLandTopBack, ivPlayerPlay,
          ivPlayviewClarity, ivPlayviewFullscreen, ivPlayviewScreenshot, landBottomView,
          binding_landEndView, landTopView, sbPlayer, textChannel, tvLandTopTitle, tvPlayerEndtime,
          tvPlayerStarttime, view4);
    }
    // Reached only through a break. For example, if sb_player is absent, missingId is "sbPlayer"
    // and the message ends with that field name; the numeric ID does not appear.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
