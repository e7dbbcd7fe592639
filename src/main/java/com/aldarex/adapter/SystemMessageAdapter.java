/*
 * Displays system messages as rows of title, content and time, with an unread mark whose
 * visibility comes from the message's read flag. Rows are recycled through a holder stored in the
 * view tag.
 */
package com.aldarex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvirix.hhsoftsdkkit.adapter.BaseListAdapter;
import com.aldarex.R;
import com.aldarex.model.SystemInfo;

import java.util.List;

public class SystemMessageAdapter extends BaseListAdapter<SystemInfo> {
    public SystemMessageAdapter(Context context, List<SystemInfo> conlist) {
        super(context, conlist);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SystemMessageViewHolder holder;
        // New rows are inflated and their four views cached; recycled rows reuse the cached
        // holder.
        if (null == convertView) {
            holder = new SystemMessageViewHolder();
            convertView = View.inflate(getContext(), R.layout.system_message_item, null);
            holder.unreadMark = findView(convertView, R.id.iv_info_list_unread_mark);
            holder.titleText = findView(convertView, R.id.tv_info_list_title);
            holder.contentText = findView(convertView, R.id.tv_info_list_content);
            holder.timeText = findView(convertView, R.id.tv_info_list_time);
            convertView.setTag(holder);
        } else {
            holder = (SystemMessageViewHolder) convertView.getTag();
        }
        SystemInfo info = getItems().get(position);


        // Only the exact string "0" shows the mark; any other value, null included, hides it.
        if ("0".equals(info.getIsRead())) {
            holder.unreadMark.setVisibility(View.VISIBLE);
        } else {
            holder.unreadMark.setVisibility(View.GONE);
        }
        holder.titleText.setText(info.getMsgTitle());
        holder.contentText.setText(info.getMsgContent());
        holder.timeText.setText(info.getCreateTime());
        return convertView;
    }

    /**
     * The unread mark is held as a TextView alongside the three text fields.
     */
    private class SystemMessageViewHolder {
        TextView unreadMark, titleText, contentText, timeText;

    }

}
