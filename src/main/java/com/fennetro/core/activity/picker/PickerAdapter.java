/*
 * List adapter over a string array: the count and items come straight from the array, the row id
 * is the position, and getView reuses text rows.
 */
package com.fennetro.core.activity.picker;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fennetro.core.util.DeviceUtil;

/**
 * Description : 选择列表. One centred text row per entry; getItem returns the entry's text.
 */
public class PickerAdapter extends BaseAdapter {

    private Context context;

    private String[] data;

    public PickerAdapter(Context context, String[] data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.length;
    }

    @Override
    public String getItem(int position) {
        return data[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every row is a TextView made here, so a recycled convertView can be cast directly.
        // Styling happens only when a row is new, and the text is set on every call because a
        // reused row still shows its old entry.
        TextView textView = (TextView) convertView;
        if (textView == null) {
            textView = new TextView(context);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            textView.setTextColor(Color.parseColor("#333333"));
            // 14 dp converted to pixels for the screen density and applied to all four sides.
            int padding = DeviceUtil.dp2px(14);
            textView.setPadding(padding, padding, padding, padding);
        }
        textView.setText(getItem(position));
        return textView;
    }
}
