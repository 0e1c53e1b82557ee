/*
 * Butter Knife view binding for WithdrawActivity. The constructor looks up each required view in
 * source, stores it in the activity's fields, and attaches debounced click listeners that call
 * onSubmitClick and onAllCashClick. unbind undoes this by nulling the fields, detaching both
 * listeners and dropping the target. It must be constructed before the activity touches those
 * fields, and unbind may be called only once.
 */
package com.alvanix.pay51.activity.main.mine.withdraw;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvanix.pay51.R;
import com.alvanix.pay51.view.AccentButton;
import com.fennetro.core.widget.MoneyEditText;

public class WithdrawActivity_ViewBinding<T extends WithdrawActivity> implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  protected T target;

  private View submitBtnView;

  private View allCashBtView;

  @UiThread
  public WithdrawActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup fails if the id is missing or has another type; the quoted text names the field
    // in that error.
    target.cardNameNumTv = Utils.findRequiredViewAsType(source, R.id.cardNameNumTv, "field 'cardNameNumTv'", TextView.class);
    target.feeTv = Utils.findRequiredViewAsType(source, R.id.feeTv, "field 'feeTv'", TextView.class);
    target.conditionTv = Utils.findRequiredViewAsType(source, R.id.conditionTv, "field 'conditionTv'", TextView.class);
    target.withdrawAmountEt = Utils.findRequiredViewAsType(source, R.id.withdrawAmountEt, "field 'withdrawAmountEt'", MoneyEditText.class);
    target.canCashAmountTv = Utils.findRequiredViewAsType(source, R.id.canCashAmountTv, "field 'canCashAmountTv'", TextView.class);
    target.withdrawTimeTv = Utils.findRequiredViewAsType(source, R.id.withdrawTimeTv, "field 'withdrawTimeTv'", TextView.class);
    // submitBtn is both a bound field and a click target, so it is looked up once, cast, and kept
    // in submitBtnView so unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.submitBtn, "field 'submitBtn' and method 'onSubmitClick'");
    target.submitBtn = Utils.castView(view, R.id.submitBtn, "field 'submitBtn'", AccentButton.class);
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The debouncing listener keeps a quick double tap from running onSubmitClick twice.
        target.onSubmitClick();
      }
    });
    // allCashBt has no field; allCashBtView is the only reference kept to it, for unbind.
    view = Utils.findRequiredView(source, R.id.allCashBt, "method 'onAllCashClick'");
    allCashBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAllCashClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws here rather than touching the cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cardNameNumTv = null;
    target.feeTv = null;
    target.conditionTv = null;
    target.withdrawAmountEt = null;
    target.canCashAmountTv = null;
    target.withdrawTimeTv = null;
    target.submitBtn = null;

    // Detaching the listeners stops the views from keeping alive the anonymous callbacks, which
    // hold the activity.
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
    allCashBtView.setOnClickListener(null);
    allCashBtView = null;

    this.target = null;
  }
}
