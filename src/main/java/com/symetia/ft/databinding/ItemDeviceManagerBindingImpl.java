/*
 * Binds one device row to a vehicle. On each pass it shows the vehicle number, the device number,
 * type and version from the nested device info, and a state label whose text and color depend on
 * the status. Status 0 selects the offline label in gray, and any other status selects the online
 * label in blue. setItem and invalidateAll mark bits and request a rebind. executeBindings then
 * takes and clears those bits under the lock before writing the views.
 */
package com.symetia.ft.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.symetia.ft.R;

public class ItemDeviceManagerBindingImpl extends ItemDeviceManagerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four views are reached by id in slots 6 to 9. Slots 1 to 5 come from binding tags
        // (textName 1, textModel 2, textCode 3, textVersion 4, textState 5), so the array needs 10
        // entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.img_image, 6);
        sViewsWithIds.put(R.id.text_1, 7);
        sViewsWithIds.put(R.id.text_2, 8);
        sViewsWithIds.put(R.id.text_3, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemDeviceManagerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemDeviceManagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order, not slot order. For example,
        // imgImage takes slot 6 while textName takes slot 1.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears tags only on the root and the five tagged text views. The id-mapped image and
        // text1 to text3 keep their state.
        this.mboundView0.setTag(null);
        this.textCode.setTag(null);
        this.textModel.setTag(null);
        this.textName.setTag(null);
        this.textState.setTag(null);
        this.textVersion.setTag(null);
        setRootTag(root);
        // Forces the first full pass, so the views reflect the current item, which is still null
        // here.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means refresh everything and replaces the all-ones start value.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while a change is still waiting for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 5 is applied. Other ids return false, and a value of another type fails
        // the cast.
        if (5 == variableId) {
            setItem((com.symetia.ft.home.entity.DeviceMonitorEntity.Vehicle) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.symetia.ft.home.entity.DeviceMonitorEntity.Vehicle Item) {
        this.mItem = Item;
        synchronized(this) {
            // Sets the item-changed bit under the lock so a concurrent clear cannot lose it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot then clear under the lock. A change during this pass sets new bits for a
            // later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.symetia.ft.home.entity.DeviceMonitorEntity.Vehicle item = mItem;
        java.lang.String itemDeviceInfoDeviceType = null;
        java.lang.String textStateAndroidStringDeviceStatusOfflineItemStatusEqualsOfflineAndroidStringDeviceStatusOfflineAndroidStringDeviceStatusOnline = null;
        com.symetia.ft.home.entity.DeviceMonitorEntity.Vehicle.DeviceInfo itemDeviceInfo = null;
        java.lang.String itemVehicleNumber = null;
        int itemStatus = 0;
        java.lang.String itemDeviceInfoDevNo = null;
        boolean itemStatusEqualsOffline = false;
        java.lang.String itemDeviceInfoDevVersion = null;
        int textStateAndroidColorBlueAndroidColorGrayTextItemStatusEqualsOfflineInt0 = 0;

        // Either bit recomputes everything. A null item leaves status 0, which counts as offline:
        // the row shows the offline label in gray with empty name, code, model and version.
        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.vehicleNumber
                    itemVehicleNumber = item.getVehicleNumber();
                    // read item.status
                    itemStatus = item.getStatus();
                    // read item.deviceInfo
                    itemDeviceInfo = item.getDeviceInfo();
                }


                // read (item.status == 0)
                itemStatusEqualsOffline = (itemStatus == 0);
            // Records in the local flags which side of status == 0 was taken: 0x8 and 0x20 for
            // offline, 0x4 and 0x10 otherwise.
            if((dirtyFlags & 0x3L) != 0) {
                if(itemStatusEqualsOffline) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }


                // Device info can be null even when the item is set. In that case code, type and
                // version stay null and their views are emptied.
                if (itemDeviceInfo != null) {
                    // read item.deviceInfo.deviceType
                    itemDeviceInfoDeviceType = itemDeviceInfo.getDeviceType();
                    // read item.deviceInfo.devNo
                    itemDeviceInfoDevNo = itemDeviceInfo.getDevNo();
                    // read item.deviceInfo.devVersion
                    itemDeviceInfoDevVersion = itemDeviceInfo.getDevVersion();
                }


                // read (item.status == 0) ? R.string.device_status_offline : R.string.device_status_online
                textStateAndroidStringDeviceStatusOfflineItemStatusEqualsOfflineAndroidStringDeviceStatusOfflineAndroidStringDeviceStatusOnline = ((itemStatusEqualsOffline) ? (textState.getResources().getString(R.string.device_status_offline)) : (textState.getResources().getString(R.string.device_status_online)));
                // read (item.status == 0) ? R.color.gray_text : R.color.blue
                textStateAndroidColorBlueAndroidColorGrayTextItemStatusEqualsOfflineInt0 = ((itemStatusEqualsOffline) ? (getColorFromResource(textState, R.color.gray_text)) : (getColorFromResource(textState, R.color.blue)));
        }
        // Example: status 3 with device info present gives the online label in blue plus the three
        // device texts. Status 0 turns the label to offline and the color to gray.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textCode, itemDeviceInfoDevNo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textModel, itemDeviceInfoDeviceType);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textName, itemVehicleNumber);
            // The label is set by calling setText directly rather than through
            // TextViewBindingAdapter, so it is written on every pass even when unchanged.
            this.textState.setText(textStateAndroidStringDeviceStatusOfflineItemStatusEqualsOfflineAndroidStringDeviceStatusOfflineAndroidStringDeviceStatusOnline);
            this.textState.setTextColor(textStateAndroidColorBlueAndroidColorGrayTextItemStatusEqualsOfflineInt0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textVersion, itemDeviceInfoDevVersion);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
        flag 2 (0x4L): (item.status == 0) ? device_status_offline : device_status_online == false
        flag 3 (0x8L): (item.status == 0) ? device_status_offline : device_status_online == true
        flag 4 (0x10L): (item.status == 0) ? gray_text : blue == false
        flag 5 (0x20L): (item.status == 0) ? gray_text : blue == true
    flag mapping end*/
}
