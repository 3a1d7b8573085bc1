/*
 * Declares the data-binding contract for the fragment_download_manage layout: final references to
 * thirteen views plus two bindable Boolean variables, inDownloadingLable and showBottomLayout. The
 * setters are abstract and are implemented by the generated subclass, which turns the variables
 * into view state; the getters only return the stored fields. All inflate and bind overloads route
 * through ViewDataBinding with this layout's ID. Callers obtain instances through these factories
 * rather than through the protected constructor.
 */
package com.symetia.ft.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.symetia.ft.R;

public abstract class FragmentDownloadManageBinding extends ViewDataBinding {
  @NonNull
  public final Button btnAll;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final TextView divider;

  @NonNull
  public final FrameLayout framelayout;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ConstraintLayout layoutBottom;

  @NonNull
  public final ConstraintLayout layoutTabs;

  @NonNull
  public final TextView text1;

  /**
   * A CheckBox whose text the subclass switches between the edit and cancel strings.
   */
  @NonNull
  public final CheckBox textEdit;

  @NonNull
  public final TextView textTab1;

  @NonNull
  public final TextView textTab2;

  @NonNull
  public final TextView textTabBg1;

  @NonNull
  public final TextView textTabBg2;

  /**
   * Nullable; the subclass treats null the same as false when binding.
   */
  @Bindable
  protected Boolean mInDownloadingLable;

  @Bindable
  protected Boolean mShowBottomLayout;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the implementation
   * passes 0.
   */
  protected FragmentDownloadManageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnAll, Button btnDelete, TextView divider, FrameLayout framelayout,
      ImageView imgBack, ConstraintLayout layoutBottom, ConstraintLayout layoutTabs, TextView text1,
      CheckBox textEdit, TextView textTab1, TextView textTab2, TextView textTabBg1,
      TextView textTabBg2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAll = btnAll;
    this.btnDelete = btnDelete;
    this.divider = divider;
    this.framelayout = framelayout;
    this.imgBack = imgBack;
    this.layoutBottom = layoutBottom;
    this.layoutTabs = layoutTabs;
    this.text1 = text1;
    this.textEdit = textEdit;
    this.textTab1 = textTab1;
    this.textTab2 = textTab2;
    this.textTabBg1 = textTabBg1;
    this.textTabBg2 = textTabBg2;
  }

  /**
   * Implemented by the subclass, which stores the value, marks it dirty and requests a rebind, so
   * the views change on the next binding pass rather than immediately.
   */
  public abstract void setInDownloadingLable(@Nullable Boolean inDownloadingLable);

  @Nullable
  public Boolean getInDownloadingLable() {
    return mInDownloadingLable;
  }

  public abstract void setShowBottomLayout(@Nullable Boolean showBottomLayout);

  @Nullable
  public Boolean getShowBottomLayout() {
    return mShowBottomLayout;
  }

  @NonNull
  public static FragmentDownloadManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent, which is null unless one was set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDownloadManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the given layout ID and returns the binding created for it, cast to
    // this type.
    return ViewDataBinding.<FragmentDownloadManageBinding>inflateInternal(inflater, R.layout.fragment_download_manage, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDownloadManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDownloadManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDownloadManageBinding>inflateInternal(inflater, R.layout.fragment_download_manage, null, false, component);
  }

  @NonNull
  public static FragmentDownloadManageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDownloadManageBinding bind(@NonNull View view, @Nullable Object component) {
    // Calls the inherited static ViewDataBinding.bind with this layout's ID to build the binding
    // over an already inflated view.
    return (FragmentDownloadManageBinding)bind(component, view, R.layout.fragment_download_manage);
  }
}
