package com.aldarex.banner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.zenvirix.hhsoftsdkkit.utils.HHSoftImageLoader;
import com.zenvirix.imp.IImageBrower;
import com.aldarex.R;

public class BannerViewHolder implements com.zenvirix.customview.a.a.b<IImageBrower> {

    private ImageView imageView;

    @Override
    public View b(Context context) {
        //广告图片
        View v = LayoutInflater.from(context).inflate(R.layout.layout_imageview, null);
        // The view is kept in a field because a() draws into it, so b() must run on this holder
        // before a().
        imageView = v.findViewById(R.id.iv_image);
        return v;
    }


    /**
     * A bigImage without an "http" prefix gets a fixed prefix, so "/p.jpg" becomes
     * "https:images.example/p.jpg"; a null bigImage throws here.
     */
    @Override
    public void a(Context context, int position, IImageBrower advertInfo) {

        // 图片的展示
        HHSoftImageLoader.loadImage(context, R.mipmap.wscf_zwt,
                advertInfo.bigImage().startsWith("http")
                        ? advertInfo.bigImage()
                        : "https:" + "images.example" + advertInfo.bigImage(), imageView);
    }
}
