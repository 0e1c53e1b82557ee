/*
 * A button for requesting a verification code that, once started, counts down 60 seconds in
 * one-second steps and shows the seconds left. An inner CountDownTimer updates the text and
 * disables the button on each tick, then restores the label and the enabled state when it
 * finishes. The isTime flag, set by ticks and cleared on finish, keeps start from restarting a
 * running countdown, and detaching the view cancels the timer.
 */
package com.alvanix.pay51.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.view.Gravity;

import com.alvanix.pay51.R;
import com.fennetro.core.util.DeviceUtil;
import com.fennetro.core.util.ResourceUtil;

/**
 * 验证码倒计时
 */
public class TimeButton extends AppCompatButton {
    private TimeCount timeCount;
    private boolean isTime;

    public TimeButton(Context context) {
        this(context, null);
    }

    public TimeButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setBackgroundResource(R.drawable.fennetro_white_accent_corner);
        setTextColor(ResourceUtil.getColor(R.color.colorAccent));
        setGravity(Gravity.CENTER);
        setMinHeight(DeviceUtil.dp2px(18));
        setMinWidth(DeviceUtil.dp2px(77));
        setTextSize(12);
        setText("获取验证码");
        // 60000 ms in total with a tick every 1000 ms; the timer is created once and reused by
        // every start call.
        timeCount = new TimeCount(60000, 1000);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (enabled) {
            setTextColor(ResourceUtil.getColor(R.color.colorAccent));
            setBackgroundResource(R.drawable.fennetro_white_accent_corner);
        } else {
            setTextColor(ResourceUtil.getColor(R.color.colorForeground));
            setBackgroundResource(R.drawable.fennetro_white_gray_corner);
        }
    }

    public void start() {
        // isTime only turns true at the first tick, which the timer delivers after start has
        // returned, not here.
        if (!isTime) {
            timeCount.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The screen is gone: the countdown stops with it.
        timeCount.cancel();
        super.onDetachedFromWindow();
    }

    private class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Clearing the flag lets the next start call run a new countdown.
            isTime = false;
            setText("获取验证码");
            setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            isTime = true;
            // Integer division truncates; for example, 59500 ms left shows as 59s.
            setText(millisUntilFinished / 1000 + "s");
            setEnabled(false);
        }
    }
}
