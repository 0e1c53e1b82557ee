/*
 * Binds MineProfitActivity's three footer views from an inflated view hierarchy into its fields,
 * and unbind clears those fields again.
 */
package com.alvanix.pay51.activity.main.mine.profit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvanix.pay51.R;

public class MineProfitActivity_ViewBinding<T extends MineProfitActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MineProfitActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent from source or the view
    // has a different type.
    target.footLl = Utils.findRequiredViewAsType(source, R.id.footLl, "field 'footLl'", LinearLayout.class);
    target.totalCountTv = Utils.findRequiredViewAsType(source, R.id.totalCountTv, "field 'totalCountTv'", TextView.class);
    target.totalProfitTv = Utils.findRequiredViewAsType(source, R.id.totalProfitTv, "field 'totalProfitTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.footLl = null;
    target.totalCountTv = null;
    target.totalProfitTv = null;

    this.target = null;
  }
}
