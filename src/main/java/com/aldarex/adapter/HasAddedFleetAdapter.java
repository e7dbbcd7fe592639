/*
 * Binds the list of fleets already joined, where each row shows the team leader's avatar, name and
 * phone and the team name. A tap anywhere on the row layout is passed to the listener with the row
 * position. Only the first row shows the header line.
 */
package com.aldarex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvirix.hhsoftsdkkit.adapter.BaseListAdapter;
import com.zenvirix.imp.AdapterViewClickListener;
import com.aldarex.R;
import com.aldarex.model.fleets.HasAddedFleetsInfo;
import com.aldarex.util.ImageLoader;

import java.util.List;

public class HasAddedFleetAdapter extends BaseListAdapter<HasAddedFleetsInfo> {
    AdapterViewClickListener listener;//监听点击事件
    /**
     * Context used to inflate rows and load avatars.
     */
    private Context context7;

    public HasAddedFleetAdapter(Context context, List<HasAddedFleetsInfo> items, AdapterViewClickListener listener) {
        super(context, items);
        this.context7 = context;
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 1.创建viewhoder对象
        ViewHolder holder = null;

        // Inflates a row only when none is recycled; the holder caches its views in the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context7).inflate(
                    R.layout.item_has_added_fleets, null);
            holder = new ViewHolder();
            holder.headerLine = findView(convertView, R.id.line_header_line);
            holder.avatar = findView(convertView, R.id.iv_icon);
            holder.nameText = findView(convertView, R.id.text_name);
            holder.phoneText = findView(convertView, R.id.text_phone);
            holder.teamNameText = findView(convertView, R.id.text_recipient_name);
            holder.rowLayout = findView(convertView,R.id.line_item_layout);
            convertView.setTag(holder);
        } else {// 直接从对象中获得
            holder = (ViewHolder) convertView.getTag();
        }

        // 2.设置数据
        holder.headerLine.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        // Data comes from the base adapter's list at the bound position; the header line above is
        // set on every bind so a recycled first row does not keep it.
        HasAddedFleetsInfo info = getItems().get(position);
        ImageLoader.loadImage(context7,R.drawable.icon_placeholder,info.getTeamLeaderHeadImg(),holder.avatar); //头像
        holder.nameText.setText(info.getTeamLeaderName());//队长姓名
        holder.phoneText.setText(info.getTeamLeaderPhone());//手机号
        holder.teamNameText.setText(info.getTeamName());   //车队名称
        // A new listener on each bind, so a recycled view reports its current position rather than
        // the one it first had.
        PositionClickListener positionClickListener = new PositionClickListener(position);
        holder.rowLayout.setOnClickListener(positionClickListener);

        return convertView;
    }

    /**
     * 记录了position的监听
     */
    private class PositionClickListener implements View.OnClickListener {
        int position;

        private PositionClickListener(int position) {
            super();
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // With a null listener, taps do nothing.
            if (listener != null) {
                listener.onAdapterViewClick(position, v);
            }
        }
    }

    /**
     * Holds one row's views; it is stored in the row's tag.
     */
    class ViewHolder {
        View headerLine;

        ImageView avatar;
        TextView nameText;//队长名称
        TextView phoneText;//手机号
        TextView teamNameText;//车队名称
        LinearLayout rowLayout;
    }
}
