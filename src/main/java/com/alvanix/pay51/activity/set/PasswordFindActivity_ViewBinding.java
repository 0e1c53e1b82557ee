/*
 * Binds PasswordFindActivity to its layout. The two EditTexts, the submit AccentButton and the
 * captcha NetworkImageView are looked up from source and assigned into the activity. The button
 * and the image get debouncing click listeners that call onSubmitAction and onImgCodeClick. unbind
 * nulls all four fields and both listeners, and throws if called a second time.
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
import com.fennetro.core.widget.NetworkImageView;

public class PasswordFindActivity_ViewBinding<T extends PasswordFindActivity> implements Unbinder {
  protected T target;

  private View sumbitBtnView;

  private View imgCodeIvView;

  @UiThread
  public PasswordFindActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mobileEt = Utils.findRequiredViewAsType(source, R.id.mobileEt, "field 'mobileEt'", EditText.class);
    // The button's view is fetched once and used twice: as the typed field via castView, and as
    // the click target kept in sumbitBtnView for unbind.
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
    target.imgCodeEt = Utils.findRequiredViewAsType(source, R.id.imgCodeEt, "field 'imgCodeEt'", EditText.class);
    view =
        Utils.findRequiredView(source, R.id.imgCodeIv, "field 'imgCodeIv' and method 'onImgCodeClick'");
    // castView throws if the view under imgCodeIv is not a NetworkImageView, and the message names
    // the field.
    target.imgCodeIv = Utils.castView(view, R.id.imgCodeIv, "field 'imgCodeIv'", NetworkImageView.class);
    imgCodeIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImgCodeClick();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mobileEt = null;
    target.sumbitBtn = null;
    target.imgCodeEt = null;
    target.imgCodeIv = null;

    sumbitBtnView.setOnClickListener(null);
    sumbitBtnView = null;
    imgCodeIvView.setOnClickListener(null);
    imgCodeIvView = null;

    this.target = null;
  }
}
