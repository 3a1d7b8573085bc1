/*
 * Wraps the dialog_talk layout and keeps typed references to an animated image view and two text
 * views. Either inflate overload produces the view and hands it to bind. bind finds the three
 * children in declaration order and stops at the first absent one. The private constructor means
 * every instance has all three references non-null.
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

import pl.droidsonroids.gif.GifImageView;

public final class DialogTalkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GifImageView soundImageviewGif;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final TextView tvTalkStop;

  private DialogTalkBinding(@NonNull ConstraintLayout rootView,
      @NonNull GifImageView soundImageviewGif, @NonNull TextView textView18,
      @NonNull TextView tvTalkStop) {
    this.rootView = rootView;
    this.soundImageviewGif = soundImageviewGif;
    this.textView18 = textView18;
    this.tvTalkStop = tvTalkStop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTalkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTalkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, lets inflate compute layout params, but false keeps the returned
    // view as the layout root, not the container.
    View root = inflater.inflate(R.layout.dialog_talk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTalkBinding bind(@NonNull View rootView) {
    // Each view's field name is recorded before its lookup so the error can name the missing one.
    String missingName;
    missingId: {
      missingName = "soundImageviewGif";
      GifImageView soundImageviewGif = rootView.findViewById(R.id.sound_imageview_gif);
      if (soundImageviewGif == null) {
        break missingId;
      }

      missingName = "textView18";
      TextView textView18 = rootView.findViewById(R.id.textView18);
      if (textView18 == null) {
        break missingId;
      }

      missingName = "tvTalkStop";
      TextView tvTalkStop = rootView.findViewById(R.id.tv_talk_stop);
      if (tvTalkStop == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout; any other root type
      // throws ClassCastException here rather than the NullPointerException below.
      return new DialogTalkBinding((ConstraintLayout) rootView, soundImageviewGif, textView18,
          tvTalkStop);
    }
    // missingName is the last name assigned before the break, so a missing tv_talk_stop with the
    // other two present reports tvTalkStop.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
