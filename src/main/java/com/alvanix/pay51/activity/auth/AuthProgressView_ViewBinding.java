/*
 * Binds the three progress icons of an AuthProgressView by id into the view's fields, and nulls
 * those fields again on unbind. A missing view or one that is not an ImageView fails at once with
 * the field name.
 */
package com.alvanix.pay51.activity.auth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvanix.pay51.R;

public class AuthProgressView_ViewBinding<T extends AuthProgressView> implements Unbinder {
  protected T target;

  @UiThread
  public AuthProgressView_ViewBinding(T target, View source) {
    this.target = target;

    target.idCardIv = Utils.findRequiredViewAsType(source, R.id.idCardIv, "field 'idCardIv'", ImageView.class);
    target.selfPhotoIv = Utils.findRequiredViewAsType(source, R.id.selfPhotoIv, "field 'selfPhotoIv'", ImageView.class);
    target.bankCardIv = Utils.findRequiredViewAsType(source, R.id.bankCardIv, "field 'bankCardIv'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.idCardIv = null;
    target.selfPhotoIv = null;
    target.bankCardIv = null;

    this.target = null;
  }
}
