/*
 * Binds the login-device layout. It maps the inflated views into a fixed index array, then copies
 * the user name, password, Wi-Fi name and remember-password flag of the bound
 * DeviceConnectHistoryEntity into four views. A dirty-flag word tracks what needs refreshing:
 * setItem and invalidateAll each set a bit and request a rebind, and executeBindings later takes
 * and clears the bits under the instance lock before writing the views. No observable fields are
 * tracked, so changes made inside the entity show only after setItem or invalidateAll runs again.
 */
package com.symetia.ft.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.symetia.exInstaller.R;

public class FragmentLoginDeviceBindingImpl extends FragmentLoginDeviceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Indices 5 to 19 are views found by ID. Indices 0 to 4 are the root and the four views
        // that receive data, and mapBindings places them without these ID entries.
        sViewsWithIds = new SparseIntArray();
        // This one ID comes from com.symetia.exInstaller.R and every other entry from
        // com.symetia.ft.R, so both resource classes have to resolve the text_title ID.
        sViewsWithIds.put(R.id.text_title, 5);
        sViewsWithIds.put(com.symetia.ft.R.id.img_back, 6);
        sViewsWithIds.put(com.symetia.ft.R.id.divider, 7);
        sViewsWithIds.put(com.symetia.ft.R.id.imageview, 8);
        sViewsWithIds.put(com.symetia.ft.R.id.guideline1, 9);
        sViewsWithIds.put(com.symetia.ft.R.id.guideline2, 10);
        sViewsWithIds.put(com.symetia.ft.R.id.text1, 11);
        sViewsWithIds.put(com.symetia.ft.R.id.divider1, 12);
        sViewsWithIds.put(com.symetia.ft.R.id.text2, 13);
        sViewsWithIds.put(com.symetia.ft.R.id.divider2, 14);
        sViewsWithIds.put(com.symetia.ft.R.id.text3, 15);
        sViewsWithIds.put(com.symetia.ft.R.id.divider3, 16);
        sViewsWithIds.put(com.symetia.ft.R.id.checkBox_show_password, 17);
        sViewsWithIds.put(com.symetia.ft.R.id.btn_login, 18);
        sViewsWithIds.put(com.symetia.ft.R.id.text_debug_ip, 19);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentLoginDeviceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the length of the bindings array, one slot for each index 0 to 19 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentLoginDeviceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local observable field count, which is why onFieldChange has nothing to
        // handle. Each cast must match the view's type in the layout, or construction fails with
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[18]
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.CheckBox) bindings[17]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[16]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.EditText) bindings[19]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            );
        // The views located by binding tag have their tags cleared once they are mapped, leaving
        // those tags free for other use.
        this.checkBoxRememberPassword.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textName.setTag(null);
        this.textPassword.setTag(null);
        this.textWifiName.setTag(null);
        // setRootTag ties the root view to this binding, and invalidateAll then queues the first
        // pass that fills the four data views.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing replaces any pending bits with bit 1, which still
                // passes the 0x3 test in executeBindings, so every bound view is rewritten.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // An unknown variable ID returns false, so the caller learns that this layout does not
        // declare it. A value of the wrong type for ID 5 throws ClassCastException in the cast.
        boolean variableSet = true;
        // 5 is the binding id of the "item" variable
        if (5 == variableId) {
            setItem((com.symetia.ft.calibrate.history_calibrate.DeviceConnectHistoryEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.symetia.ft.calibrate.history_calibrate.DeviceConnectHistoryEntity Item) {
        // mItem is assigned before the flag is raised and the rebind requested, so the pass this
        // call schedules reads the new entity.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged tells property listeners on this binding that item changed.
        // requestRebind schedules executeBindings instead of running it now.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and zeroed under the lock. A setItem that arrives during this
            // pass sets a fresh bit and triggers another pass, so the update is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemUserName = null;
        java.lang.String itemPassword = null;
        java.lang.String itemWifiName = null;
        // Copying mItem into a local keeps all four reads on one entity even if setItem replaces
        // it meanwhile.
        com.symetia.ft.calibrate.history_calibrate.DeviceConnectHistoryEntity item = mItem;
        boolean itemRememberPassword = false;

        // Mask 0x3 covers bit 0 (new item) and bit 1 (full invalidation). For example, after
        // setItem the flags are 0x1, and 0x1 & 0x3 = 1, so the values are read. With a null item
        // the defaults stay: null text and an unchecked box.
        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.userName
                    itemUserName = item.getUserName();
                    // read item.password
                    itemPassword = item.getPassword();
                    // read item.wifiName
                    itemWifiName = item.getWifiName();
                    // read item.rememberPassword
                    itemRememberPassword = item.getRememberPassword();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // All four views are written whenever either bit is set.
            // TextViewBindingAdapter.setText skips the write when the text is unchanged, so an
            // EditText the user is editing is not reset needlessly.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBoxRememberPassword, itemRememberPassword);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textName, itemUserName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textPassword, itemPassword);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textWifiName, itemWifiName);
        }
    }
    /**
     * Starts with every bit set, so hasPendingBindings reports true before the first pass.
     * executeBindings reads only bits 0 and 1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
