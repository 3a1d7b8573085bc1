/*
 * Gives typed access to the two text views of the manager_top_view layout. The inflate methods
 * build the tree and call bind, which finds managerTopLine and then managerTopName by ID under the
 * given root. The binding is built only if both are present; otherwise a NullPointerException
 * names the first one missing.
 */
package com.symetia.ft.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.symetia.ft.R;

/**
 * <p>Provides direct reference to each of the {@linkplain View views} with an ID
 * defined in the corresponding layout file
 * <em>which should be used for binding</em>.
 *
 * @see ViewBinding
 */
public final class ManagerTopViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView managerTopLine;

  @NonNull
  public final TextView managerTopName;

  private ManagerTopViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView managerTopLine, @NonNull TextView managerTopName) {
    this.rootView = rootView;
    this.managerTopLine = managerTopLine;
    this.managerTopName = managerTopName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManagerTopViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManagerTopViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters during inflation. Attaching happens
    // afterwards, and only when attachToParent is true, in which case parent must not be null.
    View root = inflater.inflate(R.layout.manager_top_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManagerTopViewBinding bind(@NonNull View rootView) {
    int id;
    // Field name of the first missing view, reported in the error message.
    String missingName;
    // Because missingName is updated before each lookup, a missing manager_top_line gives the
    // message ending in "managerTopLine", and manager_top_name is then not searched.
    missingId: {
      id = R.id.manager_top_line;
      missingName = "managerTopLine";
      TextView managerTopLine = rootView.findViewById(id);
      if (managerTopLine == null) {
        break missingId;
      }

      id = R.id.manager_top_name;
      missingName = "managerTopName";
      TextView managerTopName = rootView.findViewById(id);
      if (managerTopName == null) {
        break missingId;
      }

      // Both views were found at this point. The cast requires the root element to be a
      // ConstraintLayout.
      return new ManagerTopViewBinding((ConstraintLayout) rootView, managerTopLine, managerTopName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
