/*
 * Connects the ButterKnife-annotated fields and the withdraw click handler of MineFrag to the
 * views in its inflated layout. The constructor looks up each view by id and assigns it to the
 * fragment. unbind reverses that so the fragment no longer holds its views.
 */
package com.alvanix.pay51.activity.main.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvanix.pay51.R;
import com.fennetro.core.widget.NetworkImageView;

public class MineFrag_ViewBinding<T extends MineFrag> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener it set on the withdraw button.
   */
  private View withdrawBtnView;

  @UiThread
  public MineFrag_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.avatarIv = Utils.findRequiredViewAsType(source, R.id.avatarIv, "field 'avatarIv'", NetworkImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    target.roleTv = Utils.findRequiredViewAsType(source, R.id.roleTv, "field 'roleTv'", TextView.class);
    target.mobileTv = Utils.findRequiredViewAsType(source, R.id.mobileTv, "field 'mobileTv'", TextView.class);
    target.expireTimeTv = Utils.findRequiredViewAsType(source, R.id.expireTimeTv, "field 'expireTimeTv'", TextView.class);
    target.balanceTv = Utils.findRequiredViewAsType(source, R.id.balanceTv, "field 'balanceTv'", TextView.class);
    // Looked up without a type cast, since only setOnClickListener is needed. A missing id fails
    // here, naming the method it was meant for.
    view = Utils.findRequiredView(source, R.id.withdrawBtn, "method 'onWithdrawClick'");
    withdrawBtnView = view;
    // DebouncingOnClickListener ignores clicks that arrive too close together, so a rapid double
    // tap starts withdraw only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWithdrawClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because target was cleared to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.avatarIv = null;
    target.nameTv = null;
    target.roleTv = null;
    target.mobileTv = null;
    target.expireTimeTv = null;
    target.balanceTv = null;

    // Clearing the listener drops the anonymous class's reference to the fragment held by the
    // button.
    withdrawBtnView.setOnClickListener(null);
    withdrawBtnView = null;

    this.target = null;
  }
}
