/*
 * Shows a list of customer service contacts fetched from the server and dials an entry when a
 * callable row is tapped. initList hands the activity's own list to the adapter. init starts the
 * request, and its success callback appends the returned entries into that same list. The adapter
 * keeps no copy; it counts and renders straight from the shared list, and complete ends the
 * refresh state.
 */
package com.alvanix.pay51.activity.set;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvanix.pay51.R;
import com.alvanix.pay51.app.XActivity;
import com.alvanix.pay51.app.XCallBack;
import com.alvanix.pay51.bean.CustomerServiceBean;
import com.alvanix.pay51.net.factory.SystemFactory;
import com.alvanix.pay51.net.response.SystemResponse;
import com.fennetro.core.interfaces.IClick;
import com.fennetro.core.util.DeviceUtil;
import com.fennetro.core.widget.NetworkImageView;

import java.util.ArrayList;
import java.util.List;

public class CustomerServiceActivity extends XActivity {
  /**
   * Passed by reference to the adapter, which reads its count and rows from it. getData appends to
   * it and never clears it.
   */
  private List<CustomerServiceBean> data = new ArrayList<>();

  @Override
  public int create() {
    return R.layout.customer_service_activity;
  }

  @Override
  public void initList(AbsListView listView) {
    super.initList(listView);
    setAdapter(new CustomerServiceAdapter(this, data));
    setOnItemClickListener(new IClick<CustomerServiceBean>() {
      @Override
      public void onClick(View view, CustomerServiceBean data, int position) {
        // Only rows flagged as callable react to a tap. The content string serves both as the
        // row's subtitle and as the number handed to dial.
        if (data.isCall()) {
          DeviceUtil.dial(self(), data.getContent());
        }
      }
    });
  }

  @Override
  public void init() {
    super.init();
    getData();
  }

  private void getData() {
    SystemFactory.getCustomerServiceAction(new XCallBack<SystemResponse>(this) {
      @Override
      public void success(String code, String msg, SystemResponse data, String response) {
        super.success(code, msg, data, response);
        // The callback parameter named data shadows the activity field, so the field is reached
        // through CustomerServiceActivity.this.
        CustomerServiceActivity.this.data.addAll(data.getCustomerServiceList());
      }

      @Override
      public void complete() {
        super.complete();
        finishRefresh();
      }
    });
  }

  public static class CustomerServiceAdapter extends BaseAdapter {
    private Context context;
    private List<CustomerServiceBean> data;

    public CustomerServiceAdapter(Context context, List<CustomerServiceBean> data) {
      this.context = context;
      this.data = data;
    }

    @Override
    public int getCount() {
      return data.size();
    }

    @Override
    public CustomerServiceBean getItem(int position) {
      return data.get(position);
    }

    @Override
    public long getItemId(int position) {
      // The position doubles as the item id, so ids follow list order rather than identifying a
      // particular entry.
      return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      CustomerServiceAdapter.ViewHolder holder;
      // Rows are recycled: a new row is inflated and its holder stored as the view tag only once,
      // and reused rows read the holder back from the tag.
      if (convertView == null) {
        // Inflating with a null parent means layout params declared on the item layout's root are
        // not applied.
        convertView = LayoutInflater.from(context).inflate(R.layout.customer_service_item, null);
        holder = new CustomerServiceAdapter.ViewHolder(convertView);
        convertView.setTag(holder);
      } else {
        holder = (CustomerServiceAdapter.ViewHolder) convertView.getTag();
      }
      CustomerServiceBean data = getItem(position);
      // The first row shows the top divider and hides the separator line, and every other row does
      // the reverse. For example, position 0 gives divider visible and line gone, while position 3
      // gives divider gone and line visible.
      holder.dividerView.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
      holder.lineView.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
      holder.iconIv.display(data.getIconUrl());
      holder.titleTv.setText(data.getShowName());
      holder.subtitleTv.setText(data.getContent());
      return convertView;
    }

    static class ViewHolder {
      @BindView(R.id.dividerView)
      View dividerView;
      @BindView(R.id.lineView)
      FrameLayout lineView;
      @BindView(R.id.iconIv)
      NetworkImageView iconIv;
      @BindView(R.id.titleTv)
      TextView titleTv;
      @BindView(R.id.subtitleTv)
      TextView subtitleTv;

      public ViewHolder(View view) {
        ButterKnife.bind(this, view);
      }
    }
  }
}
