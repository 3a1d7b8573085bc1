/*
 * Binds the landscape image layout's root and its four named views for plain view binding, with no
 * observable state. inflate builds the tree and always finishes through bind. bind resolves the
 * views in field order and stops at the first missing one, throwing NullPointerException with its
 * field name.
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

public final class FragmentLandImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgBack1;

  @NonNull
  public final TextView textName;

  private FragmentLandImageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageview,
      @NonNull ImageView imgBack, @NonNull ImageView imgBack1, @NonNull TextView textName) {
    this.rootView = rootView;
    this.imageview = imageview;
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
  public static FragmentLandImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLandImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so bind receives the layout root itself. With attachToParent
    // true, a null parent throws on addView.
    View root = inflater.inflate(R.layout.fragment_land_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLandImageBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId is updated before each lookup, so when a break leaves the block it already holds
    // the name to report.
    missingId: {
      missingId = "imageview";
      ImageView imageview = rootView.findViewById(R.id.imageview);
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

      missingId = "textName";
      TextView textName = rootView.findViewById(R.id.text_name);
      if (textName == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded. The root is cast to ConstraintLayout and
      // throws ClassCastException if the layout root is of another type.
      return new FragmentLandImageBinding((ConstraintLayout) rootView, imageview, imgBack, imgBack1,
          textName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
