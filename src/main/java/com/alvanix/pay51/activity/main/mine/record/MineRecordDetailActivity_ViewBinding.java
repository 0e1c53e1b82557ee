/*
 * Looks up the nine detail text views by id in the given view hierarchy and assigns them to
 * MineRecordDetailActivity's fields; unbind nulls them and releases the activity.
 */
package com.alvanix.pay51.activity.main.mine.record;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvanix.pay51.R;

public class MineRecordDetailActivity_ViewBinding<T extends MineRecordDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MineRecordDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup is required: an absent id, or a view that is not a TextView, throws an
    // exception naming the field from the quoted string.
    target.amountTv = Utils.findRequiredViewAsType(source, R.id.amountTv, "field 'amountTv'", TextView.class);
    target.feeTv = Utils.findRequiredViewAsType(source, R.id.feeTv, "field 'feeTv'", TextView.class);
    target.realAmountTv = Utils.findRequiredViewAsType(source, R.id.realAmountTv, "field 'realAmountTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'timeTv'", TextView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.statusTv, "field 'statusTv'", TextView.class);
    target.numberTv = Utils.findRequiredViewAsType(source, R.id.numberTv, "field 'numberTv'", TextView.class);
    target.aisleTv = Utils.findRequiredViewAsType(source, R.id.aisleTv, "field 'aisleTv'", TextView.class);
    target.payBankTv = Utils.findRequiredViewAsType(source, R.id.payBankTv, "field 'payBankTv'", TextView.class);
    target.withdrawBankTv = Utils.findRequiredViewAsType(source, R.id.withdrawBankTv, "field 'withdrawBankTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws IllegalStateException because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.amountTv = null;
    target.feeTv = null;
    target.realAmountTv = null;
    target.timeTv = null;
    target.statusTv = null;
    target.numberTv = null;
    target.aisleTv = null;
    target.payBankTv = null;
    target.withdrawBankTv = null;

    // Dropping target means this binder no longer holds the activity, even while the binder itself
    // is still referenced.
    this.target = null;
  }
}
