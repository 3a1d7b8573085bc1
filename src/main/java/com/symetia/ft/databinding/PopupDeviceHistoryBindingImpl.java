/*
 * Concrete binding for the device history popup. It maps the layout's views into the parent's
 * fields and turns mIndexClicked into a text color for text2 and a drawable for img2. Changes are
 * tracked in mDirtyFlags: 0x1 marks a new index and 0x2 marks invalidate-all, and either bit makes
 * executeBindings recompute. setIndexClicked and invalidateAll set bits under the object lock and
 * request a rebind. executeBindings copies and clears the flags under the same lock, then updates
 * the two views.
 */
package com.symetia.ft.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.symetia.ft.R;

public class PopupDeviceHistoryBindingImpl extends PopupDeviceHistoryBinding {

    /**
     * Null because the popup layout has no included layouts to bind.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view IDs to slots in the bindings array. Slots 0 to 2 are not listed here;
        // mapBindings fills those from view tags, which the constructor then clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_connect, 3);
        sViewsWithIds.put(R.id.img_1, 4);
        sViewsWithIds.put(R.id.text_1, 5);
        sViewsWithIds.put(R.id.divider, 6);
        sViewsWithIds.put(R.id.layout_delete, 7);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public PopupDeviceHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the size of the bindings array, one slot for each index from 0 to 7 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private PopupDeviceHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because no observable objects are bound. img2 and text2 come from
        // the tagged slots 1 and 2, which are the views this class updates.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags that let mapBindings find these views, leaving each view's tag free for
        // other use.
        this.img2.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.text2.setTag(null);
        // Stores this binding on the root, so DataBindingUtil.getBinding(root) can find it.
        setRootTag(root);
        // Marks everything dirty, so the first pass runs with a null index: black_text and
        // replay_delete_device_g.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with just 0x2, dropping any pending 0x1. Both bits fall
                // inside the 0x3 mask that executeBindings checks.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the property ID for IndexClicked, the same ID passed to notifyPropertyChanged.
        // Other IDs are ignored and reported as not set. A non-Integer value with ID 3 throws
        // ClassCastException.
        if (3 == variableId) {
            setIndexClicked((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIndexClicked(@Nullable Integer IndexClicked) {
        // The value is stored now, but views change only when the requested rebind runs. Several
        // calls before then produce one update showing the last value.
        this.mIndexClicked = IndexClicked;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners registered on this binding that the IndexClicked property changed.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a change to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags together under the lock means a setter running during
            // the update marks the binding dirty again instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer indexClicked = mIndexClicked;
        int androidxDatabindingViewDataBindingSafeUnboxIndexClicked = 0;
        int textView2TextColor = 0;
        android.graphics.drawable.Drawable image2AndroidDrawableTextView2Value = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null index leaves the value at 0, which takes the not-1 path.
            if (indexClicked != null) {
                // read androidx.databinding.ViewDataBinding.safeUnbox(indexClicked)
                androidxDatabindingViewDataBindingSafeUnboxIndexClicked = androidx.databinding.ViewDataBinding.safeUnbox(indexClicked);
            }


            if ((dirtyFlags & 0x3L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxIndexClicked == (1)) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }

                // the clicked entry (index 1) is shown highlighted
                textView2TextColor = ((androidxDatabindingViewDataBindingSafeUnboxIndexClicked) == (1)) ? (getColorFromResource(text2, R.color.white)) : (getColorFromResource(text2, R.color.black_text));
                // For example, index 1 gives white text and replay_delete_device_w, while 0, 2 or
                // null gives black_text and replay_delete_device_g. Resources are resolved through
                // each view's own context.
                image2AndroidDrawableTextView2Value = ((androidxDatabindingViewDataBindingSafeUnboxIndexClicked) == (1)) ? (getDrawableFromResource(img2, R.drawable.replay_delete_device_w)) : (getDrawableFromResource(img2, R.drawable.replay_delete_device_g));
        }
        // Views are touched only when 0x1 or 0x2 was set. The flags left by invalidateAll satisfy
        // this on the first pass.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.img2, image2AndroidDrawableTextView2Value);
            this.text2.setTextColor(textView2TextColor);
        }
    }
    /**
     * Starts as all ones, so any check before the constructor's invalidateAll sees pending work.
     * invalidateAll then replaces it with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
