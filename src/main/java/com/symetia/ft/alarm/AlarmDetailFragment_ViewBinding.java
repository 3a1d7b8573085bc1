/*
 * Connects the views of an AlarmDetailFragment layout to its click handlers, and later detaches
 * them. The constructor finds each view under source by id, keeps it in a field and sets a
 * DebouncingOnClickListener that passes the clicked view to the matching method on target. unbind
 * reverses this once, clearing target, every listener and every field. Three views,
 * iv_land_top_back, cl_land_top_back and tv_land_top_title, all call landToBack, so tapping any of
 * them has the same effect.
 */
package com.symetia.ft.alarm;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symetia.ft.R;

public final class AlarmDetailFragment_ViewBinding implements Unbinder {
  private AlarmDetailFragment target;

  private View ivPlayerPlay;

  private View headerLeftIv;

  private View ivLandTopBack;

  private View clLandTopBack;

  private View tvLandTopTitle;

  private View ivPlayviewFullscreen;

  private View ivAlarmDetailDownload;

  /**
   * Runs on the main thread because it sets listeners on live views.
   */
  @UiThread
  public AlarmDetailFragment_ViewBinding(final AlarmDetailFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this id, naming the method in the
    // message, so the layout must contain every view listed here.
    view = Utils.findRequiredView(source, R.id.iv_player_play, "method 'play'");
    ivPlayerPlay = view;
    // A debouncing listener drops a repeated click that arrives before the first one has been
    // handled, so a fast double tap calls play once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.play(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.header_left_iv, "method 'backPrevious'");
    headerLeftIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backPrevious(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_land_top_back, "method 'landToBack'");
    ivLandTopBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.landToBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_land_top_back, "method 'landToBack'");
    clLandTopBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.landToBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_land_top_title, "method 'landToBack'");
    tvLandTopTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.landToBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_playview_fullscreen, "method 'fullScreen'");
    ivPlayviewFullscreen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fullScreen(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_alarm_detail_download, "method 'downLoad'");
    ivAlarmDetailDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.downLoad(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // unbind may run only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners stops the views from holding the anonymous classes, which capture
    // target.
    ivPlayerPlay.setOnClickListener(null);
    ivPlayerPlay = null;
    headerLeftIv.setOnClickListener(null);
    headerLeftIv = null;
    ivLandTopBack.setOnClickListener(null);
    ivLandTopBack = null;
    clLandTopBack.setOnClickListener(null);
    clLandTopBack = null;
    tvLandTopTitle.setOnClickListener(null);
    tvLandTopTitle = null;
    ivPlayviewFullscreen.setOnClickListener(null);
    ivPlayviewFullscreen = null;
    ivAlarmDetailDownload.setOnClickListener(null);
    ivAlarmDetailDownload = null;
  }
}
