/*
 * Connects RegisterActivity's fields and click handlers to views found under a given root view,
 * and undoes that in unbind. The constructor fills four EditText fields plus getCodeBtn and
 * imgCodeIv. It attaches debounced click listeners that forward to onGetCodeClick, onImgCodeClick
 * and onRegisterAction. The three clickable views are kept here so unbind can detach their
 * listeners. unbind may run only once, because a second call throws.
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
import com.alvanix.pay51.view.TimeButton;
import com.fennetro.core.widget.NetworkImageView;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove this view's listener; the next two View fields exist for the
   * same reason.
   */
  private View getCodeBtnView;

  private View imgCodeIvView;

  private View registerBtnView;

  @UiThread
  public RegisterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if source has no view with that id or the view is of another
    // type, so the layout must contain every one of these views.
    target.mobileEt = Utils.findRequiredViewAsType(source, R.id.mobileEt, "field 'mobileEt'", EditText.class);
    target.codeEt = Utils.findRequiredViewAsType(source, R.id.codeEt, "field 'codeEt'", EditText.class);
    target.imgCodeEt = Utils.findRequiredViewAsType(source, R.id.imgCodeEt, "field 'imgCodeEt'", EditText.class);
    target.passwordEt = Utils.findRequiredViewAsType(source, R.id.passwordEt, "field 'passwordEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.getCodeBtn, "field 'getCodeBtn' and method 'onGetCodeClick'");
    target.getCodeBtn = Utils.castView(view, R.id.getCodeBtn, "field 'getCodeBtn'", TimeButton.class);
    getCodeBtnView = view;
    // The listener is debounced, so a quick burst of taps reaches onGetCodeClick once rather than
    // once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGetCodeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgCodeIv, "field 'imgCodeIv' and method 'onImgCodeClick'");
    target.imgCodeIv = Utils.castView(view, R.id.imgCodeIv, "field 'imgCodeIv'", NetworkImageView.class);
    imgCodeIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImgCodeClick();
      }
    });
    // registerBtn has no field on the target, so only its click handler is wired.
    view = Utils.findRequiredView(source, R.id.registerBtn, "method 'onRegisterAction'");
    registerBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegisterAction();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a repeated call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mobileEt = null;
    target.codeEt = null;
    target.imgCodeEt = null;
    target.passwordEt = null;
    target.getCodeBtn = null;
    target.imgCodeIv = null;

    // Removing the listeners matters because each anonymous listener holds the activity, which
    // would otherwise stay reachable through the views.
    getCodeBtnView.setOnClickListener(null);
    getCodeBtnView = null;
    imgCodeIvView.setOnClickListener(null);
    imgCodeIvView = null;
    registerBtnView.setOnClickListener(null);
    registerBtnView = null;

    this.target = null;
  }
}
