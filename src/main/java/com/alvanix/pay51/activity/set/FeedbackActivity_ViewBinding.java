/*
 * Wires FeedbackActivity's three view fields and two click handlers onto the inflated layout, and
 * undoes this on unbind. The click listeners are debouncing wrappers that forward to
 * onSelectQuestionTypeClick and onSubmitClick. The views carrying them are kept in fields only so
 * unbind can detach the listeners later.
 */
package com.alvanix.pay51.activity.set;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvanix.pay51.R;

public class FeedbackActivity_ViewBinding<T extends FeedbackActivity> implements Unbinder {
  protected T target;

  private View questionTypeLayoutView;
  private View submitBtnView;

  @UiThread
  public FeedbackActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.questionTypeTv = Utils.findRequiredViewAsType(source, R.id.questionTypeTv, "field 'questionTypeTv'", TextView.class);
    target.suggestEt = Utils.findRequiredViewAsType(source, R.id.suggestEt, "field 'suggestEt'", EditText.class);
    target.contactEt = Utils.findRequiredViewAsType(source, R.id.contactEt, "field 'contactEt'", EditText.class);
    // The quoted text names the handler method and appears in the exception thrown when the id is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.questionTypeLayout, "method 'onSelectQuestionTypeClick'");
    questionTypeLayoutView = view;
    // DebouncingOnClickListener ignores further clicks until its posted re-enable runs, so a quick
    // double tap produces one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectQuestionTypeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.submitBtn, "method 'onSubmitClick'");
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.questionTypeTv = null;
    target.suggestEt = null;
    target.contactEt = null;

    // Each listener is removed before its view reference is dropped, so the views no longer hold
    // callbacks into the activity.
    questionTypeLayoutView.setOnClickListener(null);
    questionTypeLayoutView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;

    this.target = null;
  }
}
