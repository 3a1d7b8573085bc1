/*
 * Abstract data-binding holder for the item_language row, exposing its image view, its text view
 * and a bindable LanguageEntity. Every static inflate and bind helper ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.item_language, which supplies the concrete
 * subclass. The overloads without a component pass DataBindingUtil.getDefaultComponent().
 * Subclasses implement setEntity, which stores mEntity and schedules a rebind.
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
import com.symetia.ft.mine.setting.LanguageEntity;

public abstract class ItemLanguageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView textSetting;

  @Bindable
  protected LanguageEntity mEntity;

  /**
   * _localFieldCount is the number of observable fields the subclass watches. img and textSetting
   * arrive already resolved from the subclass's bindings array.
   */
  protected ItemLanguageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView img, TextView textSetting) {
    super(_bindingComponent, _root, _localFieldCount);
    this.img = img;
    this.textSetting = textSetting;
  }

  public abstract void setEntity(@Nullable LanguageEntity entity);

  @Nullable
  public LanguageEntity getEntity() {
    return mEntity;
  }

  @NonNull
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The three-argument form routes through the deprecated overload, supplying the default
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is forwarded as given, unlike the no-parent overload below, which always passes
    // null and false.
    return ViewDataBinding.<ItemLanguageBinding>inflateInternal(inflater, R.layout.item_language, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemLanguageBinding>inflateInternal(inflater, R.layout.item_language, null, false, component);
  }

  @NonNull
  public static ItemLanguageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLanguageBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from item_language; the layout id tells bind which binding class to
    // build.
    return (ItemLanguageBinding)bind(component, view, R.layout.item_language);
  }
}
