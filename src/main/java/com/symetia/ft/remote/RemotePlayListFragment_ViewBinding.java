/*
 * Connects four views of the remote playback list to the fragment. The search icon, the search
 * background and the preview search text all call gotoSearch, and the empty layout calls
 * emptyClick. Each view must exist in source or the constructor throws. The references are kept so
 * unbind can remove every listener.
 */
package com.symetia.ft.remote;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symetia.ft.R;

public final class RemotePlayListFragment_ViewBinding implements Unbinder {
  private RemotePlayListFragment target;

  private View ivPlaybackSearch;

  private View tvPlaybackSearchBg;

  private View tvPreviewSearch;

  private View layoutEmpty;

  @UiThread
  public RemotePlayListFragment_ViewBinding(final RemotePlayListFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_playback_search, "method 'gotoSearch'");
    ivPlaybackSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoSearch(p0);
      }
    });
    // A second view leads to the same gotoSearch, so a tap on either area behaves alike. The
    // tapped view is passed on as p0.
    view = Utils.findRequiredView(source, R.id.tv_playback_search_bg, "method 'gotoSearch'");
    tvPlaybackSearchBg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoSearch(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_preview_search, "method 'gotoSearch'");
    tvPreviewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoSearch(p0);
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
    // target doubles as the bound flag. A second unbind finds it null and throws before touching
    // views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Listeners are removed before the fields are nulled, since the views may outlive the fragment
    // and would otherwise keep it reachable.
    ivPlaybackSearch.setOnClickListener(null);
    ivPlaybackSearch = null;
    tvPlaybackSearchBg.setOnClickListener(null);
    tvPlaybackSearchBg = null;
    tvPreviewSearch.setOnClickListener(null);
    tvPreviewSearch = null;
    layoutEmpty.setOnClickListener(null);
    layoutEmpty = null;
  }
}
