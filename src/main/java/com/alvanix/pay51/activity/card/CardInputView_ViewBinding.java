/*
 * Attaches a CardInputView's value field, select icon and title to views under a source view, and
 * releases them in unbind.
 */
package com.alvanix.pay51.activity.card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvanix.pay51.R;

/**
 * Binds the value field, the select icon and the title. Each lookup throws if the id is missing or
 * has another type.
 */
public class CardInputView_ViewBinding<T extends CardInputView> implements Unbinder {
  protected T target;

  @UiThread
  public CardInputView_ViewBinding(T target, View source) {
    // The binding holds the target until unbind. The order of the three lookups matters only when
    // one throws, because the fields bound before it stay set.
    this.target = target;

    target.valueEt = Utils.findRequiredViewAsType(source, R.id.valueEt, "field 'valueEt'", EditText.class);
    target.selectIv = Utils.findRequiredViewAsType(source, R.id.selectIv, "field 'selectIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.valueEt = null;
    target.selectIv = null;
    target.titleTv = null;

    // Clearing target last marks the binding as spent, so a repeated unbind throws at the check
    // above.
    this.target = null;
  }
}
