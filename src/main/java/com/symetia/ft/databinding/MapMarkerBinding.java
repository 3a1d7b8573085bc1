/*
 * Gives typed access to the views of the map_marker layout, whose root is a LinearLayout: an image
 * view, a text view and a nested LinearLayout. The inflate methods create the tree and call bind.
 * bind finds the three views by ID in order and builds the binding only when all are present;
 * otherwise it throws a NullPointerException naming the first missing field.
 */
package com.symetia.ft.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
public final class MapMarkerBinding implements ViewBinding {
  /**
   * Unlike the ConstraintLayout-rooted bindings, this root is a LinearLayout, and getRoot returns
   * it with that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final TextView ivMapBubble;

  /**
   * A separate LinearLayout found by its own ID inside the root; it is distinct from rootView,
   * which is kept privately and reached through getRoot.
   */
  @NonNull
  public final LinearLayout parentView;

  private MapMarkerBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView3,
      @NonNull TextView ivMapBubble, @NonNull LinearLayout parentView) {
    this.rootView = rootView;
    this.imageView3 = imageView3;
    this.ivMapBubble = ivMapBubble;
    this.parentView = parentView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so root is the layout root. Setting attachToParent requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.map_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapMarkerBinding bind(@NonNull View rootView) {
    int id;
    // Field name of the first missing view, reported in the error message.
    String missingName;
    // If iv_map_bubble is the first absent ID, imageView3 has already been found, parent_view is
    // never searched, and the message ends in "ivMapBubble".
    missingId: {
      id = R.id.imageView3;
      missingName = "imageView3";
      ImageView imageView3 = rootView.findViewById(id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.iv_map_bubble;
      missingName = "ivMapBubble";
      TextView ivMapBubble = rootView.findViewById(id);
      if (ivMapBubble == null) {
        break missingId;
      }

      id = R.id.parent_view;
      missingName = "parentView";
      LinearLayout parentView = rootView.findViewById(id);
      if (parentView == null) {
        break missingId;
      }

      // The cast fails if the given root is not a LinearLayout.
      return new MapMarkerBinding((LinearLayout) rootView, imageView3, ivMapBubble, parentView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
