/*
 * Finds the picker's list and its cancel view in the given root, routes cancel clicks to the
 * activity's onCancelClick, and undoes both in unbind.
 */
package com.fennetro.core.activity.picker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennetro.core.R;
import com.fennetro.core.widget.auto.AutoListView;

/**
 * Binds the list and the cancel option. Both ids must exist in the layout or binding throws.
 */
public class PickerActivity_ViewBinding<T extends PickerActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove the click listener set on it.
   */
  private View cancelOptionView;

  @UiThread
  public PickerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", AutoListView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.cancelOption, "method 'onCancelClick'");
    cancelOptionView = view;
    // The debouncing listener drops a tap that comes before the previous click has finished, so
    // one quick double tap runs onCancelClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;

    // Removing the listener means the view no longer holds the activity through the anonymous
    // class after unbind.
    cancelOptionView.setOnClickListener(null);
    cancelOptionView = null;

    this.target = null;
  }
}
