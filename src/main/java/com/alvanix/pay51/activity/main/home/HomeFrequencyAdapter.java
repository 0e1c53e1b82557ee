/*
 * Builds each ListView row from a HomeFrequencyGroupBean: a title, then either a Banner fed with
 * the children's image URLs or one inflated child row per HomeFrequencyBean. The row's ViewHolder
 * remembers which group and position it last showed, and getView returns early when both match, so
 * repeated layout calls do not rebuild the children. Three optional listeners, set through the
 * setters, receive taps on the title, a child row or a banner page.
 */
package com.alvanix.pay51.activity.main.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvanix.pay51.R;
import com.alvanix.pay51.bean.HomeFrequencyBean;
import com.alvanix.pay51.bean.HomeFrequencyGroupBean;
import com.fennetro.core.interfaces.IClick;
import com.fennetro.core.widget.NetworkImageView;
import com.fennetro.core.widget.banner.Banner;

import java.util.ArrayList;
import java.util.List;

/**
 * Frequency groups of the home tab, one group per row: a tappable title, then either a banner of
 * the children's images (group type 1) or the children as tappable rows (any other type).
 * Every listener gets the GROUP's position, because HomeFrag reads the group's jumpUrl with it.
 */
public class HomeFrequencyAdapter extends BaseAdapter {

    /** 分组类型：轮播图 */
    public static final int TYPE_BANNER = 1;

    private Context context;
    private List<HomeFrequencyGroupBean> data;
    private IClick<HomeFrequencyGroupBean> onGroupClickListener;
    private IClick<HomeFrequencyBean> onChildClickListener;
    private IClick<HomeFrequencyBean> onBannerClickListener;

    public HomeFrequencyAdapter(Context context, List<HomeFrequencyGroupBean> data) {
        this.context = context;
        this.data = data;
    }

    public void setOnGroupClickListener(IClick<HomeFrequencyGroupBean> listener) {
        this.onGroupClickListener = listener;
    }

    public void setOnChildClickListener(IClick<HomeFrequencyBean> listener) {
        this.onChildClickListener = listener;
    }

    public void setOnBannerClickListener(IClick<HomeFrequencyBean> listener) {
        this.onBannerClickListener = listener;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public HomeFrequencyGroupBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.home_frequency_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final HomeFrequencyGroupBean group = getItem(position);
        // A row already showing this group at this position is left as it is, so the banner does
        // not restart on every layout pass.
        if (holder.group == group && holder.position == position) {
            return convertView;
        }
        // These are set before the rebuild, so the next call for the same group and position takes
        // the early return.
        holder.group = group;
        holder.position = position;

        holder.titleTv.setText(group.getFrequency());
        holder.titleLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onGroupClickListener != null) {
                    onGroupClickListener.onClick(v, group, position);
                }
            }
        });

        // Old child rows are removed in both branches. Without this, a recycled row would keep the
        // previous group's children.
        holder.childLl.removeAllViews();
        final List<HomeFrequencyBean> children = group.getFrequencySubList();
        // Any type other than TYPE_BANNER, including 0 or an unknown value, takes the list branch.
        if (group.getType() == TYPE_BANNER) {
            holder.childLl.setVisibility(View.GONE);
            holder.banner.setVisibility(View.VISIBLE);
            // The URL list keeps the children's order, so a banner page index equals the child
            // index used in the click listener below.
            List<String> urls = new ArrayList<>();
            for (HomeFrequencyBean child : children) {
                urls.add(child.getImage());
            }
            holder.banner.setOnItemListener(new IClick<String>() {
                @Override
                public void onClick(View v, String url, int index) {
                    if (onBannerClickListener != null) {
                        // This relies on the Banner reporting an index into the URL list it was
                        // shown. For example, index 2 maps to the third child.
                        onBannerClickListener.onClick(v, children.get(index), position);
                    }
                }
            });
            // The banner is shown again only when the row is rebuilt, since the early return above
            // skips this step for an unchanged group.
            holder.banner.show(urls);
        } else {
            holder.banner.setVisibility(View.GONE);
            holder.childLl.setVisibility(View.VISIBLE);
            for (final HomeFrequencyBean child : children) {
                // Passing childLl as the parent with attachToRoot false keeps the child layout's
                // own layout params, and addView below does the attaching.
                View childView = LayoutInflater.from(context)
                        .inflate(R.layout.home_frequency_child_item, holder.childLl, false);
                ((NetworkImageView) childView.findViewById(R.id.iconIv)).display(child.getIcon());
                ((TextView) childView.findViewById(R.id.titleTv)).setText(child.getTitle());
                ((TextView) childView.findViewById(R.id.contentTv)).setText(child.getAbstractContent());
                childView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onChildClickListener != null) {
                            // The child object identifies the tapped row, because this call passes
                            // no child index.
                            onChildClickListener.onClick(v, child, position);
                        }
                    }
                });
                holder.childLl.addView(childView);
            }
        }
        return convertView;
    }

    static class ViewHolder {
        LinearLayout titleLl;
        TextView titleTv;
        Banner banner;
        LinearLayout childLl;
        /** 当前显示的分组及其位置 */
        HomeFrequencyGroupBean group;
        /**
         * -1 matches no real position, so a fresh holder never takes the early return in getView.
         */
        int position = -1;

        public ViewHolder(View view) {
            titleLl = view.findViewById(R.id.titleLl);
            titleTv = view.findViewById(R.id.titleTv);
            banner = view.findViewById(R.id.banner);
            childLl = view.findViewById(R.id.childLl);
        }
    }
}
