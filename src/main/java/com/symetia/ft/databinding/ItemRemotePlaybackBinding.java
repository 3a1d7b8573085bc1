/*
 * Holds the item_remote_playback row: its root ConstraintLayout, one device image view and six
 * text views, among them the device name, number, type and online state. inflate inflates the row
 * unattached, optionally adds it to parent, and calls bind. bind checks the seven views one by one
 * in declaration order. It builds the holder only when all are found and otherwise throws a
 * NullPointerException naming the first missing view.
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
import androidx.viewbinding.ViewBinding;

import com.symetia.ft.R;

public final class ItemRemotePlaybackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final TextView textView40;

  @NonNull
  public final TextView textView47;

  @NonNull
  public final TextView tvPlaybackDeviceName;

  @NonNull
  public final TextView tvPlaybackDeviceNum;

  @NonNull
  public final TextView tvPlaybackDeviceType;

  @NonNull
  public final TextView tvRemoteOnlineState;

  private ItemRemotePlaybackBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDevice, @NonNull TextView textView40, @NonNull TextView textView47,
      @NonNull TextView tvPlaybackDeviceName, @NonNull TextView tvPlaybackDeviceNum,
      @NonNull TextView tvPlaybackDeviceType, @NonNull TextView tvRemoteOnlineState) {
    this.rootView = rootView;
    this.ivDevice = ivDevice;
    this.textView40 = textView40;
    this.textView47 = textView47;
    this.tvPlaybackDeviceName = tvPlaybackDeviceName;
    this.tvPlaybackDeviceNum = tvPlaybackDeviceNum;
    this.tvPlaybackDeviceType = tvPlaybackDeviceType;
    this.tvRemoteOnlineState = tvRemoteOnlineState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRemotePlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRemotePlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding by hand keeps the returned view the row root, which bind
    // casts to ConstraintLayout.
    View root = inflater.inflate(R.layout.item_remote_playback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRemotePlaybackBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId is set just before each lookup, so the break leaves it naming the view not found.
    // Example: if ivDevice and textView40 are found but textView47 is not, the exception message
    // ends with textView47.
    missingId: {
      missingId = "ivDevice";
      ImageView ivDevice = rootView.findViewById(com.symetia.exInstaller.R.id.iv_device);
      if (ivDevice == null) {
        break missingId;
      }

      missingId = "textView40";
      // textView40 and textView47 resolve through this package's R, while the other views use
      // com.symetia.exInstaller.R.
      TextView textView40 = rootView.findViewById(R.id.textView40);
      if (textView40 == null) {
        break missingId;
      }

      missingId = "textView47";
      TextView textView47 = rootView.findViewById(R.id.textView47);
      if (textView47 == null) {
        break missingId;
      }

      missingId = "tvPlaybackDeviceName";
      TextView tvPlaybackDeviceName = rootView.findViewById(com.symetia.exInstaller.R.id.tv_playback_device_name);
      if (tvPlaybackDeviceName == null) {
        break missingId;
      }

      missingId = "tvPlaybackDeviceNum";
      TextView tvPlaybackDeviceNum = rootView.findViewById(com.symetia.exInstaller.R.id.tv_playback_device_num);
      if (tvPlaybackDeviceNum == null) {
        break missingId;
      }

      missingId = "tvPlaybackDeviceType";
      TextView tvPlaybackDeviceType = rootView.findViewById(com.symetia.exInstaller.R.id.tv_playback_device_type);
      if (tvPlaybackDeviceType == null) {
        break missingId;
      }

      missingId = "tvRemoteOnlineState";
      TextView tvRemoteOnlineState = rootView.findViewById(com.symetia.exInstaller.R.id.tv_remote_online_state);
      if (tvRemoteOnlineState == null) {
        break missingId;
      }

      // Reached only when all seven lookups return views; the argument order must match the
      // private constructor's parameters.
      return new ItemRemotePlaybackBinding((ConstraintLayout) rootView, ivDevice, textView40,
          textView47, tvPlaybackDeviceName, tvPlaybackDeviceNum, tvPlaybackDeviceType,
          tvRemoteOnlineState);
    }
    // Reached only by a break from the labeled block above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
