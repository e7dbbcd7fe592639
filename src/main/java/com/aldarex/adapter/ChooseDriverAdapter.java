/*
 * Binds a list for choosing drivers, where each row shows a driver's avatar, name, phone,
 * transport class, plate and load weight next to a check icon. The rows are read from the base
 * adapter's item list, while items3 holds the drivers currently selected and is changed only
 * through setData. getView marks a row selected when its userCode equals the userCode of any entry
 * in items3. A tap on the check icon is passed to the listener with the row position, and the
 * adapter itself never changes the selection on a click.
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
import com.aldarex.model.fleets.ChooseTheDriverInfo;
import com.aldarex.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ChooseDriverAdapter extends BaseListAdapter<ChooseTheDriverInfo> {
    AdapterViewClickListener listener;//监听点击事件
    /**
     * Context used to inflate rows, load avatars and read strings and drawables.
     */
    private Context context3;
    /**
     * Selected drivers, kept apart from the displayed rows; it starts empty, so every row shows
     * the unselected icon until setData is called.
     */
    List<ChooseTheDriverInfo> items3 = new ArrayList<>();

    public ChooseDriverAdapter(Context context, List<ChooseTheDriverInfo> items, AdapterViewClickListener listener) {
        super(context, items);
        this.context3 = context;
        this.listener = listener;
    }

    /**
     * Replaces the selection with data's entries and asks the list to rebind, so every visible
     * check icon reflects the new set; an empty list clears all marks.
     */
    public void setData(List<ChooseTheDriverInfo> data){
        items3.clear();
        items3.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 1.创建viewhoder对象
        ViewHolder holder = null;

        // A row is inflated only when the list hands over no recycled view; the holder caches its
        // child views in the view's tag so later binds skip the lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context3).inflate(
                    R.layout.item_choose_the_driver, null);
            holder = new ViewHolder();
            holder.checkIcon = findView(convertView, R.id.iv_check_above);
            holder.avatar = findView(convertView, R.id.iv_icon);
            holder.nameText = findView(convertView, R.id.text_name);
            holder.phoneText = findView(convertView, R.id.text_phone);
            holder.classText = findView(convertView, R.id.text_class);
            holder.licenseText = findView(convertView, R.id.text_license_plate);
            holder.weightText = findView(convertView, R.id.text_weight);
            convertView.setTag(holder);
        } else {// 直接从对象中获得
            holder = (ViewHolder) convertView.getTag();
        }

        // 2.设置数据
        ChooseTheDriverInfo info = getItems().get(position);
        ImageLoader.loadImage(context3,R.drawable.icon_placeholder,info.getHeadImg(),holder.avatar); //头像
        holder.phoneText.setText(info.getDriverPhone());//手机号
        holder.nameText.setText(info.getDriverName());//司机名称
        // The classification name is filled into the transport_class format string.
        holder.classText.setText(String.format(context3.getResources().getString(R.string.transport_class),info.getClassificationName()));//分类
        holder.licenseText.setText(info.getLicenseNumber());//车牌号
        // The load weight is shown with a fixed ton suffix appended.
        holder.weightText.setText(info.getLoadWeight()+"吨");//车辆总载重
        // A new listener on each bind captures this row's position, replacing whatever listener a
        // recycled view carried from another position.
        PositionClickListener positionClickListener = new PositionClickListener(position);
        holder.checkIcon.setOnClickListener(positionClickListener);

        // 复用的条目先恢复为未选中状态
        holder.checkIcon.setImageDrawable(context3.getDrawable(R.drawable.icon_unselected));
        // Linear scan of the selection for each row: with items3 holding drivers A and B, the row
        // for B ends on the selected icon and the row for C keeps the unselected icon set just
        // above.
        if (items3 != null && items3.size() > 0){
            for (ChooseTheDriverInfo inf : items3){
                if (inf.getUserCode().equals(info.getUserCode()))  {
                    holder.checkIcon.setImageDrawable(context3.getDrawable(R.drawable.icon_selected));
                }
            }
        }else {
            holder.checkIcon.setImageDrawable(context3.getDrawable(R.drawable.icon_unselected));
        }

        return convertView;
    }

    /**
     * 记录了position的监听
     */
    private class PositionClickListener implements View.OnClickListener {
        /**
         * Position the row had when it was bound, reported unchanged to the listener.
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

    class ViewHolder {
        ImageView checkIcon;
        ImageView avatar;
        TextView nameText;//司机名称
        TextView phoneText;//手机号
        TextView classText;//分类
        TextView licenseText;// 车牌号
        TextView weightText;// 车辆总载重
    }
}
