/*
 * Binds the seven child views of fragment_adas_calibrate, among them a NativeSurfaceView, to final
 * fields. inflate produces the root and delegates to bind, which resolves each id in order and
 * throws a NullPointerException naming the first absent field; otherwise it builds the binding
 * around the root ConstraintLayout.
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

import com.symetia.decode.NativeSurfaceView;
import com.symetia.ft.R;

public final class FragmentAdasCalibrateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bg is typed as plain View, so any view class under that id satisfies the lookup.
   */
  @NonNull
  public final View bg;

  @NonNull
  public final NativeSurfaceView imageview;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgBack1;

  @NonNull
  public final ImageView imgGuide;

  @NonNull
  public final ImageView imgSetting;

  @NonNull
  public final TextView textName;

  /**
   * Private, so bind is the only path to an instance and every stored reference has passed a null
   * check.
   */
  private FragmentAdasCalibrateBinding(@NonNull ConstraintLayout rootView, @NonNull View bg,
      @NonNull NativeSurfaceView imageview, @NonNull ImageView imgBack,
      @NonNull ImageView imgBack1, @NonNull ImageView imgGuide, @NonNull ImageView imgSetting,
      @NonNull TextView textName) {
    this.rootView = rootView;
    this.bg = bg;
    this.imageview = imageview;
    this.imgBack = imgBack;
    this.imgBack1 = imgBack1;
    this.imgGuide = imgGuide;
    this.imgSetting = imgSetting;
    this.textName = textName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdasCalibrateBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdasCalibrateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params for parent but leaves it
    // detached until the optional addView.
    View root = inflater.inflate(R.layout.fragment_adas_calibrate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdasCalibrateBinding bind(@NonNull View rootView) {
    int id;
    // Field name reported when a required view is missing.
    String missingId;
    // Lookups run in the same order as the fields; the first null one breaks out, and the rest are
    // never attempted.
    missingId: {
      id = R.id.bg;
      missingId = "bg";
      View bg = rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.imageview;
      missingId = "imageview";
      // A view under imageview that is not a NativeSurfaceView throws ClassCastException at this
      // assignment rather than breaking to the throw.
      NativeSurfaceView imageview = rootView.findViewById(id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.img_back;
      missingId = "imgBack";
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_back_1;
      missingId = "imgBack1";
      ImageView imgBack1 = rootView.findViewById(id);
      if (imgBack1 == null) {
        break missingId;
      }

      id = R.id.img_guide;
      missingId = "imgGuide";
      ImageView imgGuide = rootView.findViewById(id);
      if (imgGuide == null) {
        break missingId;
      }

      id = R.id.img_setting;
      missingId = "imgSetting";
      ImageView imgSetting = rootView.findViewById(id);
      if (imgSetting == null) {
        break missingId;
      }

      id = R.id.text_name;
      missingId = "textName";
      TextView textName = rootView.findViewById(id);
      if (textName == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the cast requires the layout root to be a
      // ConstraintLayout.
      return new FragmentAdasCalibrateBinding((ConstraintLayout) rootView, bg, imageview, imgBack,
          imgBack1, imgGuide, imgSetting, textName);
    }
    // Example: with img_guide absent, imgBack and imgBack1 resolve, then missingId becomes
    // "imgGuide" and the message ends with that name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
