package com.alvanix.pay51.activity.set;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvanix.pay51.R;
import com.fennetro.core.widget.NetworkImageView;

/**
 * Binds adImageView and the two click handlers for ADWindowActivity.
 */
public class ADWindowActivity_ViewBinding<T extends ADWindowActivity> implements Unbinder {
  protected T target;

  private View viewSource;

  private View viewSource1;

  @UiThread
  public ADWindowActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // adImageView is both a field and the claim click target, so it is looked up once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.adImageView, "field 'adImageView' and method 'onADClick'");
    target.adImageView = Utils.castView(view, R.id.adImageView, "field 'adImageView'", NetworkImageView.class);
    viewSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onADClick();
      }
    });
    // closeBtn has no field; viewSource1 is kept only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.closeBtn, "method 'onCloseClick'");
    viewSource1 = view;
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
    // A second unbind throws, because target is set to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.adImageView = null;

    viewSource.setOnClickListener(null);
    viewSource = null;
    viewSource1.setOnClickListener(null);
    viewSource1 = null;

    this.target = null;
  }
}
