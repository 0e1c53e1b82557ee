/*
 * Routes taps on CardCreditFrag's addLayout view to onAddClick through a debouncing listener, and
 * keeps that view only so unbind can remove the listener; no fragment fields are assigned here,
 * and a second unbind throws.
 */
package com.alvanix.pay51.activity.card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvanix.pay51.R;

public class CardCreditFrag_ViewBinding<T extends CardCreditFrag> implements Unbinder {
  protected T target;

  private View addLayoutView;

  @UiThread
  public CardCreditFrag_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.addLayout, "method 'onAddClick'");
    addLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    addLayoutView.setOnClickListener(null);
    addLayoutView = null;

    this.target = null;
  }
}
