/*
 * Binds the calibration list row, and unlike a plain view binding it also carries a bindable
 * CalibrateListEntity item. The class is abstract: setItem has no body here, so a concrete
 * subclass must apply the item to the views. The inflate overloads all go through
 * ViewDataBinding.inflateInternal with the item_calibration layout. The bind overloads resolve a
 * binding for an existing view using the same layout id, with the default binding component unless
 * one is passed in.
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

import com.symetia.decode.NativeSurfaceView;
import com.symetia.ft.R;
import com.symetia.ft.calibrate.calibration.CalibrateListEntity;

/**
 * Extends ViewDataBinding rather than implementing ViewBinding, so it takes part in the data
 * binding library's update machinery through the component and field count passed to super.
 */
public abstract class ItemCalibrationBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnCalibrate;

  @NonNull
  public final NativeSurfaceView image;

  @NonNull
  public final ImageView spinnerArrow;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView tvCalibrationName;

  /**
   * Holds the item most recently set. getItem returns it as is, so it is null until setItem stores
   * a value.
   */
  @Bindable
  protected CalibrateListEntity mItem;

  /**
   * The first three arguments go straight to ViewDataBinding's constructor. The remaining ones are
   * stored as the typed view fields.
   */
  protected ItemCalibrationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnCalibrate, NativeSurfaceView image, ImageView spinnerArrow, TextView textName,
      TextView tvCalibrationName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCalibrate = btnCalibrate;
    this.image = image;
    this.spinnerArrow = spinnerArrow;
    this.textName = textName;
    this.tvCalibrationName = tvCalibrationName;
  }

  /**
   * Abstract: the row's displayed state depends on how the subclass uses the item, including a
   * null item.
   */
  public abstract void setItem(@Nullable CalibrateListEntity item);

  @Nullable
  public CalibrateListEntity getItem() {
    return mItem;
  }

  /**
   * Uses DataBindingUtil's default component, so callers need not pass one.
   */
  @NonNull
  public static ItemCalibrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCalibrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The library call chooses and builds the binding for item_calibration and attaches it to
    // parent when attachToParent is true.
    return ViewDataBinding.<ItemCalibrationBinding>inflateInternal(inflater, R.layout.item_calibration, parent, attachToParent, component);
  }

  @NonNull
  public static ItemCalibrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCalibrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always inflates without a parent, so the row is detached and its layout parameters are not
    // resolved against any container.
    return ViewDataBinding.<ItemCalibrationBinding>inflateInternal(inflater, R.layout.item_calibration, null, false, component);
  }

  /**
   * Delegates to the two-argument overload with the default component.
   */
  public static ItemCalibrationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCalibrationBinding bind(@NonNull View view, @Nullable Object component) {
    // Calls ViewDataBinding's static bind with the item_calibration layout id and casts the result
    // to this type.
    return (ItemCalibrationBinding)bind(component, view, R.layout.item_calibration);
  }
}
