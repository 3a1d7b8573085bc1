/*
 * Provides view-binding access to the language-setting layout: its root plus six named views. A
 * binding is created by inflate followed by bind, or by bind alone on an existing tree. bind
 * checks the ids in field order and either returns a fully populated holder or throws
 * NullPointerException naming the first absent view. The holder's fields are final, so it never
 * changes after construction.
 */
package com.symetia.ft.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.symetia.ft.R;

public final class FragmentLanguageSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final TextView divider;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ListView listview;

  @NonNull
  public final TextView text1;

  private FragmentLanguageSettingBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSave,
      @NonNull TextView divider, @NonNull ImageView imgBack, @NonNull ConstraintLayout layout,
      @NonNull ListView listview, @NonNull TextView text1) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.divider = divider;
    this.imgBack = imgBack;
    this.layout = layout;
    this.listview = listview;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLanguageSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the tree gets no container layout params, and the caller adds it
    // wherever needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLanguageSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the inflated root, but the inflater does not attach
    // it, so bind always receives the layout root itself rather than the parent.
    View root = inflater.inflate(R.layout.fragment_language_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLanguageSettingBinding bind(@NonNull View rootView) {
    String missingId;
    // Checks run in a fixed order. If several views are missing, only the first in this sequence
    // is reported, from btnSave first to text1 last.
    missingId: {
      missingId = "btnSave";
      Button btnSave = rootView.findViewById(R.id.btn_save);
      if (btnSave == null) {
        break missingId;
      }

      missingId = "divider";
      TextView divider = rootView.findViewById(R.id.divider);
      if (divider == null) {
        break missingId;
      }

      missingId = "imgBack";
      ImageView imgBack = rootView.findViewById(R.id.img_back);
      if (imgBack == null) {
        break missingId;
      }

      missingId = "layout";
      ConstraintLayout layout = rootView.findViewById(R.id.layout);
      if (layout == null) {
        break missingId;
      }

      missingId = "listview";
      ListView listview = rootView.findViewById(R.id.listview);
      if (listview == null) {
        break missingId;
      }

      missingId = "text1";
      TextView text1 = rootView.findViewById(R.id.text_1);
      if (text1 == null) {
        break missingId;
      }

      // Every view is non-null at this point; the root cast requires the layout root to be a
      // ConstraintLayout.
      return new FragmentLanguageSettingBinding((ConstraintLayout) rootView, btnSave, divider,
          imgBack, layout, listview, text1);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
