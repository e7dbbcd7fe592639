/*
 * Binds the fleet change history, where each row shows the team leader's avatar, name and phone,
 * the team name inside a formatted sentence, the record time and a label for the kind of event.
 * Rows come from the base adapter's item list. No click handling is attached.
 */
package com.aldarex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvirix.hhsoftsdkkit.adapter.BaseListAdapter;
import com.aldarex.R;
import com.aldarex.model.fleets.FleetChangeRecordinfo;
import com.aldarex.util.ImageLoader;

import java.util.List;

public class FleetChangeRecordAdapter extends BaseListAdapter<FleetChangeRecordinfo> {
    /**
     * Context used to inflate rows, load avatars and read strings.
     */
    private Context context5;

    public FleetChangeRecordAdapter(Context context, List<FleetChangeRecordinfo> items) {
        super(context, items);
        this.context5 = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 1.创建viewhoder对象
        ViewHolder holder = null;

        // A row is inflated only when no recycled view is given; its holder, kept in the tag,
        // saves the view lookups on later binds.
        if (convertView == null) {
            convertView = LayoutInflater.from(context5).inflate(
                    R.layout.item_fleet_change_record, null);
            holder = new ViewHolder();
            holder.headerLine = findView(convertView, R.id.line_header_line);
            holder.avatar = findView(convertView, R.id.iv_icon);
            holder.nameText = findView(convertView, R.id.text_name);
            holder.phoneText = findView(convertView, R.id.text_phone);
            holder.eventTypeText = findView(convertView, R.id.text_event_type);
            holder.teamNameText = findView(convertView, R.id.text_team_name);
            holder.createTimeText = findView(convertView, R.id.text_create_time);
            convertView.setTag(holder);
        } else {// 直接从对象中获得
            holder = (ViewHolder) convertView.getTag();
        }

        // 2.设置数据
        holder.headerLine.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        FleetChangeRecordinfo info = getItems().get(position);

        ImageLoader.loadImage(context5,R.drawable.icon_placeholder,info.getTeamLeaderHeadImg(),holder.avatar); //头像
        holder.nameText.setText(info.getTeamLeaderName());//队长姓名
        holder.phoneText.setText(info.getTeamLeaderPhone());//手机号
        // The team name is filled into the team_name_to format string.
        holder.teamNameText.setText(String.format(context5.getResources().getString(R.string.team_name_to),info.getTeamName()));//车队名称
        // The creation time is shown exactly as given, with no reformatting.
        holder.createTimeText.setText(info.getCreateTime());//时间
        String eventType = info.getEventType();//事件类型
        // "ADD" shows the join label and "DEL" the withdraw label. Any other value, including
        // null, clears the text, so a reused row does not keep the previous row's label.
        if ("ADD".equals(eventType)){
            holder.eventTypeText.setText(context5.getResources().getString(R.string.join));
        }else if ("DEL".equals(eventType)){
            holder.eventTypeText.setText(context5.getResources().getString(R.string.from_withdraw));
        }else {
            holder.eventTypeText.setText("");
        }

        return convertView;
    }

    /**
     * Caches the child views of one row; it is stored in the row's tag.
     */
    class ViewHolder {
        View headerLine;
        ImageView avatar;
        TextView nameText;//队长姓名
        TextView phoneText;//手机号
        TextView eventTypeText;//事件类型
        TextView teamNameText;//车队名称
        TextView createTimeText;//时间
    }
}
