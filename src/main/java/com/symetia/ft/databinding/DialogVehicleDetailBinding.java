/*
 * Wraps the dialog_vehicle_detail layout, keeping references to its two buttons, a constraint
 * Group, a button stored as textView54, and eight text views. inflate builds the view from the
 * layout and passes its root to bind. bind resolves all twelve children in the order the fields
 * are declared and throws on the first one it cannot find. Because the constructor is private and
 * only called after every lookup succeeds, no field of a returned instance is null.
 */
package com.symetia.ft.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.symetia.ft.R;

public final class DialogVehicleDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnDialogEnterDetail;

  @NonNull
  public final Button btnDialogStartTalk;

  /**
   * A ConstraintLayout Group, which applies its own visibility to the views it references, so
   * toggling it shows or hides those views together.
   */
  @NonNull
  public final Group groupSpeed;

  @NonNull
  public final TextView textView46;

  @NonNull
  public final TextView textView48;

  @NonNull
  public final TextView textView50;

  @NonNull
  public final TextView textView52;

  /**
   * Typed Button despite its name, matching the lookup in bind; the layout element must be a
   * Button or the assignment there throws ClassCastException.
   */
  @NonNull
  public final Button textView54;

  @NonNull
  public final TextView tvDialogLocation;

  @NonNull
  public final TextView tvDialogSpeed;

  @NonNull
  public final TextView tvDialogStatus;

  @NonNull
  public final TextView tvDialogVehicle;

  private DialogVehicleDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnDialogEnterDetail, @NonNull Button btnDialogStartTalk,
      @NonNull Group groupSpeed, @NonNull TextView textView46, @NonNull TextView textView48,
      @NonNull TextView textView50, @NonNull TextView textView52, @NonNull Button textView54,
      @NonNull TextView tvDialogLocation, @NonNull TextView tvDialogSpeed,
      @NonNull TextView tvDialogStatus, @NonNull TextView tvDialogVehicle) {
    this.rootView = rootView;
    this.btnDialogEnterDetail = btnDialogEnterDetail;
    this.btnDialogStartTalk = btnDialogStartTalk;
    this.groupSpeed = groupSpeed;
    this.textView46 = textView46;
    this.textView48 = textView48;
    this.textView50 = textView50;
    this.textView52 = textView52;
    this.textView54 = textView54;
    this.tvDialogLocation = tvDialogLocation;
    this.tvDialogSpeed = tvDialogSpeed;
    this.tvDialogStatus = tvDialogStatus;
    this.tvDialogVehicle = tvDialogVehicle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVehicleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that leaves the result unattached, for use as dialog content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVehicleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching so the return value is the dialog root; a caller passing
    // attachToParent true must also pass a non-null parent.
    View root = inflater.inflate(R.layout.dialog_vehicle_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVehicleDetailBinding bind(@NonNull View rootView) {
    // Each view's field name is recorded before its lookup so the error can name the missing one.
    String missingName;
    missingId: {
      missingName = "btnDialogEnterDetail";
      Button btnDialogEnterDetail = rootView.findViewById(R.id.btn_dialog_enter_detail);
      if (btnDialogEnterDetail == null) {
        break missingId;
      }

      missingName = "btnDialogStartTalk";
      Button btnDialogStartTalk = rootView.findViewById(R.id.btn_dialog_start_talk);
      if (btnDialogStartTalk == null) {
        break missingId;
      }

      missingName = "groupSpeed";
      // group_speed and the four tv_dialog_* ids come from com.symetia.exInstaller.R, while the
      // remaining ids come from this package's R; each still has to match the id in the inflated
      // layout.
      Group groupSpeed = rootView.findViewById(com.symetia.exInstaller.R.id.group_speed);
      if (groupSpeed == null) {
        break missingId;
      }

      missingName = "textView46";
      TextView textView46 = rootView.findViewById(R.id.textView46);
      if (textView46 == null) {
        break missingId;
      }

      missingName = "textView48";
      TextView textView48 = rootView.findViewById(R.id.textView48);
      if (textView48 == null) {
        break missingId;
      }

      missingName = "textView50";
      TextView textView50 = rootView.findViewById(R.id.textView50);
      if (textView50 == null) {
        break missingId;
      }

      missingName = "textView52";
      TextView textView52 = rootView.findViewById(R.id.textView52);
      if (textView52 == null) {
        break missingId;
      }

      missingName = "textView54";
      // findViewById infers Button from the local's type, so a view of another class under this id
      // fails here, not at the null check.
      Button textView54 = rootView.findViewById(R.id.textView54);
      if (textView54 == null) {
        break missingId;
      }

      missingName = "tvDialogLocation";
      TextView tvDialogLocation =
          rootView.findViewById(com.symetia.exInstaller.R.id.tv_dialog_location);
      if (tvDialogLocation == null) {
        break missingId;
      }

      missingName = "tvDialogSpeed";
      TextView tvDialogSpeed = rootView.findViewById(com.symetia.exInstaller.R.id.tv_dialog_speed);
      if (tvDialogSpeed == null) {
        break missingId;
      }

      missingName = "tvDialogStatus";
      TextView tvDialogStatus =
          rootView.findViewById(com.symetia.exInstaller.R.id.tv_dialog_status);
      if (tvDialogStatus == null) {
        break missingId;
      }

      missingName = "tvDialogVehicle";
      TextView tvDialogVehicle =
          rootView.findViewById(com.symetia.exInstaller.R.id.tv_dialog_vehicle);
      if (tvDialogVehicle == null) {
        break missingId;
      }

      // The constructor arguments follow the field declaration order, which is also the order the
      // lookups ran in.
      return new DialogVehicleDetailBinding((ConstraintLayout) rootView, btnDialogEnterDetail,
          btnDialogStartTalk, groupSpeed, textView46, textView48, textView50, textView52,
          textView54, tvDialogLocation, tvDialogSpeed, tvDialogStatus, tvDialogVehicle);
    }
    // Only the first missing view is reported; if both textView50 and textView52 are absent, the
    // message names textView50.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
