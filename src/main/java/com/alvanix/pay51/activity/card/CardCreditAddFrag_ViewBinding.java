/*
 * Connects CardCreditAddFrag to its layout: each form view is looked up by id, cast to its
 * declared type and stored in the fragment's field, and the submit button's click is routed to
 * onSubmitClick. unbind reverses this by nulling the fields and detaching the click listener, and
 * a second unbind throws.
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

public class CardCreditAddFrag_ViewBinding<T extends CardCreditAddFrag> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener, since the fragment has no field of its own for
   * the submit button.
   */
  private View submitBtnView;

  @UiThread
  public CardCreditAddFrag_ViewBinding(final T target, View source) {
    this.target = target;

    target.nameEt = Utils.findRequiredViewAsType(source, R.id.nameEt, "field 'nameEt'", TextView.class);
    target.idCardEt = Utils.findRequiredViewAsType(source, R.id.idCardEt, "field 'idCardEt'", TextView.class);
    target.cardNumView = Utils.findRequiredViewAsType(source, R.id.cardNumView, "field 'cardNumView'", CardInputView.class);
    target.cardNum2View = Utils.findRequiredViewAsType(source, R.id.cardNum2View, "field 'cardNum2View'", CardInputView.class);
    target.accountBankView = Utils.findRequiredViewAsType(source, R.id.accountBankView, "field 'accountBankView'", CardInputView.class);
    target.mobileView = Utils.findRequiredViewAsType(source, R.id.mobileView, "field 'mobileView'", CardInputView.class);
    target.bankCardView = Utils.findRequiredViewAsType(source, R.id.bankCardView, "field 'bankCardView'", AuthPhotoView.class);
    View view = Utils.findRequiredView(source, R.id.submitBtn, "method 'onSubmitClick'");
    submitBtnView = view;
    // The debouncing listener drops clicks that come in quick succession, so a double tap does not
    // submit the card twice.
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
    target.mobileView = null;
    target.bankCardView = null;

    submitBtnView.setOnClickListener(null);
    submitBtnView = null;

    this.target = null;
  }
}
