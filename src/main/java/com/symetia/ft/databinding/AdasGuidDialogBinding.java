/*
 * Holds typed references to the eleven views of the adas_guid_dialog layout (two guidelines, two
 * images, a LinearLayout and six text views) plus the ConstraintLayout root. Both inflate
 * overloads build that layout and pass the result to bind, the single place that checks it. bind
 * walks the ids in field order and throws a NullPointerException naming the first absent one, so
 * no partially filled binding is ever returned. Every field is final and public, so callers read
 * the views directly and cannot reassign them.
 */
package com.symetia.ft.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.symetia.ft.R;

public final class AdasGuidDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guidelines are required like any other view, so removing either from the layout makes bind
   * fail.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ImageView imageView3;

  /**
   * Found under R.id.img_back; the reported name is the field name imgBack, not the layout id, so
   * search the layout for img_back when this fails.
   */
  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView21;

  @NonNull
  public final TextView textView23;

  @NonNull
  public final TextView textView24;

  @NonNull
  public final TextView textView25;

  /**
   * The last lookup in bind, so a layout lacking only this view still runs ten successful searches
   * before the throw.
   */
  @NonNull
  public final TextView tvFilterAlarm;

  /**
   * Private, so only bind can build an instance. Arguments follow field order, and six are
   * TextViews, so swapping two of them here or at the call in bind would compile but bind fields
   * to the wrong views.
   */
  private AdasGuidDialogBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline1,
      @NonNull Guideline guideline2, @NonNull ImageView imageView3, @NonNull ImageView imgBack,
      @NonNull LinearLayout linearLayout, @NonNull TextView textView14, @NonNull TextView textView21,
      @NonNull TextView textView23, @NonNull TextView textView24, @NonNull TextView textView25,
      @NonNull TextView tvFilterAlarm) {
    this.rootView = rootView;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.imageView3 = imageView3;
    this.imgBack = imgBack;
    this.linearLayout = linearLayout;
    this.textView14 = textView14;
    this.textView21 = textView21;
    this.textView23 = textView23;
    this.textView24 = textView24;
    this.textView25 = textView25;
    this.tvFilterAlarm = tvFilterAlarm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdasGuidDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root is built without container layout params and must be
    // placed by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdasGuidDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the root get that parent's layout params; attaching is then done
    // separately only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.adas_guid_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdasGuidDialogBinding bind(@NonNull View rootView) {
    String missingId;
    // Each lookup stores its field name first; a null result breaks out of the block to the throw
    // below, skipping all later lookups.
    missingId: {
      missingId = "guideline1";
      Guideline guideline1 = rootView.findViewById(R.id.guideline1);
      if (guideline1 == null) {
        break missingId;
      }

      missingId = "guideline2";
      Guideline guideline2 = rootView.findViewById(R.id.guideline2);
      if (guideline2 == null) {
        break missingId;
      }

      missingId = "imageView3";
      ImageView imageView3 = rootView.findViewById(R.id.imageView3);
      if (imageView3 == null) {
        break missingId;
      }

      missingId = "imgBack";
      // Underscores in the layout id do not carry over into the field or the reported name.
      ImageView imgBack = rootView.findViewById(R.id.img_back);
      if (imgBack == null) {
        break missingId;
      }

      missingId = "linearLayout";
      LinearLayout linearLayout = rootView.findViewById(R.id.linearLayout);
      if (linearLayout == null) {
        break missingId;
      }

      missingId = "textView14";
      TextView textView14 = rootView.findViewById(R.id.textView14);
      if (textView14 == null) {
        break missingId;
      }

      missingId = "textView21";
      TextView textView21 = rootView.findViewById(R.id.textView21);
      if (textView21 == null) {
        break missingId;
      }

      missingId = "textView23";
      TextView textView23 = rootView.findViewById(R.id.textView23);
      if (textView23 == null) {
        break missingId;
      }

      missingId = "textView24";
      TextView textView24 = rootView.findViewById(R.id.textView24);
      if (textView24 == null) {
        break missingId;
      }

      missingId = "textView25";
      TextView textView25 = rootView.findViewById(R.id.textView25);
      if (textView25 == null) {
        break missingId;
      }

      missingId = "tvFilterAlarm";
      TextView tvFilterAlarm = rootView.findViewById(R.id.tv_filter_alarm);
      if (tvFilterAlarm == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null; the cast then needs the bound view
      // to be a ConstraintLayout, otherwise a ClassCastException replaces the usual missing-view
      // error.
      return new AdasGuidDialogBinding((ConstraintLayout) rootView, guideline1, guideline2,
          imageView3, imgBack, linearLayout, textView14, textView21, textView23, textView24, textView25,
          tvFilterAlarm);
    }
    // For example, a layout without R.id.textView23 but with every earlier id yields Missing
    // required view with ID: textView23.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
