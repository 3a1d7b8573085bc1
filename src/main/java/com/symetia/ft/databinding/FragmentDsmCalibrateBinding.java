/*
 * Holds typed references to the seven child views of the fragment_dsm_calibrate layout, including
 * a NativeSurfaceView from the com.symetia.decode package. Callers get an instance from inflate,
 * which inflates the layout and passes it to bind, or call bind on an existing view. bind checks
 * each view in field order and throws a NullPointerException naming the first missing one, so a
 * constructed instance never holds a null field.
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

public final class FragmentDsmCalibrateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a plain View, so only View methods are available without a cast.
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

  private FragmentDsmCalibrateBinding(@NonNull ConstraintLayout rootView, @NonNull View bg,
      @NonNull NativeSurfaceView imageview, @NonNull ImageView imgBack, @NonNull ImageView imgBack1,
      @NonNull ImageView imgGuide, @NonNull ImageView imgSetting, @NonNull TextView textName) {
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
  public static FragmentDsmCalibrateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDsmCalibrateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters for the root, while attachment happens separately
    // below only if attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_dsm_calibrate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDsmCalibrateBinding bind(@NonNull View rootView) {
    // Each lookup records the field name that is reported if the view is missing.
    String missingId;
    missingId: {
      missingId = "bg";
      View bg = rootView.findViewById(R.id.bg);
      if (bg == null) {
        break missingId;
      }

      missingId = "imageview";
      // The view at R.id.imageview must be a NativeSurfaceView, or the assignment from the generic
      // findViewById fails with a ClassCastException.
      NativeSurfaceView imageview = rootView.findViewById(R.id.imageview);
      if (imageview == null) {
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

      missingId = "imgGuide";
      ImageView imgGuide = rootView.findViewById(R.id.img_guide);
      if (imgGuide == null) {
        break missingId;
      }

      missingId = "imgSetting";
      ImageView imgSetting = rootView.findViewById(R.id.img_setting);
      if (imgSetting == null) {
        break missingId;
      }

      missingId = "textName";
      TextView textName = rootView.findViewById(R.id.text_name);
      if (textName == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout.
      return new FragmentDsmCalibrateBinding((ConstraintLayout) rootView, bg, imageview, imgBack,
          imgBack1, imgGuide, imgSetting, textName);
    }
    // Example: with no R.id.img_guide in the layout, the message ends in imgGuide, the field name
    // recorded just before that lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
