/*
 * Wraps a RollPagerView around one BannerAdapter built at construction. show and showLocation
 * switch that adapter between URL strings and int ids, then reattach it; the other methods forward
 * to it.
 */
package com.fennetro.core.widget.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.fennetro.core.interfaces.IClick;
import com.fennetro.core.interfaces.IClickLong;
import com.fennetro.core.widget.banner.adapter.BannerAdapter;

import java.util.List;

public class Banner extends RollPagerView {

    private BannerAdapter adapter;

    public Banner(Context context) {
        super(context);
        init();
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Both constructors call this, so the adapter exists before any other method runs.
     */
    private void init() {
        adapter = new BannerAdapter(this);
        setPlayDelay(3000);
        setAnimationDurtion(500);
    }

    /**
     * The location flag is set to true before the ids are loaded, then the adapter is attached so
     * the pager takes the new mode and data.
     */
    public void showLocation(int[] ids) {
        adapter.setLocation(true);
        adapter.setIds(ids);
        super.setAdapter(adapter);
    }


    /**
     * Same order as showLocation, with the flag false and a URL list.
     */
    public void show(List<String> urls){
        adapter.setLocation(false);
        adapter.setUrls(urls);
        super.setAdapter(adapter);
    }

    public List<String> getUrls() {
        return adapter.getUrls();
    }

    public void setScaleType(ImageView.ScaleType type) {
        adapter.setScaleType(type);
    }

    public void setSupportZoom(boolean isSupportZoom) {
        adapter.setSupportZoom(isSupportZoom);
    }

    public void setOnItemListener(IClick<String> listener) {
        adapter.setOnItemListener(listener);
    }

    public void setOnItemLongListener(IClickLong<String> listener) {
        adapter.setOnItemLongListener(listener);
    }
}
