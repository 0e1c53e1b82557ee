package com.fennetro.core.widget.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * 轮播: holds a ViewPager that moves on to the next page every playDelay ms and from the last page
 * back to the first. A drag by the user pauses it until the pager settles.
 */
public class RollPagerView extends FrameLayout {
    private final ViewPager viewPager;
    /** 轮播间隔 ms, 0 = no autoplay */
    private int playDelay;

    private final Runnable playTask = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = viewPager.getAdapter();
            viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % adapter.getCount(), true);
            play();
        }
    };

    public RollPagerView(Context context) {
        this(context, null);
    }

    public RollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    removeCallbacks(playTask);
                } else if (state == ViewPager.SCROLL_STATE_IDLE) {
                    play();
                }
            }
        });
    }

    public void setPlayDelay(int playDelay) {
        this.playDelay = playDelay;
        play();
    }

    /**
     * 翻页动画时长 ms: ViewPager takes no duration, so its scroller is replaced by one that always
     * scrolls for this long.
     */
    public void setAnimationDurtion(final int duration) {
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(viewPager, new Scroller(getContext(), new DecelerateInterpolator()) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int ignored) {
                    super.startScroll(startX, startY, dx, dy, duration);
                }
            });
        } catch (NoSuchFieldException | IllegalAccessException e) {
            // ViewPager keeps its own durations.
        }
    }

    public void setAdapter(PagerAdapter adapter) {
        viewPager.setAdapter(adapter);
        play();
    }

    /**
     * (Re)schedules the next page when there is more than one page.
     */
    private void play() {
        removeCallbacks(playTask);
        PagerAdapter adapter = viewPager.getAdapter();
        if (playDelay > 0 && adapter != null && adapter.getCount() > 1) {
            postDelayed(playTask, playDelay);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        play();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(playTask);
        super.onDetachedFromWindow();
    }
}
