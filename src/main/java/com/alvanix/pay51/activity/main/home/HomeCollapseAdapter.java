/*
 * Feeds a RecyclerView with one icon per HomeFunctionBean and applies one shared alpha to every
 * item. setAlpha stores the value and reports a change with the payload "alpha" for all items. The
 * three-argument onBindViewHolder sees that payload and updates only the item's alpha. A bind
 * without payloads loads the icon, sets the alpha and attaches the click listener.
 */
package com.alvanix.pay51.activity.main.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alvanix.pay51.R;
import com.alvanix.pay51.bean.HomeFunctionBean;
import com.fennetro.core.interfaces.IClick;
import com.fennetro.core.widget.NetworkImageView;

import java.util.List;

/**
 * Icons of the top menu in the collapsed app bar. They fade in as the bar collapses: HomeFrag
 * passes an alpha from 50 to 255.
 */
public class HomeCollapseAdapter extends RecyclerView.Adapter<HomeCollapseAdapter.ViewHolder> {

    private Context context;
    private List<HomeFunctionBean> data;
    private IClick<HomeFunctionBean> onItemClickListener;
    /** 0-255 */
    private int alpha = 255;

    public HomeCollapseAdapter(Context context, List<HomeFunctionBean> data) {
        this.context = context;
        this.data = data;
    }

    public void setOnItemClickListener(IClick<HomeFunctionBean> listener) {
        this.onItemClickListener = listener;
    }

    /**
     * alpha runs from 0 (invisible) to 255 (opaque).
     */
    public void setAlpha(int alpha) {
        // The value is not clamped. For example, 128 becomes 128 / 255f, about 0.5, on each item.
        this.alpha = alpha;
        // The payload rebinds only the alpha, so the icons are not loaded again on every scroll step.
        notifyItemRangeChanged(0, getItemCount(), "alpha");
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.home_collapse_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final HomeFunctionBean bean = data.get(position);
        holder.iconIv.display(bean.getIconUrl());
        // Float division maps 0..255 onto 0..1. Integer division would give 0 for every value
        // below 255.
        holder.itemView.setAlpha(alpha / 255f);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The position passed on is the one from the last full bind, not one read at
                    // tap time.
                    onItemClickListener.onClick(v, bean, position);
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
        // Empty payloads mean a full bind, so the icon and the listener are set up again. Any
        // payload, here only "alpha", takes the cheap path.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            holder.itemView.setAlpha(alpha / 255f);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        NetworkImageView iconIv;

        public ViewHolder(View view) {
            super(view);
            iconIv = view.findViewById(R.id.iconIv);
        }
    }
}
