/*
 * Attaches GuideActivity's register and login click handlers to their buttons and detaches them
 * again. No view fields are bound, only the two clicks. Each button view is kept in a field so
 * that unbind can clear its listener.
 */
package com.alvanix.pay51.activity.set;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvanix.pay51.R;

public class GuideActivity_ViewBinding<T extends GuideActivity> implements Unbinder {
  protected T target;

  private View registerBtnView;
  private View loginBtnView;

  @UiThread
  public GuideActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.registerBtn, "method 'onRegisterAction'");
    registerBtnView = view;
    // The debouncing wrapper drops rapid repeat taps, so one quick double tap starts only one
    // register screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegisterAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.loginBtn, "method 'onLoginAction'");
    loginBtnView = view;
    // This uses the same debouncing forwarding as the register button, calling onLoginAction.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginAction();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each listener is removed before the view reference is dropped, so the buttons stop calling
    // into an activity that is going away.
    registerBtnView.setOnClickListener(null);
    registerBtnView = null;
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;

    this.target = null;
  }
}
