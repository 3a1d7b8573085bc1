/*
 * Wraps the item_imageview layout, whose root is itself an ImageView, and exposes the child found
 * by the imageview id. inflate builds the view tree without attaching it, adds it to parent only
 * when asked, and then calls bind. bind fails fast with a NullPointerException naming the id if
 * the view is absent.
 */
package com.symetia.ft.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.symetia.ft.R;

public final class ItemImageviewBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView imageview;

  private ItemImageviewBinding(@NonNull ImageView rootView, @NonNull ImageView imageview) {
    this.rootView = rootView;
    this.imageview = imageview;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the inflated root and not the parent, while parent
    // still supplies the layout params. Attaching is then done by hand through addView.
    View root = inflater.inflate(R.layout.item_imageview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageviewBinding bind(@NonNull View rootView) {
    // findViewById also checks the root itself. If the root carries this id, rootView and
    // imageview refer to the same view.
    ImageView imageview = rootView.findViewById(R.id.imageview);
    if (imageview == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("imageview"));
    }

    // The cast requires the layout's root element to be an ImageView; any other root type throws a
    // ClassCastException.
    return new ItemImageviewBinding((ImageView) rootView, imageview);
  }
}
