/*
 * Binds one download entry to a download-list row of twelve views, turning the entry's title,
 * start and end times, size, percentage, state and flags into text, a checkbox state, a text
 * color, progress and visibilities. setItem or setVariable stores the entry, sets a dirty bit and
 * requests a rebind. executeBindings later takes and clears the dirty bits under the object lock,
 * reads each getter once and writes every view in one pass. Bit 0x1 means the item changed and 0x2
 * means invalidateAll was called; either bit under the 0x3 mask refreshes the whole row. The
 * constructor maps and untags the views before invalidateAll schedules the first bind.
 */
package com.symetia.ft.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.symetia.ft.R;

public class ItemDownloadingBindingImpl extends ItemDownloadingBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only img_image is mapped by id, to slot 11 of the bindings array. Slots 0 to 10 hold the
        // views the layout binds, and the constructor casts them by index, so these indices must
        // match the layout.
        sViewsWithIds.put(R.id.img_image, 11);
    }
    /**
     * These three views have no field in the base class, so this class keeps them itself. They are
     * the root (slot 0), an image view (slot 1) and a text view (slot 4).
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView4;

    public ItemDownloadingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and returns an array of 12 entries. The private constructor
        // casts each entry by its index, so a changed layout order would cause a
        // ClassCastException there.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ItemDownloadingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ProgressBar) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            );
        // Each view bound from the layout has the tag mapBindings used to find it cleared.
        // img_image, which was found by id, is not in this list.
        this.checkbox.setTag(null);
        this.imageView4.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.progressBar.setTag(null);
        this.textEndTime.setTag(null);
        this.textName.setTag(null);
        this.textProgress.setTag(null);
        this.textSize.setTag(null);
        this.textStartTime.setTag(null);
        // setRootTag links the root view back to this binding. invalidateAll then marks the row
        // dirty, so the first pass fills the views even before any item is set.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces any pending bits with 0x2 alone. That is enough, because each view
                // write is guarded by the 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This stays true from construction onward until a bind clears the field. The field
            // starts as all ones, and invalidateAll then sets it to 0x2.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 5 is the id of the item variable. Any other id leaves the state unchanged and returns
        // false, so the caller knows this binding has no such variable.
        if (5 == variableId) {
            setItem((com.symetia.ft.mine.download_manage.DownloadManageEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.symetia.ft.mine.download_manage.DownloadManageEntity Item) {
        this.mItem = Item;
        synchronized(this) {
            // The bit is ORed into the flags, so a pending invalidate bit (0x2) survives.
            // notifyPropertyChanged(5) tells observers of the item property, and requestRebind
            // schedules executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding tracks no observable fields, because the local field count passed to super
        // is 0. No field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed inside the same lock. A setItem that arrives during
            // this pass sets a new bit and schedules another pass, so the change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int itemPercentInt = 0;
        java.lang.String title = null;
        java.lang.String itemEndTimeFormated = null;
        int checkboxVisibility = 0;
        java.lang.String itemStartTimeFormated = null;
        int isItemFileTypeImageViewGONETextEndTimeVISIBLEViewGONE = 0;
        boolean itemChecked = false;
        java.lang.String itemPercentString = null;
        java.lang.String itemFileSizeFormatedString = null;
        boolean itemFileTypeImage = false;
        boolean itemShowProgress = false;
        boolean itemShowCheckBox = false;
        boolean countErrorBooleanTrueBooleanFalse = false;
        com.symetia.ft.mine.download_manage.DownloadManageEntity.DownloadSate itemDownloadState = null;
        int countErrorTextSizeGONETextSizeVISIBLE = 0;
        boolean itemDownloadStateErrorBooleanTrueBooleanFalse = false;
        boolean itemShowProgressNotError = false;
        int countErrorImageView4VISIBLEImageView4GONE = 0;
        int textProgressVisibility = 0;
        int progressBarVisibility = 0;
        int countErrorTextProgressTextColorRedText = 0;

        com.symetia.ft.mine.download_manage.DownloadManageEntity item = mItem;

        // With a null item all reads are skipped and the locals keep their defaults. The row then
        // shows empty text, an unchecked hidden checkbox, hidden progress text, a hidden progress
        // bar at 0, visible time views and size, and gray progress text.
        if (((dirtyFlags & 0x3L) != 0)) {


            if (item != null) {
                // read item.getPercentInt()
                itemPercentInt = item.getPercentInt();
                // read item.getTitle()
                title = item.getTitle();
                // read item.getEndTimeFormated()
                itemEndTimeFormated = item.getEndTimeFormated();
                // read item.getStartTimeFormated()
                itemStartTimeFormated = item.getStartTimeFormated();
                // read item.getDownloadState()
                itemDownloadState = item.getDownloadState();
                // read item.getPercentString()
                itemPercentString = item.getPercentString();
                // read item.getFileSizeFormatedString()
                itemFileSizeFormatedString = item.getFileSizeFormatedString();
                // read item.isImage()
                itemFileTypeImage = item.isImage();
                // read item.getShowProgress()
                itemShowProgress = item.getShowProgress();
                // read item.getShowCheckBox()
                itemShowCheckBox = item.getShowCheckBox();
                // read item.isChecked()
                itemChecked = item.isChecked();
            }
            // Bits from 0x4 upward are only ORed into the local copy to record which branch was
            // taken. Of these, only 0x8 (showProgress is true) is read again below.
            if (itemShowCheckBox) {
                    dirtyFlags |= 0x200L;
            }
            else {
                    dirtyFlags |= 0x100L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (itemShowProgress) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (itemFileTypeImage) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // read item.getDownloadState() == DownloadSate.Error
            countErrorBooleanTrueBooleanFalse = (itemDownloadState) == (com.symetia.ft.mine.download_manage.DownloadManageEntity.DownloadSate.Error);
            // read item.getShowCheckBox() ? View.VISIBLE : View.GONE
            checkboxVisibility = ((itemShowCheckBox) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read item.getShowProgress() ? View.VISIBLE : View.GONE
            textProgressVisibility = ((itemShowProgress) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read (item.isImage()) ? (View.GONE) : (View.VISIBLE)
            isItemFileTypeImageViewGONETextEndTimeVISIBLEViewGONE = ((itemFileTypeImage) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // countErrorBooleanTrueBooleanFalse is true only when the state equals
            // DownloadSate.Error, and a null state counts as not in error. With Error, textSize is
            // hidden, progress text turns red_text and imageView4 is shown. Any other state gives
            // the reverse with gray_text. Both colors are resolved through textProgress's context.
            if ((dirtyFlags & 0x3L) != 0) {
                if (countErrorBooleanTrueBooleanFalse) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                }
            }
            // read item.getDownloadState() == DownloadSate.Error ? View.GONE : View.VISIBLE
            countErrorTextSizeGONETextSizeVISIBLE = ((countErrorBooleanTrueBooleanFalse) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // read item.getDownloadState() == DownloadSate.Error ? @color/red_text : @color/gray_text
            countErrorTextProgressTextColorRedText = ((countErrorBooleanTrueBooleanFalse) ? (getColorFromResource(textProgress, R.color.red_text)) : (getColorFromResource(textProgress, R.color.gray_text)));
            // read item.getDownloadState() == DownloadSate.Error ? View.VISIBLE : View.GONE
            countErrorImageView4VISIBLEImageView4GONE = ((countErrorBooleanTrueBooleanFalse) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // 0x8 is set only when showProgress is true, so this inequality is evaluated only then.
        // Otherwise the flag stays false, which is harmless because it is ANDed with a false
        // showProgress below.
        if (((dirtyFlags & 0x8L) != 0)) {
                // read item.getDownloadState() != DownloadSate.Error
                itemDownloadStateErrorBooleanTrueBooleanFalse = itemDownloadState != com.symetia.ft.mine.download_manage.DownloadManageEntity.DownloadSate.Error;
        }

        if ((dirtyFlags & 0x3L) != 0) {

                // read item.getShowProgress() & !(item.getDownloadState() == DownloadSate.Error)
                itemShowProgressNotError = ((itemShowProgress) & (itemDownloadStateErrorBooleanTrueBooleanFalse));
                // The progress bar shows only when progress is on and the state is not Error.
                // Example: showProgress is true and the state is Error, so the bar is GONE while
                // textProgress stays VISIBLE in red.
                if (itemShowProgressNotError) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
                // read item.getShowProgress() & !(item.getDownloadState() == DownloadSate.Error) ? View.VISIBLE : View.GONE
                progressBarVisibility = ((itemShowProgressNotError) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // One visibility value drives mboundView1, mboundView4 and textEndTime. Image entries
        // therefore hide all three together and other entries show them.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkbox, itemChecked);
            this.checkbox.setVisibility(checkboxVisibility);
            this.imageView4.setVisibility(countErrorImageView4VISIBLEImageView4GONE);
            this.mboundView1.setVisibility(isItemFileTypeImageViewGONETextEndTimeVISIBLEViewGONE);
            this.mboundView4.setVisibility(isItemFileTypeImageViewGONETextEndTimeVISIBLEViewGONE);
            // getPercentInt() is passed unchanged. ProgressBar itself keeps the value within its
            // min and max.
            this.progressBar.setProgress(itemPercentInt);
            this.progressBar.setVisibility(progressBarVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textEndTime, itemEndTimeFormated);
            this.textEndTime.setVisibility(isItemFileTypeImageViewGONETextEndTimeVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textName, title);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textProgress, itemPercentString);
            this.textProgress.setTextColor(countErrorTextProgressTextColorRedText);
            this.textProgress.setVisibility(textProgressVisibility);
            this.textSize.setVisibility(countErrorTextSizeGONETextSizeVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textSize, itemFileSizeFormatedString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textStartTime, itemStartTimeFormated);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
