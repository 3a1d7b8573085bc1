/*
 * Wraps the dsm_guid_dialog layout, holding two guidelines, three image views, three radio
 * buttons, three text views and a ViewPager2. Both inflate overloads produce the root view, and
 * bind then resolves all twelve children by id in declaration order. The first absent child
 * triggers an exception naming its field, so an instance exists only when every view was found. No
 * ids here come from another R class.
 */
package com.symetia.ft.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.symetia.ft.R;

/**
 * Instances come only from bind through the private constructor, so every public field is non-null
 * for the object's lifetime.
 */
public final class DsmGuidDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgLeft;

  @NonNull
  public final ImageView imgRight;

  @NonNull
  public final RadioButton radio1;

  @NonNull
  public final RadioButton radio2;

  @NonNull
  public final RadioButton radio3;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView textView14;

  /**
   * A ViewPager2 from AndroidX, which shows pages supplied by an adapter the caller must set; the
   * binding only holds the reference.
   */
  @NonNull
  public final ViewPager2 viewPager;

  private DsmGuidDialogBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline1,
      @NonNull Guideline guideline2, @NonNull ImageView imgBack, @NonNull ImageView imgLeft,
      @NonNull ImageView imgRight, @NonNull RadioButton radio1, @NonNull RadioButton radio2,
      @NonNull RadioButton radio3, @NonNull TextView text2, @NonNull TextView text3,
      @NonNull TextView textView14, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.imgBack = imgBack;
    this.imgLeft = imgLeft;
    this.imgRight = imgRight;
    this.radio1 = radio1;
    this.radio2 = radio2;
    this.radio3 = radio3;
    this.text2 = text2;
    this.text3 = text3;
    this.textView14 = textView14;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DsmGuidDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params come only from the layout itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DsmGuidDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as this layout's root; the separate addView makes a non-null
    // parent a precondition when attachToParent is true.
    View root = inflater.inflate(R.layout.dsm_guid_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DsmGuidDialogBinding bind(@NonNull View rootView) {
    // Each view's field name is recorded before its lookup so the error can name the missing one.
    String missingName;
    missingId: {
      missingName = "guideline1";
      // Guidelines are looked up like any other child, so removing one from the layout breaks bind
      // even though it draws nothing.
      Guideline guideline1 = rootView.findViewById(R.id.guideline1);
      if (guideline1 == null) {
        break missingId;
      }

      missingName = "guideline2";
      Guideline guideline2 = rootView.findViewById(R.id.guideline2);
      if (guideline2 == null) {
        break missingId;
      }

      missingName = "imgBack";
      ImageView imgBack = rootView.findViewById(R.id.img_back);
      if (imgBack == null) {
        break missingId;
      }

      missingName = "imgLeft";
      ImageView imgLeft = rootView.findViewById(R.id.img_left);
      if (imgLeft == null) {
        break missingId;
      }

      missingName = "imgRight";
      ImageView imgRight = rootView.findViewById(R.id.img_right);
      if (imgRight == null) {
        break missingId;
      }

      missingName = "radio1";
      RadioButton radio1 = rootView.findViewById(R.id.radio_1);
      if (radio1 == null) {
        break missingId;
      }

      missingName = "radio2";
      RadioButton radio2 = rootView.findViewById(R.id.radio_2);
      if (radio2 == null) {
        break missingId;
      }

      missingName = "radio3";
      RadioButton radio3 = rootView.findViewById(R.id.radio_3);
      if (radio3 == null) {
        break missingId;
      }

      missingName = "text2";
      TextView text2 = rootView.findViewById(R.id.text_2);
      if (text2 == null) {
        break missingId;
      }

      missingName = "text3";
      TextView text3 = rootView.findViewById(R.id.text_3);
      if (text3 == null) {
        break missingId;
      }

      missingName = "textView14";
      TextView textView14 = rootView.findViewById(R.id.textView14);
      if (textView14 == null) {
        break missingId;
      }

      missingName = "viewPager";
      // Last lookup; if only this view is missing, eleven lookups succeed first and the message
      // names viewPager.
      ViewPager2 viewPager = rootView.findViewById(R.id.viewPager);
      if (viewPager == null) {
        break missingId;
      }

      // The final cast requires a ConstraintLayout root; another root type throws
      // ClassCastException here.
      return new DsmGuidDialogBinding((ConstraintLayout) rootView, guideline1, guideline2, imgBack,
          imgLeft, imgRight, radio1, radio2, radio3, text2, text3, textView14, viewPager);
    }
    // The message uses the field name, so a missing radio_2 is reported as radio2.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
