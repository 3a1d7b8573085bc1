/*
 * Declares the data-binding contract for the device history popup: public references to its views,
 * plus one bindable variable, mIndexClicked, that a subclass turns into view state. The static
 * inflate and bind methods go through ViewDataBinding and DataBindingUtil, which inflate
 * R.layout.popup_device_history and return the concrete binding registered for that layout.
 * setIndexClicked is abstract, so storing the value and triggering a rebind is left to that
 * subclass.
 */
package com.symetia.ft.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.symetia.ft.R;

public abstract class PopupDeviceHistoryBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView img2;

  @NonNull
  public final ConstraintLayout layoutConnect;

  @NonNull
  public final ConstraintLayout layoutDelete;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @Bindable
  protected Integer mIndexClicked;

  protected PopupDeviceHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, ImageView img1, ImageView img2, ConstraintLayout layoutConnect,
      ConstraintLayout layoutDelete, TextView text1, TextView text2) {
    // _localFieldCount is the number of observable objects the subclass tracks for change
    // callbacks.
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.img1 = img1;
    this.img2 = img2;
    this.layoutConnect = layoutConnect;
    this.layoutDelete = layoutDelete;
    this.text1 = text1;
    this.text2 = text2;
  }

  /**
   * Implementations must store the value in mIndexClicked, because getIndexClicked only returns
   * that field.
   */
  public abstract void setIndexClicked(@Nullable Integer indexClicked);

  @Nullable
  public Integer getIndexClicked() {
    return mIndexClicked;
  }

  @NonNull
  public static PopupDeviceHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent, which stays null unless one was installed
    // through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupDeviceHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike the view-binding classes here, attachToRoot goes straight to the inflater, so with
    // true the layout is attached during inflation.
    return ViewDataBinding.<PopupDeviceHistoryBinding>inflateInternal(inflater, R.layout.popup_device_history, root, attachToRoot, component);
  }

  @NonNull
  public static PopupDeviceHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupDeviceHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PopupDeviceHistoryBinding>inflateInternal(inflater, R.layout.popup_device_history, null, false, component);
  }

  public static PopupDeviceHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupDeviceHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // This is ViewDataBinding's static bind. It uses the layout ID to pick the binding class, and
    // the cast assumes the view came from popup_device_history.
    return (PopupDeviceHistoryBinding)bind(component, view, R.layout.popup_device_history);
  }
}
