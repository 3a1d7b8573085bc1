/*
 * Gives typed access to the views of the start-download dialog layout. These are the two buttons,
 * the rename checkbox and its edit field, the start and end time fields with their containers, a
 * WrapLinesLayout, two guidelines, several TextViews and two plain views. inflate loads
 * R.layout.start_download_dialog and hands the root to bind. bind resolves the IDs in the order
 * the fields are declared and either returns a binding with every field set or throws
 * NullPointerException naming the first field it could not find. Nothing is re-resolved later, so
 * a view swapped out of the tree afterwards is not reflected here.
 */
package com.symetia.ft.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.symetia.ft.R;
import com.symetia.ft.view.WrapLinesLayout;

public final class StartDownloadDialogBinding implements ViewBinding {
  /**
   * Root of the dialog tree. bind casts the incoming view to ConstraintLayout, so the layout's top
   * element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnDownloadCancel;

  @NonNull
  public final Button btnDownloadComfirm;

  @NonNull
  public final CheckBox cbDownloadRename;

  /**
   * An EditText, so its content can be read back with getText and changed by the user.
   */
  @NonNull
  public final EditText etDownloadRename;

  /**
   * A ConstraintLayout Guideline is invisible at runtime and serves only as an anchor for other
   * views' constraints.
   */
  @NonNull
  public final Guideline guideline6;

  @NonNull
  public final Guideline guideline7;

  /**
   * A custom container from the app's view package. Children added to it follow that class's own
   * layout rules.
   */
  @NonNull
  public final WrapLinesLayout layoutChannels;

  @NonNull
  public final ConstraintLayout layoutEndTime;

  @NonNull
  public final ConstraintLayout layoutStartTime;

  /**
   * The time fields are EditText, not TextView, so they accept typed input. Any checks on their
   * format are left to the caller.
   */
  @NonNull
  public final EditText textEndTime;

  @NonNull
  public final EditText textStartTime;

  @NonNull
  public final TextView textView39;

  @NonNull
  public final TextView textView41;

  @NonNull
  public final TextView textView42;

  @NonNull
  public final TextView textView43;

  @NonNull
  public final TextView textView44;

  @NonNull
  public final TextView textView45;

  @NonNull
  public final View view3;

  /**
   * The constructor is private, so instances come only from bind, after every argument has been
   * found.
   */
  private StartDownloadDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnDownloadCancel, @NonNull Button btnDownloadComfirm,
      @NonNull CheckBox cbDownloadRename, @NonNull EditText etDownloadRename,
      @NonNull Guideline guideline6, @NonNull Guideline guideline7,
      @NonNull WrapLinesLayout layoutChannels, @NonNull ConstraintLayout layoutEndTime,
      @NonNull ConstraintLayout layoutStartTime, @NonNull EditText textEndTime,
      @NonNull EditText textStartTime, @NonNull TextView textView39, @NonNull TextView textView41,
      @NonNull TextView textView42, @NonNull TextView textView43, @NonNull TextView textView44,
      @NonNull TextView textView45, @NonNull View view3) {
    this.rootView = rootView;
    this.btnDownloadCancel = btnDownloadCancel;
    this.btnDownloadComfirm = btnDownloadComfirm;
    this.cbDownloadRename = cbDownloadRename;
    this.etDownloadRename = etDownloadRename;
    this.guideline6 = guideline6;
    this.guideline7 = guideline7;
    this.layoutChannels = layoutChannels;
    this.layoutEndTime = layoutEndTime;
    this.layoutStartTime = layoutStartTime;
    this.textEndTime = textEndTime;
    this.textStartTime = textStartTime;
    this.textView39 = textView39;
    this.textView41 = textView41;
    this.textView42 = textView42;
    this.textView43 = textView43;
    this.textView44 = textView44;
    this.textView45 = textView45;
    this.view3 = view3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root to pass to a dialog or container as its content view.
    return rootView;
  }

  @NonNull
  public static StartDownloadDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout_* attributes on the root are not resolved against a container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StartDownloadDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached. With attachToRoot true, LayoutInflater would return the parent,
    // and bind must receive the new root.
    View root = inflater.inflate(R.layout.start_download_dialog, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StartDownloadDialogBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by field name.
    int id;
    // Renamed before each lookup, so after a failed lookup it names the field being resolved.
    String missingId;
    // Every break leaves this block early and lands on the throw. Only a complete run returns.
    missingId: {
      id = R.id.btn_download_cancel;
      missingId = "btnDownloadCancel";
      Button btnDownloadCancel = rootView.findViewById(id);
      if (btnDownloadCancel == null) {
        break missingId;
      }

      id = R.id.btn_download_comfirm;
      missingId = "btnDownloadComfirm";
      Button btnDownloadComfirm = rootView.findViewById(id);
      if (btnDownloadComfirm == null) {
        break missingId;
      }

      id = R.id.cb_download_rename;
      missingId = "cbDownloadRename";
      CheckBox cbDownloadRename = rootView.findViewById(id);
      if (cbDownloadRename == null) {
        break missingId;
      }

      id = R.id.et_download_rename;
      missingId = "etDownloadRename";
      EditText etDownloadRename = rootView.findViewById(id);
      if (etDownloadRename == null) {
        break missingId;
      }

      // Guidelines are required like any other child. Removing one from the layout makes bind fail
      // even though it draws nothing.
      id = R.id.guideline6;
      missingId = "guideline6";
      Guideline guideline6 = rootView.findViewById(id);
      if (guideline6 == null) {
        break missingId;
      }

      id = R.id.guideline7;
      missingId = "guideline7";
      Guideline guideline7 = rootView.findViewById(id);
      if (guideline7 == null) {
        break missingId;
      }

      id = R.id.layout_channels;
      missingId = "layoutChannels";
      WrapLinesLayout layoutChannels = rootView.findViewById(id);
      if (layoutChannels == null) {
        break missingId;
      }

      id = R.id.layout_end_time;
      missingId = "layoutEndTime";
      ConstraintLayout layoutEndTime = rootView.findViewById(id);
      if (layoutEndTime == null) {
        break missingId;
      }

      id = R.id.layout_start_time;
      missingId = "layoutStartTime";
      ConstraintLayout layoutStartTime = rootView.findViewById(id);
      if (layoutStartTime == null) {
        break missingId;
      }

      id = R.id.text_end_time;
      missingId = "textEndTime";
      EditText textEndTime = rootView.findViewById(id);
      if (textEndTime == null) {
        break missingId;
      }

      id = R.id.text_start_time;
      missingId = "textStartTime";
      EditText textStartTime = rootView.findViewById(id);
      if (textStartTime == null) {
        break missingId;
      }

      id = R.id.textView39;
      missingId = "textView39";
      TextView textView39 = rootView.findViewById(id);
      if (textView39 == null) {
        break missingId;
      }

      id = R.id.textView41;
      missingId = "textView41";
      TextView textView41 = rootView.findViewById(id);
      if (textView41 == null) {
        break missingId;
      }

      id = R.id.textView42;
      missingId = "textView42";
      TextView textView42 = rootView.findViewById(id);
      if (textView42 == null) {
        break missingId;
      }

      id = R.id.textView43;
      missingId = "textView43";
      TextView textView43 = rootView.findViewById(id);
      if (textView43 == null) {
        break missingId;
      }

      id = R.id.textView44;
      missingId = "textView44";
      TextView textView44 = rootView.findViewById(id);
      if (textView44 == null) {
        break missingId;
      }

      id = R.id.textView45;
      missingId = "textView45";
      TextView textView45 = rootView.findViewById(id);
      if (textView45 == null) {
        break missingId;
      }

      id = R.id.view3;
      missingId = "view3";
      View view3 = rootView.findViewById(id);
      if (view3 == null) {
        break missingId;
      }

      // The root is cast only after all children are found, so a root of the wrong type fails here
      // with ClassCastException.
      return new StartDownloadDialogBinding((ConstraintLayout) rootView, btnDownloadCancel,
          btnDownloadComfirm, cbDownloadRename, etDownloadRename, guideline6, guideline7,
          layoutChannels, layoutEndTime, layoutStartTime, textEndTime, textStartTime, textView39,
          textView41, textView42, textView43, textView44, textView45, view3);
    }
    // For example, if text_end_time is absent, the message ends with "textEndTime", the field name
    // rather than the numeric ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
