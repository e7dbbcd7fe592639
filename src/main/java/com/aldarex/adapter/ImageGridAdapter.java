/*
 * Shows an array of image URLs as square grid cells. Each cell is resized from the screen width on
 * every bind, then filled through HHSoftImageLoader with a placeholder drawable.
 */
package com.aldarex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zenvirix.hhsoftsdkkit.utils.DensityUtils;
import com.zenvirix.hhsoftsdkkit.utils.HHSoftImageLoader;
import com.zenvirix.hhsoftsdkkit.utils.LogUtils;
import com.zenvirix.hhsoftsdkkit.utils.ScreenUtils;
import com.aldarex.R;

public class ImageGridAdapter extends BaseAdapter {
    private Context context;
    private String[] imageUrls;

    public ImageGridAdapter(Context context, String[] imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
    }

    @Override
    public int getCount() {
        // One cell per URL; getItem returns the URL and getItemId returns the position.
        return imageUrls.length;
    }

    @Override
    public Object getItem(int position) {
        return imageUrls[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_item_image, parent, false);
            holder = new ViewHolder();
            holder.imageView = convertView.findViewById(R.id.iv_image);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // 屏幕宽度减去50dp后的可用宽度
        int itemWidth = ScreenUtils.getScreenWidth(context) - DensityUtils.dip2px(context, 50.0F);
        // Each side is a third of the screen width minus 50dp: on a 1080-pixel screen where 50dp
        // is 150 pixels, (1080 - 150) / 3 gives 310 pixels, with integer division dropping any
        // remainder.
        int itemHeight = itemWidth / 3; // 每行显示3个图像，宽高相等
        // Width and height both use itemHeight, so cells stay square whatever the layout file
        // sets.
        convertView.setLayoutParams(new AbsListView.LayoutParams(itemHeight, itemHeight));
        LogUtils.log("TAG","getView===" + imageUrls[position]);
        HHSoftImageLoader.displayImage(parent.getContext(), R.drawable.icon_no_image_bg_2, imageUrls[position], holder.imageView,new int[]{5,5,5,5});

        return convertView;
    }

    class ViewHolder {
        ImageView imageView;
    }
}
