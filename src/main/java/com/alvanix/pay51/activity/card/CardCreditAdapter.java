/*
 * Presents BankCardBean entries as credit card rows, reusing row views through a ViewHolder kept
 * in the view's tag. The list is stored by reference, so the owner changes its contents in place
 * and the adapter reads them on the next redraw; deleting is not done here but handed to the
 * IClick set through setOnDeleteClick.
 */
package com.alvanix.pay51.activity.card;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvanix.pay51.R;
import com.alvanix.pay51.bean.BankCardBean;
import com.fennetro.core.interfaces.IClick;
import com.fennetro.core.widget.NetworkImageView;

import java.util.List;

public class CardCreditAdapter extends BaseAdapter {

    private Context context;
    private List<BankCardBean> data;
    private IClick<BankCardBean> onDeleteClick;

    public CardCreditAdapter(Context context, List<BankCardBean> data) {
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
        // The row id is just the position, so ids shift when an earlier item is removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        /***** convertView *****/
        if (convertView == null) {
            // Inflated with a null parent, so layout attributes on the root of card_critical_item
            // are not applied against the list.
            convertView = LayoutInflater.from(context).inflate(R.layout.card_credit_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        /***** Init *****/
        final BankCardBean bean = getItem(position);

        /***** View *****/
        holder.dividerView.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        holder.lineView.setVisibility(position == 0 ? View.GONE : View.VISIBLE);

        holder.iconIv.display(bean.getBankLogo());
        holder.nameTv.setText(bean.getBankName());
        holder.numberTv.setText(bean.getCreditShowNumber());
        // Set again on every bind because a recycled row keeps its old listener; it captures this
        // call's bean and position and does nothing while no delete handler is set.
        holder.deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDeleteClick != null) {
                    onDeleteClick.onClick(v, bean, position);
                }
            }
        });

        return convertView;
    }

    public void setOnDeleteClick(IClick<BankCardBean> onDeleteClick) {
        this.onDeleteClick = onDeleteClick;
    }

    static class ViewHolder {
        @BindView(R.id.dividerView) View dividerView;
        @BindView(R.id.lineView) FrameLayout lineView;

        @BindView(R.id.iconIv) NetworkImageView iconIv;
        @BindView(R.id.nameTv) TextView nameTv;
        @BindView(R.id.numberTv) TextView numberTv;
        @BindView(R.id.deleteBtn) ImageButton deleteBtn;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
