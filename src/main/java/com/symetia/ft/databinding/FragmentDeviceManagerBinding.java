/*
 * Binds the fragment_device_manager layout under a root ConstraintLayout. The layout holds a
 * search field, a pull-to-refresh list, a back image, a divider and a label, two Guidelines, and a
 * nested empty-state binding. Both inflate methods end in bind, which resolves each id in
 * declaration order and throws a NullPointerException naming the first missing one before any
 * instance exists. Because construction happens only after every lookup succeeds, each public
 * field of a returned object is non-null.
 */
package com.symetia.ft.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.symetia.ft.R;

public final class FragmentDeviceManagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The view under this id must be a TextView or one of its subclasses, or the assignment in bind
   * fails with a ClassCastException.
   */
  @NonNull
  public final TextView divider;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ImageView imgBack;

  /**
   * Shares its binding type with the alarm list's empty-state region, so code written against
   * IncludeAlarmEmptyBinding works with either.
   */
  @NonNull
  public final IncludeAlarmEmptyBinding layoutEmpty;

  @NonNull
  public final PullToRefreshListView listview;

  @NonNull
  public final TextView text1;

  @NonNull
  public final EditText textSearch;

  /**
   * Private, so callers get instances only through bind.
   */
  private FragmentDeviceManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView divider, @NonNull Guideline guideline1, @NonNull Guideline guideline2,
      @NonNull ImageView imgBack, @NonNull IncludeAlarmEmptyBinding layoutEmpty,
      @NonNull PullToRefreshListView listview, @NonNull TextView text1,
      @NonNull EditText textSearch) {
    this.rootView = rootView;
    this.divider = divider;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.imgBack = imgBack;
    this.layoutEmpty = layoutEmpty;
    this.listview = listview;
    this.text1 = text1;
    this.textSearch = textSearch;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here, so the inflated root, not the parent, is what reaches bind.
    View root = inflater.inflate(R.layout.fragment_device_manager, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceManagerBinding bind(@NonNull View rootView) {
    // Each step records the field name of the view it looks up, for the error message.
    String missingName;
    // Any break below jumps to the throw. The message carries the last name assigned, so a missing
    // img_back yields a message ending in imgBack.
    missingId: {
      missingName = "divider";
      TextView divider = rootView.findViewById(R.id.divider);
      if (divider == null) {
        break missingId;
      }

      missingName = "guideline1";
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

      missingName = "layoutEmpty";
      View layoutEmpty = rootView.findViewById(R.id.layout_empty);
      if (layoutEmpty == null) {
        break missingId;
      }
      // Binds the include only after its id resolves; a view missing inside the included layout is
      // reported by the nested bind with that layout's own name.
      IncludeAlarmEmptyBinding binding_layoutEmpty = IncludeAlarmEmptyBinding.bind(layoutEmpty);

      missingName = "listview";
      PullToRefreshListView listview = rootView.findViewById(R.id.listview);
      if (listview == null) {
        break missingId;
      }

      missingName = "text1";
      // The field is text1 while the id is text_1; the error message uses the field name, not the
      // id.
      TextView text1 = rootView.findViewById(R.id.text_1);
      if (text1 == null) {
        break missingId;
      }

      missingName = "textSearch";
      EditText textSearch = rootView.findViewById(R.id.text_search);
      if (textSearch == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the bound root is not a ConstraintLayout.
      return new FragmentDeviceManagerBinding((ConstraintLayout) rootView, divider, guideline1,
          guideline2, imgBack, binding_layoutEmpty, listview, text1, textSearch);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
