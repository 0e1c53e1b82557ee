/*
 * A three-step progress strip for the authentication flow, with icons for the ID card, self photo
 * and bank card steps. Each icon switches between a selected and a normal image resource.
 * setProgress takes a zero-based step index and marks that step and every earlier one as selected.
 */
package com.alvanix.pay51.activity.auth;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvanix.pay51.R;

public class AuthProgressView extends LinearLayout {
    @BindView(R.id.idCardIv)
    ImageView idCardIv;
    @BindView(R.id.selfPhotoIv)
    ImageView selfPhotoIv;
    @BindView(R.id.bankCardIv)
    ImageView bankCardIv;

    public AuthProgressView(Context context) {
        this(context, null);
    }

    public AuthProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AuthProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.auth_progress_view, this);
        ButterKnife.bind(this);
    }

    /**
     * Steps fill cumulatively. For example, progress 1 selects the ID card and self photo icons
     * and leaves the bank card icon normal, while 2 selects all three.
     */
    public void setProgress(int progress) {
        switch (progress) {
            case 0:
                setImageSelect(idCardIv);
                setImageNormal(selfPhotoIv);
                setImageNormal(bankCardIv);
                break;
            case 1:
                setImageSelect(idCardIv);
                setImageSelect(selfPhotoIv);
                setImageNormal(bankCardIv);
                break;
            case 2:
                setImageSelect(idCardIv);
                setImageSelect(selfPhotoIv);
                setImageSelect(bankCardIv);
                break;
            // Any value outside 0 to 2, negatives included, resets all three icons to normal.
            default:
                setImageNormal(idCardIv);
                setImageNormal(selfPhotoIv);
                setImageNormal(bankCardIv);
                break;
        }
    }

    private void setImageSelect(ImageView imageView) {
        imageView.setImageResource(R.mipmap.auth_progress_select_ic);
    }

    private void setImageNormal(ImageView imageView) {
        imageView.setImageResource(R.mipmap.auth_progress_normal_ic);
    }

}
