/*
 * Binds the talk dialog's stop view to stopTalk through a debounced click listener. unbind removes
 * that listener and drops the fragment reference. A missing tv_talk_stop view makes the
 * constructor throw, and unbind may run only once.
 */
package com.symetia.ft.talk.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symetia.ft.R;

public final class TalkDialogFragment_ViewBinding implements Unbinder {
  private TalkDialogFragment target;

  private View tvTalkStop;

  @UiThread
  public TalkDialogFragment_ViewBinding(final TalkDialogFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_talk_stop, "method 'stopTalk'");
    tvTalkStop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.stopTalk(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    tvTalkStop.setOnClickListener(null);
    tvTalkStop = null;
  }
}
