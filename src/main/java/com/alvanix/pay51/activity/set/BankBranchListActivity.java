/*
 * Lets the user search the branches of the bank passed in the intent and pick one. Every text
 * change and every submitted query in the search bar sends a remote query with the bank's code and
 * the keyword. The reply replaces both the kept result list and the displayed list, and the
 * adapter is then notified. Tapping a row returns the chosen BankBranchBean to the caller with
 * RESULT_OK under the same intent key and closes the screen.
 */
package com.alvanix.pay51.activity.set;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;

import com.alvanix.pay51.R;
import com.alvanix.pay51.app.XActivity;
import com.alvanix.pay51.app.XCallBack;
import com.alvanix.pay51.bean.BankBranchBean;
import com.alvanix.pay51.bean.BankCardBean;
import com.alvanix.pay51.net.factory.BankCardFactory;
import com.fennetro.core.interfaces.IClick;
import com.fennetro.core.util.CharacterParser;
import com.fennetro.core.util.DeviceUtil;
import com.fennetro.core.util.ResourceUtil;
import com.fennetro.core.widget.SearchBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 银行分支机构列表
 */
public class BankBranchListActivity extends XActivity {
    @BindView(R.id.searchBar)
    SearchBar searchBar;

    /**
     * Read once in initData; every query needs it, so a missing extra fails on the first search.
     */
    private BankCardBean bankBean;

    /**
     * Last full server reply, kept apart from the displayed list.
     */
    private List<BankBranchBean> allData = new ArrayList<>();
    /**
     * Displayed list, shared with the adapter, so it is cleared and refilled in place rather than
     * reassigned.
     */
    private List<BankBranchBean> bankBranchList = new ArrayList<>();

    private Handler updateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            notifyDataSetChanged();
        }
    };

    @Override
    public int create() {
        return R.layout.bank_branch_list_activity;
    }

    @Override
    public void initData() {
        super.initData();
        bankBean = getIntent().getParcelableExtra("xx_key_intent");
    }

    @Override
    public void initCustomView() {
        super.initCustomView();
        searchBar.setQueryHint("请输入关键词搜索，如：西湖");
        // Change and submit run the same query, so results follow the text as it is typed.
        searchBar.setChangeListener(new IClick<String>() {
            @Override
            public void onClick(View view, String data, int position) {
                queryBankBranchAction(data);
            }
        });
        searchBar.setQueryListener(new IClick<String>() {
            @Override
            public void onClick(View view, String data, int position) {
                queryBankBranchAction(data);
            }
        });
    }

    @Override
    public void initList(AbsListView listView) {
        super.initList(listView);
        setAdapter(new BankBranchListAdapter(this, bankBranchList));
        setOnItemClickListener(new IClick<BankBranchBean>() {
            @Override
            public void onClick(View view, BankBranchBean bean, int position) {
                Intent intent = new Intent();
                // The branch goes back under the same key the bank card arrived with.
                intent.putExtra("xx_key_intent", bean);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }

    private void queryBankBranchAction(String keyword) {
        BankCardFactory.queryBankBranchAction(bankBean.getBankCode(), keyword, new XCallBack<List<BankBranchBean>>(this) {
            @Override
            public void success(String code, String msg, List<BankBranchBean> response, String originalResponse) {
                super.success(code, msg, response, originalResponse);
                // A null reply keeps the previous results, while an empty list clears them; the
                // adapter is notified either way.
                if (response != null) {
                    allData.clear();
                    allData.addAll(response);
                    bankBranchList.clear();
                    bankBranchList.addAll(response);
                }
                notifyDataSetChanged();
            }
        });
    }

    private void filterData(String filterStr) {
        bankBranchList.clear();
        if (TextUtils.isEmpty(filterStr)) {
            bankBranchList.addAll(allData);
        } else {
            for (BankBranchBean bean : allData) {
                String name = bean.getBranchName();
                if (name.toUpperCase().indexOf(filterStr.toUpperCase()) != -1
                        || CharacterParser.getInstance().getSelling(name).toUpperCase()
                        .startsWith(filterStr.toUpperCase())) {
                    bankBranchList.add(bean);
                }
            }
        }
        updateHandler.sendEmptyMessage(0);
    }

    /**
     * Adapter over the list it is given, kept by reference, so changes to bankBranchList show
     * after a notify.
     */
    public static class BankBranchListAdapter extends BaseAdapter {
        private Context context;
        private List<BankBranchBean> data;

        public BankBranchListAdapter(Context context, List<BankBranchBean> data) {
            this.context = context;
            this.data = data;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public BankBranchBean getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are built in code as padded TextViews; a recycled row reuses the holder stored
            // in its tag instead of building a new view.
            if (convertView == null) {
                TextView view = new TextView(context);
                // 10 dp converted to pixels for the current screen density.
                int padding = DeviceUtil.dp2px(10);
                view.setPadding(padding, padding, padding, padding);
                // TextView.setTextSize(float) takes scaled pixels, so this is 13sp.
                view.setTextSize(13);
                view.setTextColor(ResourceUtil.getColor(R.color.color1));
                view.setBackgroundColor(ResourceUtil.getColor(android.R.color.white));
                convertView = view;
                holder = new ViewHolder(view);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            BankBranchBean bean = getItem(position);
            // A row shows only the branch name.
            holder.view.setText(bean.getBranchName());

            return convertView;
        }

        /**
         * Holds the row's TextView so that binding a recycled row only sets its text.
         */
        static class ViewHolder {
            TextView view;

            public ViewHolder(TextView view) {
                this.view = view;
            }
        }
    }
}
