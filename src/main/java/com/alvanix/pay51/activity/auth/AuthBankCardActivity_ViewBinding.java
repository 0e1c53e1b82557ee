/*
 * Butter Knife binding for AuthBankCardActivity: the constructor looks up eight required views
 * into the activity's fields and sends the submit button's clicks to onSubmitClick, and unbind
 * undoes both.
 */
package com.alvanix.pay51.activity.auth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvanix.pay51.R;
import com.alvanix.pay51.activity.card.CardInputView;
import com.alvanix.pay51.view.AccentButton;

public class AuthBankCardActivity_ViewBinding<T extends AuthBankCardActivity> implements Unbinder {
  protected T target;

  /**
   * Kept separately so unbind can still remove the click listener after the target's submitBtn
   * field has been set to null.
   */
  private View submitBtnView;

  @UiThread
  public AuthBankCardActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.progressView = Utils.findRequiredViewAsType(source, R.id.progressView, "field 'progressView'", AuthProgressView.class);
    target.bankCardView = Utils.findRequiredViewAsType(source, R.id.bankCardView, "field 'bankCardView'", AuthPhotoView.class);
    target.cardNumView = Utils.findRequiredViewAsType(source, R.id.cardNumView, "field 'cardNumView'", CardInputView.class);
    target.cardNum2View = Utils.findRequiredViewAsType(source, R.id.cardNum2View, "field 'cardNum2View'", CardInputView.class);
    target.accountBankView = Utils.findRequiredViewAsType(source, R.id.accountBankView, "field 'accountBankView'", CardInputView.class);
    target.accountChildBankView = Utils.findRequiredViewAsType(source, R.id.accountChildBankView, "field 'accountChildBankView'", CardInputView.class);
    target.mobileView = Utils.findRequiredViewAsType(source, R.id.mobileView, "field 'mobileView'", CardInputView.class);
    View view;
    // The view is found as a plain View first and cast afterwards, so one lookup serves both the
    // field and the click listener; a view that is not an AccentButton makes the cast throw.
    view = Utils.findRequiredView(source, R.id.submitBtn, "field 'submitBtn' and method 'onSubmitClick'");
    target.submitBtn = Utils.castView(view, R.id.submitBtn, "field 'submitBtn'", AccentButton.class);
    submitBtnView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap calls onSubmitClick once.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.progressView = null;
    target.bankCardView = null;
    target.cardNumView = null;
    target.cardNum2View = null;
    target.accountBankView = null;
    target.accountChildBankView = null;
    target.mobileView = null;
    target.submitBtn = null;

    // Removing the listener releases its reference to the activity; a second unbind throws at the
    // null-target check above.
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;

    this.target = null;
  }
}
