/*
 * Holds the views of the landscape downloaded-video layout for plain view binding, with no
 * bindable variables or rebind logic. inflate creates the tree and passes it to bind. bind looks
 * up each required view by id in a fixed order and builds the holder only when all four are found;
 * otherwise it throws NullPointerException naming the first missing field.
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
import com.symetia.ft.player.view.FTplayerView;

public final class FragmentLandDownloadedVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FTplayerView ftPlayerView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgBack1;

  @NonNull
  public final TextView textName;

  private FragmentLandDownloadedVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull FTplayerView ftPlayerView, @NonNull ImageView imgBack, @NonNull ImageView imgBack1,
      @NonNull TextView textName) {
    this.rootView = rootView;
    this.ftPlayerView = ftPlayerView;
    this.imgBack = imgBack;
    this.imgBack1 = imgBack1;
    this.textName = textName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLandDownloadedVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLandDownloadedVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only for layout params and never lets the inflater attach, since attaching
    // happens below. parent must be non-null whenever attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.fragment_land_downloaded_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLandDownloadedVideoBinding bind(@NonNull View rootView) {
    String missingId;
    // Labeled block: each failed lookup breaks out with missingId already naming that view, so the
    // throw below reports exactly which one was absent.
    missingId: {
      missingId = "ftPlayerView";
      FTplayerView ftPlayerView = rootView.findViewById(R.id.ftPlayerView);
      if (ftPlayerView == null) {
        break missingId;
      }

      missingId = "imgBack";
      ImageView imgBack = rootView.findViewById(R.id.img_back);
      if (imgBack == null) {
        break missingId;
      }

      missingId = "imgBack1";
      ImageView imgBack1 = rootView.findViewById(R.id.img_back_1);
      if (imgBack1 == null) {
        break missingId;
      }

      missingId = "textName";
      TextView textName = rootView.findViewById(R.id.text_name);
      if (textName == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout; otherwise this cast throws ClassCastException.
      return new FragmentLandDownloadedVideoBinding((ConstraintLayout) rootView, ftPlayerView,
          imgBack, imgBack1, textName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
