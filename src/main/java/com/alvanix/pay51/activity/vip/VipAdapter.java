/*
 * Adapts VipBean packages to list rows and tracks one chosen row. setCurrentPosition stores the
 * index and redraws, so getView checks only the matching row. getCurrentItem maps the same index
 * back to a bean.
 */
package com.alvanix.pay51.activity.vip;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alvanix.pay51.R;
import com.alvanix.pay51.bean.VipBean;
import com.fennetro.core.widget.NetworkImageView;

import java.util.List;

/**
 * VIP package rows. The chosen package shows a checked mark and is returned by getCurrentItem.
 */
public class VipAdapter extends BaseAdapter {

    private Context context;
    private List<VipBean> data;
    /** 选中的套餐，-1：未选择 */
    private int currentPosition = -1;

    public VipAdapter(Context context, List<VipBean> data) {
        this.context = context;
        this.data = data;
    }

    /**
     * Any int is accepted. A value outside the list leaves every row unchecked and makes
     * getCurrentItem return null.
     */
    public void setCurrentPosition(int position) {
        this.currentPosition = position;
        notifyDataSetChanged();
    }

    /**
     * Null until a row has been chosen.
     */
    public VipBean getCurrentItem() {
        // The upper-bound check also covers a list that shrank after the choice. For example,
        // index 3 with 2 packages gives null.
        if (currentPosition < 0 || currentPosition >= data.size()) {
            return null;
        }
        return data.get(currentPosition);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public VipBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Each new row stores its holder in the tag, and recycled rows read it back.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.vip_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        VipBean bean = getItem(position);
        holder.iconIv.display(bean.getImage());
        holder.nameTv.setText(bean.getVipName());
        holder.timeTv.setText(bean.getVipTime());
        // A money value of 98 shows as ¥98, because the value is printed as it is, without
        // formatting.
        holder.moneyTv.setText("¥" + bean.getVipMoney());
        // The mark is set on every bind, so a recycled row loses a mark it had at another
        // position.
        holder.selectRb.setChecked(position == currentPosition);
        return convertView;
    }

    static class ViewHolder {
        NetworkImageView iconIv;
        TextView nameTv;
        TextView timeTv;
        TextView moneyTv;
        RadioButton selectRb;

        public ViewHolder(View view) {
            iconIv = view.findViewById(R.id.iconIv);
            nameTv = view.findViewById(R.id.nameTv);
            timeTv = view.findViewById(R.id.timeTv);
            moneyTv = view.findViewById(R.id.moneyTv);
            selectRb = view.findViewById(R.id.selectRb);
        }
    }
}
