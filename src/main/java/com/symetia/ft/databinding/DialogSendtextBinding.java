/*
 * Wraps the dialog_sendtext layout and keeps typed references to its button, text field and image.
 * Both inflate overloads lead into bind, which finds each child by id in a fixed order. It then
 * either builds the holder or throws, naming the first view it could not find. The constructor is
 * private, so bind is the only way to get an instance.
 */
package com.symetia.ft.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.symetia.ft.R;

public final class DialogSendtextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSendtext;

  @NonNull
  public final EditText etSendtext;

  @NonNull
  public final ImageView imageView;

  private DialogSendtextBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSendtext,
      @NonNull EditText etSendtext, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.btnSendtext = btnSendtext;
    this.etSendtext = etSendtext;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSendtextBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the inflated root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSendtextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root instead of the parent, which is the
    // view bind expects; attaching is done separately, and attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.dialog_sendtext, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSendtextBinding bind(@NonNull View rootView) {
    // Each view's field name is recorded before its lookup so the error can name the missing one.
    String missingName;
    missingId: {
      missingName = "btnSendtext";
      // This lookup and the et_sendtext one take their ids from com.symetia.exInstaller.R; a
      // lookup succeeds only if that id equals the one in the inflated layout.
      Button btnSendtext = rootView.findViewById(com.symetia.exInstaller.R.id.btn_sendtext);
      if (btnSendtext == null) {
        break missingId;
      }

      missingName = "etSendtext";
      EditText etSendtext = rootView.findViewById(com.symetia.exInstaller.R.id.et_sendtext);
      if (etSendtext == null) {
        break missingId;
      }

      missingName = "imageView";
      ImageView imageView = rootView.findViewById(R.id.imageView);
      if (imageView == null) {
        break missingId;
      }

      return new DialogSendtextBinding((ConstraintLayout) rootView, btnSendtext, etSendtext,
          imageView);
    }
    // Only reachable through a break, so if the button is found but et_sendtext is not, the
    // message ends with etSendtext.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
