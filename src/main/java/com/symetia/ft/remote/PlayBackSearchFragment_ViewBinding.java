/*
 * Wires the fragment's back button and empty-state layout to its back and emptyClick methods, and
 * keeps the views so unbind can detach them. The constructor binds at once and throws if either id
 * is missing from source. unbind clears the listeners and the target and may run only once; a
 * second call throws IllegalStateException.
 */
package com.symetia.ft.remote;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symetia.ft.R;

public final class PlayBackSearchFragment_ViewBinding implements Unbinder {
  private PlayBackSearchFragment target;

  private View headerLeftIv;

  private View layoutEmpty;

  @UiThread
  public PlayBackSearchFragment_ViewBinding(final PlayBackSearchFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.header_left_iv, "method 'back'");
    headerLeftIv = view;
    // DebouncingOnClickListener ignores a second click arriving before the first has been handled,
    // so a double tap calls back once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners drops their references to the fragment, so the views stop calling
    // into it after unbind.
    headerLeftIv.setOnClickListener(null);
    headerLeftIv = null;
    layoutEmpty.setOnClickListener(null);
    layoutEmpty = null;
  }
}
