package com.zenvirix.hhsoftsdkkit.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads a URL or local path into an ImageView, showing the placeholder while loading and on
 * failure.
 */
public class HHSoftImageLoader {
    public static void loadImage(Context context, int placeholderRes, String url, ImageView imageView) {
        Glide.with(context).load(url).placeholder(placeholderRes).error(placeholderRes).into(imageView);
    }

    /**
     * @param radiiDp corner radii in dp: top-left, top-right, bottom-right, bottom-left
     */
    public static void displayImage(Context context, int placeholderRes, String url, ImageView imageView, int[] radiiDp) {
        RequestOptions options = RequestOptions.bitmapTransform(new GranularRoundedCorners(
                DensityUtils.dip2px(context, radiiDp[0]), DensityUtils.dip2px(context, radiiDp[1]),
                DensityUtils.dip2px(context, radiiDp[2]), DensityUtils.dip2px(context, radiiDp[3])));
        Glide.with(context).load(url).apply(options).placeholder(placeholderRes).error(placeholderRes).into(imageView);
    }
}
