/*
 * Binds one connection history row to its entity. On each pass it reads the wifi name, car number
 * and the checked, connected and show-check-box flags, then writes the texts, the check box state
 * and visibility, and a connection label with its color. setItem and invalidateAll only mark bits
 * in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * instance lock and updates every bound view together. A null item leaves each value at its
 * default: empty texts, the not-connected label in gray, and a hidden, unchecked box.
 */
package com.symetia.ft.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.symetia.exInstaller.R;

public class ItemConnectHistoryBindingImpl extends ItemConnectHistoryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Two views are reached by id in slots 5 and 6. Slots 1 to 4 come from tagged views
        // (textName 1, textWifiName 2, textConnectState 3, checkbox 4), matching the casts in the
        // private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_device, 5);
        sViewsWithIds.put(com.symetia.ft.R.id.textView20, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemConnectHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots cover index 0 (the root) through index 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemConnectHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order, not slot order. For example,
        // checkbox takes slot 4 while textName takes slot 1.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            );
        // Only the tagged views get their binding tags cleared. The id-mapped views ivDevice and
        // textView20 are left untouched.
        this.checkbox.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textConnectState.setTag(null);
        this.textName.setTag(null);
        this.textWifiName.setTag(null);
        setRootTag(root);
        // Forces the first full pass, so the views reflect the current item, which is still null
        // here.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 requests a full refresh and replaces the all-ones start value.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any change is still waiting for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 5 is applied. Other ids return false, and a value that is not a
        // DeviceConnectHistoryEntity fails the cast.
        if (5 == variableId) {
            setItem((com.symetia.ft.calibrate.history_calibrate.DeviceConnectHistoryEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.symetia.ft.calibrate.history_calibrate.DeviceConnectHistoryEntity Item) {
        this.mItem = Item;
        synchronized(this) {
            // Sets the item-changed bit under the lock so a concurrent clear in executeBindings
            // cannot drop it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot then clear under the lock. A change that arrives during this pass sets new
            // bits and leads to another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean itemIsChecked = false;
        com.symetia.ft.calibrate.history_calibrate.DeviceConnectHistoryEntity item = mItem;
        boolean itemShowCheckBox = false;
        boolean itemIsConnected = false;
        java.lang.String itemWifiName = null;
        java.lang.String textConnectStateAndroidStringHomeNotconnectedItemIsConnectedGetResourcesGetStringR_stringHomeNotconnectedItemIsConnectedGetResourcesGetStringRString = null;
        boolean itemIsCheckedInt1 = false;
        java.lang.String textName1 = null;
        int textConnectStateAndroidColorGrayTextItemIsConnectedInt0 = 0;
        java.lang.String itemWifiName2 = null;
        int textConnectStateItemIsConnectedInt8Int16 = 0;

        // Either the item bit (0x1) or the full-refresh bit (0x2) recomputes every value. The
        // inner checks use the same mask, so they all run together.
        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.wifiName
                    itemWifiName = item.getWifiName();
                    // read item.isChecked
                    itemIsChecked = item.getIsChecked();
                    // read item.isConnected
                    itemIsConnected = item.getIsConnected();
                    // read item.carNumber
                    textName1 = item.getCarNumber();
                    // read item.showCheckBox
                    itemShowCheckBox = item.getShowCheckBox();
                }
            // Records in the local flags which side of isConnected was taken: 0x8 and 0x20 for
            // connected, 0x4 and 0x10 for not connected.
            if((dirtyFlags & 0x3L) != 0) {
                if(itemIsConnected) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                    // 0x80 when the box is shown, 0x40 when it is hidden.
                    dirtyFlags |= itemShowCheckBox ? 0x80L : 0x40L;
            }


                // read item.isConnected ? R.string.history_connected : R.string.home_notconnected
                textConnectStateAndroidStringHomeNotconnectedItemIsConnectedGetResourcesGetStringR_stringHomeNotconnectedItemIsConnectedGetResourcesGetStringRString = ((itemIsConnected) ? (textConnectState.getResources().getString(com.symetia.ft.R.string.history_connected)) : (textConnectState.getResources().getString(com.symetia.ft.R.string.home_notconnected)));
                // read item.isChecked ? true : false
                itemIsCheckedInt1 = (itemIsChecked) ? true : false;
                // read item.isConnected ? R.color.blue : R.color.gray_text
                textConnectStateAndroidColorGrayTextItemIsConnectedInt0 = ((itemIsConnected) ? (getColorFromResource(textConnectState, com.symetia.ft.R.color.blue)) : (getColorFromResource(textConnectState, com.symetia.ft.R.color.gray_text)));
                itemWifiName2 = itemWifiName;
                // read item.showCheckBox ? View.VISIBLE : View.GONE
                textConnectStateItemIsConnectedInt8Int16 = ((itemShowCheckBox) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Example: isConnected true and showCheckBox false give the history_connected label in
        // blue and a GONE check box. isChecked still sets the box state even while it is hidden.
        if ((dirtyFlags & 0x3L) != 0) {

            // CompoundButtonBindingAdapter calls setChecked only when the state differs, so
            // rebinding an unchanged row does not re-fire the box's change listener.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkbox, itemIsCheckedInt1);
            this.checkbox.setVisibility(textConnectStateItemIsConnectedInt8Int16);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textConnectState, textConnectStateAndroidStringHomeNotconnectedItemIsConnectedGetResourcesGetStringR_stringHomeNotconnectedItemIsConnectedGetResourcesGetStringRString);
            // The color was resolved through the text view's own context, so it comes from that
            // view's resources.
            this.textConnectState.setTextColor(textConnectStateAndroidColorGrayTextItemIsConnectedInt0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textName, textName1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textWifiName, itemWifiName2);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
        flag 2 (0x4L): item.isConnected ? history_connected : home_notconnected == false
        flag 3 (0x8L): item.isConnected ? history_connected : home_notconnected == true
        flag 4 (0x10L): item.isConnected ? blue : gray_text == false
        flag 5 (0x20L): item.isConnected ? blue : gray_text == true
        flag 6 (0x40L): item.showCheckBox ? View.VISIBLE : View.GONE == false
        flag 7 (0x80L): item.showCheckBox ? View.VISIBLE : View.GONE == true
    flag mapping end*/
}
