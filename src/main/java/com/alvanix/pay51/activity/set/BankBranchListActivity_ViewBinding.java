/*
 * Attaches the activity's searchBar field to the SearchBar with id searchBar under a source view,
 * and clears it in unbind.
 */
package com.alvanix.pay51.activity.set;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvanix.pay51.R;
import com.fennetro.core.widget.SearchBar;

public class BankBranchListActivity_ViewBinding<T extends BankBranchListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BankBranchListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // This throws right away if the layout has no view with this id, or if that view is not a
    // SearchBar.
    target.searchBar = Utils.findRequiredViewAsType(source, R.id.searchBar, "field 'searchBar'", SearchBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.searchBar = null;

    this.target = null;
  }
}
