/*
 * Binds the add-card form. The constructor finds eight fields by id, casts each to its declared
 * type, and sends taps on the submit button to onSubmitClick. unbind sets those fields to null,
 * detaches and forgets the button, and clears the target; a second unbind throws.
 */
package com.alvanix.pay51.activity.card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvanix.pay51.R;
import com.alvanix.pay51.activity.auth.AuthPhotoView;

public class CardDebitAddFrag_ViewBinding<T extends CardDebitAddFrag> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener it installed, since the fragment has no field for
   * this button.
   */
  private View submitBtnView;

  @UiThread
  public CardDebitAddFrag_ViewBinding(final T target, View source) {
    this.target = target;

    target.nameEt = Utils.findRequiredViewAsType(source, R.id.nameEt, "field 'nameEt'", TextView.class);
    target.idCardEt = Utils.findRequiredViewAsType(source, R.id.idCardEt, "field 'idCardEt'", TextView.class);
    target.cardNumView = Utils.findRequiredViewAsType(source, R.id.cardNumView, "field 'cardNumView'", CardInputView.class);
    target.cardNum2View = Utils.findRequiredViewAsType(source, R.id.cardNum2View, "field 'cardNum2View'", CardInputView.class);
    target.accountBankView = Utils.findRequiredViewAsType(source, R.id.accountBankView, "field 'accountBankView'", CardInputView.class);
    target.accountChildBankView = Utils.findRequiredViewAsType(source, R.id.accountChildBankView, "field 'accountChildBankView'", CardInputView.class);
    target.mobileView = Utils.findRequiredViewAsType(source, R.id.mobileView, "field 'mobileView'", CardInputView.class);
    target.bankCardView = Utils.findRequiredViewAsType(source, R.id.bankCardView, "field 'bankCardView'", AuthPhotoView.class);
    // The description names the method rather than a field, so a missing submitBtn id reports
    // which handler could not be bound.
    View view = Utils.findRequiredView(source, R.id.submitBtn, "method 'onSubmitClick'");
    submitBtnView = view;
    // Butter Knife's debouncing listener drops taps that arrive before it re-enables itself on the
    // main thread, so a fast double tap calls onSubmitClick once.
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

    target.nameEt = null;
    target.idCardEt = null;
    target.cardNumView = null;
    target.cardNum2View = null;
    target.accountBankView = null;
    target.accountChildBankView = null;
    target.mobileView = null;
    target.bankCardView = null;

    // The listener is cleared before the reference is dropped, so the button stops holding the
    // fragment.
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;

    this.target = null;
  }
}
