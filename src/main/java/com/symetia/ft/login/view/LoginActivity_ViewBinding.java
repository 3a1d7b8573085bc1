/*
 * Wires seven clickable views of the login screen to handler methods on LoginActivity. The
 * constructor finds each view by id under a root view, keeps it in a field and gives it a
 * debounced listener that forwards the click to the activity. The binding holds the activity and
 * every view until unbind runs once to detach the listeners and drop the references.
 */
package com.symetia.ft.login.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symetia.ft.R;

public final class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View textView3;

  private View tvLoginSetServer;

  private View ivLoginSetServer;

  private View loginPwdIndicator;

  private View btnLogin;

  private View tvLoginRemember;

  private View ivLoginGuide;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches from the window's decor view, so the layout must already be set on the activity
    // before this binding is built.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error that names the quoted description when the id is
    // missing, so binding stops there and no later view gets a listener.
    view = Utils.findRequiredView(source, R.id.textView3, "method 'debugWithNoLogin'");
    textView3 = view;
    // The debouncing listener drops rapid repeat clicks; debugWithNoLogin is the only handler here
    // that takes no view argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.debugWithNoLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_set_server, "method 'setLoginAddress'");
    tvLoginSetServer = view;
    // The text label and the icon both call setLoginAddress, passing the tapped view, so either
    // one opens the same handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setLoginAddress(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_set_server, "method 'setLoginAddress'");
    ivLoginSetServer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setLoginAddress(p0);
      }
    });
    // This id comes from the com.symetia.exInstaller R class, not the app's own R, so the layout
    // must use that resource.
    view = Utils.findRequiredView(source, com.symetia.exInstaller.R.id.login_pwd_indicator, "method 'loginPwdIndicatorClick'");
    loginPwdIndicator = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginPwdIndicatorClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'login'");
    btnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_remember, "method 'rememberPwd'");
    tvLoginRemember = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rememberPwd(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_guide, "method 'back'");
    ivLoginGuide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call throws because target is cleared on the first, so unbind must be called
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each listener is removed before its field is cleared, because the anonymous listeners
    // capture the activity and would otherwise keep it reachable from the views.
    textView3.setOnClickListener(null);
    textView3 = null;
    tvLoginSetServer.setOnClickListener(null);
    tvLoginSetServer = null;
    ivLoginSetServer.setOnClickListener(null);
    ivLoginSetServer = null;
    loginPwdIndicator.setOnClickListener(null);
    loginPwdIndicator = null;
    btnLogin.setOnClickListener(null);
    btnLogin = null;
    tvLoginRemember.setOnClickListener(null);
    tvLoginRemember = null;
    ivLoginGuide.setOnClickListener(null);
    ivLoginGuide = null;
  }
}
