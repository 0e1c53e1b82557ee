/*
 * Binds PasswordModifyActivity to its layout. It assigns the three password EditTexts and the
 * submit AccentButton into the activity and routes debounced button clicks to onSubmitAction.
 * unbind clears those four fields and the listener, and can run only once; a second call throws
 * IllegalStateException.
 */
package com.alvanix.pay51.activity.set;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvanix.pay51.R;
import com.alvanix.pay51.view.AccentButton;

public class PasswordModifyActivity_ViewBinding<T extends PasswordModifyActivity> implements Unbinder {
  protected T target;

  private View sumbitBtnView;

  @UiThread
  public PasswordModifyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.oldPasswordEt = Utils.findRequiredViewAsType(source, R.id.oldPasswordEt, "field 'oldPasswordEt'", EditText.class);
    target.newPasswordEt = Utils.findRequiredViewAsType(source, R.id.newPasswordEt, "field 'newPasswordEt'", EditText.class);
    target.repeatPasswordEt = Utils.findRequiredViewAsType(source, R.id.repeatPasswordEt, "field 'repeatPasswordEt'", EditText.class);
    // One lookup serves both the sumbitBtn field and the click wiring. The plain View is kept so
    // unbind can remove the listener.
    View view =
        Utils.findRequiredView(source, R.id.sumbitBtn, "field 'sumbitBtn' and method 'onSubmitAction'");
    target.sumbitBtn = Utils.castView(view, R.id.sumbitBtn, "field 'sumbitBtn'", AccentButton.class);
    sumbitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitAction();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.oldPasswordEt = null;
    target.newPasswordEt = null;
    target.repeatPasswordEt = null;
    target.sumbitBtn = null;

    // Removing the listener drops the button's reference, held through the anonymous listener, to
    // the activity.
    sumbitBtnView.setOnClickListener(null);
    sumbitBtnView = null;

    this.target = null;
  }
}
