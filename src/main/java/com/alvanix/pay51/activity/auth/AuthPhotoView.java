/*
 * A framed photo slot for the authentication screens. It inflates its own layout and binds a
 * capture button, a hint label and a network-capable image view. The owning screen uses it to wire
 * the capture click, set the hint, and show either a placeholder resource or a captured file. Both
 * setImage variants crop to fill and switch off the memory cache before displaying, while
 * setDefaultImg stretches a resource to fit.
 */
package com.alvanix.pay51.activity.auth;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvanix.pay51.R;
import com.fennetro.core.widget.NetworkImageView;

import me.panpf.sketch.request.DisplayOptions;

public class AuthPhotoView extends FrameLayout {
    @BindView(R.id.photoIv)
    ImageView photoIv;
    @BindView(R.id.imageView)
    NetworkImageView imageView;
    @BindView(R.id.hintTv)
    TextView hintTv;

    public AuthPhotoView(Context context) {
        this(context, null);
    }

    public AuthPhotoView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AuthPhotoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflating into this view must come before binding, because binding looks up the child
        // ids inside the inflated layout. In the reverse order the views would not be found.
        inflate(getContext(), R.layout.auth_photo_view, this);
        ButterKnife.bind(this);
    }

    public void setOnTakePhotoClick(OnClickListener listener) {
        photoIv.setOnClickListener(listener);
    }

    /**
     * An empty or null hint hides the label with GONE, so it takes no space instead of showing a
     * blank line.
     */
    public void setHint(String hint) {
        hintTv.setText(hint);
        if (TextUtils.isEmpty(hint))
            hintTv.setVisibility(GONE);
        else
            hintTv.setVisibility(VISIBLE);
    }

    public void setImage(String filePath) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The options object is fetched, changed and set back on the view. Disabling the memory
        // cache makes a repeated call with the same file path reload from disk, so a photo retaken
        // into the same file shows the new image.
        DisplayOptions options = imageView.getOptions();
        options.setCacheInMemoryDisabled(true);
        imageView.setOptions(options);
        imageView.display(filePath);
    }

    public void setImage(String filePath, int defaultImg) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        DisplayOptions options = imageView.getOptions();
        options.setCacheInMemoryDisabled(true);
        imageView.setOptions(options);
        imageView.display(filePath, defaultImg);
    }

    /**
     * FIT_XY stretches the placeholder to the frame, whereas real photos use CENTER_CROP and fill
     * it by cropping.
     */
    public void setDefaultImg(int defaultImg) {
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.displayResourceImage(defaultImg);
    }

}
