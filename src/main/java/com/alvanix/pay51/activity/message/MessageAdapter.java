/*
 * Gives a ListView one message_item row per MessageBean, counting and returning entries from the
 * caller's list.
 */
package com.alvanix.pay51.activity.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.alvanix.pay51.R;
import com.alvanix.pay51.bean.MessageBean;

import java.util.List;

/**
 * Message rows. MessageBean carries no content yet, so every row shows the layout's own text.
 */
public class MessageAdapter extends BaseAdapter {

    private Context context;
    private List<MessageBean> data;

    public MessageAdapter(Context context, List<MessageBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        // The row count follows the list size even though rows carry no bean data, so an empty
        // list shows no rows.
        return data.size();
    }

    @Override
    public MessageBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only inflation happens here. A recycled row is returned unchanged, since no field of the
        // bean is bound to it.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.message_item, null);
        }
        return convertView;
    }
}
