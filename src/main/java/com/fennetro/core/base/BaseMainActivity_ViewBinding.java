package com.fennetro.core.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennetro.core.R;
import com.fennetro.core.widget.BottomBar;

/**
 * Binds the bottom bar. ButterKnife also uses this binding for subclasses that have none of their
 * own, such as the app's main screen.
 */
public class BaseMainActivity_ViewBinding<T extends BaseMainActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BaseMainActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.bottomBar = Utils.findRequiredViewAsType(source, R.id.bottomBar, "field 'bottomBar'", BottomBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bottomBar = null;

    this.target = null;
  }
}
