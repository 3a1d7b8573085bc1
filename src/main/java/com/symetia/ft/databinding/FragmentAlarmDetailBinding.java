/*
 * Binds the fragment_alarm_detail layout, which includes custom player, header and map views and a
 * nested binding for an included layout. bind resolves seventeen views by id plus one include, in
 * field order. For the include it finds the included root by id and passes it to
 * IncludeAlarmDetailBinding.bind, and any exception from that call propagates out of this one. The
 * first null lookup at this level throws a NullPointerException naming the field; otherwise every
 * reference goes to the private constructor, and getRoot returns the outer ConstraintLayout.
 */
package com.symetia.ft.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.symetia.ft.R;
import com.symetia.ft.player.view.FTplayerView;
import com.symetia.ft.view.HeaderView;
import com.symetia.ft.view.MapFrameLayout;

/**
 * Eighteen public final fields hold seventeen views and one nested binding, all set once at
 * construction.
 */
public final class FragmentAlarmDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAlarmEvidence;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final FTplayerView ftPlayerView;

  @NonNull
  public final HeaderView headerAlarmDetail;

  @NonNull
  public final HorizontalScrollView hsvChannel;

  /**
   * Holds a nested binding rather than a View; it is built from the view found under
   * include_device_detail, and its own fields reach into the included layout.
   */
  @NonNull
  public final IncludeAlarmDetailBinding includeDeviceDetail;

  @NonNull
  public final ImageView ivAlarmDetailDownload;

  @NonNull
  public final ImageView ivEvidenceImg;

  @NonNull
  public final ImageView ivPlayviewTop;

  @NonNull
  public final ConstraintLayout layoutParent;

  @NonNull
  public final ConstraintLayout layoutScrollview;

  @NonNull
  public final LinearLayout llChannel;

  @NonNull
  public final MapFrameLayout mapLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView tvMonitorState;

  @NonNull
  public final TextView tvMonitorVehicle;

  /**
   * Takes the nested IncludeAlarmDetailBinding in the include's slot, not the raw included view.
   */
  private FragmentAlarmDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAlarmEvidence, @NonNull ConstraintLayout constraintLayout2,
      @NonNull FTplayerView ftPlayerView, @NonNull HeaderView headerAlarmDetail,
      @NonNull HorizontalScrollView hsvChannel,
      @NonNull IncludeAlarmDetailBinding includeDeviceDetail,
      @NonNull ImageView ivAlarmDetailDownload, @NonNull ImageView ivEvidenceImg,
      @NonNull ImageView ivPlayviewTop, @NonNull ConstraintLayout layoutParent,
      @NonNull ConstraintLayout layoutScrollview, @NonNull LinearLayout llChannel,
      @NonNull MapFrameLayout mapLayout, @NonNull ScrollView scrollView,
      @NonNull TextView textView7, @NonNull TextView textView8, @NonNull TextView tvMonitorState,
      @NonNull TextView tvMonitorVehicle) {
    this.rootView = rootView;
    this.clAlarmEvidence = clAlarmEvidence;
    this.constraintLayout2 = constraintLayout2;
    this.ftPlayerView = ftPlayerView;
    this.headerAlarmDetail = headerAlarmDetail;
    this.hsvChannel = hsvChannel;
    this.includeDeviceDetail = includeDeviceDetail;
    this.ivAlarmDetailDownload = ivAlarmDetailDownload;
    this.ivEvidenceImg = ivEvidenceImg;
    this.ivPlayviewTop = ivPlayviewTop;
    this.layoutParent = layoutParent;
    this.layoutScrollview = layoutScrollview;
    this.llChannel = llChannel;
    this.mapLayout = mapLayout;
    this.scrollView = scrollView;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.tvMonitorState = tvMonitorState;
    this.tvMonitorVehicle = tvMonitorVehicle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlarmDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, leaving attachment to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlarmDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is the layout root; parent only supplies
    // layout params here.
    View root = inflater.inflate(R.layout.fragment_alarm_detail, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlarmDetailBinding bind(@NonNull View rootView) {
    // Holds the resource id of the current lookup and is overwritten at each step.
    int id;
    // Field name reported when a required view is missing.
    String missingId;
    // Every failed lookup breaks to the throw below; the return at the end of the block runs only
    // when all checks pass.
    missingId: {
      id = R.id.cl_alarm_evidence;
      missingId = "clAlarmEvidence";
      ConstraintLayout clAlarmEvidence = rootView.findViewById(id);
      if (clAlarmEvidence == null) {
        break missingId;
      }

      id = R.id.constraintLayout2;
      missingId = "constraintLayout2";
      ConstraintLayout constraintLayout2 = rootView.findViewById(id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.ft_player_view;
      missingId = "ftPlayerView";
      // A view under this id that is not an FTplayerView throws ClassCastException at the
      // assignment, not the NullPointerException below.
      FTplayerView ftPlayerView = rootView.findViewById(id);
      if (ftPlayerView == null) {
        break missingId;
      }

      id = R.id.header_alarm_detail;
      missingId = "headerAlarmDetail";
      HeaderView headerAlarmDetail = rootView.findViewById(id);
      if (headerAlarmDetail == null) {
        break missingId;
      }

      id = R.id.hsv_channel;
      missingId = "hsvChannel";
      HorizontalScrollView hsvChannel = rootView.findViewById(id);
      if (hsvChannel == null) {
        break missingId;
      }

      id = R.id.include_device_detail;
      missingId = "includeDeviceDetail";
      // The include is looked up as a plain View because only its presence is checked here; its
      // contents are left to IncludeAlarmDetailBinding.bind.
      View includeDeviceDetail = rootView.findViewById(id);
      if (includeDeviceDetail == null) {
        break missingId;
      }
      // Runs right after the null check, so any exception from the nested bind escapes before the
      // ids below are looked up.
      IncludeAlarmDetailBinding binding_includeDeviceDetail = IncludeAlarmDetailBinding.bind(includeDeviceDetail);

      // From here on, a failure has the nested binding already built, but it is discarded along
      // with the other locals when the throw runs.
      id = R.id.iv_alarm_detail_download;
      missingId = "ivAlarmDetailDownload";
      ImageView ivAlarmDetailDownload = rootView.findViewById(id);
      if (ivAlarmDetailDownload == null) {
        break missingId;
      }

      id = R.id.iv_evidence_img;
      missingId = "ivEvidenceImg";
      ImageView ivEvidenceImg = rootView.findViewById(id);
      if (ivEvidenceImg == null) {
        break missingId;
      }

      id = R.id.iv_playview_top;
      missingId = "ivPlayviewTop";
      ImageView ivPlayviewTop = rootView.findViewById(id);
      if (ivPlayviewTop == null) {
        break missingId;
      }

      id = R.id.layout_parent;
      missingId = "layoutParent";
      ConstraintLayout layoutParent = rootView.findViewById(id);
      if (layoutParent == null) {
        break missingId;
      }

      id = R.id.layout_scrollview;
      missingId = "layoutScrollview";
      ConstraintLayout layoutScrollview = rootView.findViewById(id);
      if (layoutScrollview == null) {
        break missingId;
      }

      id = R.id.ll_channel;
      missingId = "llChannel";
      LinearLayout llChannel = rootView.findViewById(id);
      if (llChannel == null) {
        break missingId;
      }

      // MapFrameLayout is a custom class, so the view under map_layout must be that exact type or
      // a subclass of it.
      id = R.id.map_layout;
      missingId = "mapLayout";
      MapFrameLayout mapLayout = rootView.findViewById(id);
      if (mapLayout == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      missingId = "scrollView";
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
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

      // tv_monitor_state and tv_monitor_vehicle resolve from com.symetia.exInstaller.R, not
      // com.symetia.ft.R; the layout must use those ids or the lookups return null.
      id = com.symetia.exInstaller.R.id.tv_monitor_state;
      missingId = "tvMonitorState";
      TextView tvMonitorState = rootView.findViewById(id);
      if (tvMonitorState == null) {
        break missingId;
      }

      id = com.symetia.exInstaller.R.id.tv_monitor_vehicle;
      missingId = "tvMonitorVehicle";
      TextView tvMonitorVehicle = rootView.findViewById(id);
      if (tvMonitorVehicle == null) {
        break missingId;
      }

      // The nested binding, not the raw include view, goes into the includeDeviceDetail slot; the
      // cast requires the layout root to be a ConstraintLayout.
      return new FragmentAlarmDetailBinding((ConstraintLayout) rootView, clAlarmEvidence,
          constraintLayout2, ftPlayerView, headerAlarmDetail, hsvChannel, binding_includeDeviceDetail,
          ivAlarmDetailDownload, ivEvidenceImg, ivPlayviewTop, layoutParent, layoutScrollview,
          llChannel, mapLayout, scrollView, textView7, textView8, tvMonitorState, tvMonitorVehicle
          );
    }
    // Example: if hsv_channel is missing, the first four lookups succeed and the message reads
    // "Missing required view with ID: hsvChannel"; the include is never reached.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
