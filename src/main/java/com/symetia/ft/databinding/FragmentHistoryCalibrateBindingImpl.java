/*
 * Keeps the bottom layout's visibility in step with the showBottomLayout flag. The constructor
 * maps the inflated tree into an index-addressed array with mapBindings and sViewsWithIds, passes
 * those views to the parent constructor, then marks everything dirty. Setting the flag records a
 * dirty bit and asks for a rebind. executeBindings later reads and clears the bits under the
 * object's lock and applies View.VISIBLE or View.GONE. mDirtyFlags is the state shared by the
 * setter, invalidateAll and executeBindings, so each access to it is synchronized on this.
 */
package com.symetia.ft.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.symetia.ft.R;

public class FragmentHistoryCalibrateBindingImpl extends FragmentHistoryCalibrateBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array. Slots 0 and 1 are not listed because they
        // are the root and the bottom layout, which mapBindings finds by their binding tags
        // instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text_1, 2);
        sViewsWithIds.put(R.id.img_back, 3);
        sViewsWithIds.put(R.id.divider, 4);
        sViewsWithIds.put(R.id.btn_more, 5);
        sViewsWithIds.put(R.id.listview, 6);
        sViewsWithIds.put(R.id.btn_all, 7);
        sViewsWithIds.put(R.id.btn_delete, 8);
        sViewsWithIds.put(R.id.layout_empty, 9);
        sViewsWithIds.put(com.symetia.exInstaller.R.id.iv_device, 10);
        sViewsWithIds.put(R.id.textView14, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentHistoryCalibrateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the array length: slots 0 through 11, one more than the highest index in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentHistoryCalibrateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[8]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.ListView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[11]
            );
        // Clears the binding tags that mapBindings used to locate these two views.
        this.layoutBottom.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The first pass applies the current flag, which hides the bottom layout while the flag is
        // still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which replaces the all-ones start value; 0x2 alone is
                // enough because executeBindings tests the 0x3 mask.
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
        // Only variable id 6 is handled. Any other id returns false so the caller knows this
        // binding ignores it, and a non-Boolean value fails the cast.
        if (6 == variableId) {
            setShowBottomLayout((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setShowBottomLayout(@Nullable Boolean ShowBottomLayout) {
        this.mShowBottomLayout = ShowBottomLayout;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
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
            mDirtyFlags = 0;
        }
        java.lang.Boolean showBottomLayout = mShowBottomLayout;
        int showBottomLayoutViewVISIBLEViewGONE = 0;

        // Runs when the flag changed (0x1) or after invalidateAll (0x2). Example: after
        // setShowBottomLayout(true), dirtyFlags is 0x1, safeUnbox gives true, and the result is
        // View.VISIBLE. With null, safeUnbox gives false and the result is View.GONE.
        if ((dirtyFlags & 0x3L) != 0) {
            // read showBottomLayout
            boolean showBottomLayoutJavaLangBooleanFalse = false;

            showBottomLayoutJavaLangBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(showBottomLayout);
            if((dirtyFlags & 0x3L) != 0) {
                if(showBottomLayoutJavaLangBooleanFalse) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read showBottomLayout ? View.VISIBLE : View.GONE
                showBottomLayoutViewVISIBLEViewGONE = ((showBottomLayoutJavaLangBooleanFalse) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.layoutBottom.setVisibility(showBottomLayoutViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): showBottomLayout
        flag 1 (0x2L): null
        flag 2 (0x4L): showBottomLayout ? View.VISIBLE : View.GONE
        flag 3 (0x8L): showBottomLayout ? View.VISIBLE : View.GONE
    flag mapping end*/
}
