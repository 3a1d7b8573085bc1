/*
 * Binds include_clarity_top, exposing a Group, two QualityView instances and a text view as
 * fields. inflate builds the layout and passes its root to bind. bind resolves the four views in
 * order, returning a fully populated binding or throwing with the name of the first one missing.
 */
package com.symetia.ft.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.symetia.ft.R;
import com.symetia.ft.view.QualityView;

/**
 * Binds include_clarity_top. The two QualityView fields are views of type
 * com.symetia.ft.view.QualityView.
 */
public final class IncludeClarityTopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group: changing its visibility applies to all the views the layout assigns
   * to it.
   */
  @NonNull
  public final Group groupQuality;

  @NonNull
  public final QualityView previewQualityMain;

  @NonNull
  public final QualityView previewQualitySub;

  @NonNull
  public final TextView textView16;

  /**
   * Private; bind calls it only after every view was found.
   */
  private IncludeClarityTopBinding(@NonNull ConstraintLayout rootView, @NonNull Group groupQuality,
      @NonNull QualityView previewQualityMain, @NonNull QualityView previewQualitySub,
      @NonNull TextView textView16) {
    this.rootView = rootView;
    this.groupQuality = groupQuality;
    this.previewQualityMain = previewQualityMain;
    this.previewQualitySub = previewQualitySub;
    this.textView16 = textView16;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeClarityTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeClarityTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind gets this layout's root. If attachToParent is true, parent
    // must not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.include_clarity_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeClarityTopBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by field name.
    int id;
    String missingId;
    // A failed lookup breaks out with missingId already set. Example: if group_quality exists but
    // preview_quality_main does not, the message ends in "previewQualityMain".
    missingId: {
      id = R.id.group_quality;
      missingId = "groupQuality";
      Group groupQuality = rootView.findViewById(id);
      if (groupQuality == null) {
        break missingId;
      }

      // Both QualityView IDs come from com.symetia.exInstaller.R, not com.symetia.ft.R. The
      // search still covers only rootView's subtree.
      id = com.symetia.exInstaller.R.id.preview_quality_main;
      missingId = "previewQualityMain";
      // The result is cast to QualityView, so a view of another class under this ID throws
      // ClassCastException rather than breaking.
      QualityView previewQualityMain = rootView.findViewById(id);
      if (previewQualityMain == null) {
        break missingId;
      }

      id = com.symetia.exInstaller.R.id.preview_quality_sub;
      missingId = "previewQualitySub";
      QualityView previewQualitySub = rootView.findViewById(id);
      if (previewQualitySub == null) {
        break missingId;
      }

      // Looked up last, so it is reported only if the three earlier views were all found.
      id = R.id.textView16;
      missingId = "textView16";
      TextView textView16 = rootView.findViewById(id);
      if (textView16 == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a ConstraintLayout.
      return new IncludeClarityTopBinding((ConstraintLayout) rootView, groupQuality,
          previewQualityMain, previewQualitySub, textView16);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
