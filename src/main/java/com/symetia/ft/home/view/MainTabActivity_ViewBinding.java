/*
 * Connects three tab views in the activity's window to its addHomeTab, addVehicleTab and
 * addMineTab handlers, keeping each view so unbind() can remove its listener and drop the
 * reference. The one-argument constructor searches the window's decor view, and unbind() may run
 * only once.
 */
package com.symetia.ft.home.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symetia.exInstaller.R;

public final class MainTabActivity_ViewBinding implements Unbinder {
    private MainTabActivity target;

    private View rbHomeView;
    private View rbVehicleView;
    private View rbMineView;

    public MainTabActivity_ViewBinding(MainTabActivity target) {
        // The whole decor view is the search root, so the activity's content must be set before
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    public MainTabActivity_ViewBinding(final MainTabActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing, naming the handler in its message; the
        // debouncing listener drops a click that follows too quickly.
        view = Utils.findRequiredView(source, R.id.rb_home, "method 'addHomeTab'");
        rbHomeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addHomeTab(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_vehicle, "method 'addVehicleTab'");
        rbVehicleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addVehicleTab(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_mine, "method 'addMineTab'");
        rbMineView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addMineTab(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Clearing target first makes a second call fail here instead of touching views already
        // set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        rbHomeView.setOnClickListener(null);
        rbHomeView = null;
        rbVehicleView.setOnClickListener(null);
        rbVehicleView = null;
        rbMineView.setOnClickListener(null);
        rbMineView = null;
    }
}
