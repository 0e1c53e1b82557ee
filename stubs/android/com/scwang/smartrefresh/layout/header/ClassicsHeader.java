package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for SmartRefreshLayout's com.scwang.smartrefresh.layout.header.ClassicsHeader: a plain
 * line of text that SmartRefreshLayout shows at its top while a refresh runs.
 */
public class ClassicsHeader extends TextView {

    public ClassicsHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setText("正在刷新...");
    }

    /**
     * The background colour.
     */
    public ClassicsHeader setPrimaryColor(int color) {
        setBackgroundColor(color);
        return this;
    }

    /**
     * The text colour.
     */
    public ClassicsHeader setAccentColor(int color) {
        setTextColor(color);
        return this;
    }
}
