/*
 * Binds the fragment_common layout under a root ConstraintLayout. The layout holds a title, a
 * content text, confirm and cancel controls typed as TextView, and a Guideline. The inflate
 * methods build the tree and pass it to bind. bind resolves the five ids in turn and throws a
 * NullPointerException naming the first one it cannot find, so a returned instance has no null
 * field.
 */
package com.symetia.ft.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.symetia.ft.R;

public final class FragmentCommonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as TextView, so whatever view carries this id must be a TextView or one of its
   * subclasses, or the assignment in bind fails.
   */
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  /**
   * Guideline is a ConstraintLayout helper that positions other children; it is held here like any
   * other view.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView textContent;

  @NonNull
  public final TextView textTitle;

  private FragmentCommonBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnConfirm, @NonNull Guideline guideline, @NonNull TextView textContent,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.guideline = guideline;
    this.textContent = textContent;
    this.textTitle = textTitle;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; addView below does any attaching, so bind
    // always receives the inflated root.
    View root = inflater.inflate(R.layout.fragment_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommonBinding bind(@NonNull View rootView) {
    // Each step records the field name of the view it looks up, for the error message.
    String missingName;
    // Four ids are read from com.symetia.exInstaller.R, while guideline uses this package's R.
    // Each lookup succeeds only if the inflated layout carries the id from the class named.
    missingId: {
      // If this first lookup fails, the message ends in btnCancel and none of the other four ids
      // are searched.
      missingName = "btnCancel";
      TextView btnCancel = rootView.findViewById(com.symetia.exInstaller.R.id.btn_cancel);
      if (btnCancel == null) {
        break missingId;
      }

      missingName = "btnConfirm";
      TextView btnConfirm = rootView.findViewById(com.symetia.exInstaller.R.id.btn_confirm);
      if (btnConfirm == null) {
        break missingId;
      }

      missingName = "guideline";
      Guideline guideline = rootView.findViewById(R.id.guideline);
      if (guideline == null) {
        break missingId;
      }

      missingName = "textContent";
      TextView textContent = rootView.findViewById(com.symetia.exInstaller.R.id.text_content);
      if (textContent == null) {
        break missingId;
      }

      missingName = "textTitle";
      TextView textTitle = rootView.findViewById(com.symetia.exInstaller.R.id.text_title);
      if (textTitle == null) {
        break missingId;
      }

      // The constructor runs only after all five lookups have passed. The cast requires rootView
      // to be a ConstraintLayout.
      return new FragmentCommonBinding((ConstraintLayout) rootView, btnCancel, btnConfirm,
          guideline, textContent, textTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
