/*
 * Binds the login layout, exposing its root ConstraintLayout and 28 child views as typed public
 * fields: one Button, two CheckBoxes, three EditTexts, two constraint Groups, four Guidelines,
 * five ImageViews and eleven TextViews. inflate turns the layout into a view tree, and bind
 * resolves every child in a fixed order. bind builds the binding only if all 28 children are
 * present. The first missing child stops the lookups and raises a NullPointerException naming that
 * field, so no partly filled binding is ever created.
 */
package com.symetia.ft.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.symetia.ft.R;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Returned by getRoot and the view that bind searched, so every other field is a view found in
   * its tree.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Public final: callers may change the view's state or attach listeners, but the reference
   * cannot be swapped once bind has built the binding.
   */
  @NonNull
  public final Button btnLogin;

  @NonNull
  public final CheckBox cbLoginRemember;

  @NonNull
  public final EditText etLoginIp;

  @NonNull
  public final EditText etLoginPwd;

  @NonNull
  public final EditText etLoginUsername;

  /**
   * A constraint Group changes the visibility of the views it references, so the two Groups act as
   * handles for showing or hiding sets of widgets together.
   */
  @NonNull
  public final Group groupLoginAddress;

  @NonNull
  public final Group groupSetAddress;

  /**
   * Guidelines only position other views, yet bind requires all four to exist, so removing one
   * from the layout makes every bind call throw.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final ImageView ivLoginGuide;

  @NonNull
  public final ImageView ivLoginIp;

  @NonNull
  public final ImageView ivLoginPwd;

  @NonNull
  public final ImageView ivLoginSetServer;

  @NonNull
  public final ImageView ivLoginUsername;

  /**
   * A second CheckBox; bind casts whatever view carries this id to CheckBox, so a different widget
   * type there throws ClassCastException.
   */
  @NonNull
  public final CheckBox loginPwdIndicator;

  @NonNull
  public final TextView loginWelcomeSecondtitle;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  /**
   * The Bg and Line TextViews come in three pairs, and bind requires all six, so dropping any one
   * from the layout makes binding fail.
   */
  @NonNull
  public final TextView tvLoginIpBg;

  @NonNull
  public final TextView tvLoginIpLine;

  @NonNull
  public final TextView tvLoginPwdBg;

  @NonNull
  public final TextView tvLoginPwdLine;

  @NonNull
  public final TextView tvLoginRemember;

  @NonNull
  public final TextView tvLoginSetServer;

  @NonNull
  public final TextView tvLoginUsernameBg;

  @NonNull
  public final TextView tvLoginUsernameLine;

  /**
   * Private and called only from bind after every lookup has succeeded, so all 29 references it
   * stores are non-null.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnLogin,
      @NonNull CheckBox cbLoginRemember, @NonNull EditText etLoginIp, @NonNull EditText etLoginPwd,
      @NonNull EditText etLoginUsername, @NonNull Group groupLoginAddress,
      @NonNull Group groupSetAddress, @NonNull Guideline guideline, @NonNull Guideline guideline2,
      @NonNull Guideline guideline3, @NonNull Guideline guideline4, @NonNull ImageView ivLoginGuide,
      @NonNull ImageView ivLoginIp, @NonNull ImageView ivLoginPwd,
      @NonNull ImageView ivLoginSetServer, @NonNull ImageView ivLoginUsername,
      @NonNull CheckBox loginPwdIndicator, @NonNull TextView loginWelcomeSecondtitle,
      @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView tvLoginIpBg,
      @NonNull TextView tvLoginIpLine, @NonNull TextView tvLoginPwdBg,
      @NonNull TextView tvLoginPwdLine, @NonNull TextView tvLoginRemember,
      @NonNull TextView tvLoginSetServer, @NonNull TextView tvLoginUsernameBg,
      @NonNull TextView tvLoginUsernameLine) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.cbLoginRemember = cbLoginRemember;
    this.etLoginIp = etLoginIp;
    this.etLoginPwd = etLoginPwd;
    this.etLoginUsername = etLoginUsername;
    this.groupLoginAddress = groupLoginAddress;
    this.groupSetAddress = groupSetAddress;
    this.guideline = guideline;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.ivLoginGuide = ivLoginGuide;
    this.ivLoginIp = ivLoginIp;
    this.ivLoginPwd = ivLoginPwd;
    this.ivLoginSetServer = ivLoginSetServer;
    this.ivLoginUsername = ivLoginUsername;
    this.loginPwdIndicator = loginPwdIndicator;
    this.loginWelcomeSecondtitle = loginWelcomeSecondtitle;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.tvLoginIpBg = tvLoginIpBg;
    this.tvLoginIpLine = tvLoginIpLine;
    this.tvLoginPwdBg = tvLoginPwdBg;
    this.tvLoginPwdLine = tvLoginPwdLine;
    this.tvLoginRemember = tvLoginRemember;
    this.tvLoginSetServer = tvLoginSetServer;
    this.tvLoginUsernameBg = tvLoginUsernameBg;
    this.tvLoginUsernameLine = tvLoginUsernameLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same instance bind was given, already narrowed to ConstraintLayout by the cast
    // there.
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflate: the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater. The parent only supplies layout params, and
    // inflate returns the layout root itself, which bind needs to search and cast. With true it
    // would return the parent instead.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so a missing view can be reported by that name.
    int id;
    String name;
    // The labelled block lets every failed lookup share one throw site below; leaving the block by
    // break is the only way to reach it.
    missingId: {
      // Ids here come from two R classes: most from com.symetia.ft.R, some from the exInstaller R
      // class, and each must match the inflated layout.
      id = R.id.btn_login;
      name = "btnLogin";
      Button btnLogin = rootView.findViewById(id);
      // A null here skips the remaining 27 lookups and jumps to the throw; name already reads
      // btnLogin, so the message ends with that field name.
      if (btnLogin == null) {
        break missingId;
      }

      id = com.symetia.exInstaller.R.id.cb_login_remember;
      name = "cbLoginRemember";
      CheckBox cbLoginRemember = rootView.findViewById(id);
      if (cbLoginRemember == null) {
        break missingId;
      }

      id = com.symetia.exInstaller.R.id.et_login_ip;
      name = "etLoginIp";
      EditText etLoginIp = rootView.findViewById(id);
      if (etLoginIp == null) {
        break missingId;
      }

      id = com.symetia.exInstaller.R.id.et_login_pwd;
      name = "etLoginPwd";
      EditText etLoginPwd = rootView.findViewById(id);
      if (etLoginPwd == null) {
        break missingId;
      }

      id = com.symetia.exInstaller.R.id.et_login_username;
      name = "etLoginUsername";
      EditText etLoginUsername = rootView.findViewById(id);
      if (etLoginUsername == null) {
        break missingId;
      }

      id = com.symetia.exInstaller.R.id.group_login_address;
      name = "groupLoginAddress";
      Group groupLoginAddress = rootView.findViewById(id);
      if (groupLoginAddress == null) {
        break missingId;
      }

      id = com.symetia.exInstaller.R.id.group_set_address;
      name = "groupSetAddress";
      Group groupSetAddress = rootView.findViewById(id);
      if (groupSetAddress == null) {
        break missingId;
      }

      id = R.id.guideline;
      name = "guideline";
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline2;
      name = "guideline2";
      Guideline guideline2 = rootView.findViewById(id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guideline3;
      name = "guideline3";
      Guideline guideline3 = rootView.findViewById(id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.guideline4;
      name = "guideline4";
      Guideline guideline4 = rootView.findViewById(id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.iv_login_guide;
      name = "ivLoginGuide";
      ImageView ivLoginGuide = rootView.findViewById(id);
      if (ivLoginGuide == null) {
        break missingId;
      }

      id = R.id.iv_login_ip;
      name = "ivLoginIp";
      ImageView ivLoginIp = rootView.findViewById(id);
      if (ivLoginIp == null) {
        break missingId;
      }

      id = R.id.iv_login_pwd;
      name = "ivLoginPwd";
      ImageView ivLoginPwd = rootView.findViewById(id);
      if (ivLoginPwd == null) {
        break missingId;
      }

      id = R.id.iv_login_set_server;
      name = "ivLoginSetServer";
      ImageView ivLoginSetServer = rootView.findViewById(id);
      if (ivLoginSetServer == null) {
        break missingId;
      }

      id = R.id.iv_login_username;
      name = "ivLoginUsername";
      ImageView ivLoginUsername = rootView.findViewById(id);
      if (ivLoginUsername == null) {
        break missingId;
      }

      // This is the last lookup that uses the exInstaller R class; every later id in this method
      // comes from com.symetia.ft.R.
      id = com.symetia.exInstaller.R.id.login_pwd_indicator;
      name = "loginPwdIndicator";
      CheckBox loginPwdIndicator = rootView.findViewById(id);
      if (loginPwdIndicator == null) {
        break missingId;
      }

      id = R.id.login_welcome_secondtitle;
      name = "loginWelcomeSecondtitle";
      TextView loginWelcomeSecondtitle = rootView.findViewById(id);
      if (loginWelcomeSecondtitle == null) {
        break missingId;
      }

      id = R.id.textView2;
      name = "textView2";
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      name = "textView3";
      TextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.tv_login_ip_bg;
      name = "tvLoginIpBg";
      TextView tvLoginIpBg = rootView.findViewById(id);
      if (tvLoginIpBg == null) {
        break missingId;
      }

      id = R.id.tv_login_ip_line;
      name = "tvLoginIpLine";
      TextView tvLoginIpLine = rootView.findViewById(id);
      if (tvLoginIpLine == null) {
        break missingId;
      }

      id = R.id.tv_login_pwd_bg;
      name = "tvLoginPwdBg";
      TextView tvLoginPwdBg = rootView.findViewById(id);
      if (tvLoginPwdBg == null) {
        break missingId;
      }

      id = R.id.tv_login_pwd_line;
      name = "tvLoginPwdLine";
      TextView tvLoginPwdLine = rootView.findViewById(id);
      if (tvLoginPwdLine == null) {
        break missingId;
      }

      id = R.id.tv_login_remember;
      name = "tvLoginRemember";
      TextView tvLoginRemember = rootView.findViewById(id);
      if (tvLoginRemember == null) {
        break missingId;
      }

      id = R.id.tv_login_set_server;
      name = "tvLoginSetServer";
      TextView tvLoginSetServer = rootView.findViewById(id);
      if (tvLoginSetServer == null) {
        break missingId;
      }

      id = R.id.tv_login_username_bg;
      name = "tvLoginUsernameBg";
      TextView tvLoginUsernameBg = rootView.findViewById(id);
      if (tvLoginUsernameBg == null) {
        break missingId;
      }

      id = R.id.tv_login_username_line;
      name = "tvLoginUsernameLine";
      TextView tvLoginUsernameLine = rootView.findViewById(id);
      if (tvLoginUsernameLine == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; otherwise ClassCastException
      // is thrown here, only after all 28 child lookups have succeeded.
      return new ActivityLoginBinding((ConstraintLayout) rootView, btnLogin, cbLoginRemember,
          etLoginIp, etLoginPwd, etLoginUsername, groupLoginAddress, groupSetAddress, guideline,
          guideline2, guideline3, guideline4, ivLoginGuide, ivLoginIp, ivLoginPwd, ivLoginSetServer,
          ivLoginUsername, loginPwdIndicator, loginWelcomeSecondtitle, textView2, textView3,
          tvLoginIpBg, tvLoginIpLine, tvLoginPwdBg, tvLoginPwdLine, tvLoginRemember,
          tvLoginSetServer, tvLoginUsernameBg, tvLoginUsernameLine);
    }
    // name holds the field of the failed lookup. For example, a missing tv_login_remember view
    // yields "Missing required view with ID: tvLoginRemember". Callers see this at bind time, not
    // during inflation.
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
