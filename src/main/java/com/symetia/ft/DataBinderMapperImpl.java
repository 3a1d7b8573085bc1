// Data-binding compiler output (the compiler is not run here), written by hand in its form: maps
// each data-binding layout of the app (root tag "layout/<name>_0") to its *BindingImpl class.
package com.symetia.ft;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.symetia.ft.databinding.FragmentDownloadManageBindingImpl;
import com.symetia.ft.databinding.FragmentHistoryCalibrateBindingImpl;
import com.symetia.ft.databinding.FragmentHomeBindingImpl;
import com.symetia.ft.databinding.FragmentLoginDeviceBindingImpl;
import com.symetia.ft.databinding.ItemCalibrationBindingImpl;
import com.symetia.ft.databinding.ItemConnectHistoryBindingImpl;
import com.symetia.ft.databinding.ItemDeviceManagerBindingImpl;
import com.symetia.ft.databinding.ItemDownloadingBindingImpl;
import com.symetia.ft.databinding.ItemLanguageBindingImpl;
import com.symetia.ft.databinding.PopupDeviceHistoryBindingImpl;
import java.lang.Integer;
import java.lang.Object;
import java.lang.Override;
import java.lang.RuntimeException;
import java.lang.String;
import java.util.HashMap;

/**
 * Two lookups run in opposite directions. getDataBinder goes from an R.layout id to a local
 * number, then checks the root view's tag before choosing a binding class. getLayoutId goes from a
 * tag string back to an R.layout id. Both tables and the switch must list the same ten layouts, or
 * a layout will resolve one way but not the other.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 is kept
   * to mean "not one of these layouts".
   */
  private static final int LAYOUT_FRAGMENTDOWNLOADMANAGE = 1;

  private static final int LAYOUT_FRAGMENTHISTORYCALIBRATE = 2;

  private static final int LAYOUT_FRAGMENTHOME = 3;

  private static final int LAYOUT_FRAGMENTLOGINDEVICE = 4;

  private static final int LAYOUT_ITEMCALIBRATION = 5;

  private static final int LAYOUT_ITEMCONNECTHISTORY = 6;

  private static final int LAYOUT_ITEMDEVICEMANAGER = 7;

  private static final int LAYOUT_ITEMDOWNLOADING = 8;

  private static final int LAYOUT_ITEMLANGUAGE = 9;

  private static final int LAYOUT_POPUPDEVICEHISTORY = 10;

  /**
   * Keys are R.layout ids and values are the LAYOUT_ constants above; the initial capacity matches
   * the ten entries put in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(10);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.symetia.ft.R.layout.fragment_download_manage, LAYOUT_FRAGMENTDOWNLOADMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.symetia.ft.R.layout.fragment_history_calibrate, LAYOUT_FRAGMENTHISTORYCALIBRATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.symetia.ft.R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.symetia.ft.R.layout.fragment_login_device, LAYOUT_FRAGMENTLOGINDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.symetia.ft.R.layout.item_calibration, LAYOUT_ITEMCALIBRATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.symetia.ft.R.layout.item_connect_history, LAYOUT_ITEMCONNECTHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.symetia.ft.R.layout.item_device_manager, LAYOUT_ITEMDEVICEMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.symetia.ft.R.layout.item_downloading, LAYOUT_ITEMDOWNLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.symetia.ft.R.layout.item_language, LAYOUT_ITEMLANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.symetia.ft.R.layout.popup_device_history, LAYOUT_POPUPDEVICEHISTORY);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.fragment_home yields 3 and reaches the fragment_home case; a layout id not
    // listed here yields 0, skips the block and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The root tag is the only link between an inflated view and its binding class, so a known
      // layout whose root has no tag fails at once instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every local number 1 to 10 has a case, and each case either returns a binding or throws,
      // so only unknown layout ids reach the final return.
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTDOWNLOADMANAGE: {
          // The tag must match this exact string. A tag naming another layout, or the same name
          // with a different suffix, throws instead of binding the view with the wrong class.
          if ("layout/fragment_download_manage_0".equals(tag)) {
            return new FragmentDownloadManageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_download_manage is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHISTORYCALIBRATE: {
          if ("layout/fragment_history_calibrate_0".equals(tag)) {
            return new FragmentHistoryCalibrateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_history_calibrate is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGINDEVICE: {
          if ("layout/fragment_login_device_0".equals(tag)) {
            return new FragmentLoginDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login_device is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCALIBRATION: {
          if ("layout/item_calibration_0".equals(tag)) {
            return new ItemCalibrationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_calibration is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCONNECTHISTORY: {
          if ("layout/item_connect_history_0".equals(tag)) {
            return new ItemConnectHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_connect_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDEVICEMANAGER: {
          if ("layout/item_device_manager_0".equals(tag)) {
            return new ItemDeviceManagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_device_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDOWNLOADING: {
          if ("layout/item_downloading_0".equals(tag)) {
            return new ItemDownloadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_downloading is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLANGUAGE: {
          if ("layout/item_language_0".equals(tag)) {
            return new ItemLanguageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_language is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPDEVICEHISTORY: {
          if ("layout/popup_device_history_0".equals(tag)) {
            return new PopupDeviceHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_device_history is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids missing from INTERNAL_LAYOUT_ID_LOOKUP; null means this mapper
    // has no binding for that layout.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same answer as an unknown tag, so callers can treat 0 as "no layout"
    // in both cases.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/fragment_home_0" gives R.layout.fragment_home, while
    // "layout/fragment_home_1" or any unlisted string finds no entry and returns 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Nested holder, so sKeys is only built when getLayoutId first uses it, not when
   * DataBinderMapperImpl itself is loaded.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(10);

    static {
      // Keys are the same strings getDataBinder compares tags against, so a tag accepted there
      // maps back to the same layout here.
      sKeys.put("layout/fragment_download_manage_0", com.symetia.ft.R.layout.fragment_download_manage);
      sKeys.put("layout/fragment_history_calibrate_0", com.symetia.ft.R.layout.fragment_history_calibrate);
      sKeys.put("layout/fragment_home_0", com.symetia.ft.R.layout.fragment_home);
      sKeys.put("layout/fragment_login_device_0", com.symetia.ft.R.layout.fragment_login_device);
      sKeys.put("layout/item_calibration_0", com.symetia.ft.R.layout.item_calibration);
      sKeys.put("layout/item_connect_history_0", com.symetia.ft.R.layout.item_connect_history);
      sKeys.put("layout/item_device_manager_0", com.symetia.ft.R.layout.item_device_manager);
      sKeys.put("layout/item_downloading_0", com.symetia.ft.R.layout.item_downloading);
      sKeys.put("layout/item_language_0", com.symetia.ft.R.layout.item_language);
      sKeys.put("layout/popup_device_history_0", com.symetia.ft.R.layout.popup_device_history);
    }
  }
}
