/*
 * Adapts a list of HomeFunctionBean menu items to a grid. It inflates home_function_item once per
 * recycled cell and afterwards only rebinds the icon and name. HomeFunctionGroupAdapter creates
 * one of these for each group's grid.
 */
package com.alvanix.pay51.activity.main.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alvanix.pay51.R;
import com.alvanix.pay51.bean.HomeFunctionBean;
import com.fennetro.core.widget.NetworkImageView;

import java.util.List;

/**
 * Grid cells of the home menus: the item's icon above its name.
 */
public class HomeFunctionAdapter extends BaseAdapter {

    private Context context;
    private List<HomeFunctionBean> data;

    public HomeFunctionAdapter(Context context, List<HomeFunctionBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public HomeFunctionBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no cell to recycle, so the layout is inflated and its
        // ViewHolder stored in the tag. Later calls read the holder back instead of searching the
        // views again.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.home_function_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        HomeFunctionBean bean = getItem(position);
        // The icon and name are set on every call, because a recycled cell still shows the item it
        // last held.
        holder.iconIv.display(bean.getIconUrl());
        holder.nameTv.setText(bean.getShowName());
        return convertView;
    }

    static class ViewHolder {
        NetworkImageView iconIv;
        TextView nameTv;

        public ViewHolder(View view) {
            iconIv = view.findViewById(R.id.iconIv);
            nameTv = view.findViewById(R.id.nameTv);
        }
    }
}
