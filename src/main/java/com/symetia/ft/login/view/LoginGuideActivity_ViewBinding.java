/*
 * Wires four clickable views of the login guide screen to handlers on LoginGuideActivity. Each
 * view is looked up by id under a root view, stored in a field and given a debounced listener that
 * forwards the click, with the view, to the activity. unbind must run once to remove the listeners
 * and release the activity and views.
 */
package com.symetia.ft.login.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symetia.ft.R;

public final class LoginGuideActivity_ViewBinding implements Unbinder {
  private LoginGuideActivity target;

  private View btnLoginRemote;

  private View btnLoginDirectly;

  private View loginServerProtocol;

  private View loginPirvacyPolicy;

  @UiThread
  public LoginGuideActivity_ViewBinding(LoginGuideActivity target) {
    // Uses the window's decor view as the search root, so the content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginGuideActivity_ViewBinding(final LoginGuideActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView fail with the quoted description, aborting binding
    // before the remaining views are wired.
    view = Utils.findRequiredView(source, R.id.btn_login_remote, "method 'remoteLogin'");
    btnLoginRemote = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.remoteLogin(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_directly, "method 'directlyLogin'");
    btnLoginDirectly = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.directlyLogin(p0);
      }
    });
    // The protocol and privacy ids come from the com.symetia.exInstaller R class, not the app's
    // R; both must exist there.
    view = Utils.findRequiredView(source, com.symetia.exInstaller.R.id.login_server_protocol, "method 'serverProtocol'");
    loginServerProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.serverProtocol(p0);
      }
    });
    view = Utils.findRequiredView(source, com.symetia.exInstaller.R.id.login_pirvacy_policy, "method 'privacyPolicy'");
    loginPirvacyPolicy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.privacyPolicy(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target doubles as the bound flag: a repeated unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Listeners are detached first so the captured activity is no longer referenced from the views
    // once the fields are nulled.
    btnLoginRemote.setOnClickListener(null);
    btnLoginRemote = null;
    btnLoginDirectly.setOnClickListener(null);
    btnLoginDirectly = null;
    loginServerProtocol.setOnClickListener(null);
    loginServerProtocol = null;
    loginPirvacyPolicy.setOnClickListener(null);
    loginPirvacyPolicy = null;
  }
}
