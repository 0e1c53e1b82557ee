/*
 * Connects the seven row views of a debit card list item to a view holder's fields, and later
 * clears them. The constructor finds each view by id inside the row and casts it to the field's
 * type. unbind sets every field to null and then clears the target, so a second unbind throws.
 */
package com.alvanix.pay51.activity.card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvanix.pay51.R;
import com.fennetro.core.widget.NetworkImageView;

public class CardDebitAdapter$ViewHolder_ViewBinding<T extends CardDebitAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CardDebitAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredView fails with an error naming the field when the id is absent, so the field is
    // never left null. dividerView needs no cast because its field is a plain View.
    target.dividerView = Utils.findRequiredView(source, R.id.dividerView, "field 'dividerView'");
    target.lineView = Utils.findRequiredViewAsType(source, R.id.lineView, "field 'lineView'", FrameLayout.class);
    target.iconIv = Utils.findRequiredViewAsType(source, R.id.iconIv, "field 'iconIv'", NetworkImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    target.numberTv = Utils.findRequiredViewAsType(source, R.id.numberTv, "field 'numberTv'", TextView.class);
    target.setMainBtn = Utils.findRequiredViewAsType(source, R.id.setMainBtn, "field 'setMainBtn'", FrameLayout.class);
    target.setMainTv = Utils.findRequiredViewAsType(source, R.id.setMainTv, "field 'setMainTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dividerView = null;
    target.lineView = null;
    target.iconIv = null;
    target.nameTv = null;
    target.numberTv = null;
    target.setMainBtn = null;
    target.setMainTv = null;

    this.target = null;
  }
}
