/*
 * Holds typed references to the views of the fragment_manager_main layout: three ManagerTopView
 * items inside their ConstraintLayout row, a top line view, another ConstraintLayout and a
 * FrameLayout for tab content. inflate builds the view tree and passes it to bind. bind looks up
 * each required view by ID and either returns a holder or throws with the name of the first view
 * it could not find. All fields are final, so a holder never changes after it is built.
 */
package com.symetia.ft.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.symetia.ft.R;
import com.symetia.ft.view.ManagerTopView;

public final class FragmentManagerMainBinding implements ViewBinding {

  /**
   * Kept private and exposed through getRoot; it is the same view object that was passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clManager;

  @NonNull
  public final View managerTopLine;

  @NonNull
  public final ManagerTopView rbManagerAlarm;

  @NonNull
  public final ManagerTopView rbManagerMonitor;

  @NonNull
  public final ManagerTopView rbManagerPlayback;

  @NonNull
  public final ConstraintLayout rgManagerTop;

  @NonNull
  public final FrameLayout tabContainer;

  private FragmentManagerMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clManager, @NonNull View managerTopLine,
      @NonNull ManagerTopView rbManagerAlarm, @NonNull ManagerTopView rbManagerMonitor,
      @NonNull ManagerTopView rbManagerPlayback, @NonNull ConstraintLayout rgManagerTop,
      @NonNull FrameLayout tabContainer) {
    this.rootView = rootView;
    this.clManager = clManager;
    this.managerTopLine = managerTopLine;
    this.rbManagerAlarm = rbManagerAlarm;
    this.rbManagerMonitor = rbManagerMonitor;
    this.rbManagerPlayback = rbManagerPlayback;
    this.rgManagerTop = rgManagerTop;
    this.tabContainer = tabContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentManagerMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller adds getRoot() wherever it is
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManagerMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's own root, which bind
    // needs, while the parent still supplies layout parameters. If attachToParent is true, parent
    // must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_manager_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentManagerMainBinding bind(@NonNull View rootView) {
    String missingId;
    // Labeled block: each lookup first records its field name, so a break leaves missingId naming
    // the first absent view. Only running through every check reaches the return.
    missingId: {
      missingId = "clManager";
      ConstraintLayout clManager = rootView.findViewById(R.id.cl_manager);
      if (clManager == null) {
        break missingId;
      }

      missingId = "managerTopLine";
      View managerTopLine = rootView.findViewById(R.id.manager_top_line);
      if (managerTopLine == null) {
        break missingId;
      }

      missingId = "rbManagerAlarm";
      ManagerTopView rbManagerAlarm = rootView.findViewById(R.id.rb_manager_alarm);
      if (rbManagerAlarm == null) {
        break missingId;
      }

      missingId = "rbManagerMonitor";
      ManagerTopView rbManagerMonitor = rootView.findViewById(R.id.rb_manager_monitor);
      if (rbManagerMonitor == null) {
        break missingId;
      }

      missingId = "rbManagerPlayback";
      ManagerTopView rbManagerPlayback = rootView.findViewById(R.id.rb_manager_playback);
      if (rbManagerPlayback == null) {
        break missingId;
      }

      missingId = "rgManagerTop";
      ConstraintLayout rgManagerTop = rootView.findViewById(R.id.rg_manager_top);
      if (rgManagerTop == null) {
        break missingId;
      }

      missingId = "tabContainer";
      FrameLayout tabContainer = rootView.findViewById(R.id.tab_container);
      if (tabContainer == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout, or this cast throws ClassCastException even
      // when every child view is present.
      return new FragmentManagerMainBinding((ConstraintLayout) rootView, clManager, managerTopLine,
          rbManagerAlarm, rbManagerMonitor, rbManagerPlayback, rgManagerTop, tabContainer);
    }
    // Reached only through a break. For example, a layout without cl_manager produces the message
    // "Missing required view with ID: clManager".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
