/*
 * Assigns MineRecordActivity's four footer views from the given view hierarchy to its fields, and
 * unbind clears them again.
 */
package com.alvanix.pay51.activity.main.mine.record;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvanix.pay51.R;

public class MineRecordActivity_ViewBinding<T extends MineRecordActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MineRecordActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, with the quoted field name in its message, if the id is missing from
    // source or the view is not the requested type.
    target.footLl = Utils.findRequiredViewAsType(source, R.id.footLl, "field 'footLl'", LinearLayout.class);
    target.totalCountTv = Utils.findRequiredViewAsType(source, R.id.totalCountTv, "field 'totalCountTv'", TextView.class);
    target.totalMoneyTv = Utils.findRequiredViewAsType(source, R.id.totalMoneyTv, "field 'totalMoneyTv'", TextView.class);
    target.totalFeeTv = Utils.findRequiredViewAsType(source, R.id.totalFeeTv, "field 'totalFeeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because target is set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.footLl = null;
    target.totalCountTv = null;
    target.totalMoneyTv = null;
    target.totalFeeTv = null;

    this.target = null;
  }
}
