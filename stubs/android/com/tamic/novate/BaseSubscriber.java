package com.tamic.novate;

import android.content.Context;

/**
 * Stand-in for Novate's com.tamic.novate.BaseSubscriber: receives one request's outcome.
 * onStart runs on the calling thread when the request is made; then, on the main thread, either
 * onNext followed by onCompleted, or onError.
 */
public abstract class BaseSubscriber<T> {

    protected Context context;

    public BaseSubscriber(Context context) {
        this.context = context;
    }

    public void onStart() {
    }

    public abstract void onNext(T t);

    public abstract void onCompleted();

    public abstract void onError(Throwable e);
}
