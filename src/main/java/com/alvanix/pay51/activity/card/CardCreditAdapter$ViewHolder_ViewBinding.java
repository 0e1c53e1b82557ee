/*
 * Wires a CardCreditAdapter.ViewHolder to its row views: the constructor looks up each id in the
 * inflated row and stores it in the holder's field, and unbind clears those fields so the holder
 * no longer references the row. Every lookup is required, so a row layout missing one of these ids
 * fails at bind time with the quoted field name in the error.
 */
package com.alvanix.pay51.activity.card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvanix.pay51.R;
import com.fennetro.core.widget.NetworkImageView;

public class CardCreditAdapter$ViewHolder_ViewBinding<T extends CardCreditAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public CardCreditAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.dividerView = Utils.findRequiredView(source, R.id.dividerView, "field 'dividerView'");
        target.lineView = Utils.findRequiredViewAsType(source, R.id.lineView, "field 'lineView'", FrameLayout.class);
        target.iconIv = Utils.findRequiredViewAsType(source, R.id.iconIv, "field 'iconIv'", NetworkImageView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
        target.numberTv = Utils.findRequiredViewAsType(source, R.id.numberTv, "field 'numberTv'", TextView.class);
        target.deleteBtn = Utils.findRequiredViewAsType(source, R.id.deleteBtn, "field 'deleteBtn'", ImageButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.dividerView = null;
        target.lineView = null;
        target.iconIv = null;
        target.nameTv = null;
        target.numberTv = null;
        target.deleteBtn = null;

        this.target = null;
    }
}
