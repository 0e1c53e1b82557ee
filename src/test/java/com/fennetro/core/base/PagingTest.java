/*
 * Checks the paging that BaseActivity drives through the layout's refresh view, using a minimal
 * activity whose loadData records the page number and whether the load came from a pull up.
 * Touches are built with pull and dispatched to the refresh view, so the path runs from
 * MotionEvent through the refresh view to loadData. The single test depends on its order of steps:
 * each load more is followed by finishRefresh before the next pull, and setDirectionMode is called
 * again before each pull up so the activity re-decides whether another page exists.
 */
package com.fennetro.core.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.alvanix.pay51.R;
import com.fennetro.core.util.StringUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * BaseActivity's paging: page numbers on refresh and load more, and setDirectionMode deciding
 * whether a pull up loads more. Also StringUtil.isMobile, which the account screens rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class PagingTest {

    public static class ListActivity extends BaseActivity {
        final List<String> loads = new ArrayList<>();

        @Override
        public int create() {
            return R.layout.comm_listview_activity;
        }

        @Override
        public void loadData() {
            // Each entry is the page number, with " more" added for a load more, e.g. "2 more".
            loads.add(getPageNo() + (isLoadMore() ? " more" : ""));
        }
    }

    /** Drags the refresh view down (refresh) or up (load more) by 300 px. */
    private static void pull(View refreshView, boolean up) {
        // All three events share the down time t and the same x of 10, so only the y travel of 300
        // px differs between the two directions.
        long t = SystemClock.uptimeMillis();
        float from = up ? 400 : 100;
        float to = up ? 100 : 400;
        refreshView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, from, 0));
        refreshView.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, to, 0));
        refreshView.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 10, to, 0));
    }

    @Test
    public void loadMoreOnlyWhileMorePagesExistAndRefreshRestartsAtOne() {
        ListActivity activity = Robolectric.buildActivity(ListActivity.class).setup().get();
        View refreshView = activity.findViewById(R.id.refreshView);
        // setup() already caused one load: page 1, not a load more.
        assertEquals("[1]", activity.loads.toString());

        pull(refreshView, true);    // load more starts disabled
        // The size staying at 1 shows that the pull up reached no loadData.
        assertEquals(1, activity.loads.size());

        activity.setDirectionMode(25, 10);    // 1 * 10 < 25
        pull(refreshView, true);
        // The assertion below reads the entry that was added during the pull; finishRefresh ends
        // that load so the next pull is not ignored.
        activity.finishRefresh();
        assertEquals("2 more", activity.loads.get(1));

        activity.setDirectionMode(25, 10);    // 2 * 10 < 25
        pull(refreshView, true);
        activity.finishRefresh();
        assertEquals("3 more", activity.loads.get(2));

        activity.setDirectionMode(25, 10);    // 3 * 10 > 25
        pull(refreshView, true);
        // No fourth load: with page 3 the product is 3 * 10 = 30, which is not below 25.
        assertEquals(3, activity.loads.size());

        // A pull down refreshes: loadData records "1" with no " more", and isLoadMore is false
        // afterwards.
        pull(refreshView, false);
        assertEquals("1", activity.loads.get(3));
        assertFalse(activity.isLoadMore());

        // With a total of 0, the page-1 product 1 * 10 is not below 0, so load more stays off and
        // the count stays at 4.
        activity.setDirectionMode(0, 10);
        pull(refreshView, true);
        assertEquals(4, activity.loads.size());
    }

    @Test
    public void isMobile() {
        // An 11-digit number with this prefix passes; a "12" prefix fails, and so do ten digits.
        assertTrue(StringUtil.isMobile("13800138000"));
        assertFalse(StringUtil.isMobile("12800138000"));
        assertFalse(StringUtil.isMobile("1380013800"));
    }
}
