/*
 * Reads an image list and a start index from the launching Intent and shows the images in a
 * ViewPager whose pages are PhotoViews filled by Glide. A page-change listener keeps the counter
 * text in step. urlOf picks one address per image, used both for display and for saving. Saving
 * downloads the current page's image through Glide into a File, copies it to a timestamped .jpg
 * under AppDirs.imageDir, and reports through PictureBrowserCallback.
 */
package com.aldarex.base;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.aldarex.R;
import com.aldarex.storage.AppDirs;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zenvirix.hhsoftsdkkit.base.BaseActivity;
import com.zenvirix.hhsoftsdkkit.picture.photoview.PhotoView;
import com.zenvirix.hhsoftsdkkit.utils.HHSoftFileUtils;
import com.zenvirix.imp.IImageBrower;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen pages of a list of images (extras flag_image_list, flag_image_position), each to
 * zoom; a tap closes the browser, the save button keeps the shown image in the app's image folder.
 */
public class PictureBrowserActivity extends BaseActivity {
    /**
     * Never null after onCreate. A missing extra becomes an empty list, which gives zero pages and
     * makes the save button do nothing.
     */
    private List<? extends IImageBrower> images;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.picture_browser);
        // The cast is unchecked, so an element that doesn't implement IImageBrower fails only when
        // urlOf reads it.
        images = (List<? extends IImageBrower>) getIntent().getSerializableExtra("flag_image_list");
        if (images == null) {
            images = new ArrayList<>();
        }
        ViewPager pager = findViewById(R.id.picture_browser_pager);
        TextView positionView = findViewById(R.id.picture_browser_position);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the PhotoView itself as the page key, so an identity
                // comparison is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                PhotoView photoView = new PhotoView(PictureBrowserActivity.this);
                // A single tap on any page closes the browser.
                photoView.setOnViewTapListener((view, x, y) -> finish());
                Glide.with(PictureBrowserActivity.this).load(urlOf(images.get(position))).into(photoView);
                container.addView(photoView);
                return photoView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // The page key is the view itself, so it can be removed directly.
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The counter is one-based: index 2 of five images shows 3/5.
                positionView.setText((position + 1) + "/" + images.size());
            }
        });
        int position = getIntent().getIntExtra("flag_image_position", 0);
        // false jumps straight to the page without a scroll animation.
        pager.setCurrentItem(position, false);
        // Set here too because ViewPager fires onPageSelected only when the item changes, so a
        // start position of 0 would otherwise leave the counter blank.
        positionView.setText((position + 1) + "/" + images.size());
        findViewById(R.id.picture_browser_save).setOnClickListener(v -> {
            if (!images.isEmpty()) {
                // Saves whichever page is current at tap time, using the same address urlOf chose
                // for display.
                save(urlOf(images.get(pager.getCurrentItem())));
            }
        });
    }

    /**
     * The largest of the image's addresses that is set.
     */
    static String urlOf(IImageBrower image) {
        // Tries bigImage, then sourceImage, then thumbImage. Null and empty strings are both
        // skipped, and null is returned when all three are.
        for (String url : new String[]{image.bigImage(), image.sourceImage(), image.thumbImage()}) {
            if (!TextUtils.isEmpty(url)) {
                return url;
            }
        }
        return null;
    }

    private void save(String url) {
        // The name is the current millisecond. imageDir is joined with no separator, so it must
        // end with one.
        String path = AppDirs.imageDir + System.currentTimeMillis() + ".jpg";
        PictureBrowserCallback callback = new PictureBrowserCallback(this, path);
        // downloadOnly hands back Glide's cached file of the image rather than a decoded bitmap.
        Glide.with(this).downloadOnly().load(url).into(new CustomTarget<File>() {
            @Override
            public void onResourceReady(File file, Transition<? super File> transition) {
                try {
                    // Only a true result counts as success. A false result or an IOException falls
                    // through to onError with the URL.
                    if (HHSoftFileUtils.saveStream(new FileInputStream(file), path, file.length(), callback)) {
                        callback.onSuccess();
                        return;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                callback.onError(url);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                callback.onError(url);
            }

            // Nothing to release, since this target keeps no reference to the file.
            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }
}
