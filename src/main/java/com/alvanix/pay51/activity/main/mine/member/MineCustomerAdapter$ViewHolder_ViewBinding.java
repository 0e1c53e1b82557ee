/*
 * Assigns the views of one customer list row to the fields of MineCustomerAdapter.ViewHolder,
 * looking each one up by id in the row view. unbind clears the same fields. No click listeners are
 * set here, so there is nothing else to detach.
 */
package com.alvanix.pay51.activity.main.mine.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvanix.pay51.R;

public class MineCustomerAdapter$ViewHolder_ViewBinding<T extends MineCustomerAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MineCustomerAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // dividerView is declared as a plain View, so it is looked up without a type cast, unlike the
    // other fields.
    target.dividerView = Utils.findRequiredView(source, R.id.dividerView, "field 'dividerView'");
    target.lineView = Utils.findRequiredViewAsType(source, R.id.lineView, "field 'lineView'", FrameLayout.class);
    target.mobileTv = Utils.findRequiredViewAsType(source, R.id.mobileTv, "field 'mobileTv'", TextView.class);
    target.levelTv = Utils.findRequiredViewAsType(source, R.id.levelTv, "field 'levelTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'timeTv'", TextView.class);
    target.authTv = Utils.findRequiredViewAsType(source, R.id.authTv, "field 'authTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dividerView = null;
    target.lineView = null;
    target.mobileTv = null;
    target.levelTv = null;
    target.timeTv = null;
    target.authTv = null;

    this.target = null;
  }
}
