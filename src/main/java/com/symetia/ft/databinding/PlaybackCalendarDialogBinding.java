/*
 * Gives typed access to the views of the playback_calendar_dialog layout: four checkboxes, a
 * divider view, a custom calendar view and four text views. The inflate methods build the tree and
 * call bind. bind resolves all ten views by ID in a fixed order and builds the binding only if
 * every one is found. A miss throws a NullPointerException naming the first absent field, and no
 * later view is searched. One ID is read from a different resource class than the others.
 */
package com.symetia.ft.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.symetia.ft.R;
import com.symetia.ft.view.FtCalendarView;

/**
 * <p>Provides direct reference to each of the {@linkplain View views} with an ID
 * defined in the corresponding layout file
 * <em>which should be used for binding</em>.
 *
 * @see ViewBinding
 */
public final class PlaybackCalendarDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkboxHd;

  @NonNull
  public final CheckBox checkboxMainStorage;

  @NonNull
  public final CheckBox checkboxSmooth;

  @NonNull
  public final CheckBox checkboxSubStorage;

  /**
   * Typed as a plain View, so the layout may use any view class for this ID.
   */
  @NonNull
  public final View divider;

  /**
   * Its lookup uses an ID from com.symetia.exInstaller.R, unlike every other field here.
   */
  @NonNull
  public final FtCalendarView ftCalendarView;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView textView49;

  private PlaybackCalendarDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkboxHd, @NonNull CheckBox checkboxMainStorage,
      @NonNull CheckBox checkboxSmooth, @NonNull CheckBox checkboxSubStorage,
      @NonNull View divider, @NonNull FtCalendarView ftCalendarView, @NonNull TextView text1,
      @NonNull TextView text2, @NonNull TextView text3, @NonNull TextView textView49) {
    this.rootView = rootView;
    this.checkboxHd = checkboxHd;
    this.checkboxMainStorage = checkboxMainStorage;
    this.checkboxSmooth = checkboxSmooth;
    this.checkboxSubStorage = checkboxSubStorage;
    this.divider = divider;
    this.ftCalendarView = ftCalendarView;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.textView49 = textView49;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaybackCalendarDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaybackCalendarDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root as the layout's root. A true attachToParent then
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.playback_calendar_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaybackCalendarDialogBinding bind(@NonNull View rootView) {
    int id;
    // Field name of the first missing view, reported in the error message.
    String missingName;
    // Ten lookups run in the order of the fields. For example, if only text_2 is absent, the first
    // seven succeed, text_3 and textView49 are never searched, and the message ends in "text2".
    missingId: {
      id = R.id.checkbox_hd;
      missingName = "checkboxHd";
      CheckBox checkboxHd = rootView.findViewById(id);
      if (checkboxHd == null) {
        break missingId;
      }

      id = R.id.checkbox_main_storage;
      missingName = "checkboxMainStorage";
      CheckBox checkboxMainStorage = rootView.findViewById(id);
      if (checkboxMainStorage == null) {
        break missingId;
      }

      id = R.id.checkbox_smooth;
      missingName = "checkboxSmooth";
      CheckBox checkboxSmooth = rootView.findViewById(id);
      if (checkboxSmooth == null) {
        break missingId;
      }

      id = R.id.checkbox_sub_storage;
      missingName = "checkboxSubStorage";
      CheckBox checkboxSubStorage = rootView.findViewById(id);
      if (checkboxSubStorage == null) {
        break missingId;
      }

      id = R.id.divider;
      missingName = "divider";
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      // This ID comes from com.symetia.exInstaller.R rather than this package's R, so the lookup
      // depends on that resource class holding the same ID as the one used in this layout.
      id = com.symetia.exInstaller.R.id.ftCalendarView;
      // The reported name is the field name, so a failed match here reads "ftCalendarView"
      // whichever resource class supplied the ID.
      missingName = "ftCalendarView";
      FtCalendarView ftCalendarView = rootView.findViewById(id);
      if (ftCalendarView == null) {
        break missingId;
      }

      id = R.id.text_1;
      missingName = "text1";
      TextView text1 = rootView.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text_2;
      missingName = "text2";
      TextView text2 = rootView.findViewById(id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text_3;
      missingName = "text3";
      TextView text3 = rootView.findViewById(id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.textView49;
      missingName = "textView49";
      TextView textView49 = rootView.findViewById(id);
      if (textView49 == null) {
        break missingId;
      }

      // Reached only after all ten views are found. The root element must be a ConstraintLayout
      // for the cast to succeed.
      return new PlaybackCalendarDialogBinding((ConstraintLayout) rootView, checkboxHd,
          checkboxMainStorage, checkboxSmooth, checkboxSubStorage, divider, ftCalendarView, text1,
          text2, text3, textView49);
    }
    // Only the first missing field is named, so fixing it may reveal another missing view on the
    // next bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
