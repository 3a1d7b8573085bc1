/*
 * Binds the view_header layout: a ConstraintLayout root holding a Guideline, a centre title
 * TextView and a left ImageView. inflate creates the tree and hands the root to bind. bind looks
 * up the three children and stores them in final fields. It throws NullPointerException with the
 * field name of the first child not found, and later children are left unchecked.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.symetia.ft.R;

public final class ViewHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline16;

  @NonNull
  public final TextView headerCenterTitle;

  @NonNull
  public final ImageView headerLeftIv;

  private ViewHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline16,
      @NonNull TextView headerCenterTitle, @NonNull ImageView headerLeftIv) {
    this.rootView = rootView;
    this.guideline16 = guideline16;
    this.headerCenterTitle = headerCenterTitle;
    this.headerLeftIv = headerLeftIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent contributes only layout params; the returned view is the layout root. With
    // attachToParent true, parent must be non-null or addView cannot be called.
    View root = inflater.inflate(R.layout.view_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHeaderBinding bind(@NonNull View rootView) {
    // Holds the name of the first required view that could not be found.
    String missingId;
    missing: {
      missingId = "guideline16";
      Guideline guideline16 = (Guideline) rootView.findViewById(R.id.guideline16);
      if (guideline16 == null) {
        break missing;
      }

      missingId = "headerCenterTitle";
      // This id, like the one for headerLeftIv, comes from com.symetia.exInstaller.R rather than
      // the com.symetia.ft.R used for the layout and guideline16. The lookup succeeds only when
      // view_header contains views with those id values.
      TextView headerCenterTitle =
          (TextView) rootView.findViewById(com.symetia.exInstaller.R.id.header_center_title);
      if (headerCenterTitle == null) {
        break missing;
      }

      missingId = "headerLeftIv";
      ImageView headerLeftIv =
          (ImageView) rootView.findViewById(com.symetia.exInstaller.R.id.header_left_iv);
      if (headerLeftIv == null) {
        break missing;
      }

      // The root cast requires a ConstraintLayout; another root type throws ClassCastException
      // even though all three children were found.
      return new ViewHeaderBinding((ConstraintLayout) rootView, guideline16, headerCenterTitle,
          headerLeftIv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
