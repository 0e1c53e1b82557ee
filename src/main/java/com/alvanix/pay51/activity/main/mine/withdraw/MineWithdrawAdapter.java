/*
 * Adapts WithdrawBean records to list rows showing a balance, a creation time string and a status
 * string. Each row's ViewHolder is reused through the view tag.
 */
package com.alvanix.pay51.activity.main.mine.withdraw;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alvanix.pay51.R;
import com.alvanix.pay51.bean.WithdrawBean;
import com.fennetro.core.util.StringUtil;

import java.util.List;

/**
 * Withdrawal record rows: amount, time and status text. It reads the caller's list directly.
 */
public class MineWithdrawAdapter extends BaseAdapter {

    private Context context;
    private List<WithdrawBean> data;

    public MineWithdrawAdapter(Context context, List<WithdrawBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        // The count is read from the list on each call, so notifyDataSetChanged after adding to
        // the caller's list shows the new records.
        return data.size();
    }

    @Override
    public WithdrawBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when there is none to recycle. Otherwise its stored holder is
        // reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.mine_withdraw_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        WithdrawBean bean = getItem(position);
        // The balance goes through StringUtil.parseMoney before display, while the time and status
        // are shown exactly as the bean gives them.
        holder.balanceTv.setText(StringUtil.parseMoney(bean.getBalance()));
        holder.timeTv.setText(bean.getCreateDateStr());
        holder.statusTv.setText(bean.getStatusStr());
        return convertView;
    }

    static class ViewHolder {
        TextView balanceTv;
        TextView timeTv;
        TextView statusTv;

        public ViewHolder(View view) {
            balanceTv = view.findViewById(R.id.balanceTv);
            timeTv = view.findViewById(R.id.timeTv);
            statusTv = view.findViewById(R.id.statusTv);
        }
    }
}
