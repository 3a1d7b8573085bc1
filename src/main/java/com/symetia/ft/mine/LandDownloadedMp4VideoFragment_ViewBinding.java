/*
 * Attaches a debounced click listener to one required view of LandDownloadedMp4VideoFragment,
 * forwarding clicks to the fragment's play handler, and detaches it on a single unbind.
 */
package com.symetia.ft.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symetia.exInstaller.R;

/**
 * Binds the required play button to the fragment's play handler. The id comes from the
 * com.symetia.exInstaller R class.
 */
public final class LandDownloadedMp4VideoFragment_ViewBinding implements Unbinder {
  private LandDownloadedMp4VideoFragment target;

  private View ivPlayerPlay;

  @UiThread
  public LandDownloadedMp4VideoFragment_ViewBinding(final LandDownloadedMp4VideoFragment target,
      View source) {
    this.target = target;

    View view;
    // Fails with the quoted description if the id is absent from the source view, so the layout
    // must contain it.
    view = Utils.findRequiredView(source, R.id.iv_player_play, "method 'play'");
    ivPlayerPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.play(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Throws on a second call, since target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    ivPlayerPlay.setOnClickListener(null);
    ivPlayerPlay = null;
  }
}
