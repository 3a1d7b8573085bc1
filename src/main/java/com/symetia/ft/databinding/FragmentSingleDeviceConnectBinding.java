/*
 * Holds typed references to each view with an ID in fragment_single_device_connect, so callers
 * read fields instead of calling findViewById. A caller gets an instance in one of two ways:
 * inflate builds the layout from the resource and hands its root to bind, or bind is called
 * directly on a tree that was already inflated. bind resolves all fourteen child views in a fixed
 * order. It either returns a binding whose fields are all non-null or throws, so a partial binding
 * is never produced.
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
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.symetia.ft.R;

public final class FragmentSingleDeviceConnectBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to ConstraintLayout. It is private and reachable only through
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnConnect;

  @NonNull
  public final FlexboxLayout flexboxLayout;

  /**
   * A ConstraintLayout Group: setting its visibility applies to every view the layout lists as its
   * members.
   */
  @NonNull
  public final Group groupPolicy;

  /**
   * This and the two following Guidelines are invisible ConstraintLayout positioning helpers,
   * bound like any other view that has an ID.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline13;

  @NonNull
  public final Guideline guideline15;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView ivConnectBack;

  @NonNull
  public final TextView loginPirvacyPolicy;

  @NonNull
  public final TextView loginServerProtocol;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView textView22;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView tvLoginUserAgreement;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument.
   */
  private FragmentSingleDeviceConnectBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnConnect, @NonNull FlexboxLayout flexboxLayout, @NonNull Group groupPolicy,
      @NonNull Guideline guideline, @NonNull Guideline guideline13, @NonNull Guideline guideline15,
      @NonNull ImageView image, @NonNull ImageView ivConnectBack,
      @NonNull TextView loginPirvacyPolicy, @NonNull TextView loginServerProtocol,
      @NonNull TextView text, @NonNull TextView textView22, @NonNull TextView textView6,
      @NonNull TextView tvLoginUserAgreement) {
    this.rootView = rootView;
    this.btnConnect = btnConnect;
    this.flexboxLayout = flexboxLayout;
    this.groupPolicy = groupPolicy;
    this.guideline = guideline;
    this.guideline13 = guideline13;
    this.guideline15 = guideline15;
    this.image = image;
    this.ivConnectBack = ivConnectBack;
    this.loginPirvacyPolicy = loginPirvacyPolicy;
    this.loginServerProtocol = loginServerProtocol;
    this.text = text;
    this.textView22 = textView22;
    this.textView6 = textView6;
    this.tvLoginUserAgreement = tvLoginUserAgreement;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is attached
   * nowhere.
   */
  @NonNull
  public static FragmentSingleDeviceConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSingleDeviceConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false here. A given parent only supplies layout params, and
    // attaching is done by addView below. This way bind receives the layout's own root rather than
    // the parent, which would fail the ConstraintLayout cast.
    View root = inflater.inflate(R.layout.fragment_single_device_connect, parent, false);
    if (attachToParent) {
      // If attachToParent is true while parent is null, this throws NullPointerException, so
      // callers that attach must pass a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSingleDeviceConnectBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by field name.
    int id;
    String missingId;
    // A break leaves this labeled block, skips the return and reaches the throw with missingId as
    // set just before the failed lookup. Example: if btn_connect and flexboxLayout are found but
    // group_policy is not, the break carries "groupPolicy" and the message reads "Missing required
    // view with ID: groupPolicy".
    missingId: {
      id = R.id.btn_connect;
      missingId = "btnConnect";
      // findViewById checks rootView itself and then its descendants. The result is cast to the
      // declared type, so a view with this ID but a different class throws ClassCastException
      // instead of taking the null path.
      Button btnConnect = rootView.findViewById(id);
      if (btnConnect == null) {
        break missingId;
      }

      id = R.id.flexboxLayout;
      missingId = "flexboxLayout";
      FlexboxLayout flexboxLayout = rootView.findViewById(id);
      if (flexboxLayout == null) {
        break missingId;
      }

      id = R.id.group_policy;
      missingId = "groupPolicy";
      Group groupPolicy = rootView.findViewById(id);
      if (groupPolicy == null) {
        break missingId;
      }

      id = R.id.guideline;
      missingId = "guideline";
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline13;
      missingId = "guideline13";
      Guideline guideline13 = rootView.findViewById(id);
      if (guideline13 == null) {
        break missingId;
      }

      id = R.id.guideline15;
      missingId = "guideline15";
      Guideline guideline15 = rootView.findViewById(id);
      if (guideline15 == null) {
        break missingId;
      }

      id = R.id.image;
      missingId = "image";
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.iv_connect_back;
      missingId = "ivConnectBack";
      ImageView ivConnectBack = rootView.findViewById(id);
      if (ivConnectBack == null) {
        break missingId;
      }

      // This ID and the next come from com.symetia.exInstaller.R, not com.symetia.ft.R. The
      // lookup still searches only rootView and its descendants.
      id = com.symetia.exInstaller.R.id.login_pirvacy_policy;
      missingId = "loginPirvacyPolicy";
      TextView loginPirvacyPolicy = rootView.findViewById(id);
      if (loginPirvacyPolicy == null) {
        break missingId;
      }

      id = com.symetia.exInstaller.R.id.login_server_protocol;
      missingId = "loginServerProtocol";
      TextView loginServerProtocol = rootView.findViewById(id);
      if (loginServerProtocol == null) {
        break missingId;
      }

      id = R.id.text;
      missingId = "text";
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      id = R.id.textView22;
      missingId = "textView22";
      TextView textView22 = rootView.findViewById(id);
      if (textView22 == null) {
        break missingId;
      }

      id = R.id.textView6;
      missingId = "textView6";
      TextView textView6 = rootView.findViewById(id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.tv_login_user_agreement;
      missingId = "tvLoginUserAgreement";
      TextView tvLoginUserAgreement = rootView.findViewById(id);
      if (tvLoginUserAgreement == null) {
        break missingId;
      }

      // The cast requires the root itself to be a ConstraintLayout; any other root type throws
      // ClassCastException even when every child was found.
      return new FragmentSingleDeviceConnectBinding((ConstraintLayout) rootView, btnConnect,
          flexboxLayout, groupPolicy, guideline, guideline13, guideline15, image, ivConnectBack,
          loginPirvacyPolicy, loginServerProtocol, text, textView22, textView6,
          tvLoginUserAgreement);
    }
    // Reached only through a break. The message names the Java field, not the XML resource ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
