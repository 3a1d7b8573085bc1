/*
 * Declares the views and the bindable entity of a download row: a check box, two images, a
 * progress bar and texts for name, progress, size and start and end times. It also offers static
 * ways to inflate the item_downloading layout or bind a view already inflated from it. Each short
 * overload passes the default binding component to a deprecated overload that takes one
 * explicitly. Those overloads ask ViewDataBinding for the concrete binding for that layout id.
 */
package com.symetia.ft.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.symetia.ft.R;
import com.symetia.ft.mine.download_manage.DownloadManageEntity;

public abstract class ItemDownloadingBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imgImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textEndTime;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textProgress;

  @NonNull
  public final TextView textSize;

  @NonNull
  public final TextView textStartTime;

  @Bindable
  protected DownloadManageEntity mItem;

  /**
   * Stores views already located in the inflated layout. The local field count is the number of
   * observable fields the binding will track.
   */
  protected ItemDownloadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkbox, ImageView imageView4, ImageView imgImage, ProgressBar progressBar,
      TextView textEndTime, TextView textName, TextView textProgress, TextView textSize,
      TextView textStartTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkbox = checkbox;
    this.imageView4 = imageView4;
    this.imgImage = imgImage;
    this.progressBar = progressBar;
    this.textEndTime = textEndTime;
    this.textName = textName;
    this.textProgress = textProgress;
    this.textSize = textSize;
    this.textStartTime = textStartTime;
  }

  /**
   * Subclasses implement this to store the entity and arrange a rebind of the row.
   */
  public abstract void setItem(@Nullable DownloadManageEntity Item);

  @Nullable
  public DownloadManageEntity getItem() {
    return mItem;
  }

  @NonNull
  public static ItemDownloadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout params, and the row is not added to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDownloadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDownloadingBinding>inflateInternal(inflater, R.layout.item_downloading, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDownloadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDownloadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the row's root gets no container layout params.
    return ViewDataBinding.<ItemDownloadingBinding>inflateInternal(inflater, R.layout.item_downloading, null, false, component);
  }

  public static ItemDownloadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDownloadingBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view inflated from item_downloading and casts the result to this type.
    return (ItemDownloadingBinding)bind(component, view, R.layout.item_downloading);
  }
}
