/*
 * Fills a JoinPartnerPayActivity's four display fields from the source view with ButterKnife and
 * clears them again in unbind. No click listeners are attached, so unbind only nulls the fields
 * and the target. Calling it twice throws IllegalStateException because the target is already
 * null.
 */
package com.alvanix.pay51.activity.joinpartner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvanix.pay51.R;
import com.fennetro.core.widget.NetworkImageView;

public class JoinPartnerPayActivity_ViewBinding<T extends JoinPartnerPayActivity> implements Unbinder {
  protected T target;

  @UiThread
  public JoinPartnerPayActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the layout has no view with that id or the view has
    // another type, rather than later when initView uses the field.
    target.needPayTv = Utils.findRequiredViewAsType(source, R.id.needPayTv, "field 'needPayTv'", TextView.class);
    target.logoIv = Utils.findRequiredViewAsType(source, R.id.logoIv, "field 'logoIv'", NetworkImageView.class);
    target.companyNameTv = Utils.findRequiredViewAsType(source, R.id.companyNameTv, "field 'companyNameTv'", TextView.class);
    target.contactTv = Utils.findRequiredViewAsType(source, R.id.contactTv, "field 'contactTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.needPayTv = null;
    target.logoIv = null;
    target.companyNameTv = null;
    target.contactTv = null;

    this.target = null;
  }
}
