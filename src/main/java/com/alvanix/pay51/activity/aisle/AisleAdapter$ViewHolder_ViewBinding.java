/*
 * Butter Knife binding that fills the seven TextView fields of an AisleAdapter.ViewHolder from a
 * row view when it is constructed, and sets them all back to null on unbind.
 */
package com.alvanix.pay51.activity.aisle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvanix.pay51.R;

public class AisleAdapter$ViewHolder_ViewBinding<T extends AisleAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AisleAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: a row layout that lacks one of these ids, or holds a view that is
    // not a TextView, makes construction throw with the field named in the message.
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'timeTv'", TextView.class);
    target.normalFeeTv = Utils.findRequiredViewAsType(source, R.id.normalFeeTv, "field 'normalFeeTv'", TextView.class);
    target.vipFeeTv = Utils.findRequiredViewAsType(source, R.id.vipFeeTv, "field 'vipFeeTv'", TextView.class);
    target.tradeMaxTv = Utils.findRequiredViewAsType(source, R.id.tradeMaxTv, "field 'tradeMaxTv'", TextView.class);
    target.cardMaxTv = Utils.findRequiredViewAsType(source, R.id.cardMaxTv, "field 'cardMaxTv'", TextView.class);
    target.dayMaxTv = Utils.findRequiredViewAsType(source, R.id.dayMaxTv, "field 'dayMaxTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one ends by setting target to null, so each
    // binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.nameTv = null;
    target.timeTv = null;
    target.normalFeeTv = null;
    target.vipFeeTv = null;
    target.tradeMaxTv = null;
    target.cardMaxTv = null;
    target.dayMaxTv = null;

    this.target = null;
  }
}
