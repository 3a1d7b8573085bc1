/*
 * Exposes each named view of the home screen layout as a final field, along with one bindable
 * flag, isNoConnectedDevice, and the static factories that produce a binding. inflate creates the
 * tree from R.layout.fragment_home, and bind attaches to an existing one. Each overload without a
 * component falls back to DataBindingUtil's default component, and all of them end in
 * ViewDataBinding, which builds the concrete subclass. The subclass fills the fields through the
 * protected constructor and owns the setter, because only it can mark the flag dirty and schedule
 * the rebind that shows or hides the no-device group.
 */
package com.symetia.ft.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.symetia.ft.R;

public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final Button btnConnect;

  @NonNull
  public final Group groupNoneNetwork;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ImageView image3;

  @NonNull
  public final ImageView image4;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ConstraintLayout layoutCalibrate;

  @NonNull
  public final ConstraintLayout layoutLocalPlayback;

  @NonNull
  public final ConstraintLayout layoutRemotePlayback;

  @NonNull
  public final ConstraintLayout layoutRemoteRealplay;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView text4;

  @NonNull
  public final TextView textView35;

  @NonNull
  public final View viewTop;

  @NonNull
  public final WebView webview;

  /**
   * When bindings execute, null is read as false, so the no-device group stays hidden until true
   * is set.
   */
  @Bindable
  protected Boolean mIsNoConnectedDevice;

  /**
   * Argument order must match the cast order in the subclass constructor exactly. Several
   * arguments share a type (Guideline, ImageView, ConstraintLayout, TextView), so a swapped pair
   * still compiles but wires the wrong view.
   */
  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnConnect, Group groupNoneNetwork, Guideline guideline, Guideline guidelineTop,
      ImageView image, ImageView image1, ImageView image2, ImageView image3, ImageView image4,
      ImageView imageView2, ConstraintLayout layoutCalibrate, ConstraintLayout layoutLocalPlayback,
      ConstraintLayout layoutRemotePlayback, ConstraintLayout layoutRemoteRealplay,
      SwipeRefreshLayout swipeRefreshLayout, TextView text, TextView text1, TextView text2,
      TextView text3, TextView text4, TextView textView35, View viewTop, WebView webview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConnect = btnConnect;
    this.groupNoneNetwork = groupNoneNetwork;
    this.guideline = guideline;
    this.guidelineTop = guidelineTop;
    this.image = image;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.image4 = image4;
    this.imageView2 = imageView2;
    this.layoutCalibrate = layoutCalibrate;
    this.layoutLocalPlayback = layoutLocalPlayback;
    this.layoutRemotePlayback = layoutRemotePlayback;
    this.layoutRemoteRealplay = layoutRemoteRealplay;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.text = text;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
    this.textView35 = textView35;
    this.viewTop = viewTop;
    this.webview = webview;
  }

  /**
   * Implementations must mark the flag dirty and request a rebind; the getter only returns the
   * stored value and triggers nothing.
   */
  public abstract void setIsNoConnectedDevice(@Nullable Boolean isNoConnectedDevice);

  @Nullable
  public Boolean getIsNoConnectedDevice() {
    return mIsNoConnectedDevice;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root provides layout params for the new tree and receives it only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached tree with no parent, for callers that attach it themselves.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, component);
  }

  public static FragmentHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets ViewDataBinding pick the concrete binding class for this view; the cast
    // narrows its general result.
    return (FragmentHomeBinding)bind(component, view, R.layout.fragment_home);
  }
}
