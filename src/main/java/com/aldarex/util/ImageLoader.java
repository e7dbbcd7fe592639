/*
 * Wraps image compression and Glide loading. The three load methods share one rule: a non-empty
 * path that neither starts with "http" nor contains "storage/emulated" is treated as relative and
 * gets a fixed host prefix. They differ only in the transform applied, and all of them show resId
 * while loading and when loading fails.
 */
package com.aldarex.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.zenvirix.hhsoftsdkkit.utils.DensityUtils;
import com.zenvirix.hhsoftsdkkit.utils.compress.CompressFilter;
import com.zenvirix.hhsoftsdkkit.utils.compress.CompressListener;
import com.zenvirix.hhsoftsdkkit.utils.compress.ImageCompressor;

import java.io.File;
import java.io.IOException;

public class ImageLoader {

    public static String compressImageFile(Context context, String src, String path) {
        try {
            ImageCompressor.Builder builder = ImageCompressor.with(context);
            builder.load(src);
            builder.ignoreBy(200);
            builder.setTargetDir(path);
            builder.filter(new CompressFilter() {
            });
            builder.setCompressListener(new CompressListener() {
            });
            // 返回的是文件
            File file = builder.get(src);
            // On success the compressed file's absolute path is returned. On an IOException the
            // trace is printed and the original src is returned instead, so callers get a path
            // either way.
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return src;
    }

    /**
     * 加载图片<br/>
     *
     * @param context   上下文
     * @param resId     配置的默认图片资源的Id
     * @param imageUrl  网络图片的URL或者本地图片路径
     * @param imageView 控件
     */
    public static void loadImage(Context context, final int resId, String imageUrl,
                                 final ImageView imageView) {
        // The isEmpty check comes first, so null or empty URLs skip the prefix and startsWith is
        // never called on null. "/upload/a.jpg" becomes the host prefix followed by
        // "/upload/a.jpg", while "http..." URLs and local "storage/emulated" paths pass unchanged.
        if (!TextUtils.isEmpty(imageUrl) && !imageUrl.startsWith("http")
                && !imageUrl.contains("storage/emulated")) {
            imageUrl = "https://app.example".concat(imageUrl);
        }

        RequestOptions options = RequestOptions.centerCropTransform();
        // resId is passed both to placeholder and to error.
        Glide.with(context).asDrawable().load(imageUrl).placeholder(resId).error(resId).apply(options).into(imageView);
    }

    /**
     * 加载图片<br/>
     *
     * @param context   上下文
     * @param resId     配置的默认图片资源的Id
     * @param imageUrl  网络图片的URL或者本地图片路径
     * @param imageView 控件
     */
    public static void loadCenterCropImage(Context context, final int resId, String imageUrl,
                                           final ImageView imageView) {
        if (!TextUtils.isEmpty(imageUrl) && !imageUrl.startsWith("http")
                && !imageUrl.contains("storage/emulated")) {
            imageUrl = "https://app.example".concat(imageUrl);
        }
        // Gives the same center crop as loadImage's options, set here through centerCrop()
        // directly.
        Glide.with(context).asDrawable().load(imageUrl).placeholder(resId).error(resId).centerCrop().into(imageView);
    }

    /**
     * 加载圆角图片
     *
     * @param context   上下文
     * @param resId     配置的默认图片资源的Id
     * @param imageUrl  网络图片的URL或者本地图片路径
     * @param imageView 控件
     */
    public static void loadRoundedImage(Context context, final int resId, String imageUrl,
                                        final ImageView imageView) {
        if (!TextUtils.isEmpty(imageUrl) && !imageUrl.startsWith("http")
                && !imageUrl.contains("storage/emulated")) {
            imageUrl = "https://app.example".concat(imageUrl);
        }

        // The 5 dp radius is converted to pixels for the screen's density. CenterCrop runs before
        // RoundedCorners so the corners are cut on the already cropped image; cropping afterwards
        // would trim the rounded corners away.
        RoundedCorners roundedCorners = new RoundedCorners(DensityUtils
                .dip2px(context, 5.0f));
        //通过RequestOptions扩展功能
        RequestOptions options = new RequestOptions()
                .transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), roundedCorners);
        Glide.with(context).asDrawable()
                .load(imageUrl)
                .placeholder(resId)
                .error(resId)
                .apply(options)
                .into(imageView);
    }
}
