/*
 * Declares the views and the bindable entity of a connection history row, plus static ways to
 * inflate its layout or bind a view already inflated from it. Each short overload passes the
 * default binding component to a deprecated overload that takes one explicitly. Those overloads
 * hand the item_connect_history layout id to ViewDataBinding, which returns the concrete binding.
 * Callers then pass the entity to setItem, which the subclass implements to mark the row dirty and
 * schedule a rebind.
 */
package com.symetia.ft.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.symetia.ft.R;
import com.symetia.ft.calibrate.history_calibrate.DeviceConnectHistoryEntity;

public abstract class ItemConnectHistoryBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final TextView textConnectState;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textView20;

  @NonNull
  public final TextView textWifiName;

  @Bindable
  protected DeviceConnectHistoryEntity mItem;

  /**
   * Receives views the subclass has already located in the inflated layout. The local field count
   * is the number of observable fields the binding will track.
   */
  protected ItemConnectHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkbox, ImageView ivDevice, TextView textConnectState, TextView textName,
      TextView textView20, TextView textWifiName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkbox = checkbox;
    this.ivDevice = ivDevice;
    this.textConnectState = textConnectState;
    this.textName = textName;
    this.textView20 = textView20;
    this.textWifiName = textWifiName;
  }

  public abstract void setItem(@Nullable DeviceConnectHistoryEntity Item);

  @Nullable
  public DeviceConnectHistoryEntity getItem() {
    return mItem;
  }

  @NonNull
  public static ItemConnectHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root still supplies layout params but the new row is not added
    // to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemConnectHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemConnectHistoryBinding>inflateInternal(inflater, R.layout.item_connect_history, root, attachToRoot, component);
  }

  @NonNull
  public static ItemConnectHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemConnectHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so no parent layout params apply to the row's root.
    return ViewDataBinding.<ItemConnectHistoryBinding>inflateInternal(inflater, R.layout.item_connect_history, null, false, component);
  }

  public static ItemConnectHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemConnectHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that was inflated from item_connect_history and casts the result to this type.
    return (ItemConnectHistoryBinding)bind(component, view, R.layout.item_connect_history);
  }
}
