/*
 * Assigns VipActivity's seven view fields from a root view and clears them in unbind; no click
 * handlers are attached here. unbind can be called once. After that target is null and a second
 * call throws.
 */
package com.alvanix.pay51.activity.vip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvanix.pay51.R;
import com.alvanix.pay51.view.AccentButton;
import com.fennetro.core.widget.NetworkImageView;
import com.fennetro.core.widget.auto.AutoListView;

public class VipActivity_ViewBinding<T extends VipActivity> implements Unbinder {
  protected T target;

  @UiThread
  public VipActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup is required. A missing id, or a view of another type, makes construction throw,
    // so each view must exist in the layout even when the activity keeps it hidden.
    target.bannerIv = Utils.findRequiredViewAsType(source, R.id.bannerIv, "field 'bannerIv'", NetworkImageView.class);
    target.totalVipNumberTv = Utils.findRequiredViewAsType(source, R.id.totalVipNumberTv, "field 'totalVipNumberTv'", TextView.class);
    target.vipTipsLl = Utils.findRequiredViewAsType(source, R.id.vipTipsLl, "field 'vipTipsLl'", LinearLayout.class);
    target.vipTipsTv = Utils.findRequiredViewAsType(source, R.id.vipTipsTv, "field 'vipTipsTv'", TextView.class);
    target.expireTimeTv = Utils.findRequiredViewAsType(source, R.id.expireTimeTv, "field 'expireTimeTv'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", AutoListView.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.submitBtn, "field 'submitBtn'", AccentButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After these assignments, any use of these fields on the activity finds null.
    target.bannerIv = null;
    target.totalVipNumberTv = null;
    target.vipTipsLl = null;
    target.vipTipsTv = null;
    target.expireTimeTv = null;
    target.listView = null;
    target.submitBtn = null;

    this.target = null;
  }
}
