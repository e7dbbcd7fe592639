/*
 * Runs one scenario on GalleryUploadImageView: a grid of at most 3 images in 2 columns, 210 px
 * wide with 10 px spacing, whose listener logs every call as text. Adding, overflowing, measuring,
 * clicking and deleting are then checked, and the whole log is compared in order at the end.
 */
package com.zenvirix.view.image;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GalleryUploadImageViewTest {

    @Test
    public void addsUpToTheMaximumReportsClicksAndDeletes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GalleryUploadImageView view = new GalleryUploadImageView(activity);
        List<String> events = new ArrayList<>();
        GalleryUploadImageView.Builder builder = new GalleryUploadImageView.Builder(activity);
        builder.setMaxCount(3);
        builder.setColumnCount(2);
        builder.setItemSpacing(10);
        builder.setTotalWidth(210);
        builder.setImageOperateListener(new GalleryUploadImageView.OnImageOperateListener() {
            @Override
            public void loadImage(String path, ImageView imageView) {
                events.add("load " + path);
            }

            @Override
            public void onAddImage(int canChooseSize) {
                events.add("add " + canChooseSize);
            }

            @Override
            public void onImageClick(int position, List<GalleryUploadImageInfo> imageList) {
                events.add("click " + position + " of " + imageList.size());
            }

            @Override
            public void onDeleteImage(int position, String path) {
                events.add("delete " + position + " " + path);
            }
        });
        view.init(builder);
        // With nothing chosen, child 0 is the add cell, expected to report all 3 free slots.
        view.getChildAt(0).performClick();
        view.addImagePaths(Arrays.asList("/a.jpg", "/b.jpg"));
        // After two images the add cell moves to child 2 and reports 1 free slot; the log shows
        // each add reloading every shown image.
        view.getChildAt(2).performClick();
        GalleryUploadImageInfo uploaded = new GalleryUploadImageInfo("http://host/c.jpg");
        uploaded.setGalleryId("12");
        // Only one slot is free, so the uploaded image fills it and /d.jpg is dropped; the local
        // list keeps just /a.jpg and /b.jpg.
        view.addGalleryImages(Arrays.asList(uploaded, new GalleryUploadImageInfo("/d.jpg")));
        assertEquals("the fourth is dropped", 3, view.getChooseImageSize());
        assertEquals("no add cell when full", 3, view.getChildCount());
        assertEquals(2, view.getLocalChooseImageList().size());
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Cell width is (210 - 10) / 2 = 100, so two rows come to 100 + 10 + 100 = 210.
        assertEquals("two rows of 100 and a gap", 210, view.getMeasuredHeight());
        view.getChildAt(1).performClick();
        ((ViewGroup) view.getChildAt(0)).getChildAt(1).performClick();
        assertEquals(Arrays.asList("add 3", "load /a.jpg", "load /b.jpg", "add 1", "load /a.jpg", "load /b.jpg",
                "load http://host/c.jpg", "click 1 of 3", "load /b.jpg", "load http://host/c.jpg", "delete 0 /a.jpg"), events);
        assertEquals("the add cell is back", 3, view.getChildCount());
    }
}
