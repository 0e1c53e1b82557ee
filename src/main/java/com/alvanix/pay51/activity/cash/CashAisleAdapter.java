/*
 * Adapts a list of AisleBean channels to a ListView, one row each with name, fee, limit, trading
 * hours and a radio mark. The only state besides the list is selectPosition. setSelectPosition
 * changes it and redraws, and getView compares each row against it, so at most one row is checked
 * at a time.
 */
package com.alvanix.pay51.activity.cash;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alvanix.pay51.R;
import com.alvanix.pay51.bean.AisleBean;

import java.util.ArrayList;

/**
 * Channel rows of the receive-money screen. It keeps the caller's list by reference, and the
 * selected row shows a checked mark.
 */
public class CashAisleAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<AisleBean> data;
    /** 选中的通道，-1：未选择 */
    private int selectPosition = -1;

    public CashAisleAdapter(Context context, ArrayList<AisleBean> data) {
        this.context = context;
        this.data = data;
    }

    /**
     * Marks the row at position as the chosen channel and redraws the list.
     */
    public void setSelectPosition(int position) {
        // There is no bounds check, so a position past the list's end, or -1, leaves every row
        // unchecked.
        this.selectPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public AisleBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already carries its ViewHolder in its tag, so the findViewById calls run
        // only once per inflated row.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.cash_aisle_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        AisleBean bean = getItem(position);
        holder.nameTv.setText(bean.getShowName());
        // The fee shown is the one the current user pays.
        holder.feeTv.setText("手续费：" + bean.getShowFee());
        holder.limitTv.setText(bean.getTradeMaxStr());
        // If the start time is 09:00 and the end time is 22:00, the row reads 交易时间：09:00-22:00.
        // String concatenation prints null for a null time.
        holder.timeTv.setText("交易时间：" + bean.getTradeStartTime() + "-" + bean.getTradeEndTime());
        // Each bind sets the mark both ways, so a recycled row that was checked loses the mark
        // when it is shown at another position.
        holder.selectRb.setChecked(position == selectPosition);
        return convertView;
    }

    static class ViewHolder {
        TextView nameTv;
        TextView feeTv;
        TextView limitTv;
        TextView timeTv;
        RadioButton selectRb;

        public ViewHolder(View view) {
            nameTv = view.findViewById(R.id.nameTv);
            feeTv = view.findViewById(R.id.feeTv);
            limitTv = view.findViewById(R.id.limitTv);
            timeTv = view.findViewById(R.id.timeTv);
            selectRb = view.findViewById(R.id.selectRb);
        }
    }
}
