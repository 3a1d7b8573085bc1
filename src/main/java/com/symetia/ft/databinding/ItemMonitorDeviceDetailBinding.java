/*
 * Holds a row layout's root ConstraintLayout and four text views for driver, location, state and
 * vehicle. inflate inflates item_monitor_device_detail without attaching it, optionally adds it to
 * parent, and passes the root to bind. bind looks up the four views in a fixed order and either
 * builds the holder or throws a NullPointerException naming the first view not found.
 */
package com.symetia.ft.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.symetia.ft.R;

public final class ItemMonitorDeviceDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvMonitorDriver;

  @NonNull
  public final TextView tvMonitorLocation;

  @NonNull
  public final TextView tvMonitorState;

  @NonNull
  public final TextView tvMonitorVehicle;

  private ItemMonitorDeviceDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvMonitorDriver, @NonNull TextView tvMonitorLocation,
      @NonNull TextView tvMonitorState, @NonNull TextView tvMonitorVehicle) {
    this.rootView = rootView;
    this.tvMonitorDriver = tvMonitorDriver;
    this.tvMonitorLocation = tvMonitorLocation;
    this.tvMonitorState = tvMonitorState;
    this.tvMonitorVehicle = tvMonitorVehicle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMonitorDeviceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMonitorDeviceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the returned view the row root, which bind needs
    // for its lookups and its cast.
    View root = inflater.inflate(R.layout.item_monitor_device_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMonitorDeviceDetailBinding bind(@NonNull View rootView) {
    String missingId;
    // The labeled block lets each failed lookup leave with missingId already naming that view, so
    // one throw after the block serves all four checks. Example: if the driver view is found but
    // the location view is not, the message ends with tvMonitorLocation.
    missingId: {
      missingId = "tvMonitorDriver";
      // The ids are taken from the com.symetia.exInstaller R class, so the layout must use those
      // resource ids.
      TextView tvMonitorDriver = rootView.findViewById(com.symetia.exInstaller.R.id.tv_monitor_driver);
      if (tvMonitorDriver == null) {
        break missingId;
      }

      missingId = "tvMonitorLocation";
      TextView tvMonitorLocation = rootView.findViewById(com.symetia.exInstaller.R.id.tv_monitor_location);
      if (tvMonitorLocation == null) {
        break missingId;
      }

      missingId = "tvMonitorState";
      TextView tvMonitorState = rootView.findViewById(com.symetia.exInstaller.R.id.tv_monitor_state);
      if (tvMonitorState == null) {
        break missingId;
      }

      missingId = "tvMonitorVehicle";
      TextView tvMonitorVehicle = rootView.findViewById(com.symetia.exInstaller.R.id.tv_monitor_vehicle);
      if (tvMonitorVehicle == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the cast requires the row root to be a
      // ConstraintLayout.
      return new ItemMonitorDeviceDetailBinding((ConstraintLayout) rootView, tvMonitorDriver,
          tvMonitorLocation, tvMonitorState, tvMonitorVehicle);
    }
    // Reached only by a break, so missingId is always one of the four names set above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
