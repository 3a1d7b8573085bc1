/*
 * Binds the upgrade_dialog layout: a ConstraintLayout root with a background view, an update
 * button, two images including a close image, and three text views. The static inflate methods
 * create the view tree and delegate to bind. bind resolves all seven children by id in a fixed
 * order and builds the binding only when every one of them is found.
 */
package com.symetia.ft.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.symetia.ft.R;

public final class UpgradeDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bg;

  @NonNull
  public final Button btnUpdate;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView textTip;

  @NonNull
  public final TextView textVersion;

  private UpgradeDialogBinding(@NonNull ConstraintLayout rootView, @NonNull View bg,
      @NonNull Button btnUpdate, @NonNull ImageView image, @NonNull ImageView imgClose,
      @NonNull TextView text1, @NonNull TextView textTip, @NonNull TextView textVersion) {
    this.rootView = rootView;
    this.bg = bg;
    this.btnUpdate = btnUpdate;
    this.image = image;
    this.imgClose = imgClose;
    this.text1 = text1;
    this.textTip = textTip;
    this.textVersion = textVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpgradeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpgradeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; the inflated root is returned, and attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.upgrade_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpgradeDialogBinding bind(@NonNull View rootView) {
    // Holds the name of the first required view that could not be found.
    String missingId;
    // Lookups run in field order: bg, btnUpdate, image, imgClose, text1, textTip, textVersion. The
    // first null breaks out with missingId naming that field, and the views after it are not
    // searched.
    missing: {
      missingId = "bg";
      View bg = rootView.findViewById(R.id.bg);
      if (bg == null) {
        break missing;
      }

      missingId = "btnUpdate";
      // The reported name is the field name, not the resource name, so a missing btn_update is
      // reported as "btnUpdate".
      Button btnUpdate = (Button) rootView.findViewById(R.id.btn_update);
      if (btnUpdate == null) {
        break missing;
      }

      missingId = "image";
      ImageView image = (ImageView) rootView.findViewById(R.id.image);
      if (image == null) {
        break missing;
      }

      missingId = "imgClose";
      ImageView imgClose = (ImageView) rootView.findViewById(R.id.img_close);
      if (imgClose == null) {
        break missing;
      }

      missingId = "text1";
      TextView text1 = (TextView) rootView.findViewById(R.id.text_1);
      if (text1 == null) {
        break missing;
      }

      missingId = "textTip";
      TextView textTip = (TextView) rootView.findViewById(R.id.text_tip);
      if (textTip == null) {
        break missing;
      }

      missingId = "textVersion";
      TextView textVersion = (TextView) rootView.findViewById(R.id.text_version);
      if (textVersion == null) {
        break missing;
      }

      // The cast requires the layout's top view to be a ConstraintLayout. Any other type throws
      // ClassCastException here rather than the missing-view exception.
      return new UpgradeDialogBinding((ConstraintLayout) rootView, bg, btnUpdate, image, imgClose,
          text1, textTip, textVersion);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
