/*
 * Binds five views of MonitorFragment: three search views that all call showSearchDialog, a
 * refresh icon calling refresh, and the empty-state layout calling emptyClick. Each view is stored
 * so unbind() can clear its listener, and unbind() must be called exactly once after the
 * constructor.
 */
package com.symetia.ft.home.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symetia.ft.R;

public final class MonitorFragment_ViewBinding implements Unbinder {
    private MonitorFragment target;

    private View searchBgView;
    private View searchView;
    private View searchIconView;
    private View refreshView;
    private View emptyView;

    public MonitorFragment_ViewBinding(final MonitorFragment target, View source) {
        this.target = target;

        View view;
        // The search background, text and icon each get their own listener but share one handler,
        // so a tap on any of them opens the same dialog; the clicked view is passed along.
        view = Utils.findRequiredView(source, R.id.tv_preview_search_bg, "method 'showSearchDialog'");
        searchBgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showSearchDialog(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_preview_search, "method 'showSearchDialog'");
        searchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
               target.showSearchDialog(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_preview_search, "method 'showSearchDialog'");
        searchIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
               target.showSearchDialog(p0);
            }
        });
        // Like every lookup here, a missing iv_monitor_refresh throws and stops binding of the
        // remaining views.
        view = Utils.findRequiredView(source, R.id.iv_monitor_refresh, "method 'refresh'");
        refreshView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.refresh(p0);
            }
        });
        // layout_empty must be in the layout even while hidden, or findRequiredView throws.
        view = Utils.findRequiredView(source, R.id.layout_empty, "method 'emptyClick'");
        emptyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.emptyClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A second call throws; otherwise each listener is removed before its view reference is
        // dropped so the fragment's views can be released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        searchBgView.setOnClickListener(null);
        searchBgView = null;
        searchView.setOnClickListener(null);
        searchView = null;
        searchIconView.setOnClickListener(null);
        searchIconView = null;
        refreshView.setOnClickListener(null);
        refreshView = null;
        emptyView.setOnClickListener(null);
        emptyView = null;
    }
}
