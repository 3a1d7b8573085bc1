/*
 * Wires the views with ids rb_manager_monitor, rb_manager_alarm and rb_manager_playback inside the
 * given source view to ManagerFragment's monitor, alarm and playback methods. Each view is stored
 * so unbind() can detach its listener and release the fragment.
 */
package com.symetia.ft.home.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symetia.ft.R;

public final class ManagerFragment_ViewBinding implements Unbinder {
    private ManagerFragment target;

    private View monitorView;
    private View alarmView;
    private View playbackView;

    public ManagerFragment_ViewBinding(final ManagerFragment target, View source) {
        this.target = target;

        View view;
        // A missing id throws at once; each listener drops clicks that come too quickly, then
        // passes the clicked view to the handler.
        view = Utils.findRequiredView(source, R.id.rb_manager_monitor, "method 'monitor'");
        monitorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.monitor(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_manager_alarm, "method 'alarm'");
        alarmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.alarm(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_manager_playback, "method 'playback'");
        playbackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.playback(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Only the first call succeeds; removing the listeners stops the views from holding the
        // fragment after it is released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        monitorView.setOnClickListener(null);
        monitorView = null;
        alarmView.setOnClickListener(null);
        alarmView = null;
        playbackView.setOnClickListener(null);
        playbackView = null;
    }
}
