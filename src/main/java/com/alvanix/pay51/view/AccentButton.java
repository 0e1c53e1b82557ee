/*
 * Button whose background follows its enabled state. Every constructor runs init to set white text
 * and the first background, and the setEnabled override repaints the background after each later
 * change.
 */
package com.alvanix.pay51.view;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

import com.alvanix.pay51.R;
import com.fennetro.core.util.ResourceUtil;

/**
 * 主色按钮：可用时为主色背景，不可用时为灰色背景，文字都是白色
 */
public class AccentButton extends AppCompatButton {

    public AccentButton(Context context) {
        super(context);
        init();
    }

    public AccentButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AccentButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setTextColor(ResourceUtil.getColor(android.R.color.white));
        // The layout's android:enabled is applied without setEnabled, so the look is set here once.
        updateBackground(isEnabled());
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Runs after super, so the view's enabled state is already updated before the background
        // is repainted.
        updateBackground(enabled);
    }

    private void updateBackground(boolean enabled) {
        setBackgroundColor(ResourceUtil.getColor(enabled ? R.color.colorAccent : R.color.colorGray));
    }
}
