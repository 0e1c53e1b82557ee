/*
 * Shows a paged list of the user's customers that can be filtered by month. The toolbar menu opens
 * a date picker; choosing a value sets filterDate, goes back to the first page and refreshes.
 * loadData requests the current page with that filter. The response replaces or extends the list
 * that the adapter shares by reference.
 */
package com.alvanix.pay51.activity.main.mine.member;

import android.view.View;
import android.widget.AbsListView;

import com.alvanix.pay51.R;
import com.alvanix.pay51.app.XActivity;
import com.alvanix.pay51.app.XCallBack;
import com.alvanix.pay51.bean.CustomerBean;
import com.alvanix.pay51.net.RequestConstant;
import com.alvanix.pay51.net.factory.MineFactory;
import com.alvanix.pay51.net.response.CustomerResponse;
import com.fennetro.core.dialog.DialogManager;
import com.fennetro.core.interfaces.IClick;
import com.fennetro.core.widget.Toolbar;

import java.util.ArrayList;
import java.util.List;

public class MineCustomerActivity extends XActivity {

    /**
     * Stays null until a date is picked, so the first load sends no filter. Once set, it is kept
     * for every later page and refresh.
     */
    private String filterDate;
    /**
     * The same list instance is handed to the adapter, so it must be mutated in place and never
     * reassigned.
     */
    private List<CustomerBean> data = new ArrayList<>();

    @Override
    public int create() {
        return R.layout.comm_listview_activity;
    }

    @Override
    public void initToolbar(Toolbar toolbar) {
        super.initToolbar(toolbar);

        toolbar.addMenu(R.mipmap.menu_date_btn);
        toolbar.setOnMenuClickListener(new IClick<String>() {
            @Override
            public void onClick(View v, String data, int position) {
                // setHideDay(true) is passed to the picker builder before it is shown.
                DialogManager.buildDate(self())
                        .setHideDay(true)
                        .setPositiveListener(new IClick<String>() {
                            @Override
                            public void onClick(View v, String data, int position) {
                                // Keeps the first seven characters of the picked value, e.g.
                                // characters 0 to 6 of a 10-character result. A shorter string
                                // would throw StringIndexOutOfBoundsException.
                                filterDate = data.substring(0, 7);
                                // The page number is reset before refreshing, so a new filter
                                // loads from the first page rather than from the page reached
                                // under the old one.
                                resetPageNo();
                                autoRefresh();
                            }
                        })
                        .show();
            }
        });
    }

    @Override
    public void initList(AbsListView view) {
        super.initList(view);

        setAdapter(new MineCustomerAdapter(this, data));
    }

    @Override
    public void loadData() {
        super.loadData();

        MineFactory.getCustomerListAction(getPageNo(), filterDate, new XCallBack<CustomerResponse>(this) {
            @Override
            public void success(String code, String msg, CustomerResponse response, String data) {
                super.success(code, msg, response, data);

                // Passes the server's total and the fixed page size RequestConstant.LIMIT to the
                // base class.
                setDirectionMode(response.getTotal(), RequestConstant.LIMIT);
                // A refresh replaces the list and a load-more appends to it. Without the clear,
                // refreshing would duplicate rows.
                if (!isLoadMore()) {
                    MineCustomerActivity.this.data.clear();
                }
                MineCustomerActivity.this.data.addAll(response.getCustomerList());
            }

            @Override
            public void complete() {
                super.complete();
                // Ends the refresh from complete, which is kept apart from success.
                finishRefresh();
            }
        });
    }
}
