/*
 * Binds the view tree of layout fragment_setting, rooted at a ConstraintLayout, to seven public
 * view fields. inflate builds the tree and passes its root to bind, which checks each required id
 * in order. If an id is missing, bind throws naming the first one; otherwise the private
 * constructor stores the found views. There are no included layouts, so every field is a plain
 * view.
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

public final class FragmentSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView divider;

  @NonNull
  public final ImageView imgBack2;

  @NonNull
  public final ImageView imgToSetting;

  @NonNull
  public final ConstraintLayout layoutLanguageSetting;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView textLogout;

  @NonNull
  public final TextView textSetting;

  /**
   * Only bind creates instances, after every argument passed its null check.
   */
  private FragmentSettingBinding(@NonNull ConstraintLayout rootView, @NonNull TextView divider,
      @NonNull ImageView imgBack2, @NonNull ImageView imgToSetting,
      @NonNull ConstraintLayout layoutLanguageSetting, @NonNull TextView text1,
      @NonNull TextView textLogout, @NonNull TextView textSetting) {
    this.rootView = rootView;
    this.divider = divider;
    this.imgBack2 = imgBack2;
    this.imgToSetting = imgToSetting;
    this.layoutLanguageSetting = layoutLanguageSetting;
    this.text1 = text1;
    this.textLogout = textLogout;
    this.textSetting = textSetting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes get no container layout params and
    // the root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the new root rather than parent; parent, if
    // non-null, still shapes its layout params.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    // Each lookup records the field name so a missing view can be reported by it.
    String missingName;
    // A break jumps to the throw after this block; reaching the return means all seven views were
    // found.
    missingId: {
      missingName = "divider";
      TextView divider = rootView.findViewById(R.id.divider);
      if (divider == null) {
        break missingId;
      }

      missingName = "imgBack2";
      // Field imgBack2 maps to id img_back_2; the missingName string uses the field form.
      ImageView imgBack2 = rootView.findViewById(R.id.img_back_2);
      if (imgBack2 == null) {
        break missingId;
      }

      missingName = "imgToSetting";
      ImageView imgToSetting = rootView.findViewById(R.id.img_to_setting);
      if (imgToSetting == null) {
        break missingId;
      }

      missingName = "layoutLanguageSetting";
      ConstraintLayout layoutLanguageSetting = rootView.findViewById(R.id.layout_language_setting);
      if (layoutLanguageSetting == null) {
        break missingId;
      }

      missingName = "text1";
      TextView text1 = rootView.findViewById(R.id.text_1);
      if (text1 == null) {
        break missingId;
      }

      missingName = "textLogout";
      TextView textLogout = rootView.findViewById(R.id.text_logout);
      if (textLogout == null) {
        break missingId;
      }

      missingName = "textSetting";
      TextView textSetting = rootView.findViewById(R.id.text_setting);
      if (textSetting == null) {
        break missingId;
      }

      // Casting to ConstraintLayout throws ClassCastException when the root is of another type.
      return new FragmentSettingBinding((ConstraintLayout) rootView, divider, imgBack2,
          imgToSetting, layoutLanguageSetting, text1, textLogout, textSetting);
    }
    // Only the first missing view is named. Example: divider present and img_back_2 absent gives a
    // message ending in imgBack2.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
