/*
 * Collects the twenty-seven child views of the adas_setting_dialog layout, with its
 * ConstraintLayout root, into final public fields so callers can read and wire them without
 * lookups. The views are two buttons, four radio buttons, two radio groups, two constraint Groups,
 * two guidelines, five edit texts, eight text views and two plain views. inflate creates the
 * layout and forwards it to bind, which searches each id in field order. bind stops at the first
 * id not found with a NullPointerException naming it, and otherwise passes all views to the
 * private constructor.
 */
package com.symetia.ft.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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

public final class AdasSettingDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Both buttons are required by bind; the class only exposes them, and any click handling must be
   * set by the caller.
   */
  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSave;

  /**
   * Typed as RadioButton, as are the other three checkBox fields, so they offer CompoundButton
   * methods such as isChecked but are not CheckBox instances.
   */
  @NonNull
  public final RadioButton checkBoxCm;

  @NonNull
  public final RadioButton checkBoxInch;

  @NonNull
  public final RadioButton checkBoxLeft;

  @NonNull
  public final RadioButton checkBoxRight;

  /**
   * A constraint Group is required like any visible view; the views it covers are set in the
   * layout, not here.
   */
  @NonNull
  public final Group groupDistance;

  @NonNull
  public final Group groupDriverPosition;

  @NonNull
  public final Guideline guideline8;

  @NonNull
  public final Guideline guideline9;

  /**
   * The radio groups and the radio buttons are bound as separate fields, and nothing in this class
   * links a button to a group.
   */
  @NonNull
  public final RadioGroup rgAdasPosition;

  @NonNull
  public final RadioGroup rgAdasUnit;

  /**
   * The five EditText fields give access only to the widgets; reading, validating or parsing their
   * text is left to the caller.
   */
  @NonNull
  public final EditText textBodyWidth;

  @NonNull
  public final EditText textHeadWidth;

  @NonNull
  public final EditText textHeight;

  @NonNull
  public final EditText textLeft;

  @NonNull
  public final EditText textRight;

  @NonNull
  public final TextView textView26;

  @NonNull
  public final TextView textView28;

  @NonNull
  public final TextView textView30;

  @NonNull
  public final TextView textView32;

  /**
   * Three of these labels are looked up with ids from the other package's R class, unlike the
   * surrounding text views.
   */
  @NonNull
  public final TextView tvAlarmListDriver;

  @NonNull
  public final TextView tvAlarmListTime;

  @NonNull
  public final TextView tvAlarmListVehicle;

  @NonNull
  public final TextView tvDriverPosition;

  /**
   * Looked up only beneath the root passed to bind, even though the activity_main binding has a
   * field of the same name and id.
   */
  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  /**
   * Twenty-eight arguments in field order, root first. Several share a type, so two EditText or
   * TextView arguments swapped here or at the call in bind would still compile but bind fields to
   * the wrong views.
   */
  private AdasSettingDialogBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnSave, @NonNull RadioButton checkBoxCm, @NonNull RadioButton checkBoxInch,
      @NonNull RadioButton checkBoxLeft, @NonNull RadioButton checkBoxRight,
      @NonNull Group groupDistance, @NonNull Group groupDriverPosition, @NonNull Guideline guideline8,
      @NonNull Guideline guideline9, @NonNull RadioGroup rgAdasPosition, @NonNull RadioGroup rgAdasUnit,
      @NonNull EditText textBodyWidth, @NonNull EditText textHeadWidth, @NonNull EditText textHeight,
      @NonNull EditText textLeft, @NonNull EditText textRight, @NonNull TextView textView26,
      @NonNull TextView textView28, @NonNull TextView textView30, @NonNull TextView textView32,
      @NonNull TextView tvAlarmListDriver, @NonNull TextView tvAlarmListTime,
      @NonNull TextView tvAlarmListVehicle, @NonNull TextView tvDriverPosition, @NonNull View view2,
      @NonNull View view3) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.checkBoxCm = checkBoxCm;
    this.checkBoxInch = checkBoxInch;
    this.checkBoxLeft = checkBoxLeft;
    this.checkBoxRight = checkBoxRight;
    this.groupDistance = groupDistance;
    this.groupDriverPosition = groupDriverPosition;
    this.guideline8 = guideline8;
    this.guideline9 = guideline9;
    this.rgAdasPosition = rgAdasPosition;
    this.rgAdasUnit = rgAdasUnit;
    this.textBodyWidth = textBodyWidth;
    this.textHeadWidth = textHeadWidth;
    this.textHeight = textHeight;
    this.textLeft = textLeft;
    this.textRight = textRight;
    this.textView26 = textView26;
    this.textView28 = textView28;
    this.textView30 = textView30;
    this.textView32 = textView32;
    this.tvAlarmListDriver = tvAlarmListDriver;
    this.tvAlarmListTime = tvAlarmListTime;
    this.tvAlarmListVehicle = tvAlarmListVehicle;
    this.tvDriverPosition = tvDriverPosition;
    this.view2 = view2;
    this.view3 = view3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that was passed to bind, typed as ConstraintLayout because bind cast
    // it on construction.
    return rootView;
  }

  @NonNull
  public static AdasSettingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is built without container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdasSettingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adas_setting_dialog, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; the view is appended as the
      // parent's last child.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdasSettingDialogBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, on a break, it still names the view that failed.
    String missingId;
    missingId: {
      missingId = "btnCancel";
      // The id for this view comes from com.symetia.exInstaller.R, while the other buttons use
      // com.symetia.ft.R; both packages' ids must be present in this layout.
      Button btnCancel = rootView.findViewById(com.symetia.exInstaller.R.id.btn_cancel);
      if (btnCancel == null) {
        break missingId;
      }

      missingId = "btnSave";
      // From here the ids come from this module's R again, until the alarm list labels.
      Button btnSave = rootView.findViewById(R.id.btn_save);
      if (btnSave == null) {
        break missingId;
      }

      missingId = "checkBoxCm";
      RadioButton checkBoxCm = rootView.findViewById(R.id.checkBox_cm);
      if (checkBoxCm == null) {
        break missingId;
      }

      missingId = "checkBoxInch";
      RadioButton checkBoxInch = rootView.findViewById(R.id.checkBox_inch);
      if (checkBoxInch == null) {
        break missingId;
      }

      missingId = "checkBoxLeft";
      RadioButton checkBoxLeft = rootView.findViewById(R.id.checkBox_left);
      if (checkBoxLeft == null) {
        break missingId;
      }

      missingId = "checkBoxRight";
      RadioButton checkBoxRight = rootView.findViewById(R.id.checkBox_right);
      if (checkBoxRight == null) {
        break missingId;
      }

      // Groups and guidelines are checked exactly like visible views; a layout that drops one
      // fails in bind even though this class never reads them.
      missingId = "groupDistance";
      Group groupDistance = rootView.findViewById(R.id.group_distance);
      if (groupDistance == null) {
        break missingId;
      }

      missingId = "groupDriverPosition";
      Group groupDriverPosition = rootView.findViewById(R.id.group_driver_position);
      if (groupDriverPosition == null) {
        break missingId;
      }

      missingId = "guideline8";
      Guideline guideline8 = rootView.findViewById(R.id.guideline8);
      if (guideline8 == null) {
        break missingId;
      }

      missingId = "guideline9";
      Guideline guideline9 = rootView.findViewById(R.id.guideline9);
      if (guideline9 == null) {
        break missingId;
      }

      missingId = "rgAdasPosition";
      RadioGroup rgAdasPosition = rootView.findViewById(R.id.rg_adas_position);
      if (rgAdasPosition == null) {
        break missingId;
      }

      missingId = "rgAdasUnit";
      RadioGroup rgAdasUnit = rootView.findViewById(R.id.rg_adas_unit);
      if (rgAdasUnit == null) {
        break missingId;
      }

      // Lookups run strictly in field order: with text_body_width and text_right both absent, the
      // message names textBodyWidth and the later searches never run.
      missingId = "textBodyWidth";
      EditText textBodyWidth = rootView.findViewById(R.id.text_body_width);
      if (textBodyWidth == null) {
        break missingId;
      }

      missingId = "textHeadWidth";
      EditText textHeadWidth = rootView.findViewById(R.id.text_head_width);
      if (textHeadWidth == null) {
        break missingId;
      }

      missingId = "textHeight";
      EditText textHeight = rootView.findViewById(R.id.text_height);
      if (textHeight == null) {
        break missingId;
      }

      missingId = "textLeft";
      EditText textLeft = rootView.findViewById(R.id.text_left);
      if (textLeft == null) {
        break missingId;
      }

      missingId = "textRight";
      EditText textRight = rootView.findViewById(R.id.text_right);
      if (textRight == null) {
        break missingId;
      }

      missingId = "textView26";
      TextView textView26 = rootView.findViewById(R.id.textView26);
      if (textView26 == null) {
        break missingId;
      }

      missingId = "textView28";
      TextView textView28 = rootView.findViewById(R.id.textView28);
      if (textView28 == null) {
        break missingId;
      }

      missingId = "textView30";
      TextView textView30 = rootView.findViewById(R.id.textView30);
      if (textView30 == null) {
        break missingId;
      }

      missingId = "textView32";
      TextView textView32 = rootView.findViewById(R.id.textView32);
      if (textView32 == null) {
        break missingId;
      }

      missingId = "tvAlarmListDriver";
      // These three alarm list labels are resolved through com.symetia.exInstaller.R, so renaming
      // them there changes the lookup here.
      TextView tvAlarmListDriver = rootView.findViewById(com.symetia.exInstaller.R.id.tv_alarm_list_driver);
      if (tvAlarmListDriver == null) {
        break missingId;
      }

      missingId = "tvAlarmListTime";
      TextView tvAlarmListTime = rootView.findViewById(com.symetia.exInstaller.R.id.tv_alarm_list_time);
      if (tvAlarmListTime == null) {
        break missingId;
      }

      missingId = "tvAlarmListVehicle";
      TextView tvAlarmListVehicle = rootView.findViewById(com.symetia.exInstaller.R.id.tv_alarm_list_vehicle);
      if (tvAlarmListVehicle == null) {
        break missingId;
      }

      // The last three ids again come from this module's R.
      missingId = "tvDriverPosition";
      TextView tvDriverPosition = rootView.findViewById(R.id.tv_driver_position);
      if (tvDriverPosition == null) {
        break missingId;
      }

      missingId = "view2";
      View view2 = rootView.findViewById(R.id.view2);
      if (view2 == null) {
        break missingId;
      }

      missingId = "view3";
      View view3 = rootView.findViewById(R.id.view3);
      if (view3 == null) {
        break missingId;
      }

      // Reached only when all twenty-seven lookups succeeded; the cast then needs the bound view
      // itself to be a ConstraintLayout, or a ClassCastException is thrown instead of the
      // NullPointerException below.
      return new AdasSettingDialogBinding((ConstraintLayout) rootView, btnCancel, btnSave,
          checkBoxCm, checkBoxInch, checkBoxLeft, checkBoxRight, groupDistance, groupDriverPosition,
          guideline8, guideline9, rgAdasPosition, rgAdasUnit, textBodyWidth, textHeadWidth,
          textHeight, textLeft, textRight, textView26, textView28, textView30, textView32,
          tvAlarmListDriver, tvAlarmListTime, tvAlarmListVehicle, tvDriverPosition, view2, view3);
    }
    // Only reached by a break; concat with the stored field name gives, for example, Missing
    // required view with ID: rgAdasUnit.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
