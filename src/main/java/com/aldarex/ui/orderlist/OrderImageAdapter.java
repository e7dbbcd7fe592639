/*
 * Shows a list of image URLs as rounded thumbnails; tapping one opens a picture browser at that
 * index. The constructor builds a parallel list of GalleryUploadImageInfo, each holding one URL as
 * its big image. This keeps browser positions aligned with adapter positions.
 */
package com.aldarex.ui.orderlist;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenvirix.hhsoftsdkkit.adapter.BaseListAdapter;
import com.zenvirix.view.image.GalleryUploadImageInfo;
import com.aldarex.R;
import com.aldarex.util.ImageLoader;
import com.aldarex.util.PictureUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderImageAdapter extends BaseListAdapter<String> {

    /**
     * Created as an ArrayList, so the cast passed to the picture browser succeeds.
     */
    private List<GalleryUploadImageInfo> imageInfos = new ArrayList<GalleryUploadImageInfo>();

    public OrderImageAdapter(Context context, List<String> list) {
        super(context, list);
        // Filled once, in item order, so this list reflects the items only as they were at
        // construction.
        for (int i = 0; i < list.size(); i++) {
            GalleryUploadImageInfo tempInfo = new GalleryUploadImageInfo();
            tempInfo.setBigImage(getItems().get(i));
            imageInfos.add(tempInfo);
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        OrderImageViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(getContext(), R.layout.adapter_order_image, null);
            holder = new OrderImageViewHolder();
            holder.imageView = convertView.findViewById(R.id.iv_order_image);
            convertView.setTag(holder);
        } else {
            holder = (OrderImageViewHolder) convertView.getTag();
        }
        // Each bind reloads the thumbnail for the current URL, so a recycled view does not keep
        // the previous image's target.
        ImageLoader.loadRoundedImage(getContext(), R.drawable.bg_default_image, getItems().get(position), holder.imageView);
        // position is final so the anonymous listener can capture it. A new listener per bind
        // makes a recycled view open the browser at its current index.
        holder.imageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                PictureUtils.openPictureBrowser(getContext(), position,
                        (ArrayList<GalleryUploadImageInfo>) imageInfos);
            }
        });
        return convertView;
    }

    private static class OrderImageViewHolder {
        ImageView imageView;
    }
}
