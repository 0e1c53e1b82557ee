/*
 * Connects an AuthInfoActivity to the views in its inflated layout. At construction it finds each
 * required child view and writes it into the matching field of the target, and unbind clears every
 * one of those fields again. Each id is looked up in the source view and its type is checked. A
 * missing id or a view of the wrong class fails at once with a message naming the field. The
 * binding holds the target until unbind, and a second unbind throws.
 */
package com.alvanix.pay51.activity.auth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvanix.pay51.R;
import com.alvanix.pay51.activity.card.CardInputView;

public class AuthInfoActivity_ViewBinding<T extends AuthInfoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AuthInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Photo slots are typed as AuthPhotoView and text rows as CardInputView. The class given here
    // must match the view in the layout, or the lookup throws with the quoted field name.
    target.frontPhotoView = Utils.findRequiredViewAsType(source, R.id.frontPhotoView, "field 'frontPhotoView'", AuthPhotoView.class);
    target.backPhotoView = Utils.findRequiredViewAsType(source, R.id.backPhotoView, "field 'backPhotoView'", AuthPhotoView.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.nameView, "field 'nameView'", CardInputView.class);
    target.idNumberView = Utils.findRequiredViewAsType(source, R.id.idNumberView, "field 'idNumberView'", CardInputView.class);
    target.selfPhotoView = Utils.findRequiredViewAsType(source, R.id.selfPhotoView, "field 'selfPhotoView'", AuthPhotoView.class);
    target.bankCardView = Utils.findRequiredViewAsType(source, R.id.bankCardView, "field 'bankCardView'", AuthPhotoView.class);
    target.cardNumView = Utils.findRequiredViewAsType(source, R.id.cardNumView, "field 'cardNumView'", CardInputView.class);
    target.cardNum2View = Utils.findRequiredViewAsType(source, R.id.cardNum2View, "field 'cardNum2View'", CardInputView.class);
    target.accountBankView = Utils.findRequiredViewAsType(source, R.id.accountBankView, "field 'accountBankView'", CardInputView.class);
    target.accountChildBankView = Utils.findRequiredViewAsType(source, R.id.accountChildBankView, "field 'accountChildBankView'", CardInputView.class);
    target.mobileView = Utils.findRequiredViewAsType(source, R.id.mobileView, "field 'mobileView'", CardInputView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run. The exception makes a double unbind fail loudly
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.frontPhotoView = null;
    target.backPhotoView = null;
    target.nameView = null;
    target.idNumberView = null;
    target.selfPhotoView = null;
    target.bankCardView = null;
    target.cardNumView = null;
    target.cardNum2View = null;
    target.accountBankView = null;
    target.accountChildBankView = null;
    target.mobileView = null;

    // Clearing target last is what arms the null check above for any later call.
    this.target = null;
  }
}
