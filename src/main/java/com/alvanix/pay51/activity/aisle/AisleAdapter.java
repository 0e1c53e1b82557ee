/*
 * List adapter that turns each AisleBean into one aisle_item row and reuses recycled rows through
 * a ViewHolder kept in the view's tag. Butter Knife binds the holder when the row is created, and
 * every getView call then writes the name, trading hours, both fee rates and the three limit
 * texts.
 */
package com.alvanix.pay51.activity.aisle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvanix.pay51.R;
import com.alvanix.pay51.bean.AisleBean;

import java.util.List;

public class AisleAdapter extends BaseAdapter {

    private Context context;
    private List<AisleBean> data;

    public AisleAdapter(Context context, List<AisleBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        // The list is kept exactly as passed in, so a null list would fail here; this is why
        // AisleActivity replaces null with an empty list.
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
        // A null convertView means there is no row to recycle, so one is inflated and its holder
        // stored in the tag. Otherwise the tag is read back, which works because every row this
        // adapter makes carries a holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.aisle_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        AisleBean bean = getItem(position);
        holder.nameTv.setText(bean.getShowName());
        // For example, start 09:00 and end 22:00 give (交易时间：09:00-22:00).
        holder.timeTv.setText("(交易时间：" + bean.getTradeStartTime() + "-" + bean.getTradeEndTime() + ")");
        holder.normalFeeTv.setText("普通会员交易手续费：" + bean.getFee());
        holder.vipFeeTv.setText("VIP会员交易手续费：" + bean.getFeeVip());
        holder.tradeMaxTv.setText(bean.getTradeMaxStr());
        holder.cardMaxTv.setText(bean.getCardLimitStr());
        holder.dayMaxTv.setText(bean.getDayLimitStr());
        return convertView;
    }


    static class ViewHolder {
        @BindView(R.id.nameTv)
        TextView nameTv;
        @BindView(R.id.timeTv)
        TextView timeTv;
        @BindView(R.id.normalFeeTv)
        TextView normalFeeTv;
        @BindView(R.id.vipFeeTv)
        TextView vipFeeTv;
        @BindView(R.id.tradeMaxTv)
        TextView tradeMaxTv;
        @BindView(R.id.cardMaxTv)
        TextView cardMaxTv;
        @BindView(R.id.dayMaxTv)
        TextView dayMaxTv;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
