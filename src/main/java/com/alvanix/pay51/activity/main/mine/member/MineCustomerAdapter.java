/*
 * Builds one row per customer for a ListView, reusing row views through a ViewHolder kept in each
 * view's tag. Each row shows the customer's phone, verification state, level and depth, and
 * creation time. The first row swaps its separator for a divider.
 */
package com.alvanix.pay51.activity.main.mine.member;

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
import com.alvanix.pay51.bean.CustomerBean;
import com.fennetro.core.util.ResourceUtil;

import java.util.List;

public class MineCustomerAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference, not copied, so changes the owning screen makes to this list are what
     * getCount and getView read.
     */
    private List<CustomerBean> data;

    public MineCustomerAdapter(Context context, List<CustomerBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public CustomerBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as its id, so ids are not stable when the list is cleared or
        // reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // Inflating with a null parent means the row root's layout params in the XML are not
            // applied. The new holder is stored in the tag so recycled views skip the id lookups.
            convertView = LayoutInflater.from(context).inflate(R.layout.mine_member_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        CustomerBean item = getItem(position);
        // Position 0 shows dividerView and hides lineView, and every later row does the reverse.
        // For example, position 3 gets lineView visible and divider gone.
        holder.dividerView.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        holder.lineView.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        holder.mobileTv.setText(item.getShowMobile());
        holder.authTv.setText(item.isAuth() ? "已认证" : "未认证");
        // The accent colour marks verified customers and red marks unverified ones, matching the
        // label chosen above.
        holder.authTv.setTextColor(ResourceUtil.getColor(item.isAuth() ? R.color.colorAccent : R.color.colorRed));
        holder.levelTv.setText(item.getLevelStr() + " - " + item.getDepthStr());
        holder.timeTv.setText(item.getCreateDateStr());

        return convertView;
    }

    /**
     * Each field is filled by ButterKnife.bind in the constructor, so a holder is ready as soon as
     * it is created.
     */
    static class ViewHolder {
        @BindView(R.id.dividerView)
        View dividerView;
        @BindView(R.id.lineView)
        FrameLayout lineView;
        @BindView(R.id.mobileTv)
        TextView mobileTv;
        @BindView(R.id.levelTv)
        TextView levelTv;
        @BindView(R.id.timeTv)
        TextView timeTv;
        @BindView(R.id.authTv)
        TextView authTv;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
