/*
 * Wraps the dsc_setting_dialog layout, keeping references to its cancel and save buttons, a Group,
 * a Guideline, a FrameLayout, a RadioGroup with two RadioButtons, and two text views. The inflate
 * overloads produce the view and defer to bind. bind searches for the ten children one by one and
 * stops with an exception at the first missing one. A holder is built only after every view has
 * been found.
 */
package com.symetia.ft.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.symetia.ft.R;

public final class DscSettingDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSave;

  /**
   * As a ConstraintLayout Group it sets one visibility on all the views it references.
   */
  @NonNull
  public final Group groupDriverPosition;

  /**
   * A Guideline has no visible content; it serves as a positioning anchor for other views, yet
   * bind still requires it to be present.
   */
  @NonNull
  public final Guideline guideline14;

  @NonNull
  public final FrameLayout progressLayout;

  @NonNull
  public final RadioButton rbDscLeftport;

  @NonNull
  public final RadioButton rbDscRightport;

  /**
   * Holds the two port radio buttons, so checking one clears the other and the group reports the
   * checked button's id.
   */
  @NonNull
  public final RadioGroup rgDscPosition;

  @NonNull
  public final TextView textView26;

  @NonNull
  public final TextView textView27;

  private DscSettingDialogBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnSave, @NonNull Group groupDriverPosition, @NonNull Guideline guideline14,
      @NonNull FrameLayout progressLayout, @NonNull RadioButton rbDscLeftport,
      @NonNull RadioButton rbDscRightport, @NonNull RadioGroup rgDscPosition,
      @NonNull TextView textView26, @NonNull TextView textView27) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.groupDriverPosition = groupDriverPosition;
    this.guideline14 = guideline14;
    this.progressLayout = progressLayout;
    this.rbDscLeftport = rbDscLeftport;
    this.rbDscRightport = rbDscRightport;
    this.rgDscPosition = rgDscPosition;
    this.textView26 = textView26;
    this.textView27 = textView27;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DscSettingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DscSettingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's own root because attaching is left to the caller's flag; with the flag
    // set, parent must not be null.
    View root = inflater.inflate(R.layout.dsc_setting_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DscSettingDialogBinding bind(@NonNull View rootView) {
    // Each view's field name is recorded before its lookup so the error can name the missing one.
    String missingName;
    missingId: {
      missingName = "btnCancel";
      // Only btn_cancel uses com.symetia.exInstaller.R; the other nine ids come from this
      // package's R, and every id must match the inflated layout.
      Button btnCancel = rootView.findViewById(com.symetia.exInstaller.R.id.btn_cancel);
      if (btnCancel == null) {
        break missingId;
      }

      missingName = "btnSave";
      Button btnSave = rootView.findViewById(R.id.btn_save);
      if (btnSave == null) {
        break missingId;
      }

      missingName = "groupDriverPosition";
      Group groupDriverPosition = rootView.findViewById(R.id.group_driver_position);
      if (groupDriverPosition == null) {
        break missingId;
      }

      missingName = "guideline14";
      Guideline guideline14 = rootView.findViewById(R.id.guideline14);
      if (guideline14 == null) {
        break missingId;
      }

      missingName = "progressLayout";
      FrameLayout progressLayout = rootView.findViewById(R.id.progressLayout);
      if (progressLayout == null) {
        break missingId;
      }

      missingName = "rbDscLeftport";
      RadioButton rbDscLeftport = rootView.findViewById(R.id.rb_dsc_leftport);
      if (rbDscLeftport == null) {
        break missingId;
      }

      missingName = "rbDscRightport";
      RadioButton rbDscRightport = rootView.findViewById(R.id.rb_dsc_rightport);
      if (rbDscRightport == null) {
        break missingId;
      }

      missingName = "rgDscPosition";
      // Found after its two buttons; when both buttons exist but the group does not, the error
      // names rgDscPosition.
      RadioGroup rgDscPosition = rootView.findViewById(R.id.rg_dsc_position);
      if (rgDscPosition == null) {
        break missingId;
      }

      missingName = "textView26";
      TextView textView26 = rootView.findViewById(R.id.textView26);
      if (textView26 == null) {
        break missingId;
      }

      missingName = "textView27";
      TextView textView27 = rootView.findViewById(R.id.textView27);
      if (textView27 == null) {
        break missingId;
      }

      // Cast after all ten lookups succeed, so a root that is not a ConstraintLayout throws
      // ClassCastException rather than the missing-view error.
      return new DscSettingDialogBinding((ConstraintLayout) rootView, btnCancel, btnSave,
          groupDriverPosition, guideline14, progressLayout, rbDscLeftport, rbDscRightport,
          rgDscPosition, textView26, textView27);
    }
    // Reached only via a break, carrying the field name of the first view that findViewById
    // returned as null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
