/*
 * Binds one row of the alarm list: a rounded picture, a play icon and several text views. inflate
 * creates the row from its layout resource and hands the root to bind. bind looks up all nine
 * children in a fixed order and throws a NullPointerException naming the first one that is absent.
 * Otherwise it returns a holder with final references to them, which callers fill for each alarm
 * shown.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.symetia.ft.R;

/**
 * getRoot gives back the row's ConstraintLayout. Every child is a public final field set once in
 * the constructor.
 */
public final class ItemAlarmListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A RoundedImageView from the makeramen library. The view under its id must be that type, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RoundedImageView ivAlarmListPic;

  /**
   * A plain ImageView bound by id. bind requires it to be present even though the other fields
   * carry the text content.
   */
  @NonNull
  public final ImageView ivAlarmListPlay;

  /**
   * The numbered text views have no descriptive id, yet each one must still be present for bind to
   * succeed.
   */
  @NonNull
  public final TextView textView26;

  @NonNull
  public final TextView textView28;

  @NonNull
  public final TextView textView30;

  @NonNull
  public final TextView tvAlarmListDriver;

  @NonNull
  public final TextView tvAlarmListName;

  @NonNull
  public final TextView tvAlarmListTime;

  @NonNull
  public final TextView tvAlarmListVehicle;

  /**
   * Private, so the only way to get an instance is through bind, after every view has been
   * checked.
   */
  private ItemAlarmListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView ivAlarmListPic, @NonNull ImageView ivAlarmListPlay,
      @NonNull TextView textView26, @NonNull TextView textView28, @NonNull TextView textView30,
      @NonNull TextView tvAlarmListDriver, @NonNull TextView tvAlarmListName,
      @NonNull TextView tvAlarmListTime, @NonNull TextView tvAlarmListVehicle) {
    this.rootView = rootView;
    this.ivAlarmListPic = ivAlarmListPic;
    this.ivAlarmListPlay = ivAlarmListPlay;
    this.textView26 = textView26;
    this.textView28 = textView28;
    this.textView30 = textView30;
    this.tvAlarmListDriver = tvAlarmListDriver;
    this.tvAlarmListName = tvAlarmListName;
    this.tvAlarmListTime = tvAlarmListTime;
    this.tvAlarmListVehicle = tvAlarmListVehicle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlarmListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlarmListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated detached and added to parent only when attachToParent is true, and in
    // that case parent must be non-null.
    View root = inflater.inflate(R.layout.item_alarm_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Usable on a recycled or already inflated row, because it only searches the subtree for ids.
   */
  @NonNull
  public static ItemAlarmListBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its field name.
    String missingId;
    missingId: {
      missingId = "ivAlarmListPic";
      // Ids for several of these lookups come from a different R class than the layout used in
      // inflate. Each such id must match the value the layout was built with.
      RoundedImageView ivAlarmListPic = rootView.findViewById(com.symetia.exInstaller.R.id.iv_alarm_list_pic);
      if (ivAlarmListPic == null) {
        break missingId;
      }

      missingId = "ivAlarmListPlay";
      ImageView ivAlarmListPlay = rootView.findViewById(com.symetia.exInstaller.R.id.iv_alarm_list_play);
      if (ivAlarmListPlay == null) {
        break missingId;
      }

      missingId = "textView26";
      // This lookup and the two after it use the project's own R class, unlike the lookups around
      // them.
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

      missingId = "tvAlarmListDriver";
      TextView tvAlarmListDriver = rootView.findViewById(com.symetia.exInstaller.R.id.tv_alarm_list_driver);
      if (tvAlarmListDriver == null) {
        break missingId;
      }

      missingId = "tvAlarmListName";
      TextView tvAlarmListName = rootView.findViewById(com.symetia.exInstaller.R.id.tv_alarm_list_name);
      if (tvAlarmListName == null) {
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

      // All nine lookups have succeeded. The root cast is the final check, and it throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new ItemAlarmListBinding((ConstraintLayout) rootView, ivAlarmListPic, ivAlarmListPlay,
          textView26, textView28, textView30, tvAlarmListDriver, tvAlarmListName, tvAlarmListTime,
          tvAlarmListVehicle);
    }
    // For example, if only tv_alarm_list_vehicle is absent, the eight earlier lookups pass and the
    // message ends with "tvAlarmListVehicle".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
