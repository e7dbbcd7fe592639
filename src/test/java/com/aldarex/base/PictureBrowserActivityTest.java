/*
 * Opens the picture browser as the app does, by calling the helper with a plain host activity,
 * then builds the browser from the intent that helper started. It checks that the tapped image,
 * index 1 of two, is shown first, and that the position label counts from one and follows page
 * changes.
 */
package com.aldarex.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.aldarex.R;
import com.aldarex.util.PictureUtils;
import com.zenvirix.view.image.GalleryUploadImageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class PictureBrowserActivityTest {
    @Test
    public void theBrowserOpensAtTheTappedImageAndCountsThePages() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<GalleryUploadImageInfo> images = new ArrayList<>();
        images.add(new GalleryUploadImageInfo("/sdcard/a.jpg"));
        images.add(new GalleryUploadImageInfo("/sdcard/b.jpg"));
        // Index 1 is the second image, the one that was tapped.
        PictureUtils.openPictureBrowser(screen, 1, images);
        Intent intent = shadowOf(screen).getNextStartedActivity();
        PictureBrowserActivity browser = Robolectric.buildActivity(PictureBrowserActivity.class, intent).setup().get();

        ViewPager pager = browser.findViewById(R.id.picture_browser_pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // Page index 1 is shown as "2/2", so the label adds one to the page index.
        assertEquals("2/2", ((TextView) browser.findViewById(R.id.picture_browser_position)).getText().toString());
        pager.setCurrentItem(0);
        // Changing the page in code updates the label at once.
        assertEquals("1/2", ((TextView) browser.findViewById(R.id.picture_browser_position)).getText().toString());
    }
}
