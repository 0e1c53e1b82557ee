/*
 * Binds the five row views of a customer service list item onto a holder's fields and clears them
 * again. The constructor looks up each id in the inflated row and stores the view on the holder.
 * Unbind nulls the same fields and then drops the holder reference, so a second unbind call
 * throws.
 */
package com.alvanix.pay51.activity.set;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvanix.pay51.R;
import com.fennetro.core.widget.NetworkImageView;

public class CustomerServiceActivity$CustomerServiceAdapter$ViewHolder_ViewBinding<T extends CustomerServiceActivity.CustomerServiceAdapter.ViewHolder>
    implements Unbinder {
  protected T target;

  @UiThread
  public CustomerServiceActivity$CustomerServiceAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredView throws, quoting the field name, when the row lacks this id, so the item
    // layout must contain all five ids.
    target.dividerView = Utils.findRequiredView(source, R.id.dividerView, "field 'dividerView'");
    target.lineView = Utils.findRequiredViewAsType(source, R.id.lineView, "field 'lineView'", FrameLayout.class);
    target.iconIv = Utils.findRequiredViewAsType(source, R.id.iconIv, "field 'iconIv'", NetworkImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.subtitleTv = Utils.findRequiredViewAsType(source, R.id.subtitleTv, "field 'subtitleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only the holder's fields are cleared; no listeners were attached here, so there is nothing
    // else to detach.
    target.dividerView = null;
    target.lineView = null;
    target.iconIv = null;
    target.titleTv = null;
    target.subtitleTv = null;

    this.target = null;
  }
}
