/*
 * Wires a JoinPartnerActivity to its layout with ButterKnife. The agreement checkbox and submit
 * button fields are filled from the source view. The submit and agreement-link views get debounced
 * click listeners that call onSubmitClick and onLookProtocolClick. unbind removes both listeners
 * and clears the fields and target, and a second unbind throws IllegalStateException.
 */
package com.alvanix.pay51.activity.joinpartner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvanix.pay51.R;
import com.alvanix.pay51.view.AccentButton;

public class JoinPartnerActivity_ViewBinding<T extends JoinPartnerActivity> implements Unbinder {
  protected T target;

  private View submitBtnView;

  private View lookProtocolTvView;

  @UiThread
  public JoinPartnerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.agreeCb = Utils.findRequiredViewAsType(source, R.id.agreeCb, "field 'agreeCb'", CheckBox.class);
    // The submit view is looked up once and serves both as the submitBtn field, cast to
    // AccentButton, and as the click source.
    View view = Utils.findRequiredView(source, R.id.submitBtn, "field 'submitBtn' and method 'onSubmitClick'");
    target.submitBtn = Utils.castView(view, R.id.submitBtn, "field 'submitBtn'", AccentButton.class);
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClick();
      }
    });
    // The agreement link has no field in the activity; its view is kept only so unbind can detach
    // the listener.
    view = Utils.findRequiredView(source, R.id.lookProtocolTv, "method 'onLookProtocolClick'");
    lookProtocolTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLookProtocolClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.agreeCb = null;
    target.submitBtn = null;

    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
    lookProtocolTvView.setOnClickListener(null);
    lookProtocolTvView = null;

    this.target = null;
  }
}
