/*
 * Tests HHSoftLoadViewManager on a bare FrameLayout. Changing state adds or removes a status
 * overlay above the content and sets its text. In the failed state, a tap on the overlay retries
 * through the load callback. defaultStyle is static and shared, so the @After reset keeps one
 * test's background colour from reaching the others.
 */
package com.zenvirix.hhsoftsdkkit.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zenvirix.hhsoftsdkkit.R;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HHSoftLoadViewManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final FrameLayout container = new FrameLayout(context);
    private int loads;

    @After
    public void resetStyle() {
        HHSoftLoadViewManager.defaultStyle.backgroundColor = null;
    }

    private String hint() {
        // The overlay is expected at child index 1, above the content view at index 0.
        return ((TextView) container.getChildAt(1).findViewById(R.id.zenvirix_tv_loading_second)).getText().toString();
    }

    @Test
    public void overlayFollowsTheStateAndRetriesOnFailure() {
        View content = new View(context);
        container.addView(content);
        HHSoftLoadViewManager manager = new HHSoftLoadViewManager(HHSoftLoadViewManager.LoadMode.PROGRESS, container, () -> loads++);

        manager.changeLoadState(HHSoftLoadStatus.LOADING);
        // Entering LOADING calls the load callback once.
        assertEquals(1, loads);
        assertEquals(2, container.getChildCount());
        assertEquals(context.getString(R.string.zenvirix_load_state_loading), hint());

        manager.changeLoadState(HHSoftLoadStatus.SUCCESS);
        assertEquals(1, container.getChildCount());
        assertSame(content, container.getChildAt(0));

        manager.changeLoadState(HHSoftLoadStatus.FAILED);
        assertEquals(context.getString(R.string.zenvirix_load_state_failed), hint());
        // A tap on the failed overlay retries: loads goes to 2 and the text returns to the loading
        // text.
        container.getChildAt(1).performClick();
        assertEquals(2, loads);
        assertEquals(context.getString(R.string.zenvirix_load_state_loading), hint());

        manager.changeLoadState(HHSoftLoadStatus.NODATA);
        // In NODATA with no listener set, a tap does not reload, so loads stays at 2.
        container.getChildAt(1).performClick();
        assertEquals(2, loads);
        int[] taps = {0};
        // A listener set for NODATA receives the taps instead. setStatusWithMessage replaces the
        // text while the overlay stays as the second child.
        manager.setOnStatusClickListener(HHSoftLoadStatus.NODATA, v -> taps[0]++);
        manager.setStatusWithMessage(HHSoftLoadStatus.NODATA, "暂无运单");
        assertEquals("暂无运单", hint());
        container.getChildAt(1).performClick();
        assertEquals(1, taps[0]);
        assertEquals(2, container.getChildCount());
    }

    @Test
    public void drawableModeShowsTheStateIconOnTheDefaultBackground() {
        HHSoftLoadViewManager.defaultStyle.backgroundColor = "#FF0000";
        HHSoftLoadViewManager manager = new HHSoftLoadViewManager(HHSoftLoadViewManager.LoadMode.DRAWABLE, container, () -> loads++);
        manager.changeLoadState(HHSoftLoadStatus.NODATA);
        // With no content child, the overlay is child 0.
        View overlay = container.getChildAt(0);
        // The colour string in defaultStyle becomes the overlay's background, here Color.RED.
        assertEquals(Color.RED, ((ColorDrawable) overlay.getBackground()).getColor());
        assertEquals(View.VISIBLE, overlay.findViewById(R.id.zenvirix_iv_loading_drawable).getVisibility());
        assertEquals(View.GONE, overlay.findViewById(R.id.zenvirix_iv_loading_second).getVisibility());
        // NODATA never calls the load callback.
        assertEquals(0, loads);
    }
}
