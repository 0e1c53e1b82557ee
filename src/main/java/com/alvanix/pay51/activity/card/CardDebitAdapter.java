/*
 * Supplies ListView rows for a list of BankCardBean that is held by reference, not copied, so
 * edits made by its owner change what getCount and getItem return. getView reuses recycled rows
 * through the holder kept in each row's tag. It fills in logo, bank name and number, then marks
 * the card as main or shows a set-as-main button whose taps go to the listener from
 * setOnSetMainClick.
 */
package com.alvanix.pay51.activity.card;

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
import com.alvanix.pay51.bean.BankCardBean;
import com.fennetro.core.interfaces.IClick;
import com.fennetro.core.widget.NetworkImageView;

import java.util.List;

public class CardDebitAdapter extends BaseAdapter {

    private Context context;
    private List<BankCardBean> data;
    private IClick<BankCardBean> onSetMainClick;

    public CardDebitAdapter(Context context, List<BankCardBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public BankCardBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids shift when items are removed or inserted.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A null convertView means no recycled row is available. Otherwise the holder stored in
        // the tag is reused, which skips the view lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.card_debit_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final BankCardBean bean = getItem(position);
        // Only the first row shows the top divider and hides the separator line. For example,
        // position 0 shows the divider, and position 3 shows the line.
        viewHolder.dividerView.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        viewHolder.lineView.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        viewHolder.iconIv.display(bean.getBankLogo());
        viewHolder.nameTv.setText(bean.getBankName());
        viewHolder.numberTv.setText(bean.getDebitShowNumber());
        // A new listener is set on every bind, so a recycled row's button never keeps the bean and
        // position of the row it showed before.
        viewHolder.setMainBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on the current main card are ignored, and nothing happens until a listener
                // has been set.
                if (!bean.isMainCard() && onSetMainClick != null) {
                    onSetMainClick.onClick(v, bean, position);
                }
            }
        });
        if (bean.isMainCard()) {
            viewHolder.setMainTv.setText("主卡");
            viewHolder.setMainTv.setBackgroundResource(R.drawable.card_main_btn);
        } else {
            viewHolder.setMainTv.setText("设为主卡");
            viewHolder.setMainTv.setBackgroundResource(R.drawable.card_set_main_btn);
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.dividerView)
        View dividerView;
        @BindView(R.id.lineView)
        FrameLayout lineView;
        @BindView(R.id.iconIv)
        NetworkImageView iconIv;
        @BindView(R.id.nameTv)
        TextView nameTv;
        @BindView(R.id.numberTv)
        TextView numberTv;
        @BindView(R.id.setMainBtn)
        FrameLayout setMainBtn;
        @BindView(R.id.setMainTv)
        TextView setMainTv;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public void setOnSetMainClick(IClick<BankCardBean> onSetMainClick) {
        this.onSetMainClick = onSetMainClick;
    }

}
