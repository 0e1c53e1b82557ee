/*
 * Attaches a HomeNoticeTipView's notice icon, content text and message button to views under a
 * source view, and clears them in unbind.
 */
package com.alvanix.pay51.activity.main.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvanix.pay51.R;

/**
 * Each findRequiredViewAsType call throws when the id is absent or the view has another class, so
 * a mismatched layout fails in the constructor.
 */
public class HomeNoticeTipView_ViewBinding<T extends HomeNoticeTipView> implements Unbinder {
  protected T target;

  @UiThread
  public HomeNoticeTipView_ViewBinding(T target, View source) {
    this.target = target;

    target.noticeIv = Utils.findRequiredViewAsType(source, R.id.noticeIv, "field 'noticeIv'", ImageView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.contentTv, "field 'contentTv'", TextView.class);
    target.messageBtn = Utils.findRequiredViewAsType(source, R.id.messageBtn, "field 'messageBtn'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.noticeIv = null;
    target.contentTv = null;
    target.messageBtn = null;

    this.target = null;
  }
}
