/*
 * Gives typed access to the fifteen TextViews in include_alarm_detail. These are the alarmDetail
 * and alarmList views, tvAlarmDetailType and eight numbered text views. Instances come from
 * inflate, which builds the resource tree and passes its root to bind, or from bind applied to a
 * tree inflated elsewhere. bind looks each view up in declaration order and either returns a
 * binding with every field set or throws on the first one that is absent.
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

public final class IncludeAlarmDetailBinding implements ViewBinding {
  /**
   * The root handed to bind after its cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView alarmDetailAddress;

  @NonNull
  public final TextView alarmDetailLevel;

  @NonNull
  public final TextView alarmDetailSpeed;

  @NonNull
  public final TextView alarmDetailTime;

  @NonNull
  public final TextView alarmListDriverName;

  @NonNull
  public final TextView alarmListVehicleName;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final TextView textView19;

  @NonNull
  public final TextView textView21;

  @NonNull
  public final TextView textView23;

  @NonNull
  public final TextView textView36;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView tvAlarmDetailType;

  /**
   * Private, so bind is the only source of instances, and each argument has already been checked
   * for null there.
   */
  private IncludeAlarmDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView alarmDetailAddress, @NonNull TextView alarmDetailLevel,
      @NonNull TextView alarmDetailSpeed, @NonNull TextView alarmDetailTime,
      @NonNull TextView alarmListDriverName, @NonNull TextView alarmListVehicleName,
      @NonNull TextView textView15, @NonNull TextView textView17, @NonNull TextView textView19,
      @NonNull TextView textView21, @NonNull TextView textView23, @NonNull TextView textView36,
      @NonNull TextView textView7, @NonNull TextView textView8, @NonNull TextView tvAlarmDetailType) {
    this.rootView = rootView;
    this.alarmDetailAddress = alarmDetailAddress;
    this.alarmDetailLevel = alarmDetailLevel;
    this.alarmDetailSpeed = alarmDetailSpeed;
    this.alarmDetailTime = alarmDetailTime;
    this.alarmListDriverName = alarmListDriverName;
    this.alarmListVehicleName = alarmListVehicleName;
    this.textView15 = textView15;
    this.textView17 = textView17;
    this.textView19 = textView19;
    this.textView21 = textView21;
    this.textView23 = textView23;
    this.textView36 = textView36;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.tvAlarmDetailType = tvAlarmDetailType;
  }

  /**
   * Callers that inflate without attaching take this view and add it to a hierarchy themselves.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeAlarmDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root is detached and keeps only the layout params it declares
    // for itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeAlarmDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView below so that the inflater returns the layout's root, not
    // the parent, before bind runs.
    View root = inflater.inflate(R.layout.include_alarm_detail, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeAlarmDetailBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by field name.
    int id;
    String missingId;
    // Each lookup sets missingId first, so a break reports the view that failed. Example: if
    // alarm_detail_address is found but alarm_detail_level is not, the break carries
    // "alarmDetailLevel" and nothing after it is looked up.
    missingId: {
      id = R.id.alarm_detail_address;
      missingId = "alarmDetailAddress";
      // findViewById matches rootView itself as well as its descendants. The returned view is cast
      // to TextView, so a view of another class under this ID throws ClassCastException instead of
      // breaking.
      TextView alarmDetailAddress = rootView.findViewById(id);
      if (alarmDetailAddress == null) {
        break missingId;
      }

      id = R.id.alarm_detail_level;
      missingId = "alarmDetailLevel";
      TextView alarmDetailLevel = rootView.findViewById(id);
      if (alarmDetailLevel == null) {
        break missingId;
      }

      id = R.id.alarm_detail_speed;
      missingId = "alarmDetailSpeed";
      TextView alarmDetailSpeed = rootView.findViewById(id);
      if (alarmDetailSpeed == null) {
        break missingId;
      }

      id = R.id.alarm_detail_time;
      missingId = "alarmDetailTime";
      TextView alarmDetailTime = rootView.findViewById(id);
      if (alarmDetailTime == null) {
        break missingId;
      }

      id = R.id.alarm_list_driver_name;
      missingId = "alarmListDriverName";
      TextView alarmListDriverName = rootView.findViewById(id);
      if (alarmListDriverName == null) {
        break missingId;
      }

      id = R.id.alarm_list_vehicle_name;
      missingId = "alarmListVehicleName";
      TextView alarmListVehicleName = rootView.findViewById(id);
      if (alarmListVehicleName == null) {
        break missingId;
      }

      // The numbered text views are as required as the named ones: removing any of them from the
      // layout makes bind throw. Because lookups run in this order, moving lines changes which
      // name is reported when several views are missing.
      id = R.id.textView15;
      missingId = "textView15";
      TextView textView15 = rootView.findViewById(id);
      if (textView15 == null) {
        break missingId;
      }

      id = R.id.textView17;
      missingId = "textView17";
      TextView textView17 = rootView.findViewById(id);
      if (textView17 == null) {
        break missingId;
      }

      id = R.id.textView19;
      missingId = "textView19";
      TextView textView19 = rootView.findViewById(id);
      if (textView19 == null) {
        break missingId;
      }

      id = R.id.textView21;
      missingId = "textView21";
      TextView textView21 = rootView.findViewById(id);
      if (textView21 == null) {
        break missingId;
      }

      id = R.id.textView23;
      missingId = "textView23";
      TextView textView23 = rootView.findViewById(id);
      if (textView23 == null) {
        break missingId;
      }

      id = R.id.textView36;
      missingId = "textView36";
      TextView textView36 = rootView.findViewById(id);
      if (textView36 == null) {
        break missingId;
      }

      id = R.id.textView7;
      missingId = "textView7";
      TextView textView7 = rootView.findViewById(id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.textView8;
      missingId = "textView8";
      TextView textView8 = rootView.findViewById(id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.tv_alarm_detail_type;
      missingId = "tvAlarmDetailType";
      TextView tvAlarmDetailType = rootView.findViewById(id);
      if (tvAlarmDetailType == null) {
        break missingId;
      }

      // Needs rootView itself to be a ConstraintLayout; any other root type throws
      // ClassCastException after all fifteen lookups succeed.
      return new IncludeAlarmDetailBinding((ConstraintLayout) rootView, alarmDetailAddress,
          alarmDetailLevel, alarmDetailSpeed, alarmDetailTime, alarmListDriverName,
          alarmListVehicleName, textView15, textView17, textView19, textView21, textView23,
          textView36, textView7, textView8, tvAlarmDetailType);
    }
    // Only a break reaches this line. The text ends with the Java field name, such as
    // "tvAlarmDetailType", not the resource ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
