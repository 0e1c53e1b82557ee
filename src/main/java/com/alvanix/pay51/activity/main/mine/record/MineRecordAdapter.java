/*
 * Turns each TradeBean in the list it was given into a row showing the bank logo, bank and pay
 * type, amount, time and a status label coloured by status code. The list is read directly, so the
 * owning screen's in-place updates appear after a notification. Rows are recycled through a
 * ViewHolder kept in the view tag.
 */
package com.alvanix.pay51.activity.main.mine.record;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvanix.pay51.R;
import com.alvanix.pay51.bean.TradeBean;
import com.fennetro.core.util.ResourceUtil;
import com.fennetro.core.util.StringUtil;
import com.fennetro.core.widget.NetworkImageView;

import java.util.List;

public class MineRecordAdapter extends BaseAdapter {
    private Context context;
    private List<TradeBean> data;

    public MineRecordAdapter(Context context, List<TradeBean> data) {
        this.context = context;
        this.data = data;
    }

    public int getCount() {
        return data.size();
    }

    public TradeBean getItem(int position) {
        return data.get(position);
    }

    public long getItemId(int position) {
        // Positions serve as ids, so an id changes whenever rows shift.
        return position;
    }

    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;

        if (view == null) {
            // A null parent means the layout root's layout parameters are not applied here.
            view = LayoutInflater.from(context).inflate(R.layout.mine_record_item, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        TradeBean data = getItem(position);
        // The first row alone shows the divider and hides the separator line; the others do the
        // opposite.
        holder.dividerView.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        holder.lineView.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        holder.iconIv.display(data.getPayBankLogo());
        // With bank name N and pay type text P, the label reads N-P.
        holder.bankNameTv.setText(data.getPayBankName() + "-" + data.getPayTypeStr());
        holder.moneyTv.setText(StringUtil.parseMoney(data.getAmount()));
        holder.timeTv.setText(data.getCreateDateStr());

        holder.statusTv.setText(data.getStatusStr());
        // A colour is set in every branch because a recycled row would otherwise keep the previous
        // row's text colour.
        switch (data.getStatus()) {
            case 0:
                holder.statusTv.setTextColor(Color.parseColor("#E98841"));
                break;
            // Status 1 takes the colorAccent resource, while status 0 above has its own fixed
            // colour.
            case 1:
                holder.statusTv.setTextColor(ResourceUtil.getColor(R.color.colorAccent));
                break;
            // Status 2 and any other value share one fixed colour.
            case 2:
                holder.statusTv.setTextColor(Color.parseColor("#BFBFBF"));
                break;
            default:
                holder.statusTv.setTextColor(Color.parseColor("#BFBFBF"));
                break;
        }

        return view;
    }

    static class ViewHolder {
        @BindView(R.id.dividerView)
        View dividerView;
        @BindView(R.id.lineView)
        FrameLayout lineView;
        @BindView(R.id.iconIv)
        NetworkImageView iconIv;
        @BindView(R.id.bankNameTv)
        TextView bankNameTv;
        @BindView(R.id.timeTv)
        TextView timeTv;
        @BindView(R.id.moneyTv)
        TextView moneyTv;
        @BindView(R.id.statusTv)
        TextView statusTv;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
