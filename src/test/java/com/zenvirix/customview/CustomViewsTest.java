/*
 * Drives three custom views inside a Robolectric activity. BannerView gets two pages, is clicked
 * and auto-advanced on the main looper's clock, then paused. BaseRatingBar is measured, laid out
 * and fed touch events. HHAtMostGridView and LimitMaxHeightScrollView are measured under an
 * unspecified height. Each test measures, lays out or idles explicitly, because nothing in the
 * test runs layout or timers on its own.
 */
package com.zenvirix.customview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.zenvirix.customview.banner.view.BannerView;
import com.zenvirix.customview.ratingbar.BaseRatingBar;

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
public class CustomViewsTest {
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Builds a measure spec from a size and a mode.
     */
    private static int spec(int size, int mode) {
        return View.MeasureSpec.makeMeasureSpec(size, mode);
    }

    @Test
    public void bannerReportsPageClicksAndTurnsPagesUntilPaused() {
        BannerView banner = new BannerView(activity);
        activity.setContentView(banner, new ViewGroup.LayoutParams(300, 100));
        List<Integer> clicks = new ArrayList<>();
        banner.setBannerPageClickListener((view, position) -> clicks.add(position));
        banner.setPages(Arrays.asList("a", "b"), () -> new BannerView.ViewHolder<String>() {
            private TextView text;

            @Override
            public View createView(Context context) {
                return text = new TextView(context);
            }

            @Override
            public void onBind(Context context, int position, String data) {
                text.setText(data);
            }
        });
        // Idling lets the pager create its page views before they are searched.
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        // Pages are matched by their text, not by child index, so the click lands on page "b"
        // wherever its view sits.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if ("b".contentEquals(((TextView) pager.getChildAt(i)).getText())) {
                pager.getChildAt(i).performClick();
            }
        }
        assertEquals(Arrays.asList(1), clicks);
        banner.start();
        // 3100 ms moves from page 0 to 1, so a turn falls within that time. The next 3000 ms wraps
        // from the last page back to the first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        assertEquals(1, pager.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals("after the last comes the first", 0, pager.getCurrentItem());
        // After pause, 6000 ms must leave the current page unchanged.
        banner.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6000));
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void ratingBarPicksHalfStarsOnlyOnceItHasAListener() {
        BaseRatingBar bar = new BaseRatingBar(activity);
        // Width is exactly 116 px, so each of the five stars spans about 23.2 px; this is the
        // scale the touch x values below are read against.
        bar.measure(spec(116, View.MeasureSpec.EXACTLY), spec(20, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 116, 20);
        List<Float> ratings = new ArrayList<>();
        float[] xs = {50, 0, 115};
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 10, 0);
        // With no listener, the touch is not consumed.
        assertFalse("a bar without listener only shows", bar.onTouchEvent(down));
        bar.setOnRatingChangeListener((ratingBar, rating) -> ratings.add(rating));
        for (float x : xs) {
            // Only x=50 is sent as DOWN and the others as MOVE, forming one gesture. 50 of 116 px
            // is about 2.16 stars, which becomes 2.5; x=0 becomes 0.5; 115 becomes 5.
            bar.onTouchEvent(MotionEvent.obtain(0, 0, x == 50 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, 10, 0));
        }
        assertEquals("2.1 stars round up, none is at least half", Arrays.asList(2.5f, 0.5f, 5f), ratings);
    }

    @Test
    public void gridShowsAllRowsAndScrollViewStopsAtItsMaximum() {
        // Eight cells in four columns make two rows of 50 px, so the 100 px height shows the grid
        // measures every row even when the height is unspecified.
        HHAtMostGridView grid = new HHAtMostGridView(activity);
        grid.setNumColumns(4);
        grid.setAdapter(new ArrayAdapter<String>(activity, 0, Arrays.asList("1", "2", "3", "4", "5", "6", "7", "8")) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View cell = new View(activity);
                cell.setLayoutParams(new AbsListView.LayoutParams(10, 50));
                return cell;
            }
        });
        grid.measure(spec(400, View.MeasureSpec.EXACTLY), spec(0, View.MeasureSpec.UNSPECIFIED));
        assertEquals(100, grid.getMeasuredHeight());
        LimitMaxHeightScrollView scroll = new LimitMaxHeightScrollView(activity);
        View tall = new View(activity);
        // A 1000 px child under an unspecified height would make the scroll view 1000 px tall; the
        // 300 px maximum caps it.
        tall.setMinimumHeight(1000);
        scroll.addView(tall);
        scroll.setmMaxHeight(300);
        scroll.measure(spec(400, View.MeasureSpec.EXACTLY), spec(0, View.MeasureSpec.UNSPECIFIED));
        assertEquals(300, scroll.getMeasuredHeight());
    }
}
