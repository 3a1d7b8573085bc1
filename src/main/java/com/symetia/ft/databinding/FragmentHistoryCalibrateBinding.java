/*
 * Declares the typed view handles and the one bindable flag for the calibrate-history screen
 * layout, along with the static entry points that create a binding. inflate builds a new view tree
 * from R.layout.fragment_history_calibrate, and bind wraps a tree that already exists. Both hand
 * the work to ViewDataBinding, which builds the concrete subclass and fills the final fields
 * through the protected constructor. mShowBottomLayout is stored here but written only by the
 * subclass's setShowBottomLayout, which also schedules the view update.
 */
package com.symetia.ft.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.symetia.ft.R;

public abstract class FragmentHistoryCalibrateBinding extends ViewDataBinding {
  @NonNull
  public final Button btnAll;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final ImageButton btnMore;

  @NonNull
  public final TextView divider;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final ConstraintLayout layoutBottom;

  @NonNull
  public final ConstraintLayout layoutEmpty;

  @NonNull
  public final ListView listview;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView textView14;

  /**
   * Null is allowed: when bindings run, a null value is unboxed as false, so the bottom layout
   * stays hidden until a caller sets true.
   */
  @Bindable
  protected Boolean mShowBottomLayout;

  /**
   * Each view argument must be the instance found in the inflated tree. _localFieldCount tells the
   * base class how many observable fields it tracks, and the subclass passes zero.
   */
  protected FragmentHistoryCalibrateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnAll, Button btnDelete, ImageButton btnMore, TextView divider, ImageView imgBack,
      ImageView ivDevice, ConstraintLayout layoutBottom, ConstraintLayout layoutEmpty,
      ListView listview, TextView text1, TextView textView14) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAll = btnAll;
    this.btnDelete = btnDelete;
    this.btnMore = btnMore;
    this.divider = divider;
    this.imgBack = imgBack;
    this.ivDevice = ivDevice;
    this.layoutBottom = layoutBottom;
    this.layoutEmpty = layoutEmpty;
    this.listview = listview;
    this.text1 = text1;
    this.textView14 = textView14;
  }

  /**
   * Implementations must store the value and request a rebind; assigning mShowBottomLayout
   * directly leaves the views unchanged.
   */
  public abstract void setShowBottomLayout(@Nullable Boolean showBottomLayout);

  @Nullable
  public Boolean getShowBottomLayout() {
    return mShowBottomLayout;
  }

  @NonNull
  public static FragmentHistoryCalibrateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component. root supplies layout params and receives
    // the new tree only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHistoryCalibrateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHistoryCalibrateBinding>inflateInternal(inflater, R.layout.fragment_history_calibrate, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHistoryCalibrateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHistoryCalibrateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the new tree is left detached for the caller to add.
    return ViewDataBinding.<FragmentHistoryCalibrateBinding>inflateInternal(inflater, R.layout.fragment_history_calibrate, null, false, component);
  }

  public static FragmentHistoryCalibrateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHistoryCalibrateBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells ViewDataBinding which concrete binding class to construct for view.
    return (FragmentHistoryCalibrateBinding)bind(component, view, R.layout.fragment_history_calibrate);
  }
}
