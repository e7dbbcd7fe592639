/*
 * Binds a selectable list that shows either fleets or individual drivers, picked by userType: "1"
 * shows team leader and team, "2" shows the driver. items2 holds the selected entries and only
 * setData replaces it. A row shows the selected icon when an entry in items2 has the same team
 * code in fleet mode, or the same user code in driver mode. Taps on the check icon or the action
 * view go to the listener with the row position, and only the first row shows the header line.
 */
package com.aldarex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvirix.hhsoftsdkkit.adapter.BaseListAdapter;
import com.zenvirix.imp.AdapterViewClickListener;
import com.aldarex.R;
import com.aldarex.model.fleets.DriverOrTeamInfo;
import com.aldarex.util.CommonUtils;
import com.aldarex.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class DriverOrTeamAdapter extends BaseListAdapter<DriverOrTeamInfo> {
    AdapterViewClickListener listener;//监听点击事件
    private Context context2;
    /**
     * Fixed at construction, so one adapter instance never switches between fleet rows and driver
     * rows.
     */
    private String userType;
    //            当接单方式为1的时候是车队，为2的时候是司机.
    List<DriverOrTeamInfo> items2 = new ArrayList<>();

    public DriverOrTeamAdapter(Context context, List<DriverOrTeamInfo> items, String useType, AdapterViewClickListener listener) {
        super(context, items);
        this.context2 = context;
        this.userType = useType;
        this.listener = listener;
    }

    /**
     * Replaces the selection with data's entries and rebinds the visible rows; an empty list
     * leaves every row unselected.
     */
    public void setData(List<DriverOrTeamInfo> data){
        items2.clear();
        items2.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 1.创建viewhoder对象
        ViewHolder holder = null;

        if (convertView == null) {
            // Inflates with the parent's context rather than the stored one; later binds use
            // context2 for images and drawables.
            convertView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_team_select, null);
            holder = new ViewHolder();
            holder.headerLine = findView(convertView, R.id.line_header_line);
            holder.checkIcon = findView(convertView, R.id.iv_check_above);
            holder.avatar = findView(convertView, R.id.iv_icon);
            holder.nameText = findView(convertView, R.id.text_name);
            holder.phoneText = findView(convertView, R.id.text_phone);
            holder.teamNameText = findView(convertView, R.id.text_recipient_name);
            holder.actionView = findView(convertView, R.id.text_action);
            convertView.setTag(holder);
        } else {// 直接从对象中获得
            holder = (ViewHolder) convertView.getTag();
        }

        // 2.设置数据
        DriverOrTeamInfo info = getItems().get(position);

        // Each text falls back to an empty string when its value is empty, so a recycled row never
        // shows the previous entry's text.
        if ("1".equals(userType)){
            ImageLoader.loadImage(context2,R.drawable.icon_placeholder,info.getTeamLeaderHeadImg(),holder.avatar);
            holder.nameText.setText(CommonUtils.isEmptyString(info.getTeamLeaderName()) ? "" : info.getTeamLeaderName()); //队长姓名
            holder.phoneText.setText(CommonUtils.isEmptyString(info.getTeamLeaderPhone()) ? "" : info.getTeamLeaderPhone());//手机号
            holder.teamNameText.setText(CommonUtils.isEmptyString(info.getTeamName()) ? "" : info.getTeamName());   //车队名称
            // Reset to unselected before the scan, since a recycled view may carry the selected
            // icon from another row.
            holder.checkIcon.setImageDrawable(context2.getDrawable(R.drawable.icon_unselected));
            if (items2 != null && items2.size() > 0){
                for (DriverOrTeamInfo inf : items2){
                    // Fleet rows match on team code; for example, with items2 holding team T1,
                    // only T1's row is marked.
                    if (inf.getTeamCode().equals(info.getTeamCode()))  {
                        holder.checkIcon.setImageDrawable(context2.getDrawable(R.drawable.icon_selected));
                    }
                }
            }else {
                holder.checkIcon.setImageDrawable(context2.getDrawable(R.drawable.icon_unselected));
            }
        }else if ("2".equals(userType)){
            ImageLoader.loadImage(context2,R.drawable.icon_placeholder,info.getHeadImg(),holder.avatar);
            holder.nameText.setText(CommonUtils.isEmptyString(info.getDriverName()) ? "" : info.getDriverName()); //司机姓名
            holder.phoneText.setText(CommonUtils.isEmptyString(info.getDriverPhone()) ? "" : info.getDriverPhone());//手机号
            // In driver mode the third text repeats the driver name, filling the slot that shows
            // the team name in fleet mode.
            holder.teamNameText.setText(CommonUtils.isEmptyString(info.getDriverName()) ? "" : info.getDriverName());   //司机
            holder.checkIcon.setImageDrawable(context2.getDrawable(R.drawable.icon_unselected));
            if (items2 != null && items2.size() > 0){
                for (DriverOrTeamInfo inf : items2){
                    // Driver rows match on user code instead of team code.
                    if (inf.getUserCode().equals(info.getUserCode()))  {
                        holder.checkIcon.setImageDrawable(context2.getDrawable(R.drawable.icon_selected));
                    }
                }
            }else {
                holder.checkIcon.setImageDrawable(context2.getDrawable(R.drawable.icon_unselected));
            }
        }


        // Only position 0 shows the header line, and every other position hides it, including a
        // recycled view that was once first.
        holder.headerLine.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        // Both clickable views share one listener, so the receiver tells a check-icon tap from an
        // action tap by the view passed in.
        PositionClickListener positionClickListener = new PositionClickListener(position);
        holder.checkIcon.setOnClickListener(positionClickListener);
        holder.actionView.setOnClickListener(positionClickListener);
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
            if (listener != null) {
                listener.onAdapterViewClick(position, v);
            }
        }
    }

    class ViewHolder {
        View headerLine;

        ImageView checkIcon;
        ImageView avatar;
        TextView nameText;//车队主名称或司机名称
        TextView phoneText;//手机号
        TextView teamNameText;//车队名称或司机名称
        TextView actionView;
    }

}
