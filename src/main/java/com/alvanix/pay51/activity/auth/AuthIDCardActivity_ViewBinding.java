/*
 * Binds the five view fields of the identity-card screen from the inflated layout and clears them
 * on unbind. The constructor looks up each id in the source view as a required view of the stated
 * type. unbind nulls each field and the target reference, so a second unbind throws
 * IllegalStateException.
 */
package com.alvanix.pay51.activity.auth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvanix.pay51.R;
import com.alvanix.pay51.activity.card.CardInputView;

public class AuthIDCardActivity_ViewBinding<T extends AuthIDCardActivity> implements Unbinder {
    protected T target;

    @UiThread
    public AuthIDCardActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.progressView = Utils.findRequiredViewAsType(source, R.id.progressView, "field 'progressView'", AuthProgressView.class);
        target.frontPhotoView = Utils.findRequiredViewAsType(source, R.id.frontPhotoView, "field 'frontPhotoView'", AuthPhotoView.class);
        target.backPhotoView = Utils.findRequiredViewAsType(source, R.id.backPhotoView, "field 'backPhotoView'", AuthPhotoView.class);
        target.nameView = Utils.findRequiredViewAsType(source, R.id.nameView, "field 'nameView'", CardInputView.class);
        target.idNumberView = Utils.findRequiredViewAsType(source, R.id.idNumberView, "field 'idNumberView'", CardInputView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The target doubles as the bound flag: null means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.progressView = null;
        target.frontPhotoView = null;
        target.backPhotoView = null;
        target.nameView = null;
        target.idNumberView = null;

        this.target = null;
    }
}
