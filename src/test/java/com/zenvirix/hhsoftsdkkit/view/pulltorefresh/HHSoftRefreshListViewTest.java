/*
 * Drives HHSoftRefreshListView with synthetic touch events to check that a pull refreshes only
 * when long enough and started at the top, and only once until onRefreshComplete.
 */
package com.zenvirix.hhsoftsdkkit.view.pulltorefresh;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HHSoftRefreshListViewTest {

    /**
     * One down, one move and one up at the same time and x, so only the vertical distance of each
     * gesture matters.
     */
    private static void drag(HHSoftRefreshListView list, float toY) {
        long now = SystemClock.uptimeMillis();
        list.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        list.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 0, toY, 0));
        list.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, toY, 0));
    }

    @Test
    public void aLongPullAtTheTopRefreshesOnceUntilComplete() {
        HHSoftRefreshListView list = new HHSoftRefreshListView(RuntimeEnvironment.getApplication());
        int[] refreshes = {0};
        list.setOnRefreshListener(() -> refreshes[0]++);
        // 100 dp in pixels, so half of it (50 dp) is expected to be too short and twice it (200
        // dp) long enough.
        float pull = 2 * 50 * RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().density;

        drag(list, pull / 2);
        assertEquals(0, refreshes[0]);
        list.setFirstVisibleItem(3);
        drag(list, pull * 2);
        assertEquals(0, refreshes[0]);
        list.setFirstVisibleItem(0);
        drag(list, pull * 2);
        // The repeated pull comes while the first refresh is still running and is expected not to
        // call the listener again.
        drag(list, pull * 2);
        assertEquals(1, refreshes[0]);
        list.onRefreshComplete();
        drag(list, pull * 2);
        assertEquals(2, refreshes[0]);
    }
}
