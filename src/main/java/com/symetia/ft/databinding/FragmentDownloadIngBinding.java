/*
 * Gives typed access to the fragment_download_ing layout: a ListView and an included empty-state
 * section wrapped in its own IncludeAlarmEmptyBinding. inflate inflates the layout and delegates
 * to bind, which resolves both views and fails with a NullPointerException naming the first one it
 * cannot find.
 */
package com.symetia.ft.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.symetia.ft.R;

public final class FragmentDownloadIngBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding for the included layout; its views are reached through this object rather than
   * through fields here.
   */
  @NonNull
  public final IncludeAlarmEmptyBinding layoutEmpty;

  @NonNull
  public final ListView listview;

  private FragmentDownloadIngBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeAlarmEmptyBinding layoutEmpty, @NonNull ListView listview) {
    this.rootView = rootView;
    this.layoutEmpty = layoutEmpty;
    this.listview = listview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDownloadIngBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDownloadIngBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_download_ing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDownloadIngBinding bind(@NonNull View rootView) {
    // Each lookup records the field name that is reported if the view is missing.
    String missingId;
    missingId: {
      missingId = "layoutEmpty";
      // Fetched as a plain View because it is only handed to the nested binding's bind method.
      View layoutEmpty = rootView.findViewById(R.id.layout_empty);
      if (layoutEmpty == null) {
        break missingId;
      }
      // The nested bind does its own lookups and may throw its own missing-view exception before
      // listview is checked.
      IncludeAlarmEmptyBinding binding_layoutEmpty = IncludeAlarmEmptyBinding.bind(layoutEmpty);

      missingId = "listview";
      ListView listview = rootView.findViewById(R.id.listview);
      if (listview == null) {
        break missingId;
      }

      return new FragmentDownloadIngBinding((ConstraintLayout) rootView, binding_layoutEmpty,
          listview);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
