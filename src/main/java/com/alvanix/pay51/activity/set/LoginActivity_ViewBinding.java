/*
 * Connects LoginActivity to its layout. The constructor looks up the two input fields and assigns
 * them into the activity, then wires the login and find-password buttons to the activity's
 * handlers through debouncing click listeners. unbind reverses this and can run only once, because
 * a second call throws.
 */
package com.alvanix.pay51.activity.set;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvanix.pay51.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  private View loginBtnView;

  private View findPasswordBtnView;

  /**
   * Each required lookup throws if the id is missing from source, and the message names the field
   * or method. Debouncing drops a repeat tap that arrives before the first click has been handled.
   */
  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mobileEt = Utils.findRequiredViewAsType(source, R.id.mobileEt, "field 'mobileEt'", EditText.class);
    target.passwordEt = Utils.findRequiredViewAsType(source, R.id.passwordEt, "field 'passwordEt'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.loginBtn, "method 'onLoginAction'");
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.findPasswordBtn, "method 'onFindPasswordAction'");
    findPasswordBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFindPasswordAction();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mobileEt = null;
    target.passwordEt = null;

    // Removing the listeners drops the views' references to the activity.
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    findPasswordBtnView.setOnClickListener(null);
    findPasswordBtnView = null;

    this.target = null;
  }
}
