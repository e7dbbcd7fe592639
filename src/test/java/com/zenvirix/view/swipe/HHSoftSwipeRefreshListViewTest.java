/*
 * Exercises HHSoftSwipeRefreshListView inside an Activity: pull-to-refresh by vertical drags, a
 * swipe menu by horizontal drags on one row, menu clicks and the load-more footer. drag sends a
 * four-event gesture through dispatchTouchEvent and then advances the main looper by 500 ms, so
 * springs and animations settle before each check.
 */
package com.zenvirix.view.swipe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HHSoftSwipeRefreshListViewTest {
    private Activity activity;
    private HHSoftSwipeRefreshListView list;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        list = new HHSoftSwipeRefreshListView(activity);
        activity.setContentView(list);
    }

    private void show(String... rows) {
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, Arrays.asList(rows)));
        // Idling lets the list lay out its rows so getChildAt and row bounds are ready.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void drag(float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        // Down at the start, a move to the midpoint, a move to the end and up at the end, 20 ms
        // apart.
        float[][] points = {{x0, y0}, {(x0 + x1) / 2, (y0 + y1) / 2}, {x1, y1}, {x1, y1}};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            MotionEvent event = MotionEvent.obtain(t, t + i * 20, actions[i], points[i][0], points[i][1], 0);
            list.dispatchTouchEvent(event);
            event.recycle();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void pullDownFromTheTopRefreshesOnceUntilComplete() {
        int[] refreshes = {0};
        list.setOnRefreshListener(() -> refreshes[0]++);
        show("a", "b", "c");
        // A 60 px pull is expected to be too short and to spring back.
        drag(100, 10, 100, 70);
        assertEquals("a short pull springs back", 0, refreshes[0]);
        // The top padding is where the refresh band shows: 0 at rest and positive while
        // refreshing.
        assertEquals(0, list.getPaddingTop());
        list.setFirstVisibleItem(2);
        drag(100, 10, 100, 300);
        assertEquals("no refresh away from the top", 0, refreshes[0]);
        list.setFirstVisibleItem(0);
        drag(100, 10, 100, 300);
        assertEquals(1, refreshes[0]);
        int band = list.getPaddingTop();
        drag(100, 10, 100, 300);
        assertEquals("no second refresh while refreshing", 1, refreshes[0]);
        assertTrue(band > 0);
        list.onRefreshComplete();
        // The band is expected to close at once on onRefreshComplete, without advancing the
        // looper.
        assertEquals(0, list.getPaddingTop());
    }

    @Test
    public void swipedRowShowsItsMenuAndReportsTheAdapterPosition() {
        List<String> clicks = new ArrayList<>();
        list.setMenuCreator((menu, viewType) -> {
            SwipeMenuItem item = new SwipeMenuItem(activity);
            // One menu item 80 px wide, so a fully opened row slides its content by -80.
            item.setWidth(80);
            item.setTitle(android.R.string.ok);
            menu.addMenuItem(item);
            return true;
        });
        list.setOnMenuItemClickListener((position, menu, index) -> {
            clicks.add(position + ":" + index);
            // Returning false is expected to close the menu, as checked after the looper advances.
            return false;
        });
        list.addHeaderView(new TextView(activity));
        list.addLoadMoreFooter();
        show("a", "b", "c");
        // The header is child 0, so child 2 is row "b"; the expected click "1:0" shows the
        // reported position is its adapter position, not counting the header.
        ViewGroup row = (ViewGroup) list.getChildAt(2);
        // Child 1 of a row is the content that slides; child 0 holds the menu buttons.
        View content = row.getChildAt(1);
        int y = (row.getTop() + row.getBottom()) / 2;
        // A 20 px swipe is expected to spring back, while the 150 px one opens the menu fully.
        drag(300, y, 280, y);
        assertEquals("a short swipe springs back", 0, content.getTranslationX(), 0.5);
        drag(300, y, 150, y);
        assertEquals(-80, content.getTranslationX(), 0.5);
        ((ViewGroup) row.getChildAt(0)).getChildAt(0).performClick();
        assertEquals(Arrays.asList("1:0"), clicks);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("false closes the menu", 0, content.getTranslationX(), 0.5);
        list.removeLoadMoreFooter();
        assertEquals(0, list.getFooterViewsCount());
    }
}
