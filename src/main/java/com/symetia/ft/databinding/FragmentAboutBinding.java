/*
 * Wraps the fragment_about layout: inflate builds the view tree, and bind resolves sixteen child
 * views by id into final fields, then pairs them with the root. Lookups run in field order, and
 * the first null one aborts binding with a NullPointerException naming that field, so a partly
 * bound instance is never returned. getRoot hands back the outer ConstraintLayout for use as the
 * fragment's view.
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

/**
 * All sixteen view fields are public and final; callers read them directly and cannot reassign
 * them.
 */
public final class FragmentAboutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView divider;

  @NonNull
  public final TextView divider1;

  @NonNull
  public final TextView divider2;

  @NonNull
  public final TextView divider3;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView img3;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgToDeviceManage;

  /**
   * The three layout fields are nested ConstraintLayouts fetched by id like the other children;
   * only rootView comes from the bind argument itself.
   */
  @NonNull
  public final ConstraintLayout layoutPrivacy;

  @NonNull
  public final ConstraintLayout layoutService;

  @NonNull
  public final ConstraintLayout layoutVersion;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView textDeviceManage;

  @NonNull
  public final TextView textVersion;

  private FragmentAboutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView divider,
      @NonNull TextView divider1, @NonNull TextView divider2, @NonNull TextView divider3,
      @NonNull ImageView img1, @NonNull ImageView img3, @NonNull ImageView imgBack,
      @NonNull ImageView imgToDeviceManage, @NonNull ConstraintLayout layoutPrivacy,
      @NonNull ConstraintLayout layoutService, @NonNull ConstraintLayout layoutVersion,
      @NonNull TextView text1, @NonNull TextView text2, @NonNull TextView text3,
      @NonNull TextView textDeviceManage, @NonNull TextView textVersion) {
    this.rootView = rootView;
    this.divider = divider;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.img1 = img1;
    this.img3 = img3;
    this.imgBack = imgBack;
    this.imgToDeviceManage = imgToDeviceManage;
    this.layoutPrivacy = layoutPrivacy;
    this.layoutService = layoutService;
    this.layoutVersion = layoutVersion;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.textDeviceManage = textDeviceManage;
    this.textVersion = textVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller is responsible for adding getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root; attaching, if asked for, is
    // done on the next line.
    View root = inflater.inflate(R.layout.fragment_about, parent, false);
    // With attachToParent true and parent null, addView throws a NullPointerException, so callers
    // must pass a parent whenever they ask for attachment.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutBinding bind(@NonNull View rootView) {
    // The last id assigned is the one that failed, though the thrown message uses missingId
    // instead.
    int id;
    // Field name reported when a required view is missing.
    String missingId;
    // Each lookup breaks out of this block on null, skipping the return, so control falls to the
    // throw below with missingId naming the failed field.
    missingId: {
      id = R.id.divider;
      missingId = "divider";
      TextView divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider1;
      missingId = "divider1";
      TextView divider1 = rootView.findViewById(id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      missingId = "divider2";
      TextView divider2 = rootView.findViewById(id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider3;
      missingId = "divider3";
      TextView divider3 = rootView.findViewById(id);
      if (divider3 == null) {
        break missingId;
      }

      // Resource ids use snake case (img_1) while fields and missingId use camel case (img1), so
      // an error message names the field rather than the layout id.
      id = R.id.img_1;
      missingId = "img1";
      ImageView img1 = rootView.findViewById(id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img_3;
      missingId = "img3";
      ImageView img3 = rootView.findViewById(id);
      if (img3 == null) {
        break missingId;
      }

      id = R.id.img_back;
      missingId = "imgBack";
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_to_device_manage;
      missingId = "imgToDeviceManage";
      ImageView imgToDeviceManage = rootView.findViewById(id);
      if (imgToDeviceManage == null) {
        break missingId;
      }

      id = R.id.layout_privacy;
      missingId = "layoutPrivacy";
      ConstraintLayout layoutPrivacy = rootView.findViewById(id);
      if (layoutPrivacy == null) {
        break missingId;
      }

      id = R.id.layout_service;
      missingId = "layoutService";
      ConstraintLayout layoutService = rootView.findViewById(id);
      if (layoutService == null) {
        break missingId;
      }

      id = R.id.layout_version;
      missingId = "layoutVersion";
      ConstraintLayout layoutVersion = rootView.findViewById(id);
      if (layoutVersion == null) {
        break missingId;
      }

      id = R.id.text_1;
      missingId = "text1";
      // A view with this id that is not a TextView throws ClassCastException at the assignment
      // rather than taking the null branch.
      TextView text1 = rootView.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text_2;
      missingId = "text2";
      TextView text2 = rootView.findViewById(id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text_3;
      missingId = "text3";
      TextView text3 = rootView.findViewById(id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.text_device_manage;
      missingId = "textDeviceManage";
      TextView textDeviceManage = rootView.findViewById(id);
      if (textDeviceManage == null) {
        break missingId;
      }

      // This is the last check; once it passes, all sixteen references are non-null.
      id = R.id.text_version;
      missingId = "textVersion";
      TextView textVersion = rootView.findViewById(id);
      if (textVersion == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout here, so a layout with another root type fails with
      // ClassCastException even when every child is present.
      return new FragmentAboutBinding((ConstraintLayout) rootView, divider, divider1, divider2,
          divider3, img1, img3, imgBack, imgToDeviceManage, layoutPrivacy, layoutService,
          layoutVersion, text1, text2, text3, textDeviceManage, textVersion);
    }
    // Example: if layout_service is missing, nine lookups succeed, the tenth breaks, and the
    // message reads "Missing required view with ID: layoutService".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
