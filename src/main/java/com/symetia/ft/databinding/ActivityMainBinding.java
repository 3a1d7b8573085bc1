/*
 * Holds typed references to the four child views of the activity_main layout and its
 * ConstraintLayout root. Callers get an instance from inflate, which builds the layout and
 * delegates to bind, or from bind on a view tree built elsewhere. bind resolves every id and
 * throws a NullPointerException naming the first one it cannot find. Only after all lookups
 * succeed does it call the private constructor, so every public field of an existing instance is
 * non-null.
 */
package com.symetia.ft.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.symetia.ft.R;
import com.symetia.ft.player.view.FTplayerView;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under R.id.fl_drag; a view of another type under that id would fail with a
   * ClassCastException at its lookup in bind.
   */
  @NonNull
  public final FTplayerView flDrag;

  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final ImageView ivDrag;

  @NonNull
  public final View view2;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull FTplayerView flDrag,
      @NonNull Guideline guideline5, @NonNull ImageView ivDrag, @NonNull View view2) {
    this.rootView = rootView;
    this.flDrag = flDrag;
    this.guideline5 = guideline5;
    this.ivDrag = ivDrag;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // unattached; the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // left to the addView below, so attachToParent true with a null parent throws a
    // NullPointerException there.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    String missingId;
    // Each failed lookup jumps straight to the throw with missingId already set; checks run in
    // field order, so with fl_drag and view2 both absent the message names flDrag.
    missingId: {
      missingId = "flDrag";
      FTplayerView flDrag = rootView.findViewById(R.id.fl_drag);
      if (flDrag == null) {
        break missingId;
      }

      missingId = "guideline5";
      Guideline guideline5 = rootView.findViewById(R.id.guideline5);
      if (guideline5 == null) {
        break missingId;
      }

      missingId = "ivDrag";
      ImageView ivDrag = rootView.findViewById(R.id.iv_drag);
      if (ivDrag == null) {
        break missingId;
      }

      missingId = "view2";
      View view2 = rootView.findViewById(R.id.view2);
      if (view2 == null) {
        break missingId;
      }

      // The bound view itself, not a child, must be a ConstraintLayout; any other root type throws
      // ClassCastException even when all four ids were found.
      return new ActivityMainBinding((ConstraintLayout) rootView, flDrag, guideline5, ivDrag,
          view2);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
