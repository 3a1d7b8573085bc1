/*
 * Connects the three views of a TaskDialogFragment layout: the rename box calls enableRename, and
 * the confirm and cancel buttons call downLoadComfirm and downLoadCancel. Each gets a debounced
 * click listener that passes the clicked view to target. unbind clears target, the listeners and
 * the stored views, and may be called only once.
 */
package com.symetia.ft.alarm;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symetia.ft.R;

public final class TaskDialogFragment_ViewBinding implements Unbinder {
  private TaskDialogFragment target;

  private View cbDownloadRename;

  private View btnDownloadComfirm;

  private View btnDownloadCancel;

  @UiThread
  public TaskDialogFragment_ViewBinding(final TaskDialogFragment target, View source) {
    this.target = target;

    View view;
    // A click listener, so enableRename runs when the box is tapped, not when its state is set
    // from code.
    view = Utils.findRequiredView(source, R.id.cb_download_rename, "method 'enableRename'");
    cbDownloadRename = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enableRename(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_download_comfirm, "method 'downLoadComfirm'");
    btnDownloadComfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.downLoadComfirm(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_download_cancel, "method 'downLoadCancel'");
    btnDownloadCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.downLoadCancel(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    cbDownloadRename.setOnClickListener(null);
    cbDownloadRename = null;
    btnDownloadComfirm.setOnClickListener(null);
    btnDownloadComfirm = null;
    btnDownloadCancel.setOnClickListener(null);
    btnDownloadCancel = null;
  }
}
