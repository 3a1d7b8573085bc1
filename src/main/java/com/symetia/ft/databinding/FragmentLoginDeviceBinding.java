/*
 * Holds the data-binding view references for the fragment_login_device layout: one final field per
 * view the layout binds, plus a bindable DeviceConnectHistoryEntity item whose setter is left
 * abstract for a subclass to implement. Every static inflate and bind factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the same layout ID, and the binding
 * object those calls produce is cast to this type and returned. Overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent() in its place.
 */
package com.symetia.ft.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.symetia.ft.R;
import com.symetia.ft.calibrate.history_calibrate.DeviceConnectHistoryEntity;

public abstract class FragmentLoginDeviceBinding extends ViewDataBinding {
  @NonNull
  public final Button btnLogin;

  @NonNull
  public final CheckBox checkBoxRememberPassword;

  @NonNull
  public final CheckBox checkBoxShowPassword;

  @NonNull
  public final TextView divider;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final EditText textDebugIp;

  @NonNull
  public final EditText textName;

  @NonNull
  public final EditText textPassword;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textWifiName;

  /**
   * Holds the last entity given to setItem, and getItem returns it unchanged; it may be null, and
   * then the subclass leaves the bound text views empty and the remember-password box unchecked.
   */
  @Bindable
  protected DeviceConnectHistoryEntity mItem;

  /**
   * _localFieldCount tells the base class how many observable fields to track. Each view argument
   * is stored unchanged in its matching public field, so callers must pass the views in exactly
   * this order.
   */
  protected FragmentLoginDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnLogin, CheckBox checkBoxRememberPassword, CheckBox checkBoxShowPassword,
      TextView divider, View divider1, View divider2, View divider3, Guideline guideline1,
      Guideline guideline2, ImageView imageview, ImageView imgBack, TextView text1, TextView text2,
      TextView text3, EditText textDebugIp, EditText textName, EditText textPassword,
      TextView textTitle, TextView textWifiName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogin = btnLogin;
    this.checkBoxRememberPassword = checkBoxRememberPassword;
    this.checkBoxShowPassword = checkBoxShowPassword;
    this.divider = divider;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.imageview = imageview;
    this.imgBack = imgBack;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.textDebugIp = textDebugIp;
    this.textName = textName;
    this.textPassword = textPassword;
    this.textTitle = textTitle;
    this.textWifiName = textWifiName;
  }

  /**
   * The implementation stores the entity, marks it dirty and schedules a rebind, so the views
   * change on the next binding pass rather than during this call.
   */
  public abstract void setItem(@Nullable DeviceConnectHistoryEntity item);

  @Nullable
  public DeviceConnectHistoryEntity getItem() {
    return mItem;
  }

  @NonNull
  public static FragmentLoginDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the component overload with the default component, so both paths inflate and
    // bind the same way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root and attaches it only when attachToRoot is
    // true; the returned binding wraps the inflated tree either way.
    return ViewDataBinding.<FragmentLoginDeviceBinding>inflateInternal(inflater, R.layout.fragment_login_device, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLoginDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false inflates the view on its own, so the caller must add
    // binding.getRoot() to a parent itself.
    return ViewDataBinding.<FragmentLoginDeviceBinding>inflateInternal(inflater, R.layout.fragment_login_device, null, false, component);
  }

  public static FragmentLoginDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLoginDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from fragment_login_device, because bind selects the
    // binding class by that layout ID.
    return (FragmentLoginDeviceBinding)bind(component, view, R.layout.fragment_login_device);
  }
}
