package com.fennetro.core.widget;

import android.content.Context;
import android.util.AttributeSet;

import me.panpf.sketch.SketchImageView;

/**
 * 网络图片: shows an image from a URL or a local file path, or a resource.
 */
public class NetworkImageView extends SketchImageView {
    /** 正方形: the measured height follows the width */
    private boolean square;

    public NetworkImageView(Context context) {
        super(context);
    }

    public NetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void display(String url) {
        displayImage(url);
    }

    /**
     * @param placeholderRes shown while the image loads and kept when it fails; it stays in this
     *                       view's options for later display calls
     */
    public void display(String url, int placeholderRes) {
        getOptions().setLoadingImage(placeholderRes);
        displayImage(url);
    }

    public void display(int resId) {
        displayResourceImage(resId);
    }

    public void setSquare(boolean square) {
        this.square = square;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (square) {
            setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
        }
    }
}
