/*
 * Links LoginActivity to its layout. The two input fields, the login button and the version text
 * are found by id and assigned, and the button gets a click listener that calls target.onClick.
 * unbind clears the fields, removes that listener and drops the stored button view.
 */
package com.quarinex.wms.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarinex.wms.R;
import com.quarinex.wms.ui.view.ScanableEditText;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Kept apart from target.mLoginButton so that unbind can still remove the listener after the
   * activity's fields are set to null.
   */
  private View loginButtonView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    target.mUserId = Utils.findRequiredViewAsType(source, R.id.userId, "field 'mUserId'", EditText.class);
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPassword'", ScanableEditText.class);
    // The button is found once as a plain View for the listener, then cast to Button for the
    // field, so one lookup serves both.
    View buttonView = Utils.findRequiredView(source, R.id.loginButton, "field 'mLoginButton' and method 'onClick'");
    target.mLoginButton = Utils.castView(buttonView, R.id.loginButton, "field 'mLoginButton'", Button.class);
    loginButtonView = buttonView;
    // DebouncingOnClickListener ignores rapid repeat taps, which limits duplicate login requests
    // from a double tap.
    loginButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
    target.verTextView = Utils.findRequiredViewAsType(source, R.id.verTextView, "field 'verTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserId = null;
    target.mPassword = null;
    target.mLoginButton = null;
    target.verTextView = null;

    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
  }
}
