/*
 * Attaches the activity's tabs and pager and routes taps on btnFinish to its onFinishClick, and
 * unbind reverses both steps. The button view is kept in a field of the binding because the
 * activity has no field for it, and unbind needs it to remove the listener.
 */
package com.alvanix.pay51.activity.card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvanix.pay51.R;

/**
 * Binds the tabs and the pager, and wires btnFinish to onFinishClick. Each lookup throws if the id
 * is missing or has another type.
 */
public class CardManageActivity_ViewBinding<T extends CardManageActivity> implements Unbinder {
  protected T target;

  private View btnFinishView;

  @UiThread
  public CardManageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.btnFinish, "method 'onFinishClick'");
    btnFinishView = view;
    // DebouncingOnClickListener drops taps that arrive while an earlier one is still being
    // handled, so a fast double tap calls onFinishClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFinishClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayout = null;
    target.viewPager = null;

    // Removing the listener makes the button drop the anonymous listener, which holds target.
    btnFinishView.setOnClickListener(null);
    btnFinishView = null;

    this.target = null;
  }
}
