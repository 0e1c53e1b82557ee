package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for SmartRefreshLayout's com.scwang.smartrefresh.layout.footer.ClassicsFooter: a plain
 * line of text that SmartRefreshLayout shows at its bottom while a load-more runs.
 */
public class ClassicsFooter extends TextView {

    public ClassicsFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setText("正在加载...");
    }

    /**
     * The background colour.
     */
    public ClassicsFooter setPrimaryColor(int color) {
        setBackgroundColor(color);
        return this;
    }

    /**
     * The text colour.
     */
    public ClassicsFooter setAccentColor(int color) {
        setTextColor(color);
        return this;
    }
}
