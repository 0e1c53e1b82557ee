/*
 * Fills the seven row views of a MineRecordAdapter.ViewHolder from one inflated row; unbind resets
 * them and releases the holder.
 */
package com.alvanix.pay51.activity.main.mine.record;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvanix.pay51.R;
import com.fennetro.core.widget.NetworkImageView;

public class MineRecordAdapter$ViewHolder_ViewBinding<T extends MineRecordAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MineRecordAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // dividerView is fetched as a plain View; every other field is also checked against its
    // declared class, including the NetworkImageView icon.
    target.dividerView = Utils.findRequiredView(source, R.id.dividerView, "field 'dividerView'");
    target.lineView = Utils.findRequiredViewAsType(source, R.id.lineView, "field 'lineView'", FrameLayout.class);
    target.iconIv = Utils.findRequiredViewAsType(source, R.id.iconIv, "field 'iconIv'", NetworkImageView.class);
    target.bankNameTv = Utils.findRequiredViewAsType(source, R.id.bankNameTv, "field 'bankNameTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'timeTv'", TextView.class);
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.moneyTv, "field 'moneyTv'", TextView.class);
    // A missing id or a wrong type makes the constructor throw, naming the field from the quoted
    // string.
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.statusTv, "field 'statusTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws IllegalStateException, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dividerView = null;
    target.lineView = null;
    target.iconIv = null;
    target.bankNameTv = null;
    target.timeTv = null;
    target.moneyTv = null;
    target.statusTv = null;

    this.target = null;
  }
}
