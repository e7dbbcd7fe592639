/*
 * Binds a list of icon and name pairs, each row showing the entry's name text and an image set
 * from its drawable resource id.
 */
package com.aldarex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvirix.hhsoftsdkkit.adapter.BaseListAdapter;
import com.aldarex.R;
import com.aldarex.model.IconNameInfo;

import java.util.List;

public class IconNameAdapter extends BaseListAdapter<IconNameInfo> {

    public IconNameAdapter(Context context, List<IconNameInfo> items) {
        super(context, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A view is inflated only when none is recycled, and its holder caches both child views in
        // the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(getContext(),
                    R.layout.item_icon_name, null);
            holder.textView = convertView.findViewById(R.id.text_icon_name);
            holder.imageView = convertView.findViewById(R.id.iv_icon_image);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        IconNameInfo info = getItems().get(position);
        holder.textView.setText(info.getNameRes());
        // The image is set straight from a resource id, with no remote loading.
        holder.imageView.setImageResource(info.getImageRes());

        return convertView;
    }

    private static class ViewHolder {
        TextView textView;
        ImageView imageView;
    }

}
