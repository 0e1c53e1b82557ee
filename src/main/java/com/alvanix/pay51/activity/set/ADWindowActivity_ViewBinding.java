/*
 * Butter Knife view binding for ADWindowActivity. It binds adImageView as both a field and a click
 * target that calls onADClick, and wires closeBtn to onCloseClick. Both views are kept so unbind
 * can detach their listeners and clear the field.
 */
package com.alvanix.pay51.activity.set;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvanix.pay51.R;
import com.fennetro.core.widget.NetworkImageView;

public class ADWindowActivity_ViewBinding<T extends ADWindowActivity> implements Unbinder {
  /**
   * Set to null by unbind; a second unbind then throws.
   */
  protected T target;

  private View adImageViewView;

  private View closeBtnView;

  @UiThread
  public ADWindowActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Looked up once, cast for the field, and kept in adImageViewView for unbind.
    view = Utils.findRequiredView(source, R.id.adImageView, "field 'adImageView' and method 'onADClick'");
    target.adImageView = Utils.castView(view, R.id.adImageView, "field 'adImageView'", NetworkImageView.class);
    adImageViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onADClick();
      }
    });
    // closeBtn has no field; closeBtnView is kept only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.closeBtn, "method 'onCloseClick'");
    closeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // adImageView is the only field to clear; closeBtn was never assigned to the activity.
    target.adImageView = null;

    // Removing the listeners stops the views from referencing callbacks that hold the activity.
    adImageViewView.setOnClickListener(null);
    adImageViewView = null;
    closeBtnView.setOnClickListener(null);
    closeBtnView = null;

    this.target = null;
  }
}
