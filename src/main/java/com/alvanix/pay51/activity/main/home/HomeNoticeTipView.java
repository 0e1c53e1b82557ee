/*
 * A compound view that shows one notice as a single marquee line beside a message button. HomeFrag
 * fills it with updateView, fades it with setAlpha, and receives the button click through
 * setOnMessageClick.
 */
package com.alvanix.pay51.activity.main.home;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvanix.pay51.R;
import com.alvanix.pay51.bean.NoticeBean;
import com.fennetro.core.util.TimeUtil;

public class HomeNoticeTipView extends LinearLayout{

    @BindView(R.id.noticeIv) ImageView noticeIv;
    @BindView(R.id.contentTv) TextView contentTv;
    @BindView(R.id.messageBtn) ImageButton messageBtn;

    public HomeNoticeTipView(Context context) {
        this(context,null);
    }

    public HomeNoticeTipView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public HomeNoticeTipView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        // Inflates into this view before binding, so the three fields exist before updateView or
        // setAlpha run.
        inflate(getContext(), R.layout.home_notice_tip_view, this);
        ButterKnife.bind(this);
    }

    public void updateView(NoticeBean bean){
        if(bean==null){
            setVisibility(View.GONE);
        }else{
            setVisibility(View.VISIBLE);
            // The text is the formatted date, then the title and content, each added with a
            // full-width comma only when non-empty. With title "A" and an empty content the result
            // is date + "，A".
            String total = TimeUtil.getYYYYMMdd(bean.getCreateTime());
            String title = bean.getTitle();
            if(!TextUtils.isEmpty(title)){
                total = total + "，" + title;
            }
            String content = bean.getContent();
            if(!TextUtils.isEmpty(content)){
                total = total + "，" + content;
            }
            contentTv.setText(total);
            // 设置文本Marquee模式
            contentTv.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            contentTv.setSingleLine(true);

            // Marquee需要获取焦点，这里让所属TextView直接获取焦点
            contentTv.setSelected(true);
            contentTv.setFocusable(true);
            contentTv.setFocusableInTouchMode(true);
        }
    }

    public void setAlpha(int alpha){
        // Alpha has a floor of 50 but no cap, so 20 becomes 50 while 255 passes through. This int
        // overload fades only the icon drawable and the white text, not the whole view.
        alpha = alpha<=50?50:alpha;
        noticeIv.getDrawable().setAlpha(alpha);
        contentTv.setTextColor(Color.argb(alpha,0xff,0xff,0xff));
    }

    public void setOnMessageClick(OnClickListener listener){
        messageBtn.setOnClickListener(listener);
    }
}
