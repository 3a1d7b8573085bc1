/*
 * Declares the views and the bindable vehicle of a device manager row, plus static ways to inflate
 * the item_device_manager layout or bind a view already inflated from it. The short overloads pass
 * the default binding component to deprecated overloads that take one explicitly. Those overloads
 * ask ViewDataBinding for the concrete binding for the layout id. Callers then supply a
 * DeviceMonitorEntity.Vehicle through setItem, which the subclass implements to schedule a rebind.
 */
package com.symetia.ft.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.symetia.ft.R;
import com.symetia.ft.home.entity.DeviceMonitorEntity;

public abstract class ItemDeviceManagerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgImage;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView textCode;

  @NonNull
  public final TextView textModel;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textState;

  @NonNull
  public final TextView textVersion;

  @Bindable
  protected DeviceMonitorEntity.Vehicle mItem;

  /**
   * Stores the nine views the subclass located in the inflated layout. The local field count is
   * the number of observable fields the binding will track.
   */
  protected ItemDeviceManagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgImage, TextView text1, TextView text2, TextView text3, TextView textCode,
      TextView textModel, TextView textName, TextView textState, TextView textVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgImage = imgImage;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.textCode = textCode;
    this.textModel = textModel;
    this.textName = textName;
    this.textState = textState;
    this.textVersion = textVersion;
  }

  public abstract void setItem(@Nullable DeviceMonitorEntity.Vehicle Item);

  @Nullable
  public DeviceMonitorEntity.Vehicle getItem() {
    return mItem;
  }

  @NonNull
  public static ItemDeviceManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // If attachToRoot is false, root only supplies layout params, and the row is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDeviceManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDeviceManagerBinding>inflateInternal(inflater, R.layout.item_device_manager, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDeviceManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDeviceManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the row's root gets no layout params from a container.
    return ViewDataBinding.<ItemDeviceManagerBinding>inflateInternal(inflater, R.layout.item_device_manager, null, false, component);
  }

  public static ItemDeviceManagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDeviceManagerBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view inflated from item_device_manager and casts the result to this type.
    return (ItemDeviceManagerBinding)bind(component, view, R.layout.item_device_manager);
  }
}
