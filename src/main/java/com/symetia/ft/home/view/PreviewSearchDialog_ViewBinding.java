/*
 * Connects the back icon and the empty-state layout of PreviewSearchDialog to its back and
 * emptyClick handlers, keeping both views so unbind() can detach them once.
 */
package com.symetia.ft.home.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symetia.exInstaller.R;

public final class PreviewSearchDialog_ViewBinding implements Unbinder {
    private PreviewSearchDialog target;

    private View backView;
    private View emptyView;

    public PreviewSearchDialog_ViewBinding(final PreviewSearchDialog target, View source) {
        this.target = target;

        View view;
        // header_left_iv comes from the exInstaller R class while layout_empty below is from
        // com.symetia.ft.R, so each id must resolve in the given source layout.
        view = Utils.findRequiredView(source, R.id.header_left_iv, "method 'back'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back(p0);
            }
        });
        view = Utils.findRequiredView(source, com.symetia.ft.R.id.layout_empty, "method 'emptyClick'");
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
        // Throws on a second call; otherwise removes both listeners and drops the references.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        backView.setOnClickListener(null);
        backView = null;
        emptyView.setOnClickListener(null);
        emptyView = null;
    }
}
