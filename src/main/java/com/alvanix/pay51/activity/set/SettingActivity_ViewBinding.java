/*
 * Binds SettingActivity's two update-indicator views and routes taps on the about, modify, update
 * and logout views to their handler methods, then reverses all of it in unbind. The four clickable
 * views have no fields on the target. Their references are held here only so unbind can clear
 * their listeners. unbind may run once, and a second call throws because target is already null.
 */
package com.alvanix.pay51.activity.set;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvanix.pay51.R;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  protected T target;

  /**
   * Held only for unbind, as are the next three View fields.
   */
  private View aboutLayoutView;

  private View modifyLayoutView;

  private View updateLayoutView;

  private View logoutBtnView;

  @UiThread
  public SettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the layout lacks the id or the view has a different type.
    target.updateTipIv = Utils.findRequiredViewAsType(source, R.id.updateTipIv, "field 'updateTipIv'", ImageView.class);
    target.updateTipTv = Utils.findRequiredViewAsType(source, R.id.updateTipTv, "field 'updateTipTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.aboutLayout, "method 'onAboutClick'");
    aboutLayoutView = view;
    // The listener is debounced, so several quick taps on the row forward a single onAboutClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAboutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.modifyLayout, "method 'onModifyClick'");
    modifyLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onModifyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.updateLayout, "method 'onUpdateClick'");
    updateLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUpdateClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.logoutBtn, "method 'onLogoutClick'");
    logoutBtnView = view;
    // The same debounce applies to logout, so taps that arrive together do not run onLogoutClick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogoutClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.updateTipIv = null;
    target.updateTipTv = null;

    // Detaching the listeners drops the activity references that the anonymous listener classes
    // hold.
    aboutLayoutView.setOnClickListener(null);
    aboutLayoutView = null;
    modifyLayoutView.setOnClickListener(null);
    modifyLayoutView = null;
    updateLayoutView.setOnClickListener(null);
    updateLayoutView = null;
    logoutBtnView.setOnClickListener(null);
    logoutBtnView = null;

    this.target = null;
  }
}
