/*
 * Concrete binding for the language row: it maps three views, keeps a LanguageEntity and copies
 * its language string into textSetting. setEntity, or setVariable with id 1, sets dirty bit 0x1,
 * and invalidateAll sets 0x2. Either bit under the 0x3 mask makes executeBindings rewrite the
 * text. The flags are read and cleared under the object lock, so a change made during a bind
 * schedules another pass.
 */
package com.symetia.ft.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.symetia.ft.R;

public class ItemLanguageBindingImpl extends ItemLanguageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // img is found by id and placed in slot 2. Slot 0 is the root ConstraintLayout and slot 1
        // is textSetting, matching the casts in the private constructor.
        sViewsWithIds.put(R.id.img, 2);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemLanguageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 sizes the bindings array to slots 0 to 2; a larger slot index in sViewsWithIds
        // would not fit.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemLanguageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textSetting.setTag(null);
        // setRootTag links the root back to this binding, and invalidateAll then makes the first
        // pass fill textSetting.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This overwrites the all-ones starting value with 0x2, which alone passes the 0x3
                // check in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the id of the entity variable. Other ids return false and change nothing.
        if (1 == variableId) {
            setEntity((com.symetia.ft.mine.setting.LanguageEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEntity(@Nullable com.symetia.ft.mine.setting.LanguageEntity Entity) {
        this.mEntity = Entity;
        synchronized(this) {
            // The bit is ORed in, so a pending invalidate bit is kept. notifyPropertyChanged(1)
            // reports the property change before the rebind is requested.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Because the flags are snapshotted and zeroed together, a setEntity made during this
            // pass sets a fresh bit and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String entityLanguageString = null;

        com.symetia.ft.mine.setting.LanguageEntity entity = mEntity;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null entity, entityLanguageString stays null and that null is what
                // setText receives.
                if (entity != null) {
                    // read entity.getLanguageString()
                    entityLanguageString = entity.getLanguageString();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textSetting, entityLanguageString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
