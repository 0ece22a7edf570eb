/*
 * Wires LoginActivity's views by id. The two EditTexts and the login TextView are looked up in the
 * source view and assigned to the activity's fields, and the TextView gets a debounced click
 * listener that calls LoginActivity.onClick. unbind reverses this by nulling the fields and
 * removing the listener, and it may run only once per binding.
 */
package com.quarinex.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarinex.login.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View loginTvView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // With no source view given, lookups run against the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.usernameEt = Utils.findRequiredViewAsType(source, R.id.username_et, "field 'usernameEt'", EditText.class);
    target.pwdEt = Utils.findRequiredViewAsType(source, R.id.pwd_et, "field 'pwdEt'", EditText.class);
    // The view is also kept in loginTvView so that unbind can still detach its listener after the
    // activity's field has been cleared.
    view = Utils.findRequiredView(source, R.id.login_tv, "field 'loginTv' and method 'onClick'");
    target.loginTv = Utils.castView(view, R.id.login_tv, "field 'loginTv'", TextView.class);
    loginTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.usernameEt = null;
    target.pwdEt = null;
    target.loginTv = null;

    loginTvView.setOnClickListener(null);
    loginTvView = null;
  }
}
