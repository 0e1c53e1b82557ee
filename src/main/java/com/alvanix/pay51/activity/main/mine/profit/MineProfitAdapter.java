/*
 * Supplies one row per ProfitBean, reading directly from the list given to its constructor, so the
 * owner's in-place changes show up after a data-set notification. getView inflates a row only when
 * no recycled view is offered, and keeps its ViewHolder in the view tag for reuse.
 */
package com.alvanix.pay51.activity.main.mine.profit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvanix.pay51.R;
import com.alvanix.pay51.bean.ProfitBean;

import java.util.List;

public class MineProfitAdapter extends BaseAdapter {
    private Context context;
    private List<ProfitBean> data;

    public MineProfitAdapter(Context context, List<ProfitBean> data) {
        this.context = context;
        this.data = data;
    }

    public int getCount() {
        return data.size();
    }

    public ProfitBean getItem(int position) {
        return data.get(position);
    }

    public long getItemId(int position) {
        // Ids are positions, so they are not stable across refreshes that change the list.
        return position;
    }

    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;

        if (view == null) {
            // Inflated without a parent, so the list does not apply the item layout root's layout
            // parameters here.
            view = LayoutInflater.from(context).inflate(R.layout.mine_profit_item, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        ProfitBean data = getItem(position);
        // Only the first row shows the top divider and hides the separator line; every later row
        // does the opposite.
        holder.dividerView.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        holder.lineView.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        holder.typeTv.setText(data.getProfitTypeStr());
        holder.profitTv.setText(data.getProfit());
        // With level text A and profit level text B, the row reads A - B返佣.
        holder.levelTv.setText(data.getLevelStr() + " - " + data.getProfitLevelStr() + "返佣");
        holder.timeTv.setText(data.getCreateDateStr());

        return view;
    }

    static class ViewHolder {
        @BindView(R.id.dividerView)
        View dividerView;
        @BindView(R.id.lineView)
        FrameLayout lineView;
        @BindView(R.id.typeTv)
        TextView typeTv;
        @BindView(R.id.levelTv)
        TextView levelTv;
        @BindView(R.id.timeTv)
        TextView timeTv;
        @BindView(R.id.profitTv)
        TextView profitTv;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
