/*
 * Binds the activity_splash layout, exposing the launcher image and a ConstraintLayout alongside
 * the root. inflate produces the view tree and bind validates it. Each id is searched from the
 * root down, and the first missing one is reported by name in a NullPointerException. A full match
 * yields a holder of the three views whose fields are all final.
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

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView launcherImage;

  /**
   * Found by R.id.rl_splash_ft; findViewById also checks the root itself, so this can be the root
   * when the root carries that id.
   */
  @NonNull
  public final ConstraintLayout rlSplashFt;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView launcherImage,
      @NonNull ConstraintLayout rlSplashFt) {
    this.rootView = rootView;
    this.launcherImage = launcherImage;
    this.rlSplashFt = rlSplashFt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the inflated layout's own top view, never the
    // parent, so bind always receives the layout root whether or not it is attached.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Records which view is being searched, so the throw after the block can name it.
    String missingId;
    missingId: {
      missingId = "launcherImage";
      // Looked up through com.symetia.exInstaller.R, so the id must exist in that package's
      // resources.
      ImageView launcherImage = rootView.findViewById(com.symetia.exInstaller.R.id.launcher_image);
      if (launcherImage == null) {
        break missingId;
      }

      missingId = "rlSplashFt";
      ConstraintLayout rlSplashFt = rootView.findViewById(R.id.rl_splash_ft);
      if (rlSplashFt == null) {
        break missingId;
      }

      // launcherImage is looked up first, so it is the one reported when both views are absent.
      return new ActivitySplashBinding((ConstraintLayout) rootView, launcherImage, rlSplashFt);
    }
    // Reached only through a break, for example Missing required view with ID: rlSplashFt when
    // only the inner layout is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
