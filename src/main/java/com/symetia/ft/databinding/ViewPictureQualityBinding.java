/*
 * Binds the view_picture_quality layout: a ConstraintLayout root containing a nested
 * ConstraintLayout and three TextViews. The inflate overloads create the tree and defer to bind.
 * bind finds the four children by id and stores them in final fields, or throws
 * NullPointerException naming the first missing field.
 */
package com.symetia.ft.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.symetia.ft.R;

public final class ViewPictureQualityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvQualityLine;

  @NonNull
  public final TextView tvQualityMain;

  @NonNull
  public final TextView tvQualitySub;

  /**
   * findViewById also tests the root's own id, so this is the same object as rootView if the root
   * itself carries R.id.view_quality.
   */
  @NonNull
  public final ConstraintLayout viewQuality;

  private ViewPictureQualityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvQualityLine, @NonNull TextView tvQualityMain, @NonNull TextView tvQualitySub,
      @NonNull ConstraintLayout viewQuality) {
    this.rootView = rootView;
    this.tvQualityLine = tvQualityLine;
    this.tvQualityMain = tvQualityMain;
    this.tvQualitySub = tvQualitySub;
    this.viewQuality = viewQuality;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPictureQualityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPictureQualityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root parent-appropriate layout params and returns
    // that root. attachToParent true then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.view_picture_quality, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPictureQualityBinding bind(@NonNull View rootView) {
    // Holds the name of the first required view that could not be found.
    String missingId;
    // Lookups stop at the first null. A layout lacking tv_quality_main reports "tvQualityMain" and
    // never searches tv_quality_sub or view_quality.
    missing: {
      missingId = "tvQualityLine";
      TextView tvQualityLine = (TextView) rootView.findViewById(R.id.tv_quality_line);
      if (tvQualityLine == null) {
        break missing;
      }

      missingId = "tvQualityMain";
      TextView tvQualityMain = (TextView) rootView.findViewById(R.id.tv_quality_main);
      if (tvQualityMain == null) {
        break missing;
      }

      missingId = "tvQualitySub";
      TextView tvQualitySub = (TextView) rootView.findViewById(R.id.tv_quality_sub);
      if (tvQualitySub == null) {
        break missing;
      }

      missingId = "viewQuality";
      ConstraintLayout viewQuality = (ConstraintLayout) rootView.findViewById(R.id.view_quality);
      if (viewQuality == null) {
        break missing;
      }

      // Reached only when all four lookups succeed. A root that is not a ConstraintLayout then
      // fails this cast with ClassCastException.
      return new ViewPictureQualityBinding((ConstraintLayout) rootView, tvQualityLine,
          tvQualityMain, tvQualitySub, viewQuality);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
