/*
 * Message center screen that titles the toolbar and shows a list of messages. initList fills the
 * shared list with ten default MessageBean objects, binds them through MessageAdapter and
 * registers an item click listener.
 */
package com.alvanix.pay51.activity.message;

import android.view.View;
import android.widget.AbsListView;

import com.alvanix.pay51.R;
import com.alvanix.pay51.app.XActivity;
import com.alvanix.pay51.bean.MessageBean;
import com.fennetro.core.interfaces.IClick;
import com.fennetro.core.widget.Toolbar;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends XActivity {

    /** 数据源 */
    private List<MessageBean> messageList = new ArrayList<>();

    @Override
    public int create() {
        return R.layout.message_activity;
    }

    @Override
    public void initToolbar(Toolbar toolbar) {
        super.initToolbar(toolbar);
        toolbar.setTitle("消息中心");
    }

    @Override
    public void initList(AbsListView listView) {
        super.initList(listView);
        // The list is not cleared first, so each call to initList appends ten more entries.
        for (int i = 0; i < 10; i++) {
            messageList.add(new MessageBean());
        }
        setAdapter(new MessageAdapter(this, messageList));
        setOnItemClickListener(new IClick() {
            @Override
            public void onClick(View view, Object data, int position) {

            }
        });
    }
}
