/*
 * Wraps the activity_server_protocol layout in an object exposing its header, label and WebView as
 * final fields, with the ConstraintLayout root returned from getRoot. Control runs from inflate,
 * which creates the views detached and attaches them only on request, into bind. bind checks each
 * required id in a fixed order and constructs the binding only when all three resolve. A missing
 * id surfaces as a NullPointerException whose message ends with the field name, such as
 * headerView.
 */
package com.symetia.ft.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.symetia.ft.R;
import com.symetia.ft.view.HeaderView;

public final class ActivityServerProtocolBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HeaderView headerView;

  /**
   * The privacy policy binding uses the same textView4 id, but each binding searches only beneath
   * the root passed to its own bind.
   */
  @NonNull
  public final TextView textView4;

  @NonNull
  public final WebView wvServerProtocol;

  private ActivityServerProtocolBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeaderView headerView, @NonNull TextView textView4, @NonNull WebView wvServerProtocol) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.textView4 = textView4;
    this.wvServerProtocol = wvServerProtocol;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServerProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither given container layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServerProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_server_protocol, parent, false);
    // The root is added only when the caller asks, and then at the end of the parent's children,
    // as addView without an index does.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServerProtocolBinding bind(@NonNull View rootView) {
    // Set before every lookup so that, after a break, it still names the view that was not found.
    String missingId;
    missingId: {
      missingId = "headerView";
      HeaderView headerView = rootView.findViewById(R.id.headerView);
      if (headerView == null) {
        break missingId;
      }

      missingId = "textView4";
      TextView textView4 = rootView.findViewById(R.id.textView4);
      if (textView4 == null) {
        break missingId;
      }

      missingId = "wvServerProtocol";
      // Resolved through com.symetia.exInstaller.R, not this module's R, so that id must be
      // defined there.
      WebView wvServerProtocol = rootView.findViewById(com.symetia.exInstaller.R.id.wv_server_protocol);
      if (wvServerProtocol == null) {
        break missingId;
      }

      // The constructor is private, so this is the only path to an instance, and it runs only
      // after every lookup above succeeded.
      return new ActivityServerProtocolBinding((ConstraintLayout) rootView, headerView, textView4,
          wvServerProtocol);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
