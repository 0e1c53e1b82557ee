/*
 * Attaches an AuthPhotoView's three view fields to views found under a source view, and clears
 * them again in unbind.
 */
package com.alvanix.pay51.activity.auth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvanix.pay51.R;
import com.fennetro.core.widget.NetworkImageView;

/**
 * Binds the tap target, the photo and the hint. Each lookup throws if the id is missing or has
 * another type.
 */
public class AuthPhotoView_ViewBinding<T extends AuthPhotoView> implements Unbinder {
  protected T target;

  /**
   * target is kept so that unbind can reach the same object. The three fields are filled in order,
   * so a lookup that throws leaves the earlier fields set.
   */
  @UiThread
  public AuthPhotoView_ViewBinding(T target, View source) {
    this.target = target;

    target.photoIv = Utils.findRequiredViewAsType(source, R.id.photoIv, "field 'photoIv'", ImageView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", NetworkImageView.class);
    target.hintTv = Utils.findRequiredViewAsType(source, R.id.hintTv, "field 'hintTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.photoIv = null;
    target.imageView = null;
    target.hintTv = null;

    this.target = null;
  }
}
