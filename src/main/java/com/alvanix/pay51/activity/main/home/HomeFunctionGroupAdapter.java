/*
 * Adapts a list of HomeFunctionGroupBean groups to a list whose rows each hold a title and an
 * AutoGridView. On every bind it creates a fresh HomeFunctionAdapter over the group's
 * getAppMenuList, plus a new item listener that captures that same list, so grid positions index
 * into the list the grid shows.
 */
package com.alvanix.pay51.activity.main.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alvanix.pay51.R;
import com.alvanix.pay51.bean.HomeFunctionBean;
import com.alvanix.pay51.bean.HomeFunctionGroupBean;
import com.fennetro.core.interfaces.IClick;
import com.fennetro.core.widget.auto.AutoGridView;

import java.util.List;

/**
 * Function groups of the "more" screen: each row is a group title above its items in a grid.
 * A tap on an item reaches setOnChildClick with the item and its position in the group.
 */
public class HomeFunctionGroupAdapter extends BaseAdapter {

    private Context context;
    private List<HomeFunctionGroupBean> data;
    /**
     * Optional. When it is null, taps on grid items are ignored.
     */
    private IClick<HomeFunctionBean> onChildClick;

    public HomeFunctionGroupAdapter(Context context, List<HomeFunctionGroupBean> data) {
        this.context = context;
        this.data = data;
    }

    public void setOnChildClick(IClick<HomeFunctionBean> listener) {
        this.onChildClick = listener;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public HomeFunctionGroupBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.home_function_group_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        HomeFunctionGroupBean group = getItem(position);
        holder.titleTv.setText(group.getAppMenuName());
        final List<HomeFunctionBean> items = group.getAppMenuList();
        // A new adapter on each bind keeps a recycled row from showing the previous group's items,
        // at the cost of one allocation per getView call.
        holder.gridView.setAdapter(new HomeFunctionAdapter(context, items));
        holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (onChildClick != null) {
                    // items is the same list given to the grid's adapter, so the index lines up as
                    // long as that list is not changed between binding and the tap.
                    onChildClick.onClick(view, items.get(position), position);
                }
            }
        });
        return convertView;
    }

    static class ViewHolder {
        TextView titleTv;
        AutoGridView gridView;

        public ViewHolder(View view) {
            titleTv = view.findViewById(R.id.titleTv);
            gridView = view.findViewById(R.id.gridView);
        }
    }
}
