/*
 * Binds the login guide layout: a root ConstraintLayout containing two Buttons, a FlexboxLayout,
 * three Guidelines, an ImageView, four TextViews and a nested ConstraintLayout. inflate produces
 * the root view, and bind resolves the twelve children in field order. The binding is built only
 * when all twelve are found. The first missing child ends the search with a NullPointerException
 * naming that field.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.symetia.ft.R;

public final class ActivityLoginGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnLoginDirectly;

  @NonNull
  public final Button btnLoginRemote;

  /**
   * Comes from the Google Flexbox library rather than the platform; bind casts the view with this
   * id to FlexboxLayout, so the layout must use that class there.
   */
  @NonNull
  public final FlexboxLayout flexboxLayout;

  @NonNull
  public final Guideline guideline10;

  @NonNull
  public final Guideline guideline11;

  @NonNull
  public final Guideline guideline12;

  @NonNull
  public final ImageView launcherImage;

  @NonNull
  public final TextView loginPirvacyPolicy;

  @NonNull
  public final TextView loginServerProtocol;

  /**
   * A second ConstraintLayout inside the tree. findViewById also tests the root itself, so if the
   * root carried this id, both fields would refer to the same view.
   */
  @NonNull
  public final ConstraintLayout rlSplashFt;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView tvLoginUserAgreement;

  private ActivityLoginGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnLoginDirectly, @NonNull Button btnLoginRemote,
      @NonNull FlexboxLayout flexboxLayout, @NonNull Guideline guideline10,
      @NonNull Guideline guideline11, @NonNull Guideline guideline12,
      @NonNull ImageView launcherImage, @NonNull TextView loginPirvacyPolicy,
      @NonNull TextView loginServerProtocol, @NonNull ConstraintLayout rlSplashFt,
      @NonNull TextView textView6, @NonNull TextView tvLoginUserAgreement) {
    this.rootView = rootView;
    this.btnLoginDirectly = btnLoginDirectly;
    this.btnLoginRemote = btnLoginRemote;
    this.flexboxLayout = flexboxLayout;
    this.guideline10 = guideline10;
    this.guideline11 = guideline11;
    this.guideline12 = guideline12;
    this.launcherImage = launcherImage;
    this.loginPirvacyPolicy = loginPirvacyPolicy;
    this.loginServerProtocol = loginServerProtocol;
    this.rlSplashFt = rlSplashFt;
    this.textView6 = textView6;
    this.tvLoginUserAgreement = tvLoginUserAgreement;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root has no parent until a
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout root rather than the
    // parent, which is what bind needs to search and cast.
    View root = inflater.inflate(R.layout.activity_login_guide, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginGuideBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so a missing view can be reported by that name.
    int id;
    String name;
    missingId: {
      // Lookups run top to bottom and halt at the first null. If btnLoginRemote is missing,
      // btnLoginDirectly has already been found, name reads btnLoginRemote, and flexboxLayout is
      // never searched.
      id = R.id.btn_login_directly;
      name = "btnLoginDirectly";
      Button btnLoginDirectly = rootView.findViewById(id);
      if (btnLoginDirectly == null) {
        break missingId;
      }

      id = R.id.btn_login_remote;
      name = "btnLoginRemote";
      Button btnLoginRemote = rootView.findViewById(id);
      if (btnLoginRemote == null) {
        break missingId;
      }

      id = R.id.flexboxLayout;
      name = "flexboxLayout";
      FlexboxLayout flexboxLayout = rootView.findViewById(id);
      if (flexboxLayout == null) {
        break missingId;
      }

      id = R.id.guideline10;
      name = "guideline10";
      Guideline guideline10 = rootView.findViewById(id);
      if (guideline10 == null) {
        break missingId;
      }

      id = R.id.guideline11;
      name = "guideline11";
      Guideline guideline11 = rootView.findViewById(id);
      if (guideline11 == null) {
        break missingId;
      }

      id = R.id.guideline12;
      name = "guideline12";
      Guideline guideline12 = rootView.findViewById(id);
      if (guideline12 == null) {
        break missingId;
      }

      // This and the next two ids come from the exInstaller R class, the rest from
      // com.symetia.ft.R.
      id = com.symetia.exInstaller.R.id.launcher_image;
      name = "launcherImage";
      ImageView launcherImage = rootView.findViewById(id);
      if (launcherImage == null) {
        break missingId;
      }

      id = com.symetia.exInstaller.R.id.login_pirvacy_policy;
      name = "loginPirvacyPolicy";
      TextView loginPirvacyPolicy = rootView.findViewById(id);
      if (loginPirvacyPolicy == null) {
        break missingId;
      }

      id = com.symetia.exInstaller.R.id.login_server_protocol;
      name = "loginServerProtocol";
      TextView loginServerProtocol = rootView.findViewById(id);
      if (loginServerProtocol == null) {
        break missingId;
      }

      id = R.id.rl_splash_ft;
      name = "rlSplashFt";
      ConstraintLayout rlSplashFt = rootView.findViewById(id);
      if (rlSplashFt == null) {
        break missingId;
      }

      id = R.id.textView6;
      name = "textView6";
      TextView textView6 = rootView.findViewById(id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.tv_login_user_agreement;
      name = "tvLoginUserAgreement";
      TextView tvLoginUserAgreement = rootView.findViewById(id);
      if (tvLoginUserAgreement == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, the same type as rlSplashFt; a root of any other
      // class throws ClassCastException here.
      return new ActivityLoginGuideBinding((ConstraintLayout) rootView, btnLoginDirectly,
          btnLoginRemote, flexboxLayout, guideline10, guideline11, guideline12, launcherImage,
          loginPirvacyPolicy, loginServerProtocol, rlSplashFt, textView6, tvLoginUserAgreement);
    }
    // name still holds the field of the failed lookup, so a missing tv_login_user_agreement view
    // produces "Missing required view with ID: tvLoginUserAgreement".
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
