/*
 * Implements the download-manage binding by turning its two Boolean variables into view state.
 * Setters store a value, set a dirty bit under the object lock and request a rebind.
 * executeBindings later takes and clears the dirty bits, recomputes only the values whose bits are
 * set, and pushes them to the views. Bit 0x1 tracks inDownloadingLable, 0x2 tracks
 * showBottomLayout, and 0x4 means everything must be rebound, so masks 0x5 and 0x6 each select one
 * variable together with a full rebind.
 */
package com.symetia.ft.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.symetia.ft.R;

public class FragmentDownloadManageBindingImpl extends FragmentDownloadManageBinding {

    /**
     * No included layouts are bound through this class, so mapBindings receives null for includes.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view IDs to slots 7 to 13 of the bindings array for views that have IDs but no binding
     * expressions; slots 0 to 6 are filled by mapBindings from the views' binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text_1, 7);
        sViewsWithIds.put(R.id.img_back, 8);
        sViewsWithIds.put(R.id.divider, 9);
        sViewsWithIds.put(R.id.layout_tabs, 10);
        sViewsWithIds.put(R.id.framelayout, 11);
        sViewsWithIds.put(R.id.btn_all, 12);
        sViewsWithIds.put(R.id.btn_delete, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentDownloadManageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the size of the bindings array, one slot for each index from 0 to 13 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentDownloadManageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count is 0 because no observable objects are tracked. Slot 6 is
        // layoutBottom, slot 1 is textEdit, slots 2 to 5 are the tab texts and backgrounds, and
        // slot 0 is the root.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[12]
            , (android.widget.Button) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.ImageView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the binding tags mapBindings has already read, so these views end with a null
        // tag.
        this.layoutBottom.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textEdit.setTag(null);
        this.textTab1.setTag(null);
        this.textTab2.setTag(null);
        this.textTabBg1.setTag(null);
        this.textTabBg2.setTag(null);
        // Tags the root so ViewDataBinding can find this binding again from the view.
        setRootTag(root);
        // Forces the first executeBindings to apply both variables while they are still null, so
        // the views start in their false state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR: 0x4 alone is enough, because both the 0x5 and 0x6
                // masks include it.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock used by the setters and executeBindings.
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
        // These IDs match the ones the setters pass to notifyPropertyChanged. Any other ID is
        // ignored and reported by returning false, and a non-Boolean value for a matched ID throws
        // ClassCastException.
        if (2 == variableId) {
            setInDownloadingLable((Boolean) variable);
        }
        else if (6 == variableId) {
            setShowBottomLayout((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInDownloadingLable(@Nullable Boolean InDownloadingLable) {
        this.mInDownloadingLable = InDownloadingLable;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setShowBottomLayout(@Nullable Boolean ShowBottomLayout) {
        this.mShowBottomLayout = ShowBottomLayout;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags together under the lock means a setter running during
        // this pass sets a fresh bit and gets its own later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean inDownloadingLable = mInDownloadingLable;
        java.lang.Boolean showBottomLayout = mShowBottomLayout;
        int inDownloadingLableViewTextColorBlueViewTextColorGrayTextViewTextColorBlueViewTextColorGrayText0 = 0;
        java.lang.String textEditAndroidStringDownloadManageCancelTextEditAndroidStringDownloadManageEdit = null;
        int inDownloadingLableTextTabBg2ColorResTextTabBg20ColorResTransparentTextTabBg1ColorResTextTabBg10ColorResTransparentTextTabBg2ColorResTextTabBg20ColorResBlue = 0;
        int showBottomLayoutViewGONEViewVISIBLE = 0;
        boolean inDownloadingLableBoolean = false;
        int inDownloadingLableViewTextColorGrayTextViewTextColorGrayText0 = 0;
        int inDownloadingLableTextTabBg10ColorResTransparentTextTabBg10ColorResBlue = 0;
        boolean showBottomLayoutBoolean = false;

        if ((dirtyFlags & 0x5L) != 0) {
            // safeUnbox maps null to false, so an unset variable renders the same as false.
            inDownloadingLableBoolean = androidx.databinding.ViewDataBinding.safeUnbox(inDownloadingLable);
            if ((dirtyFlags & 0x5L) != 0) {
                if (inDownloadingLableBoolean) {
                    dirtyFlags |= 0x10L | 0x100L | 0x400L | 0x4000L;
                }
                else {
                    dirtyFlags |= 0x8L | 0x80L | 0x200L | 0x2000L;
                }
            }

            // Example: when inDownloadingLable is true, textTabBg1 is blue, textTabBg2 is
            // transparent, textTab1 is blue and textTab2 is gray_text. When it is false or null,
            // the four colours swap. Read the conditions rather than the local names to see which
            // colour goes where.
            inDownloadingLableTextTabBg2ColorResTextTabBg20ColorResTransparentTextTabBg1ColorResTextTabBg10ColorResTransparentTextTabBg2ColorResTextTabBg20ColorResBlue = ((inDownloadingLableBoolean) ? (getColorFromResource(this.textTabBg1, R.color.blue)) : (getColorFromResource(this.textTabBg1, R.color.transparent)));
            inDownloadingLableTextTabBg10ColorResTransparentTextTabBg10ColorResBlue = ((inDownloadingLableBoolean) ? (getColorFromResource(this.textTabBg2, R.color.transparent)) : (getColorFromResource(this.textTabBg2, R.color.blue)));
            inDownloadingLableViewTextColorGrayTextViewTextColorGrayText0 = ((inDownloadingLableBoolean) ? (getColorFromResource(this.textTab2, R.color.gray_text)) : (getColorFromResource(this.textTab2, R.color.blue)));
            inDownloadingLableViewTextColorBlueViewTextColorGrayTextViewTextColorBlueViewTextColorGrayText0 = ((inDownloadingLableBoolean) ? (getColorFromResource(this.textTab1, R.color.blue)) : (getColorFromResource(this.textTab1, R.color.gray_text)));
        }
        if ((dirtyFlags & 0x6L) != 0) {
            showBottomLayoutBoolean = androidx.databinding.ViewDataBinding.safeUnbox(showBottomLayout);
            if ((dirtyFlags & 0x6L) != 0) {
                if (showBottomLayoutBoolean) {
                    dirtyFlags |= 0x40L | 0x1000L;
                }
                else {
                    dirtyFlags |= 0x20L | 0x800L;
                }
            }

            // Example: showBottomLayout true gives layoutBottom VISIBLE and gives textEdit the
            // download_manage_cancel string; false or null gives GONE and download_manage_edit.
            // GONE also removes the layout's space from the parent.
            showBottomLayoutViewGONEViewVISIBLE = ((showBottomLayoutBoolean) ? (View.VISIBLE) : (View.GONE));
            textEditAndroidStringDownloadManageCancelTextEditAndroidStringDownloadManageEdit = ((showBottomLayoutBoolean) ? (this.textEdit.getResources().getString(R.string.download_manage_cancel)) : (this.textEdit.getResources().getString(R.string.download_manage_edit)));
        }

        // Views are written only in this second stage, after all values are computed, and only for
        // the groups whose mask matched.
        if ((dirtyFlags & 0x6L) != 0) {
            this.layoutBottom.setVisibility(showBottomLayoutViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textEdit, textEditAndroidStringDownloadManageCancelTextEditAndroidStringDownloadManageEdit);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.textTab1.setTextColor(inDownloadingLableViewTextColorBlueViewTextColorGrayTextViewTextColorBlueViewTextColorGrayText0);
            this.textTab2.setTextColor(inDownloadingLableViewTextColorGrayTextViewTextColorGrayText0);
            // Backgrounds are set as colour drawables converted from the resolved colour ints.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.textTabBg1, androidx.databinding.adapters.Converters.convertColorToDrawable(inDownloadingLableTextTabBg2ColorResTextTabBg20ColorResTransparentTextTabBg1ColorResTextTabBg10ColorResTransparentTextTabBg2ColorResTextTabBg20ColorResBlue));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.textTabBg2, androidx.databinding.adapters.Converters.convertColorToDrawable(inDownloadingLableTextTabBg10ColorResTransparentTextTabBg10ColorResBlue));
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
