/*
 * Adapts MineMenuBean entries to list rows. It inflates mine_menu_item once per recycled row and
 * rebinds every field on each call.
 */
package com.alvanix.pay51.activity.main.mine;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvanix.pay51.R;
import com.alvanix.pay51.bean.MineMenuBean;

import java.util.List;

/**
 * Menu rows of the Mine tab: icon, title, optional subtitle, an arrow when hasArrow and a gap
 * below the row when hasDivider.
 */
public class MineMenuAdapter extends BaseAdapter {

    private Context context;
    private List<MineMenuBean> data;

    public MineMenuAdapter(Context context, List<MineMenuBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public MineMenuBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Recycled rows bring their ViewHolder in the tag, while new rows build one and store it
        // there.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.mine_menu_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        MineMenuBean bean = getItem(position);
        // getIconId resolves iconName; 0 (no such icon) clears the image.
        holder.iconIv.setImageResource(bean.getIconId());
        holder.titleTv.setText(bean.getTitle());
        // setText runs even when the subtitle is empty, so a recycled row drops its old text. The
        // next line then hides the empty view.
        holder.subtitleTv.setText(bean.getSubtitle());
        // isEmpty is true for null and for zero length, and GONE frees the subtitle's space in the
        // row.
        holder.subtitleTv.setVisibility(TextUtils.isEmpty(bean.getSubtitle()) ? View.GONE : View.VISIBLE);
        // INVISIBLE hides the arrow but keeps its space reserved. The divider below uses GONE
        // instead and takes no space when it is off.
        holder.arrowTv.setVisibility(bean.isHasArrow() ? View.VISIBLE : View.INVISIBLE);
        holder.dividerView.setVisibility(bean.isHasDivider() ? View.VISIBLE : View.GONE);
        return convertView;
    }

    static class ViewHolder {
        ImageView iconIv;
        TextView titleTv;
        TextView subtitleTv;
        TextView arrowTv;
        View dividerView;

        public ViewHolder(View view) {
            iconIv = view.findViewById(R.id.iconIv);
            titleTv = view.findViewById(R.id.titleTv);
            subtitleTv = view.findViewById(R.id.subtitleTv);
            arrowTv = view.findViewById(R.id.arrowTv);
            dividerView = view.findViewById(R.id.dividerView);
        }
    }
}
