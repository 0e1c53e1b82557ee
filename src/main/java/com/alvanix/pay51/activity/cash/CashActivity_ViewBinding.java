/*
 * Connects CashActivity's annotated fields and click methods to the views in its layout, and
 * undoes the connections in unbind. The constructor looks up each view by id, failing if it is
 * missing or of the wrong type, and attaches debounced click listeners for updateVipLl, creditLl
 * and submitBtn. The three clicked views are kept in fields so unbind() can remove their
 * listeners.
 */
package com.alvanix.pay51.activity.cash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvanix.pay51.R;
import com.alvanix.pay51.activity.auth.AuthTipView;
import com.fennetro.core.widget.MoneyEditText;

public class CashActivity_ViewBinding<T extends CashActivity> implements Unbinder {
  /**
   * unbind() sets this to null, and a null target marks the binding as already released.
   */
  protected T target;

  private View updateVipLlView;

  private View creditLlView;

  private View submitBtnView;

  @UiThread
  public CashActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.cashAmountEt = Utils.findRequiredViewAsType(source, R.id.cashAmountEt, "field 'cashAmountEt'", MoneyEditText.class);
    target.realCashAmountTv = Utils.findRequiredViewAsType(source, R.id.realCashAmountTv, "field 'realCashAmountTv'", TextView.class);
    // updateVipLl is both a field and a click target, so it is found once as a plain View, cast
    // for the field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.updateVipLl, "field 'updateVipLl' and method 'onUpdateVipClick'");
    target.updateVipLl = Utils.castView(view, R.id.updateVipLl, "field 'updateVipLl'", LinearLayout.class);
    updateVipLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUpdateVipClick();
      }
    });
    target.creditTv = Utils.findRequiredViewAsType(source, R.id.creditTv, "field 'creditTv'", TextView.class);
    target.debitTv = Utils.findRequiredViewAsType(source, R.id.debitTv, "field 'debitTv'", TextView.class);
    target.authTipView = Utils.findRequiredViewAsType(source, R.id.verifiedTipView, "field 'authTipView'", AuthTipView.class);
    // creditLl and submitBtn have no field in the activity; only their listeners are wired.
    view = Utils.findRequiredView(source, R.id.creditLl, "method 'onSelectCreditClick'");
    creditLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectCreditClick();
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
    // A second unbind() throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cashAmountEt = null;
    target.realCashAmountTv = null;
    target.updateVipLl = null;
    target.creditTv = null;
    target.debitTv = null;
    target.authTipView = null;

    // Listeners are removed before the view references are dropped, so these views no longer call
    // back into the activity.
    updateVipLlView.setOnClickListener(null);
    updateVipLlView = null;
    creditLlView.setOnClickListener(null);
    creditLlView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;

    this.target = null;
  }
}
