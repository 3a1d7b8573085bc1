/*
 * Binds the empty-state view of DeviceManagerSearchFragment to the fragment's emptyClick handler
 * through a debounced listener. unbind must be called once to remove the listener and release the
 * fragment.
 */
package com.symetia.ft.mine.device_manager;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symetia.ft.R;

public final class DeviceManagerSearchFragment_ViewBinding implements Unbinder {
  private DeviceManagerSearchFragment target;

  private View layoutEmpty;

  @UiThread
  public DeviceManagerSearchFragment_ViewBinding(final DeviceManagerSearchFragment target,
      View source) {
    this.target = target;

    View view;
    // The empty-state view must exist in the source layout, or binding fails with the quoted
    // description.
    view = Utils.findRequiredView(source, R.id.layout_empty, "method 'emptyClick'");
    layoutEmpty = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.emptyClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Guards against a repeated unbind, which throws because target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    layoutEmpty.setOnClickListener(null);
    layoutEmpty = null;
  }
}
