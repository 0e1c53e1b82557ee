/*
 * Wires an AuthSelfPhotoActivity to its layout. The progress strip, photo slot, two input rows and
 * agreement checkbox are looked up by id, type-checked and stored in the activity's fields. The
 * protocol link gets a click listener that calls onLookProtocolClick. unbind reverses both,
 * nulling the fields and detaching the listener.
 */
package com.alvanix.pay51.activity.auth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvanix.pay51.R;
import com.alvanix.pay51.activity.card.CardInputView;

public class AuthSelfPhotoActivity_ViewBinding<T extends AuthSelfPhotoActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener, because the link view has no field on the
   * activity.
   */
  private View lookProtocolTv;

  @UiThread
  public AuthSelfPhotoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.progressView = Utils.findRequiredViewAsType(source, R.id.progressView, "field 'progressView'", AuthProgressView.class);
    target.selfPhotoView = Utils.findRequiredViewAsType(source, R.id.selfPhotoView, "field 'selfPhotoView'", AuthPhotoView.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.nameView, "field 'nameView'", CardInputView.class);
    target.idNumberView = Utils.findRequiredViewAsType(source, R.id.idNumberView, "field 'idNumberView'", CardInputView.class);
    target.agreeCb = Utils.findRequiredViewAsType(source, R.id.agreeCb, "field 'agreeCb'", CheckBox.class);
    View view;
    view = Utils.findRequiredView(source, R.id.lookProtocolTv, "method 'onLookProtocolClick'");
    lookProtocolTv = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still pending,
    // so a fast double tap opens the protocol page once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLookProtocolClick();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.progressView = null;
    target.selfPhotoView = null;
    target.nameView = null;
    target.idNumberView = null;
    target.agreeCb = null;

    // Detaching the listener stops the view from keeping a reference to the activity through it
    // after unbind.
    lookProtocolTv.setOnClickListener(null);
    lookProtocolTv = null;

    this.target = null;
  }
}
