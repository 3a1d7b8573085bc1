/*
 * Binds one calibration list row. It maps the row's views into slots, keeps a bit set of pending
 * changes and, on each binding pass, copies the item's channel name into textName. setItem and
 * invalidateAll only set bits and ask for a rebind. executeBindings later reads and clears those
 * bits under the instance lock, so the same row can be rebound many times as its item changes.
 */
package com.symetia.ft.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.symetia.ft.R;

public class ItemCalibrationBindingImpl extends ItemCalibrationBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views reached by id rather than by binding tag, each paired with its slot in the
        // bindings array. The two tagged views, the root and textName, fill the lower slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.image, 2);
        sViewsWithIds.put(R.id.tv_calibration_name, 3);
        sViewsWithIds.put(R.id.spinner_arrow, 4);
        sViewsWithIds.put(R.id.btnCalibrate, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemCalibrationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count 6 is one more than the highest index used (5), so every id-mapped view
        // has a place in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemCalibrationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (com.symetia.decode.NativeSurfaceView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the layout's binding tags and then tags the root with this binding, so a later
        // bind on the same root view finds this binding instead of building another.
        this.mboundView0.setTag(null);
        this.textName.setTag(null);
        setRootTag(root);
        // Starts with a full pass, so the name view reflects the current item (still null here)
        // once bindings run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means refresh everything. It replaces the all-ones start value, so only
                // a defined bit stays set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a change that executeBindings has not yet consumed. There are no
            // included layouts to check as well.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 5 is applied. Any other id returns false so the caller can tell it was
        // ignored, and a value of another type fails the cast.
        if (5 == variableId) {
            setItem((com.symetia.ft.calibrate.calibration.CalibrateListEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.symetia.ft.calibrate.calibration.CalibrateListEntity Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 marks the item as changed. Setting it under the lock keeps it from being
            // lost to a concurrent clear in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding tracks no observable fields (local field count 0), so no field change ever
        // requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot and clears it under the lock, so a change made while the views are
            // being written sets fresh bits and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.symetia.ft.calibrate.calibration.CalibrateListEntity item = mItem;
        java.lang.String itemChannelName = null;

        // Either the item bit or the full-refresh bit redoes the row. With a null item the name
        // stays null, and the text view is set to empty content.
        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.channelName
                    itemChannelName = item.getChannelName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textName, itemChannelName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
