/*
 * A banner that tells the current user to start or correct identity verification. It is hidden
 * when no user is stored or the user is already verified. updateStatus reads the stored user and
 * picks the text by status code. It is not called from within this view, so the owner must call it
 * whenever the user data may have changed. The button passes this view's context to
 * GlobalUtil.auth.
 */
package com.alvanix.pay51.activity.auth;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvanix.pay51.R;
import com.alvanix.pay51.app.XAppData;
import com.alvanix.pay51.bean.UserBean;
import com.alvanix.pay51.global.GlobalUtil;

public class AuthTipView extends LinearLayout {
    @BindView(R.id.authTipTv)
    TextView authTipTv;
    @BindView(R.id.authBtn)
    TextView authBtn;

    public AuthTipView(Context context) {
        this(context, null);
    }

    public AuthTipView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AuthTipView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.auth_tip_view, this);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.authBtn)
    void onVerifiedClick() {
        GlobalUtil.auth(getContext());
    }

    public void updateStatus() {
        UserBean userBean = XAppData.getUser();
        // A missing user and a verified user both hide the banner. The status switch below is
        // reached only for users who are not yet verified.
        if (userBean == null || userBean.isAuth()) {
            setVisibility(GONE);
            return;
        }
        // Status 0 asks the user to start verification. Statuses 1, 2 and 3 share one prompt to
        // fix rejected data.
        switch (userBean.getStatus()) {
            case 0:
                setVisibility(VISIBLE);
                authTipTv.setText("您还没有认证，认证通过才能收款！");
                authBtn.setText("马上认证");
                break;
            case 1:
            case 2:
            case 3:
                setVisibility(VISIBLE);
                authTipTv.setText("您的认证资料有误，修改后才能收款！");
                authBtn.setText("马上修改");
                break;
            // Any other status code hides the banner.
            default:
                setVisibility(GONE);
                break;
        }
    }

}
