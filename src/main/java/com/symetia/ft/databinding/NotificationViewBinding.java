/*
 * Gives typed access to the views of the notification_view layout: an ImageView, a ProgressBar and
 * a TextView under a LinearLayout root. The inflate methods build the tree and pass its root to
 * bind. bind looks up the three views in order and constructs the binding only when every lookup
 * succeeds; otherwise it throws a NullPointerException naming the first missing field.
 */
package com.symetia.ft.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.symetia.ft.R;

/**
 * <p>Provides direct reference to each of the {@linkplain View views} with an ID
 * defined in the corresponding layout file
 * <em>which should be used for binding</em>.
 *
 * @see ViewBinding
 */
public final class NotificationViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final ProgressBar pb;

  @NonNull
  public final TextView tv;

  private NotificationViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView iv,
      @NonNull ProgressBar pb, @NonNull TextView tv) {
    this.rootView = rootView;
    this.iv = iv;
    this.pb = pb;
    this.tv = tv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root itself, which bind casts to
    // LinearLayout. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.notification_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationViewBinding bind(@NonNull View rootView) {
    int id;
    // Field name of the first missing view, reported in the error message.
    String missingName;
    // The order of lookups decides which name is reported: with both R.id.pb and R.id.tv absent,
    // the break happens at pb and the message ends in "pb".
    missingId: {
      id = R.id.iv;
      missingName = "iv";
      ImageView iv = rootView.findViewById(id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.pb;
      missingName = "pb";
      ProgressBar pb = rootView.findViewById(id);
      if (pb == null) {
        break missingId;
      }

      id = R.id.tv;
      missingName = "tv";
      TextView tv = rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      // All three views exist here. The root element must be a LinearLayout for the cast to
      // succeed.
      return new NotificationViewBinding((LinearLayout) rootView, iv, pb, tv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
