package com.aldarex.banner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.zenvirix.customview.banner.view.BannerView;
import com.zenvirix.hhsoftsdkkit.utils.HHSoftImageLoader;
import com.zenvirix.imp.IImageBrower;
import com.aldarex.R;

public class BannerViewHolder implements BannerView.ViewHolder<IImageBrower> {

    private ImageView imageView;

    @Override
    public View createView(Context context) {
        //广告图片
        View v = LayoutInflater.from(context).inflate(R.layout.layout_imageview, null);
        // The view is kept in a field because onBind() draws into it, so createView() must run on
        // this holder before onBind().
        imageView = v.findViewById(R.id.iv_image);
        return v;
    }


    /**
     * A bigImage without an "http" prefix gets a fixed prefix, so "/p.jpg" becomes
     * "https://images.example/p.jpg"; a null bigImage throws here.
     */
    @Override
    public void onBind(Context context, int position, IImageBrower advertInfo) {

        // 图片的展示
        HHSoftImageLoader.loadImage(context, R.mipmap.wscf_zwt,
                advertInfo.bigImage().startsWith("http")
                        ? advertInfo.bigImage()
                        : "https://" + "images.example" + advertInfo.bigImage(), imageView);
    }
}
