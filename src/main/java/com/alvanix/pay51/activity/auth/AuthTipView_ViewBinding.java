/*
 * Binds an AuthTipView's label and button by id and attaches a click listener to the button that
 * calls onVerifiedClick. unbind nulls both fields and removes the listener.
 */
package com.alvanix.pay51.activity.auth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvanix.pay51.R;

public class AuthTipView_ViewBinding<T extends AuthTipView> implements Unbinder {
  protected T target;

  private View authBtnView;

  @UiThread
  public AuthTipView_ViewBinding(final T target, View source) {
    this.target = target;

    target.authTipTv = Utils.findRequiredViewAsType(source, R.id.authTipTv, "field 'authTipTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.authBtn, "field 'authBtn' and method 'onVerifiedClick'");
    // The button is looked up once and then cast, because the same view is both the authBtn field
    // and the click source. A view that is not a TextView fails here with the field name.
    target.authBtn = Utils.castView(view, R.id.authBtn, "field 'authBtn'", TextView.class);
    authBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVerifiedClick();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.authTipTv = null;
    target.authBtn = null;

    // The separately kept authBtnView is used here because the target's authBtn field was already
    // nulled above.
    authBtnView.setOnClickListener(null);
    authBtnView = null;

    this.target = null;
  }
}
