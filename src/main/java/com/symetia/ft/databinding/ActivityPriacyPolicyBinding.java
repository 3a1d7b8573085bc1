/*
 * Binds the activity_priacy_policy layout, whose ConstraintLayout root holds a HeaderView, a
 * TextView and a WebView. inflate builds the tree and hands it to bind, while bind alone can wrap
 * a tree made elsewhere. bind looks the three ids up in turn and either throws on the first absent
 * one or returns an instance whose fields point into that tree. The binding keeps no other state,
 * so binding the same root again yields a second object referring to the same views.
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

public final class ActivityPriacyPolicyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HeaderView headerView;

  @NonNull
  public final TextView textView4;

  /**
   * Resolved last in bind, so its absence is reported only once the header and the text view were
   * both found.
   */
  @NonNull
  public final WebView wvPrivacyPolicy;

  private ActivityPriacyPolicyBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeaderView headerView, @NonNull TextView textView4, @NonNull WebView wvPrivacyPolicy) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.textView4 = textView4;
    this.wvPrivacyPolicy = wvPrivacyPolicy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPriacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPriacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_priacy_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPriacyPolicyBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, which the exception message reports when the
    // block is left early.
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

      missingId = "wvPrivacyPolicy";
      // This id comes from the com.symetia.exInstaller R class rather than com.symetia.ft.R, so
      // it must exist in that package's resources.
      WebView wvPrivacyPolicy = rootView.findViewById(com.symetia.exInstaller.R.id.wv_privacy_policy);
      if (wvPrivacyPolicy == null) {
        break missingId;
      }

      // Only reached when all three lookups returned non-null; the cast still requires the root
      // view to be a ConstraintLayout.
      return new ActivityPriacyPolicyBinding((ConstraintLayout) rootView, headerView, textView4,
          wvPrivacyPolicy);
    }
    // String.concat appends the stored field name, for example Missing required view with ID:
    // textView4.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
