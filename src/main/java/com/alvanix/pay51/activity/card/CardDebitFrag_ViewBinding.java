/*
 * Connects the add area of the debit card list to onAddClick through a debouncing listener.
 * Because the fragment has no bound fields, unbind only detaches that listener, drops the view and
 * clears the target, and it throws if called twice.
 */
package com.alvanix.pay51.activity.card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvanix.pay51.R;

public class CardDebitFrag_ViewBinding<T extends CardDebitFrag> implements Unbinder {
  protected T target;

  private View addLayoutView;

  @UiThread
  public CardDebitFrag_ViewBinding(final T target, View source) {
    this.target = target;

    View view = Utils.findRequiredView(source, R.id.addLayout, "method 'onAddClick'");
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
