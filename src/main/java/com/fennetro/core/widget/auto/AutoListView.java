/*
 * Makes a ListView report the full height of all its rows: each measure pass replaces the parent's
 * height limit with an AT_MOST bound so large that the list sizes itself to its content.
 */
package com.fennetro.core.widget.auto;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 自适应高度的ListView: measures all its rows, so it can sit inside a ScrollView.
 */
public class AutoListView extends ListView {

    public AutoListView(Context context) {
        super(context);
    }

    public AutoListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height spec is dropped. MeasureSpec keeps the mode in the top two bits, and
        // shifting MAX_VALUE right by two keeps the size inside the remaining bits.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
