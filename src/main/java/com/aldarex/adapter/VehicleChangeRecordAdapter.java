/*
 * Shows a team's vehicle change records as rows of creation date rewritten into year-month-day
 * form, licence plate, and an event text for additions to or departures from the team. Only the
 * first row shows the top line.
 */
package com.aldarex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvirix.hhsoftsdkkit.adapter.BaseListAdapter;
import com.aldarex.R;
import com.aldarex.model.fleets.VehicleChangeRecordInfo;

import java.util.List;

/**
 * Description:车辆变更记录
 */

public class VehicleChangeRecordAdapter extends BaseListAdapter<VehicleChangeRecordInfo> {
    private Context context;

    public VehicleChangeRecordAdapter(Context context, List<VehicleChangeRecordInfo> conlist) {
        super(context, conlist);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VehicleChangeRecordViewHolder holder;
        // First use inflates the row and caches its views in the tag; later binds reuse them.
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.vehicle_change_record_item_layout, null);
            holder = new VehicleChangeRecordViewHolder();
            holder.topLine = findView(convertView, R.id.view_top_line);
            holder.dateText = findView(convertView, R.id.tv_message_with_image_time);
            holder.eventText = findView(convertView, R.id.tv_running_status);
            holder.plateText = findView(convertView, R.id.tv_written_off);
            convertView.setTag(holder);
        } else {
            holder = (VehicleChangeRecordViewHolder) convertView.getTag();
        }
        // Set on every bind so a recycled row that moves away from position 0 hides the line.
        holder.topLine.setVisibility(0 == position ? View.VISIBLE : View.GONE);
        VehicleChangeRecordInfo info = getItems().get(position);

        // A time containing a dash is split on dashes, and the first three pieces get the year,
        // month and day characters, so "a-b-c" becomes a年b月c日. Any text after the day stays
        // attached to the third piece. It expects at least three dash-separated pieces, while null
        // or dash-free values are passed straight to the text.
        if(null != info.getCreateTime() && info.getCreateTime().contains("-")){
            String[] split = info.getCreateTime().split("-");
            holder.dateText.setText(split[0]+"年"+split[1]+"月"+split[2]+"日");
        }else{
            holder.dateText.setText(info.getCreateTime());
        }
        //车牌号
        holder.plateText.setText(info.getLicenseNumber());
        String event = info.getEventType();
        // "ADD" and "DEL" pick the joined and quit texts; any other event clears the text.
        if ("ADD".equals(event)) {
            holder.eventText.setText(context.getResources().getString(R.string.added_to_team));
        } else if ("DEL".equals(event)) {
            holder.eventText.setText(context.getResources().getString(R.string.quit_this_team));
        } else {
            holder.eventText.setText("");
        }
        return convertView;
    }

    class VehicleChangeRecordViewHolder {
        //事件 time
        TextView dateText, eventText, plateText;
        View topLine;
    }
}
