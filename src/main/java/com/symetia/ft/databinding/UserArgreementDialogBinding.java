/*
 * Binds the user_argreement_dialog layout, a ConstraintLayout root with five TextViews and one
 * ScrollView, into final fields that callers use without further lookups. inflate builds the tree
 * and passes its root to bind. bind can also be called on a view inflated elsewhere, provided it
 * carries all six ids. Any missing id aborts with a NullPointerException that names the field
 * rather than the resource.
 */
package com.symetia.ft.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.symetia.ft.R;

public final class UserArgreementDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound as TextView, so the view under btn_agreement_agree may be any TextView subclass; the
   * cast in bind requires nothing more.
   */
  @NonNull
  public final TextView btnAgreementAgree;

  @NonNull
  public final TextView btnAgreementNotused;

  @NonNull
  public final ScrollView content;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView tvUserAgreementBottom;

  @NonNull
  public final TextView tvUserAgreementTop;

  private UserArgreementDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnAgreementAgree, @NonNull TextView btnAgreementNotused,
      @NonNull ScrollView content, @NonNull TextView textView3,
      @NonNull TextView tvUserAgreementBottom, @NonNull TextView tvUserAgreementTop) {
    this.rootView = rootView;
    this.btnAgreementAgree = btnAgreementAgree;
    this.btnAgreementNotused = btnAgreementNotused;
    this.content = content;
    this.textView3 = textView3;
    this.tvUserAgreementBottom = tvUserAgreementBottom;
    this.tvUserAgreementTop = tvUserAgreementTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserArgreementDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserArgreementDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false yields layout params sized for parent while returning the
    // inflated root itself. Attaching is done separately below, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.user_argreement_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserArgreementDialogBinding bind(@NonNull View rootView) {
    // Holds the name of the first required view that could not be found.
    String missingId;
    // Six lookups run in field order, and missingId is set before each one so a break reports
    // exactly that field. For example, a layout that has every id except tv_user_agreement_top
    // passes the first five lookups, and the message ends in "tvUserAgreementTop".
    missing: {
      missingId = "btnAgreementAgree";
      TextView btnAgreementAgree = (TextView) rootView.findViewById(R.id.btn_agreement_agree);
      if (btnAgreementAgree == null) {
        break missing;
      }

      missingId = "btnAgreementNotused";
      TextView btnAgreementNotused = (TextView) rootView.findViewById(R.id.btn_agreement_notused);
      if (btnAgreementNotused == null) {
        break missing;
      }

      missingId = "content";
      ScrollView content = (ScrollView) rootView.findViewById(R.id.content);
      if (content == null) {
        break missing;
      }

      missingId = "textView3";
      TextView textView3 = (TextView) rootView.findViewById(R.id.textView3);
      if (textView3 == null) {
        break missing;
      }

      missingId = "tvUserAgreementBottom";
      TextView tvUserAgreementBottom = (TextView) rootView.findViewById(R.id.tv_user_agreement_bottom);
      if (tvUserAgreementBottom == null) {
        break missing;
      }

      missingId = "tvUserAgreementTop";
      TextView tvUserAgreementTop = (TextView) rootView.findViewById(R.id.tv_user_agreement_top);
      if (tvUserAgreementTop == null) {
        break missing;
      }

      // The root is cast only after all children are found. A root that is not a ConstraintLayout
      // raises ClassCastException, not the missing-view exception.
      return new UserArgreementDialogBinding((ConstraintLayout) rootView, btnAgreementAgree,
          btnAgreementNotused, content, textView3, tvUserAgreementBottom, tvUserAgreementTop);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
