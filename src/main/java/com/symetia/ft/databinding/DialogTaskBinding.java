/*
 * Wraps the dialog_task layout, holding two buttons, a checkbox, a text field, two text views and
 * the binding for an included loading layout. inflate creates the view tree and bind resolves each
 * child by id in declaration order. The included layout is located as a plain View and wrapped by
 * LayoutLoadingBinding.bind before the remaining lookups run. Any missing view stops the process
 * with an exception naming it, so a returned instance has every field set.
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
import androidx.viewbinding.ViewBinding;

import com.symetia.ft.R;

public final class DialogTaskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnDownloadCancel;

  @NonNull
  public final Button btnDownloadComfirm;

  @NonNull
  public final CheckBox cbDownloadRename;

  @NonNull
  public final EditText etDownloadRename;

  /**
   * A nested binding rather than a view: callers reach the included layout's children through it
   * instead of searching this root.
   */
  @NonNull
  public final LayoutLoadingBinding includeTaskLoading;

  @NonNull
  public final TextView textView37;

  @NonNull
  public final TextView textView38;

  private DialogTaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnDownloadCancel, @NonNull Button btnDownloadComfirm,
      @NonNull CheckBox cbDownloadRename, @NonNull EditText etDownloadRename,
      @NonNull LayoutLoadingBinding includeTaskLoading, @NonNull TextView textView37,
      @NonNull TextView textView38) {
    this.rootView = rootView;
    this.btnDownloadCancel = btnDownloadCancel;
    this.btnDownloadComfirm = btnDownloadComfirm;
    this.cbDownloadRename = cbDownloadRename;
    this.etDownloadRename = etDownloadRename;
    this.includeTaskLoading = includeTaskLoading;
    this.textView37 = textView37;
    this.textView38 = textView38;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach so its return value is the dialog root; attachment, if
    // requested, happens on the next line and then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTaskBinding bind(@NonNull View rootView) {
    // Each view's field name is recorded before its lookup so the error can name the missing one.
    String missingName;
    missingId: {
      missingName = "btnDownloadCancel";
      Button btnDownloadCancel = rootView.findViewById(R.id.btn_download_cancel);
      if (btnDownloadCancel == null) {
        break missingId;
      }

      missingName = "btnDownloadComfirm";
      Button btnDownloadComfirm = rootView.findViewById(R.id.btn_download_comfirm);
      if (btnDownloadComfirm == null) {
        break missingId;
      }

      missingName = "cbDownloadRename";
      // The checkbox, the rename field and the include resolve ids through
      // com.symetia.exInstaller.R, unlike the buttons and text views, which use this package's R.
      CheckBox cbDownloadRename =
          rootView.findViewById(com.symetia.exInstaller.R.id.cb_download_rename);
      if (cbDownloadRename == null) {
        break missingId;
      }

      missingName = "etDownloadRename";
      EditText etDownloadRename =
          rootView.findViewById(com.symetia.exInstaller.R.id.et_download_rename);
      if (etDownloadRename == null) {
        break missingId;
      }

      missingName = "includeTaskLoading";
      View includeTaskLoading =
          rootView.findViewById(com.symetia.exInstaller.R.id.include_task_loading);
      if (includeTaskLoading == null) {
        break missingId;
      }
      // Runs before textView37 is looked up, so an exception thrown inside the nested bind leaves
      // this method with missingName still set to includeTaskLoading.
      LayoutLoadingBinding binding_includeTaskLoading = LayoutLoadingBinding.bind(includeTaskLoading);

      missingName = "textView37";
      TextView textView37 = rootView.findViewById(R.id.textView37);
      if (textView37 == null) {
        break missingId;
      }

      missingName = "textView38";
      TextView textView38 = rootView.findViewById(R.id.textView38);
      if (textView38 == null) {
        break missingId;
      }

      // The cast to ConstraintLayout is the last check; a root of another type throws
      // ClassCastException after all lookups have passed.
      return new DialogTaskBinding((ConstraintLayout) rootView, btnDownloadCancel,
          btnDownloadComfirm, cbDownloadRename, etDownloadRename, binding_includeTaskLoading,
          textView37, textView38);
    }
    // Names the field, not the layout id; a missing btn_download_comfirm gives "Missing required
    // view with ID: btnDownloadComfirm".
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
