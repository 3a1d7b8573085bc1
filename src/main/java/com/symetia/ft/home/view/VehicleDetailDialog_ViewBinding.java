/*
 * Binds the two buttons of VehicleDetailDialog to its enterDetail and startTalk handlers and keeps
 * them so unbind() can clear their listeners when the dialog is released.
 */
package com.symetia.ft.home.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symetia.ft.R;

public final class VehicleDetailDialog_ViewBinding implements Unbinder {
    private VehicleDetailDialog target;

    private View enterDetailView;
    private View startTalkView;

    public VehicleDetailDialog_ViewBinding(final VehicleDetailDialog target, View source) {
        this.target = target;

        View view;
        // Both ids must exist in source or the lookup throws; each debouncing listener ignores a
        // repeat click before passing the view to the handler.
        view = Utils.findRequiredView(source, R.id.btn_dialog_enter_detail, "method 'enterDetail'");
        enterDetailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.enterDetail(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_dialog_start_talk, "method 'startTalk'");
        startTalkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
               target.startTalk(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Only the first call succeeds; a later one throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        enterDetailView.setOnClickListener(null);
        enterDetailView = null;
        startTalkView.setOnClickListener(null);
        startTalkView = null;
    }
}
