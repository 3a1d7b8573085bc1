/*
 * Binds the views of the dsm_setting_dialog layout to typed final fields, so callers reach them
 * without repeated lookups. Either inflate overload inflates the layout and hands the root to
 * bind. bind looks up each child by id in field order, stops at the first one that is absent and
 * throws a NullPointerException carrying that field's name; otherwise it builds the binding. The
 * root must itself be a ConstraintLayout, because bind casts it to one. Instances hold only
 * references, and this class neither copies nor changes any view state.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.symetia.ft.R;

/**
 * Each public field is set once by the private constructor and is non-null, because bind
 * constructs an instance only after every lookup has succeeded.
 */
public final class DsmSettingDialogBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns the same ConstraintLayout that
   * bind received.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final RadioButton checkBoxFront;

  @NonNull
  public final RadioButton checkBoxRotateNo;

  @NonNull
  public final RadioButton checkBoxRotateYes;

  @NonNull
  public final RadioButton checkBoxSide;

  @NonNull
  public final RadioButton checkBoxSideLeft;

  @NonNull
  public final RadioButton checkBoxSideRight;

  @NonNull
  public final Guideline guideline8;

  @NonNull
  public final FrameLayout progressLayout;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioGroup radioGroupRotate;

  @NonNull
  public final TextView textView26;

  @NonNull
  public final TextView tvAlarmListVehicle;

  @NonNull
  public final TextView tvRotate;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument; the
   * constructor stores the references without checking them again.
   */
  private DsmSettingDialogBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnSave, @NonNull RadioButton checkBoxFront,
      @NonNull RadioButton checkBoxRotateNo, @NonNull RadioButton checkBoxRotateYes,
      @NonNull RadioButton checkBoxSide, @NonNull RadioButton checkBoxSideLeft,
      @NonNull RadioButton checkBoxSideRight, @NonNull Guideline guideline8,
      @NonNull FrameLayout progressLayout, @NonNull RadioGroup radioGroup,
      @NonNull RadioGroup radioGroupRotate, @NonNull TextView textView26,
      @NonNull TextView tvAlarmListVehicle, @NonNull TextView tvRotate) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.checkBoxFront = checkBoxFront;
    this.checkBoxRotateNo = checkBoxRotateNo;
    this.checkBoxRotateYes = checkBoxRotateYes;
    this.checkBoxSide = checkBoxSide;
    this.checkBoxSideLeft = checkBoxSideLeft;
    this.checkBoxSideRight = checkBoxSideRight;
    this.guideline8 = guideline8;
    this.progressLayout = progressLayout;
    this.radioGroup = radioGroup;
    this.radioGroupRotate = radioGroupRotate;
    this.textView26 = textView26;
    this.tvAlarmListVehicle = tvAlarmListVehicle;
    this.tvRotate = tvRotate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DsmSettingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, so the root is inflated with no parent
    // layout params and the caller must attach it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DsmSettingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root rather than the
    // parent; the parent is still passed so the root's layout params are built for it.
    View root = inflater.inflate(R.layout.dsm_setting_dialog, parent, false);
    // When attachToParent is true, parent must be non-null despite the @Nullable annotation, or
    // addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so a missing child id throws only after the root has already
    // been added to parent.
    return bind(root);
  }

  @NonNull
  public static DsmSettingDialogBinding bind(@NonNull View rootView) {
    // id holds the resource id of the current lookup; only missingId goes into the error message.
    int id;
    // Field name reported when a required view is missing.
    String missingId;
    // The labeled block lets each failed lookup break straight to the throw at the end; the return
    // inside it is reached only when all fifteen lookups succeed.
    missingId: {
      // This id and tv_alarm_list_vehicle come from com.symetia.exInstaller.R, not
      // com.symetia.ft.R, so the layout must use the id as defined in that package or the lookup
      // returns null.
      id = com.symetia.exInstaller.R.id.btn_cancel;
      missingId = "btnCancel";
      // The generic findViewById casts to the declared type at assignment, so a view with this id
      // but another class throws ClassCastException instead of reaching the null check.
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_save;
      missingId = "btnSave";
      Button btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.checkBox_front;
      missingId = "checkBoxFront";
      RadioButton checkBoxFront = rootView.findViewById(id);
      if (checkBoxFront == null) {
        break missingId;
      }

      id = R.id.checkBox_rotate_no;
      missingId = "checkBoxRotateNo";
      RadioButton checkBoxRotateNo = rootView.findViewById(id);
      if (checkBoxRotateNo == null) {
        break missingId;
      }

      id = R.id.checkBox_rotate_yes;
      missingId = "checkBoxRotateYes";
      RadioButton checkBoxRotateYes = rootView.findViewById(id);
      if (checkBoxRotateYes == null) {
        break missingId;
      }

      id = R.id.checkBox_side;
      missingId = "checkBoxSide";
      RadioButton checkBoxSide = rootView.findViewById(id);
      if (checkBoxSide == null) {
        break missingId;
      }

      id = R.id.checkBox_side_left;
      missingId = "checkBoxSideLeft";
      RadioButton checkBoxSideLeft = rootView.findViewById(id);
      if (checkBoxSideLeft == null) {
        break missingId;
      }

      id = R.id.checkBox_side_right;
      missingId = "checkBoxSideRight";
      RadioButton checkBoxSideRight = rootView.findViewById(id);
      if (checkBoxSideRight == null) {
        break missingId;
      }

      // Guideline is a ConstraintLayout helper view, but it is looked up like any other child and
      // must be present for binding to succeed.
      id = R.id.guideline8;
      missingId = "guideline8";
      Guideline guideline8 = rootView.findViewById(id);
      if (guideline8 == null) {
        break missingId;
      }

      id = R.id.progressLayout;
      missingId = "progressLayout";
      FrameLayout progressLayout = rootView.findViewById(id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      missingId = "radioGroup";
      RadioGroup radioGroup = rootView.findViewById(id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.radioGroupRotate;
      missingId = "radioGroupRotate";
      RadioGroup radioGroupRotate = rootView.findViewById(id);
      if (radioGroupRotate == null) {
        break missingId;
      }

      id = R.id.textView26;
      missingId = "textView26";
      TextView textView26 = rootView.findViewById(id);
      if (textView26 == null) {
        break missingId;
      }

      // Resolved from com.symetia.exInstaller.R like btn_cancel above.
      id = com.symetia.exInstaller.R.id.tv_alarm_list_vehicle;
      missingId = "tvAlarmListVehicle";
      TextView tvAlarmListVehicle = rootView.findViewById(id);
      if (tvAlarmListVehicle == null) {
        break missingId;
      }

      // This is the last lookup; getting past it means every field has a non-null view.
      id = R.id.tv_rotate;
      missingId = "tvRotate";
      TextView tvRotate = rootView.findViewById(id);
      if (tvRotate == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, and only after all
      // fifteen child lookups have passed.
      return new DsmSettingDialogBinding((ConstraintLayout) rootView, btnCancel, btnSave,
          checkBoxFront, checkBoxRotateNo, checkBoxRotateYes, checkBoxSide, checkBoxSideLeft,
          checkBoxSideRight, guideline8, progressLayout, radioGroup, radioGroupRotate, textView26,
          tvAlarmListVehicle, tvRotate);
    }
    // Example: if checkBox_side is absent, the first five lookups succeed, missingId is
    // "checkBoxSide" at the break, and the message reads "Missing required view with ID:
    // checkBoxSide".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
