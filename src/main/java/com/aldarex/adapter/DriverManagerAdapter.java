/*
 * Binds the driver management list, where each row shows a driver's name and phone, then either a
 * vehicle block or an empty message depending on whether a vehicle is attached, plus a toggle
 * whose background shows whether the team member may take orders. The title text and the toggle
 * are the only clickable parts. Both report the row position to the listener, which tells them
 * apart by the clicked view.
 */
package com.aldarex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvirix.hhsoftsdkkit.adapter.BaseListAdapter;
import com.zenvirix.imp.AdapterViewClickListener;
import com.aldarex.R;
import com.aldarex.model.fleets.DriverManagerInfo;
import com.aldarex.util.CommonUtils;

import java.util.List;

public class DriverManagerAdapter extends BaseListAdapter<DriverManagerInfo> {
    AdapterViewClickListener listener;//监听点击事件
    /**
     * Context used to inflate rows and read title strings.
     */
    private Context context4;

    public DriverManagerAdapter(Context context, List<DriverManagerInfo> items, AdapterViewClickListener listener) {
        super(context, items);
        this.context4 = context;
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 1.创建viewhoder对象
        ViewHolder holder = null;

        // Inflates a row only when no recycled view is given; the holder keeps the child views in
        // the tag for reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(context4).inflate(
                    R.layout.item_driver_manager, null);
            holder = new ViewHolder();
            holder.titleText = findView(convertView, R.id.text_title);
            holder.nameText = findView(convertView, R.id.text_driver_name);
            holder.phoneText = findView(convertView, R.id.text_driver_phone);
            holder.licenseText = findView(convertView, R.id.text_license);
            holder.emptyText = findView(convertView, R.id.text_empty);
            holder.vehicleLayout = findView(convertView, R.id.line_vehicle_layout);
            holder.toggleButton = findView(convertView, R.id.text_toggle_button);
            convertView.setTag(holder);
        } else {// 直接从对象中获得
            holder = (ViewHolder) convertView.getTag();
        }

        // 2.设置数据
        DriverManagerInfo info = getItems().get(position);
        holder.nameText.setText(info.getDriverName());
        holder.phoneText.setText(info.getDriverPhone());

        holder.nameText.setText(info.getDriverName());

        // A driver with an empty vehicle code gets the empty message and the add-vehicle title;
        // otherwise the vehicle block is shown with the plate and the title switches to vehicle
        // information. Both branches set every view involved, so a recycled row keeps nothing from
        // its former driver.
        if (CommonUtils.isEmptyString(info.getVehicleCode())){
//            没有车辆信息
            holder.emptyText.setVisibility(View.VISIBLE);
            holder.vehicleLayout.setVisibility(View.GONE);
            holder.titleText.setText(context4.getResources().getString(R.string.add_the_vehicle));
        }else {
//            有车辆信息
            holder.emptyText.setVisibility(View.GONE);
            holder.vehicleLayout.setVisibility(View.VISIBLE);
            holder.licenseText.setText(info.getLicenseNumber());
            holder.titleText.setText(context4.getResources().getString(R.string.vehicle_information));
        }

        // Only the exact string "1" picks the can-receive background; any other value, including
        // null, shows the cannot-receive one.
        if ("1".equals(info.getIsAllowTeamMemberRecive())){
//            可以接单
            holder.toggleButton.setBackgroundResource(R.drawable.bg_team_member_can_be_received);
        }else {
            holder.toggleButton.setBackgroundResource(R.drawable.bg_team_member_cannot_be_received);
        }

        // One listener instance serves both clickable views, so onAdapterViewClick gets the same
        // position for either and must use its view argument to tell a title tap from a toggle
        // tap.
        PositionClickListener positionClickListener = new PositionClickListener(position);
        holder.titleText.setOnClickListener(positionClickListener);
        holder.toggleButton.setOnClickListener(positionClickListener);

        return convertView;
    }

    /**
     * 记录了position的监听
     */
    private class PositionClickListener implements View.OnClickListener {
        /**
         * Position captured at bind time and passed back unchanged.
         */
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

    /**
     * Caches one row's child views; it is stored in the row's tag.
     */
    class ViewHolder {
        TextView titleText;    //标题
        TextView nameText; //司机姓名
        TextView phoneText;//司机的手机号
        TextView licenseText;//车牌号
        TextView emptyText;//没有车辆信息时显示的内容
        LinearLayout vehicleLayout;//车辆信息的布局
        TextView toggleButton;//可否接单的开关
    }
}
