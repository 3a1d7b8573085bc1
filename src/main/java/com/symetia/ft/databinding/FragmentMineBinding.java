/*
 * Holds typed references to the views of the fragment_mine layout. These are a header image, name,
 * version and logout texts, a guideline, and four rows (about, device manage, download manage,
 * setting), each a ConstraintLayout with a TextView and an ImageView. inflate builds the tree and
 * always hands it to bind. bind checks the seventeen required IDs in a fixed order, then either
 * builds an immutable holder or throws naming the first view it could not find. Callers reach
 * views only through the public final fields, with getRoot for the whole tree.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.symetia.ft.R;

public final class FragmentMineBinding implements ViewBinding {

  /**
   * Private, and returned by getRoot; it is the exact view given to bind, not a copy or a wrapper.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final ImageView imgHeader;

  @NonNull
  public final ImageView imgToAbout;

  @NonNull
  public final ImageView imgToDeviceManage;

  @NonNull
  public final ImageView imgToDownloadManage;

  @NonNull
  public final ImageView imgToSetting;

  @NonNull
  public final ConstraintLayout layoutAbout;

  @NonNull
  public final ConstraintLayout layoutDeviceManager;

  @NonNull
  public final ConstraintLayout layoutDownloadManager;

  @NonNull
  public final ConstraintLayout layoutSetting;

  @NonNull
  public final TextView textAbout;

  @NonNull
  public final TextView textDeviceManage;

  @NonNull
  public final TextView textDownloadManage;

  @NonNull
  public final TextView textLogout;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textSetting;

  @NonNull
  public final TextView textVersion;

  /**
   * Each argument is stored as given, so the order of arguments must match the order of fields,
   * and bind is the only caller.
   */
  private FragmentMineBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline1,
      @NonNull ImageView imgHeader, @NonNull ImageView imgToAbout,
      @NonNull ImageView imgToDeviceManage, @NonNull ImageView imgToDownloadManage,
      @NonNull ImageView imgToSetting, @NonNull ConstraintLayout layoutAbout,
      @NonNull ConstraintLayout layoutDeviceManager,
      @NonNull ConstraintLayout layoutDownloadManager, @NonNull ConstraintLayout layoutSetting,
      @NonNull TextView textAbout, @NonNull TextView textDeviceManage,
      @NonNull TextView textDownloadManage, @NonNull TextView textLogout,
      @NonNull TextView textName, @NonNull TextView textSetting, @NonNull TextView textVersion) {
    this.rootView = rootView;
    this.guideline1 = guideline1;
    this.imgHeader = imgHeader;
    this.imgToAbout = imgToAbout;
    this.imgToDeviceManage = imgToDeviceManage;
    this.imgToDownloadManage = imgToDownloadManage;
    this.imgToSetting = imgToSetting;
    this.layoutAbout = layoutAbout;
    this.layoutDeviceManager = layoutDeviceManager;
    this.layoutDownloadManager = layoutDownloadManager;
    this.layoutSetting = layoutSetting;
    this.textAbout = textAbout;
    this.textDeviceManage = textDeviceManage;
    this.textDownloadManage = textDownloadManage;
    this.textLogout = textLogout;
    this.textName = textName;
    this.textSetting = textSetting;
    this.textVersion = textVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates standalone with no parent, so the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that inflate returns the layout root instead of the parent.
    // The optional attach happens manually afterwards, and it needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs even after the view was added to parent. If bind throws, the inflated view stays
    // attached to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    String missingId;
    // Labeled block: every lookup first writes its field name to missingId, and a break jumps past
    // the return straight to the throw, carrying that name.
    missingId: {
      missingId = "guideline1";
      // The lookups run in field order. When several views are absent, the message names only the
      // earliest: with both guideline1 and text_version absent, it reports guideline1.
      Guideline guideline1 = rootView.findViewById(R.id.guideline1);
      if (guideline1 == null) {
        break missingId;
      }

      missingId = "imgHeader";
      ImageView imgHeader = rootView.findViewById(R.id.img_header);
      if (imgHeader == null) {
        break missingId;
      }

      missingId = "imgToAbout";
      ImageView imgToAbout = rootView.findViewById(R.id.img_to_about);
      if (imgToAbout == null) {
        break missingId;
      }

      missingId = "imgToDeviceManage";
      ImageView imgToDeviceManage = rootView.findViewById(R.id.img_to_device_manage);
      if (imgToDeviceManage == null) {
        break missingId;
      }

      missingId = "imgToDownloadManage";
      ImageView imgToDownloadManage = rootView.findViewById(R.id.img_to_download_manage);
      if (imgToDownloadManage == null) {
        break missingId;
      }

      missingId = "imgToSetting";
      ImageView imgToSetting = rootView.findViewById(R.id.img_to_setting);
      if (imgToSetting == null) {
        break missingId;
      }

      missingId = "layoutAbout";
      ConstraintLayout layoutAbout = rootView.findViewById(R.id.layout_about);
      if (layoutAbout == null) {
        break missingId;
      }

      missingId = "layoutDeviceManager";
      ConstraintLayout layoutDeviceManager = rootView.findViewById(R.id.layout_device_manager);
      if (layoutDeviceManager == null) {
        break missingId;
      }

      missingId = "layoutDownloadManager";
      ConstraintLayout layoutDownloadManager = rootView.findViewById(R.id.layout_download_manager);
      if (layoutDownloadManager == null) {
        break missingId;
      }

      missingId = "layoutSetting";
      // Each lookup is checked before the next one runs, so no later findViewById happens once a
      // view is missing.
      ConstraintLayout layoutSetting = rootView.findViewById(R.id.layout_setting);
      if (layoutSetting == null) {
        break missingId;
      }

      missingId = "textAbout";
      TextView textAbout = rootView.findViewById(R.id.text_about);
      if (textAbout == null) {
        break missingId;
      }

      missingId = "textDeviceManage";
      TextView textDeviceManage = rootView.findViewById(R.id.text_device_manage);
      if (textDeviceManage == null) {
        break missingId;
      }

      missingId = "textDownloadManage";
      TextView textDownloadManage = rootView.findViewById(R.id.text_download_manage);
      if (textDownloadManage == null) {
        break missingId;
      }

      missingId = "textLogout";
      TextView textLogout = rootView.findViewById(R.id.text_logout);
      if (textLogout == null) {
        break missingId;
      }

      missingId = "textName";
      TextView textName = rootView.findViewById(R.id.text_name);
      if (textName == null) {
        break missingId;
      }

      missingId = "textSetting";
      TextView textSetting = rootView.findViewById(R.id.text_setting);
      if (textSetting == null) {
        break missingId;
      }

      missingId = "textVersion";
      // This is the last check; passing it guarantees that every local handed to the constructor
      // below is non-null.
      TextView textVersion = rootView.findViewById(R.id.text_version);
      if (textVersion == null) {
        break missingId;
      }

      // The cast needs rootView to be a ConstraintLayout, and fails with ClassCastException
      // otherwise, whatever its children are.
      return new FragmentMineBinding((ConstraintLayout) rootView, guideline1, imgHeader, imgToAbout,
          imgToDeviceManage, imgToDownloadManage, imgToSetting, layoutAbout, layoutDeviceManager,
          layoutDownloadManager, layoutSetting, textAbout, textDeviceManage, textDownloadManage,
          textLogout, textName, textSetting, textVersion);
    }
    // Reached only through a break, never after a successful construction. For example, a tree
    // without text_logout produces "Missing required view with ID: textLogout".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
