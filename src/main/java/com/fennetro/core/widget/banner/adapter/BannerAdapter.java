/*
 * Supplies the pages of a Banner's pager, building one NetworkImageView per position from either
 * resource ids or URLs, as chosen by the location flag. getCount and instantiateItem read that
 * flag and the current source on every call. Taps and long presses on a page are passed to the
 * listeners together with the page's url and position.
 */
package com.fennetro.core.widget.banner.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fennetro.core.interfaces.IClick;
import com.fennetro.core.interfaces.IClickLong;
import com.fennetro.core.widget.NetworkImageView;
import com.fennetro.core.widget.banner.Banner;

import java.util.List;

/**
 * Pages of a Banner, one NetworkImageView each: images from resource ids (location) or from URLs.
 * A tap hands the page's url (null for resource pages) and its position to the listeners.
 */
public class BannerAdapter extends PagerAdapter {
    /**
     * Used only for its context when page views are created.
     */
    private final Banner banner;
    /** true: pages from ids, false: pages from urls */
    private boolean location;
    /**
     * Read only while location is true; instantiateItem indexes it without a check and relies on
     * getCount to bound the positions.
     */
    private int[] ids;
    private List<String> urls;
    private ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;
    /** 是否支持缩放, stored only: pages are not zoomable */
    private boolean supportZoom;
    private IClick<String> onItemListener;
    private IClickLong<String> onItemLongListener;

    public BannerAdapter(Banner banner) {
        this.banner = banner;
    }

    @Override
    public int getCount() {
        // The count follows the flag, not whichever list is filled. For example, location true
        // with three ids gives 3 even if urls also holds items, and a null source gives 0 pages.
        if (location) {
            return ids == null ? 0 : ids.length;
        }
        return urls == null ? 0 : urls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // A new view for each page. It is also the key object returned to the pager, which is why
        // isViewFromObject can compare by identity and destroyItem can remove the object directly.
        NetworkImageView imageView = new NetworkImageView(banner.getContext());
        imageView.setScaleType(scaleType);
        // Captured as final for the listeners below, and stays null for resource pages.
        final String url = location ? null : urls.get(position);
        if (location) {
            imageView.display(ids[position]);
        } else {
            imageView.display(url);
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemListener != null) {
                    onItemListener.onClick(v, url, position);
                }
            }
        });
        imageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemLongListener != null) {
                    onItemLongListener.onClickLong(v, url, position);
                    // Returning true consumes the long press, so no click follows it. Without a
                    // listener, false lets the normal handling go on.
                    return true;
                }
                return false;
            }
        });
        container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Only stores the flag. getCount and instantiateItem read it on each call to choose between
     * ids and urls.
     */
    public void setLocation(boolean location) {
        this.location = location;
    }

    public void setIds(int[] ids) {
        this.ids = ids;
    }

    public void setUrls(List<String> urls) {
        this.urls = urls;
    }

    public List<String> getUrls() {
        return urls;
    }

    /**
     * Affects only pages built after the call, because instantiateItem reads it while creating
     * each view.
     */
    public void setScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    public void setSupportZoom(boolean supportZoom) {
        this.supportZoom = supportZoom;
    }

    public void setOnItemListener(IClick<String> listener) {
        this.onItemListener = listener;
    }

    public void setOnItemLongListener(IClickLong<String> listener) {
        this.onItemLongListener = listener;
    }
}
