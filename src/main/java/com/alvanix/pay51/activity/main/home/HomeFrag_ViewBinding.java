/*
 * Connects HomeFrag's annotated fields to views in the inflated layout. The constructor assigns
 * each field from the source view and wires collapseMessageBtn to onMessageClick. unbind reverses
 * both steps and may only be called once.
 */
package com.alvanix.pay51.activity.main.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvanix.pay51.R;
import com.alvanix.pay51.activity.auth.AuthTipView;
import com.fennetro.core.widget.auto.AutoGridView;
import com.fennetro.core.widget.auto.AutoListView;

public class HomeFrag_ViewBinding<T extends HomeFrag> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach its click listener.
   */
  private View collapseMessageBtnView;

  @UiThread
  public HomeFrag_ViewBinding(final T target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is absent or the view has another
    // type, so each of these eight views must exist in the layout.
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.homeNoticeTipView = Utils.findRequiredViewAsType(source, R.id.homeNoticeTipView, "field 'homeNoticeTipView'", HomeNoticeTipView.class);
    target.collapseLl = Utils.findRequiredViewAsType(source, R.id.collapseLl, "field 'collapseLl'", LinearLayout.class);
    target.collapseRlv = Utils.findRequiredViewAsType(source, R.id.collapseRlv, "field 'collapseRlv'", RecyclerView.class);
    target.functionTopMenuGv = Utils.findRequiredViewAsType(source, R.id.functionTopMenuGv, "field 'functionTopMenuGv'", AutoGridView.class);
    target.functionMenuGv = Utils.findRequiredViewAsType(source, R.id.functionMenuGv, "field 'functionMenuGv'", AutoGridView.class);
    target.frequencyLv = Utils.findRequiredViewAsType(source, R.id.frequencyLv, "field 'frequencyLv'", AutoListView.class);
    target.authTipView = Utils.findRequiredViewAsType(source, R.id.authTipView, "field 'authTipView'", AuthTipView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.collapseMessageBtn, "method 'onMessageClick'");
    collapseMessageBtnView = view;
    // The debouncing listener drops rapid repeat clicks before they reach onMessageClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMessageClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.appBarLayout = null;
    target.homeNoticeTipView = null;
    target.collapseLl = null;
    target.collapseRlv = null;
    target.functionTopMenuGv = null;
    target.functionMenuGv = null;
    target.frequencyLv = null;
    target.authTipView = null;

    // Clears the listener as well as the reference, so the button no longer calls back into the
    // fragment.
    collapseMessageBtnView.setOnClickListener(null);
    collapseMessageBtnView = null;

    this.target = null;
  }
}
