/*
 * Drives the visibility of the no-device ConstraintLayout Group from the isNoConnectedDevice flag.
 * Construction finds all 25 views with mapBindings, passes 23 of them to the parent constructor,
 * keeps the root and the group at slot 1 privately, and calls invalidateAll.
 * setIsNoConnectedDevice stores the value, sets a dirty bit and requests a rebind. executeBindings
 * later snapshots and clears the bits under the lock and applies VISIBLE or GONE to that group.
 * mDirtyFlags is the state these paths share, so each read or write of it holds the object's
 * monitor.
 */
package com.symetia.ft.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.symetia.ft.R;

public class FragmentHomeBindingImpl extends FragmentHomeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout ids to bindings array slots 2 to 24. Slot 0 is the root and slot 1 the group
        // bound to the flag; neither has an entry here, and both are found through their binding
        // tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 2);
        sViewsWithIds.put(R.id.guideline, 3);
        sViewsWithIds.put(R.id.text, 4);
        sViewsWithIds.put(R.id.btn_connect, 5);
        sViewsWithIds.put(R.id.guideline_top, 6);
        sViewsWithIds.put(R.id.view_top, 7);
        sViewsWithIds.put(R.id.layout_remote_realplay, 8);
        sViewsWithIds.put(R.id.layout_remote_playback, 9);
        sViewsWithIds.put(R.id.layout_local_playback, 10);
        sViewsWithIds.put(R.id.layout_calibrate, 11);
        sViewsWithIds.put(R.id.image_1, 12);
        sViewsWithIds.put(R.id.text_1, 13);
        sViewsWithIds.put(R.id.image_2, 14);
        sViewsWithIds.put(R.id.text_2, 15);
        sViewsWithIds.put(R.id.image_3, 16);
        sViewsWithIds.put(R.id.text_3, 17);
        sViewsWithIds.put(R.id.image_4, 18);
        sViewsWithIds.put(R.id.text_4, 19);
        sViewsWithIds.put(R.id.swipe_refresh_layout, 20);
        sViewsWithIds.put(R.id.webview, 21);
        sViewsWithIds.put(R.id.imageView2, 22);
        sViewsWithIds.put(R.id.textView35, 23);
        sViewsWithIds.put(R.id.group_none_network, 24);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Group at slot 1. A ConstraintLayout Group applies its visibility to the views it references,
     * so one setVisibility call shows or hides all of them. This is a different view from
     * groupNoneNetwork at slot 24.
     */
    @NonNull
    private final androidx.constraintlayout.widget.Group mboundView1;

    public FragmentHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 is the array length: slots 0 through 24.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private FragmentHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[5]
            , (androidx.constraintlayout.widget.Group) bindings[24]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[20]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[23]
            , (android.view.View) bindings[7]
            , (android.webkit.WebView) bindings[21]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Removes the binding tags that mapBindings relied on, once the views are stored.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.Group) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Queues the first binding pass, so the group gets GONE while the flag is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing discards the all-ones initial value; 0x2 alone falls
                // inside the 0x3 mask that executeBindings checks.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still owed, including the 0x2 left by construction
            // until the first executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 4 is the only one accepted. Other ids return false and leave the binding
        // untouched, while a non-Boolean value with id 4 throws ClassCastException.
        if (4 == variableId) {
            setIsNoConnectedDevice((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIsNoConnectedDevice(@Nullable Boolean IsNoConnectedDevice) {
        this.mIsNoConnectedDevice = IsNoConnectedDevice;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        // The value and the dirty bit are set before the rebind request, so the pass that runs
        // reads the new value.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: with a local field count of 0, no observable is registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copies and clears the flags in one locked step. A setter call after this point sets
            // a fresh bit and gets its own rebind instead of being lost.
            mDirtyFlags = 0;
        }
        java.lang.Boolean isNoConnectedDevice = mIsNoConnectedDevice;
        int isNoConnectedDeviceViewVISIBLEViewGONE = 0;

        // Example: setIsNoConnectedDevice(true) leaves 0x1 set and safeUnbox yields true, so the
        // group becomes VISIBLE. A value of null or false yields GONE.
        if ((dirtyFlags & 0x3L) != 0) {
            // read isNoConnectedDevice
            boolean isNoConnectedDeviceJavaLangBooleanFalse = false;

            isNoConnectedDeviceJavaLangBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(isNoConnectedDevice);
            if((dirtyFlags & 0x3L) != 0) {
                if(isNoConnectedDeviceJavaLangBooleanFalse) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read isNoConnectedDevice ? View.VISIBLE : View.GONE
                isNoConnectedDeviceViewVISIBLEViewGONE = ((isNoConnectedDeviceJavaLangBooleanFalse) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView1.setVisibility(isNoConnectedDeviceViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isNoConnectedDevice
        flag 1 (0x2L): null
        flag 2 (0x4L): isNoConnectedDevice ? View.VISIBLE : View.GONE
        flag 3 (0x8L): isNoConnectedDevice ? View.VISIBLE : View.GONE
    flag mapping end*/
}
