/*
 * Holds direct references to every view with an ID in the fragment_device_state_check layout, so
 * callers read fields instead of repeating findViewById. A caller either inflates the layout
 * through one of the two inflate methods, which both end in bind, or hands an already inflated
 * view to bind directly. bind looks up all nineteen child views in a fixed order and builds the
 * immutable holder only when all of them are found. The first missing view aborts with a
 * NullPointerException naming that field. The root view must itself be a ConstraintLayout, because
 * bind casts it before passing it to the constructor.
 */
package com.symetia.ft.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.symetia.ft.R;

/**
 * Every public field is final and assigned once in the private constructor, so an instance always
 * points at the view tree it was bound to and is never rebound.
 */
public final class FragmentDeviceStateCheckBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final Button btnPrevious;

  @NonNull
  public final TextView divider;

  /**
   * A Guideline is a ConstraintLayout helper; it is held here like any other view with an ID.
   */
  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final ImageView imgBack;

  /**
   * A ConstraintLayout nested inside the root, separate from rootView.
   */
  @NonNull
  public final ConstraintLayout layoutBottom;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text4gState;

  @NonNull
  public final TextView textDeviceName;

  @NonNull
  public final TextView textRefresh;

  @NonNull
  public final TextView textSdState;

  @NonNull
  public final TextView textServerState;

  @NonNull
  public final TextView textVersion;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final TextView textView19;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  /**
   * Private so that instances come only from bind, which has already checked that no argument is
   * null.
   */
  private FragmentDeviceStateCheckBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnNext,
      @NonNull Button btnPrevious, @NonNull TextView divider, @NonNull Guideline guideline5,
      @NonNull ImageView imgBack, @NonNull ConstraintLayout layoutBottom, @NonNull TextView text1,
      @NonNull TextView text4gState, @NonNull TextView textDeviceName, @NonNull TextView textRefresh,
      @NonNull TextView textSdState, @NonNull TextView textServerState, @NonNull TextView textVersion,
      @NonNull TextView textView15, @NonNull TextView textView16, @NonNull TextView textView17,
      @NonNull TextView textView19, @NonNull TextView textView7, @NonNull TextView textView8) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnPrevious = btnPrevious;
    this.divider = divider;
    this.guideline5 = guideline5;
    this.imgBack = imgBack;
    this.layoutBottom = layoutBottom;
    this.text1 = text1;
    this.text4gState = text4gState;
    this.textDeviceName = textDeviceName;
    this.textRefresh = textRefresh;
    this.textSdState = textSdState;
    this.textServerState = textServerState;
    this.textVersion = textVersion;
    this.textView15 = textView15;
    this.textView16 = textView16;
    this.textView17 = textView17;
    this.textView19 = textView19;
    this.textView7 = textView7;
    this.textView8 = textView8;
  }

  /**
   * Returns the view passed to bind, cast to ConstraintLayout; it is the top of the tree that all
   * the fields point into.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes from XML are not resolved against
   * any container.
   */
  @NonNull
  public static FragmentDeviceStateCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceStateCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout parameters generated for that container.
    // attachToRoot is false so the inflater does not add the view; adding happens explicitly
    // below, and only when asked.
    View root = inflater.inflate(R.layout.fragment_device_state_check, parent, false);
    // If attachToParent is true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a missing view still throws even though the root has
    // already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceStateCheckBinding bind(@NonNull View rootView) {
    // Each lookup records the field name that is reported if the view is missing.
    String missingId;
    // The labeled block lets each failed lookup jump straight to the throw below while missingId
    // still holds that view's field name; reaching the return skips the throw entirely.
    missingId: {
      missingId = "btnNext";
      // findViewById searches the whole subtree of rootView, not only its direct children.
      Button btnNext = rootView.findViewById(R.id.btn_next);
      if (btnNext == null) {
        break missingId;
      }

      missingId = "btnPrevious";
      Button btnPrevious = rootView.findViewById(R.id.btn_previous);
      if (btnPrevious == null) {
        break missingId;
      }

      missingId = "divider";
      TextView divider = rootView.findViewById(R.id.divider);
      if (divider == null) {
        break missingId;
      }

      missingId = "guideline5";
      Guideline guideline5 = rootView.findViewById(R.id.guideline5);
      if (guideline5 == null) {
        break missingId;
      }

      missingId = "imgBack";
      ImageView imgBack = rootView.findViewById(R.id.img_back);
      if (imgBack == null) {
        break missingId;
      }

      missingId = "layoutBottom";
      ConstraintLayout layoutBottom = rootView.findViewById(R.id.layout_bottom);
      if (layoutBottom == null) {
        break missingId;
      }

      missingId = "text1";
      TextView text1 = rootView.findViewById(R.id.text_1);
      if (text1 == null) {
        break missingId;
      }

      missingId = "text4gState";
      TextView text4gState = rootView.findViewById(R.id.text_4g_state);
      if (text4gState == null) {
        break missingId;
      }

      missingId = "textDeviceName";
      TextView textDeviceName = rootView.findViewById(R.id.text_device_name);
      if (textDeviceName == null) {
        break missingId;
      }

      missingId = "textRefresh";
      TextView textRefresh = rootView.findViewById(R.id.text_refresh);
      if (textRefresh == null) {
        break missingId;
      }

      missingId = "textSdState";
      TextView textSdState = rootView.findViewById(R.id.text_sd_state);
      if (textSdState == null) {
        break missingId;
      }

      missingId = "textServerState";
      TextView textServerState = rootView.findViewById(R.id.text_server_state);
      if (textServerState == null) {
        break missingId;
      }

      missingId = "textVersion";
      TextView textVersion = rootView.findViewById(R.id.text_version);
      if (textVersion == null) {
        break missingId;
      }

      missingId = "textView15";
      TextView textView15 = rootView.findViewById(R.id.textView15);
      if (textView15 == null) {
        break missingId;
      }

      missingId = "textView16";
      TextView textView16 = rootView.findViewById(R.id.textView16);
      if (textView16 == null) {
        break missingId;
      }

      missingId = "textView17";
      TextView textView17 = rootView.findViewById(R.id.textView17);
      if (textView17 == null) {
        break missingId;
      }

      missingId = "textView19";
      TextView textView19 = rootView.findViewById(R.id.textView19);
      if (textView19 == null) {
        break missingId;
      }

      missingId = "textView7";
      TextView textView7 = rootView.findViewById(R.id.textView7);
      if (textView7 == null) {
        break missingId;
      }

      missingId = "textView8";
      TextView textView8 = rootView.findViewById(R.id.textView8);
      if (textView8 == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new FragmentDeviceStateCheckBinding((ConstraintLayout) rootView, btnNext, btnPrevious,
          divider, guideline5, imgBack, layoutBottom, text1, text4gState, textDeviceName,
          textRefresh, textSdState, textServerState, textVersion, textView15, textView16,
          textView17, textView19, textView7, textView8);
    }
    // Example: if the layout lacks R.id.text_version, missingId is still "textVersion" when the
    // break fires, so the message ends with textVersion, the Java field name rather than the XML
    // ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
