/*
 * Fills the six view fields of a MineProfitAdapter.ViewHolder from one row view; unbind resets
 * them and drops the holder.
 */
package com.alvanix.pay51.activity.main.mine.profit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvanix.pay51.R;

public class MineProfitAdapter$ViewHolder_ViewBinding<T extends MineProfitAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MineProfitAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // dividerView is bound as a plain View, so no type check applies to it; each later lookup also
    // requires the named widget class.
    target.dividerView = Utils.findRequiredView(source, R.id.dividerView, "field 'dividerView'");
    target.lineView = Utils.findRequiredViewAsType(source, R.id.lineView, "field 'lineView'", FrameLayout.class);
    target.typeTv = Utils.findRequiredViewAsType(source, R.id.typeTv, "field 'typeTv'", TextView.class);
    target.levelTv = Utils.findRequiredViewAsType(source, R.id.levelTv, "field 'levelTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'timeTv'", TextView.class);
    target.profitTv = Utils.findRequiredViewAsType(source, R.id.profitTv, "field 'profitTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws IllegalStateException because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dividerView = null;
    target.lineView = null;
    target.typeTv = null;
    target.levelTv = null;
    target.timeTv = null;
    target.profitTv = null;

    this.target = null;
  }
}
