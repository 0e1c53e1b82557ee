/*
 * Builds a tabbed bottom navigation view in code: a weighted fragment container, a 1px line and a
 * 50dp row of tabs. addTab builds each tab's views and colours and may start background icon
 * downloads. setup puts the fragments into the container through a FragmentManager and shows the
 * chosen tab. After that, tab taps and setCurrentTab switch the visible fragment. All tab state
 * lives in the tabs list, indexed by the position each tab had when added, and updateTab redraws a
 * tab from it.
 */
package com.fennetro.core.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennetro.core.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 底部控制栏: a fragment container (id fennetro_bottom_container) above a row of tabs. Each tab
 * shows one fragment; the others are hidden.
 */
public class BottomBar extends LinearLayout {
    /**
     * One OkHttp client is shared by every bar, so icon downloads reuse its connection pool.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private FrameLayout container;
    private LinearLayout tabLl;
    private final List<Tab> tabs = new ArrayList<>();
    private FragmentManager fragmentManager;
    /**
     * An index into tabs. It starts at 0, so the first tab added is drawn as checked even before
     * setup runs.
     */
    private int currentTab;
    private OnBottomClick onBottomClick;

    public BottomBar(Context context) {
        super(context);
        init();
    }

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);

        container = new FrameLayout(getContext());
        container.setId(R.id.fennetro_bottom_container);
        // A height of 0 with weight 1 lets the container take whatever height the line and the tab
        // row leave. setup adds fragments by this container's id.
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

        View lineView = new View(getContext());
        lineView.setBackgroundResource(R.color.colorLine);
        addView(lineView, new LayoutParams(LayoutParams.MATCH_PARENT, 1));

        tabLl = new LinearLayout(getContext());
        tabLl.setOrientation(HORIZONTAL);
        tabLl.setBackgroundResource(R.color.colorPrimary);
        // dp converts density-independent pixels to whole pixels for this display. For example, 50
        // at density 3.0 gives 150.
        addView(tabLl, new LayoutParams(LayoutParams.MATCH_PARENT, dp(50)));
    }

    private int dp(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * 添加标签: the tab's text, icons and colours come from the data's URL strings, or else from its
     * resource ids (0 = none).
     */
    public void addTab(IBottomBarData data, Fragment fragment) {
        final Tab tab = new Tab();
        tab.fragment = fragment;
        // The tab's index is fixed here, before tabs.add, and both the click listener and the icon
        // downloads use it. Nothing removes tabs, so the index stays valid.
        final int position = tabs.size();

        FrameLayout tabView = new FrameLayout(getContext());
        LinearLayout contentLl = new LinearLayout(getContext());
        contentLl.setOrientation(VERTICAL);
        contentLl.setGravity(Gravity.CENTER_HORIZONTAL);
        tab.iconIv = new ImageView(getContext());
        // LayoutParams here is the LinearLayout.LayoutParams inherited by this class, which
        // matches contentLl.
        contentLl.addView(tab.iconIv, new LayoutParams(dp(24), dp(24)));
        tab.textTv = new TextView(getContext());
        tab.textTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        tab.textTv.setText(data.getText());
        LayoutParams textLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textLp.topMargin = dp(2);
        contentLl.addView(tab.textTv, textLp);
        tabView.addView(contentLl, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        tab.tipView = new View(getContext());
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(ContextCompat.getColor(getContext(), R.color.colorRed));
        tab.tipView.setBackground(dot);
        tab.tipView.setVisibility(GONE);
        // An 8dp red dot at the top, shifted 14dp right of centre so it sits by the icon's corner.
        // It stays hidden until setTips shows it.
        FrameLayout.LayoutParams tipLp = new FrameLayout.LayoutParams(dp(8), dp(8), Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        tipLp.topMargin = dp(4);
        tipLp.leftMargin = dp(14);
        tabView.addView(tab.tipView, tipLp);

        tabView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setCurrentTab(position);
            }
        });
        // A width of 0 with weight 1 spreads the tabs evenly across the row.
        tabLl.addView(tabView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));

        // A colour string takes precedence over a resource id, and an id of 0 falls back to the
        // accent (checked) or grey (unchecked) default.
        tab.checkedColor = color(data.getCheckedColor(), data.getCheckedColorId(), R.color.colorAccent);
        tab.unCheckedColor = color(data.getUnCheckedColor(), data.getUnCheckedColorId(), R.color.colorGray);
        tab.checkedIconId = data.getCheckedIconId();
        tab.unCheckedIconId = data.getUnCheckedIconId();
        tabs.add(tab);
        // Draws the tab at once from its resource ids. Downloaded bitmaps replace them later if
        // they arrive.
        updateTab(position);

        loadIcon(position, true, data.getCheckedIcon());
        loadIcon(position, false, data.getUnCheckedIcon());
    }

    /**
     * Color.parseColor accepts forms such as "#FF0000" and throws IllegalArgumentException for a
     * string it cannot parse.
     */
    private int color(String color, int colorId, int defaultColorId) {
        if (!TextUtils.isEmpty(color)) {
            return Color.parseColor(color);
        }
        return ContextCompat.getColor(getContext(), colorId != 0 ? colorId : defaultColorId);
    }

    /**
     * Fetches an icon URL off the main thread and shows it on the main thread; a failed fetch keeps
     * the resource icon.
     */
    private void loadIcon(final int position, final boolean checked, final String url) {
        // A null or empty URL means there is nothing to fetch, and the resource icon stays.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Each URL gets its own plain thread, because network I/O must not run on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                // try-with-resources closes the response, and its body with it, on every path.
                try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
                    if (response.isSuccessful() && response.body() != null) {
                        byte[] bytes = response.body().bytes();
                        bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    }
                } catch (IOException | IllegalArgumentException e) {
                    return;
                }
                // decodeByteArray returns null when the bytes are not a decodable image.
                if (bitmap == null) {
                    return;
                }
                final Bitmap icon = bitmap;
                // The tabs list and the views are only touched on the main thread, so the result
                // is posted there.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Tab tab = tabs.get(position);
                        if (checked) {
                            tab.checkedIcon = icon;
                        } else {
                            tab.unCheckedIcon = icon;
                        }
                        // Redraws only this tab. Its state decides whether the new bitmap shows
                        // now or only once the tab changes state.
                        updateTab(position);
                    }
                });
            }
        }).start();
    }

    private void updateTab(int position) {
        Tab tab = tabs.get(position);
        // Whether the tab is current picks both the text colour and the icon. A downloaded bitmap
        // beats the resource id, and with neither the image is cleared.
        boolean checked = position == currentTab;
        tab.textTv.setTextColor(checked ? tab.checkedColor : tab.unCheckedColor);
        Bitmap icon = checked ? tab.checkedIcon : tab.unCheckedIcon;
        if (icon != null) {
            tab.iconIv.setImageBitmap(icon);
        } else {
            int iconId = checked ? tab.checkedIconId : tab.unCheckedIconId;
            if (iconId != 0) {
                tab.iconIv.setImageResource(iconId);
            } else {
                tab.iconIv.setImageDrawable(null);
            }
        }
    }

    /**
     * Adds the fragments of the tabs not yet added to the container and shows the current tab. It
     * may be called again after further addTab calls; no fragment is added twice.
     */
    public void setup(FragmentManager fm, int currentTab) {
        // Kept so later tab switches can show and hide fragments. Until setup sets it, showTab
        // only redraws the tabs.
        this.fragmentManager = fm;
        FragmentTransaction ft = fm.beginTransaction();
        for (Tab tab : tabs) {
            // The added flag stops the same fragment from being added twice when setup runs again.
            if (!tab.added) {
                ft.add(R.id.fennetro_bottom_container, tab.fragment);
                tab.added = true;
            }
        }
        // commitAllowingStateLoss does not throw after the activity has saved its state, as commit
        // would. The transaction is queued rather than run at once.
        ft.commitAllowingStateLoss();
        // Runs after the add transaction is queued, so the show and hide apply to fragments
        // already added. Unlike setCurrentTab, it does not notify onBottomClick.
        showTab(currentTab);
    }

    public int getCurrentTab() {
        return currentTab;
    }

    /**
     * Shows the tab's fragment, hides the others, updates the tabs and tells the OnBottomClick.
     */
    public void setCurrentTab(int position) {
        showTab(position);
        if (onBottomClick != null) {
            onBottomClick.onClick(position);
        }
    }

    private void showTab(int position) {
        // An out-of-range position is ignored and leaves the current tab unchanged, for example a
        // setup index past the last tab.
        if (position < 0 || position >= tabs.size()) {
            return;
        }
        currentTab = position;
        // Every tab is redrawn, because the previously current tab must switch to its unchecked
        // look.
        for (int i = 0; i < tabs.size(); i++) {
            updateTab(i);
        }
        if (fragmentManager != null) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            for (int i = 0; i < tabs.size(); i++) {
                Tab tab = tabs.get(i);
                // A tab added after the last setup has no fragment in the manager yet, so it is
                // skipped.
                if (!tab.added) {
                    continue;
                }
                if (i == position) {
                    ft.show(tab.fragment);
                } else {
                    ft.hide(tab.fragment);
                }
            }
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * 红点提示
     */
    public void setTips(int position, boolean show) {
        // position must be an existing tab index; otherwise tabs.get throws
        // IndexOutOfBoundsException.
        tabs.get(position).tipView.setVisibility(show ? VISIBLE : GONE);
    }

    public void setOnBottomClick(OnBottomClick onBottomClick) {
        this.onBottomClick = onBottomClick;
    }

    /**
     * Per-tab state. The two bitmaps stay null until a download succeeds.
     */
    private static class Tab {
        Fragment fragment;
        /**
         * Set once setup has put the fragment into an add transaction.
         */
        boolean added;
        ImageView iconIv;
        TextView textTv;
        View tipView;
        int checkedColor;
        int unCheckedColor;
        int checkedIconId;
        int unCheckedIconId;
        Bitmap checkedIcon;
        Bitmap unCheckedIcon;
    }

    /**
     * 标签数据: text, icons (URL, or else resource id) and text colours (colour string such as
     * "#FF0000", or else colour resource id) of one tab.
     */
    public interface IBottomBarData {
        String getText();

        String getCheckedIcon();

        int getCheckedIconId();

        String getUnCheckedIcon();

        int getUnCheckedIconId();

        String getCheckedColor();

        int getCheckedColorId();

        String getUnCheckedColor();

        int getUnCheckedColorId();
    }

    /**
     * 底部点击: hears every change of the current tab (a tap or setCurrentTab).
     */
    public interface OnBottomClick {
        /**
         * position is the index of the tab that has just become current.
         */
        void onClick(int position);
    }
}
