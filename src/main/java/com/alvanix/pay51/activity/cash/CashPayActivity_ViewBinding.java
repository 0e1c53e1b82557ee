/*
 * Attaches a CashPayActivity's views and click handlers with ButterKnife. The constructor finds
 * each required view in the source view by id, assigns it to the activity's field, and wires the
 * code and submit buttons to onGetCodeClick and onSubmitClick. The two button views are kept so
 * that unbind can remove their listeners, after which the activity's fields and the target are
 * cleared.
 */
package com.alvanix.pay51.activity.cash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvanix.pay51.R;
import com.alvanix.pay51.view.TimeButton;

public class CashPayActivity_ViewBinding<T extends CashPayActivity> implements Unbinder {
  protected T target;

  private View getCodeBtnView;

  private View submitBtnView;

  @UiThread
  public CashPayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.cvn2Et = Utils.findRequiredViewAsType(source, R.id.cvn2Et, "field 'cvn2Et'", EditText.class);
    target.expDateMMEt = Utils.findRequiredViewAsType(source, R.id.expDateMMEt, "field 'expDateMMEt'", EditText.class);
    target.expDateYYEt = Utils.findRequiredViewAsType(source, R.id.expDateYYEt, "field 'expDateYYEt'", EditText.class);
    target.mobileEt = Utils.findRequiredViewAsType(source, R.id.mobileEt, "field 'mobileEt'", EditText.class);
    target.authCodeEt = Utils.findRequiredViewAsType(source, R.id.authCodeEt, "field 'authCodeEt'", EditText.class);
    // The code button is looked up once and serves both as the getCodeBtn field, cast to
    // TimeButton, and as the click source.
    View view = Utils.findRequiredView(source, R.id.getCodeBtn, "field 'getCodeBtn' and method 'onGetCodeClick'");
    target.getCodeBtn = Utils.castView(view, R.id.getCodeBtn, "field 'getCodeBtn'", TimeButton.class);
    getCodeBtnView = view;
    // The debouncing listener drops a repeat click that arrives before the main thread has handled
    // the previous one, so a fast double tap sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGetCodeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.submitBtn, "method 'onSubmitClick'");
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because the target is nulled at the end of the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cvn2Et = null;
    target.expDateMMEt = null;
    target.expDateYYEt = null;
    target.mobileEt = null;
    target.authCodeEt = null;
    target.getCodeBtn = null;

    getCodeBtnView.setOnClickListener(null);
    getCodeBtnView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;

    this.target = null;
  }
}
