/*
 * Attaches the activity's qrCodeIv and routes taps on saveBtn to onSaveClick. The button is kept
 * in saveBtnView so that unbind can detach the listener.
 */
package com.alvanix.pay51.activity.vip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvanix.pay51.R;
import com.fennetro.core.widget.NetworkImageView;

public class VipQRCodeActivity_ViewBinding<T extends VipQRCodeActivity> implements Unbinder {
  protected T target;

  private View saveBtnView;

  @UiThread
  public VipQRCodeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.qrCodeIv = Utils.findRequiredViewAsType(source, R.id.qrCodeIv, "field 'qrCodeIv'", NetworkImageView.class);
    view = Utils.findRequiredView(source, R.id.saveBtn, "method 'onSaveClick'");
    saveBtnView = view;
    // DebouncingOnClickListener drops a tap that arrives while an earlier one is still pending, so
    // a double tap saves only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.qrCodeIv = null;

    saveBtnView.setOnClickListener(null);
    saveBtnView = null;

    this.target = null;
  }
}
