/*
 * Ties a TabSwitch's two radio buttons and their group to its fields, and clears those fields
 * again on unbind.
 */
package com.alvanix.pay51.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvanix.pay51.R;

public class TabSwitch_ViewBinding<T extends TabSwitch> implements Unbinder {
  protected T target;

  @UiThread
  public TabSwitch_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, so a broken layout
    // fails when it is bound rather than later.
    target.leftRb = Utils.findRequiredViewAsType(source, R.id.leftRb, "field 'leftRb'", RadioButton.class);
    target.rightRb = Utils.findRequiredViewAsType(source, R.id.rightRb, "field 'rightRb'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Clearing target is what makes a second unbind throw, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.leftRb = null;
    target.rightRb = null;
    target.radioGroup = null;

    this.target = null;
  }
}
