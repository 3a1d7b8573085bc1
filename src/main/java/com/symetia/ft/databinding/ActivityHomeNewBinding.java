/*
 * Mirrors ActivityHomeBinding with the same field names and ids, but types the navigation
 * container as a LinearLayout and the three tabs as TabView. Both inflate overloads end in bind.
 * bind resolves the container, the three tabs and textView5 in that order and returns a binding
 * only when all five are found. Otherwise it throws a NullPointerException naming the first
 * missing field.
 */
package com.symetia.ft.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.symetia.ft.R;
import com.symetia.ft.view.TabView;

public final class ActivityHomeNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same exInstaller id that ActivityHomeBinding resolves as a RadioGroup; in this
   * layout the view must be a LinearLayout or bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout groupBottomNavigation;

  /**
   * The tabs are looked up from the root rather than through the container, so they only need to
   * be somewhere in the root's tree.
   */
  @NonNull
  public final TabView rbHome;

  @NonNull
  public final TabView rbMine;

  @NonNull
  public final TabView rbVehicle;

  @NonNull
  public final View textView5;

  private ActivityHomeNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout groupBottomNavigation, @NonNull TabView rbHome,
      @NonNull TabView rbMine, @NonNull TabView rbVehicle, @NonNull View textView5) {
    this.rootView = rootView;
    this.groupBottomNavigation = groupBottomNavigation;
    this.rbHome = rbHome;
    this.rbMine = rbMine;
    this.rbVehicle = rbVehicle;
    this.textView5 = textView5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_home_new, parent, false);
    // Requires a non-null parent when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeNewBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so a missing view can be reported by that name.
    int id;
    String name;
    missingId: {
      id = com.symetia.exInstaller.R.id.group_bottom_navigation;
      name = "groupBottomNavigation";
      LinearLayout groupBottomNavigation = rootView.findViewById(id);
      if (groupBottomNavigation == null) {
        break missingId;
      }

      id = com.symetia.exInstaller.R.id.rb_home;
      name = "rbHome";
      TabView rbHome = rootView.findViewById(id);
      if (rbHome == null) {
        break missingId;
      }

      id = com.symetia.exInstaller.R.id.rb_mine;
      name = "rbMine";
      TabView rbMine = rootView.findViewById(id);
      if (rbMine == null) {
        break missingId;
      }

      id = com.symetia.exInstaller.R.id.rb_vehicle;
      name = "rbVehicle";
      TabView rbVehicle = rootView.findViewById(id);
      if (rbVehicle == null) {
        break missingId;
      }

      id = R.id.textView5;
      name = "textView5";
      View textView5 = rootView.findViewById(id);
      if (textView5 == null) {
        break missingId;
      }

      // Reached only after all five lookups return non-null, which keeps the @NonNull contract of
      // the fields.
      return new ActivityHomeNewBinding((ConstraintLayout) rootView, groupBottomNavigation, rbHome,
          rbMine, rbVehicle, textView5);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
