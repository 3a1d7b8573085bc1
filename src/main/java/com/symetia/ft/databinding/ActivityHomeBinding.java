/*
 * Binds the home layout: a root ConstraintLayout holding a RadioGroup, three RadioButtons and a
 * plain View named textView5. inflate produces the root view and passes it to bind. bind looks up
 * the five children in a fixed order and builds the binding only when every lookup succeeds. The
 * first null result aborts with a NullPointerException that names that field. The public final
 * fields are set once in the private constructor and are never reassigned.
 */
package com.symetia.ft.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.symetia.ft.R;

public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as RadioGroup, so bind throws a ClassCastException rather than returning null if the
   * view with this id is some other widget type.
   */
  @NonNull
  public final RadioGroup groupBottomNavigation;

  @NonNull
  public final RadioButton rbHome;

  @NonNull
  public final RadioButton rbMine;

  @NonNull
  public final RadioButton rbVehicle;

  /**
   * Held as a plain View, so any widget type carrying this id is accepted.
   */
  @NonNull
  public final View textView5;

  private ActivityHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioGroup groupBottomNavigation, @NonNull RadioButton rbHome,
      @NonNull RadioButton rbMine, @NonNull RadioButton rbVehicle, @NonNull View textView5) {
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
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so a missing view can be reported by that name.
    int id;
    String name;
    missingId: {
      // The navigation ids come from the exInstaller R class while textView5 uses
      // com.symetia.ft.R; both must match ids in the inflated layout.
      id = com.symetia.exInstaller.R.id.group_bottom_navigation;
      name = "groupBottomNavigation";
      RadioGroup groupBottomNavigation = rootView.findViewById(id);
      if (groupBottomNavigation == null) {
        break missingId;
      }

      id = com.symetia.exInstaller.R.id.rb_home;
      name = "rbHome";
      RadioButton rbHome = rootView.findViewById(id);
      if (rbHome == null) {
        break missingId;
      }

      id = com.symetia.exInstaller.R.id.rb_mine;
      name = "rbMine";
      RadioButton rbMine = rootView.findViewById(id);
      // break missingId leaves the labelled block with name still set to the field just tried. If
      // the rb_mine view is absent, the message reads "Missing required view with ID: rbMine" and
      // rbVehicle is never searched.
      if (rbMine == null) {
        break missingId;
      }

      id = com.symetia.exInstaller.R.id.rb_vehicle;
      name = "rbVehicle";
      RadioButton rbVehicle = rootView.findViewById(id);
      if (rbVehicle == null) {
        break missingId;
      }

      id = R.id.textView5;
      name = "textView5";
      View textView5 = rootView.findViewById(id);
      if (textView5 == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a ConstraintLayout; any other root type throws
      // ClassCastException here, after all five lookups have succeeded.
      return new ActivityHomeBinding((ConstraintLayout) rootView, groupBottomNavigation, rbHome,
          rbMine, rbVehicle, textView5);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
