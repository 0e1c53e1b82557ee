/*
 * Centred grey placeholder text, built entirely in code. setTextSize(14) counts in sp, so the text
 * scales with the user's font size setting.
 */
package com.alvanix.pay51.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.view.Gravity;

import com.alvanix.pay51.R;
import com.fennetro.core.util.ResourceUtil;

/**
 * 列表无数据时显示的提示
 */
public class EmptyView extends AppCompatTextView {

    public EmptyView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextSize(14);
        setTextColor(ResourceUtil.getColor(R.color.colorGray));
        setText("暂无数据");
    }
}
