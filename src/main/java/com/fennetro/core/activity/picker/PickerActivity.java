/*
 * Shows a string array from the launching Intent as a full-width list pinned to the bottom of the
 * window, and returns the tapped item's text and position as a RESULT_OK result.
 * BaseActivity.onCreate runs initData before init, so the array is already read when initList
 * builds the adapter. Tapping cancelOption finishes without setting a result, so the caller
 * receives RESULT_CANCELED.
 */
package com.fennetro.core.activity.picker;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fennetro.core.R;
import com.fennetro.core.base.BaseActivity;
import com.fennetro.core.interfaces.IClick;
import com.fennetro.core.util.DeviceUtil;
import com.fennetro.core.widget.auto.AutoListView;

public class PickerActivity extends BaseActivity{

    @BindView(R.id.listView) AutoListView listView;

    /**
     * Null when the launching Intent has no "xx_key_intent" extra; initList then sets no adapter
     * or click listener.
     */
    private String[] data;

    @Override
    public int create() {
        return R.layout.fennetro_picker_activity;
    }

    @Override
    public void initData() {
        super.initData();
        data = getIntent().getStringArrayExtra("xx_key_intent");

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        lp.width = DeviceUtil.getWidthPixels(this);
        window.setAttributes(lp);

        setTitle("");
    }

    @Override
    public void init() {
        // initList runs before super.init. super.init then calls initList again, through this
        // override, with the view it finds by R.id.listView.
        initList(listView);
        super.init();
    }

    @Override
    public void initList(AbsListView listView) {
        super.initList(listView);
        if(data != null) {
            setAdapter(new PickerAdapter(this, data));
            setOnItemClickListener(new IClick<String>() {
                @Override
                public void onClick(View view, String data, int position) {
                    Intent i = new Intent();
                    i.putExtra("xx_key_title", data);
                    i.putExtra("xx_key_position", position);
                    setResult(RESULT_OK, i);
                    finish();
                }
            });
        }
    }

    @OnClick(R.id.cancelOption)
    void onCancelClick() {
        finish();
    }

}
