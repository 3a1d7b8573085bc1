/*
 * Binds the same five ids as the MonitorFragment binding, but for MonitorFragment_new: the search
 * background, text and icon all go to showSearchDialog, the refresh icon to refresh, and the empty
 * layout to emptyClick. Views are kept so unbind() can detach every listener once the fragment's
 * view is gone.
 */
package com.symetia.ft.home.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symetia.ft.R;

public final class MonitorFragment_new_ViewBinding implements Unbinder {
    private MonitorFragment_new target;

    private View searchBgView;
    private View searchView;
    private View searchIconView;
    private View refreshView;
    private View emptyView;

    public MonitorFragment_new_ViewBinding(final MonitorFragment_new target, View source) {
        this.target = target;

        View view;
        // Each of the three search views needs its own listener even though they share
        // showSearchDialog, so the whole search bar responds to taps.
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
        // Clicks are debounced per listener, so a quick double tap on refresh reaches refresh
        // once.
        view = Utils.findRequiredView(source, R.id.iv_monitor_refresh, "method 'refresh'");
        refreshView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.refresh(p0);
            }
        });
        // The empty-state layout is required too; if it is missing, binding fails here with an
        // exception.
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
        // Calling unbind() twice throws; after the first call target and all five views are null.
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
