/*
 * Shows freight statistics as a table. The first row is a fixed header built from string
 * resources, and each later row shows one record: shipper, consignee, delivery cash fee and date.
 * Adapter positions are shifted by one against the item list, so position p shows item p - 1. Data
 * rows alternate between two background colors. Taps on a row or its info icon pass the adapter
 * position, header included, to the listener.
 */
package com.aldarex.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvirix.hhsoftsdkkit.adapter.BaseListAdapter;
import com.zenvirix.imp.AdapterViewClickListener;
import com.aldarex.R;
import com.aldarex.model.user.FreighStatisticsInfo;

import java.util.List;

public class FreightStatisticsAdapter extends BaseListAdapter<FreighStatisticsInfo> {

    AdapterViewClickListener listener;//监听点击事件
    /**
     * Taken from the constructor argument that is also handed to the base adapter; getCount sizes
     * the table from it, while rows are read through getItems().
     */
    List<FreighStatisticsInfo> items4;
    private Context context6;

    public FreightStatisticsAdapter(Context context, List<FreighStatisticsInfo> items, AdapterViewClickListener listener) {
        super(context, items);
        this.context6 = context;
        this.items4 = items;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // Adds one row for the header: an empty list yields 1 (header only), and three items yield
        // 4.
        return items4.size() == 0 ? 1 : items4.size() + 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 1.创建viewhoder对象
        ViewHolder holder = null;

        if (convertView == null) {
            convertView = LayoutInflater.from(context6).inflate(
                    R.layout.item_freight_statistics, null);
            holder = new ViewHolder();
            holder.rowLayout = findView(convertView, R.id.line_row_layout);
            holder.shipperText = findView(convertView, R.id.text_shipper);
            holder.consigneeText = findView(convertView, R.id.text_consignee);
            holder.feeText = findView(convertView, R.id.text_fee);
            holder.dateText = findView(convertView, R.id.text_date);
            convertView.setTag(holder);
        } else {// 直接从对象中获得
            holder = (ViewHolder) convertView.getTag();
        }

        // 2.设置数据

        if (position == 0){
            // Position 0 is the header: its labels come from string resources, and its background
            // is reset to white because a recycled view may carry a stripe color.
            holder.shipperText.setText(context6.getResources().getString(R.string.shipper_name1));
            holder.consigneeText.setText(context6.getResources().getString(R.string.consignee));
            holder.feeText.setText(context6.getResources().getString(R.string.totalFeight));
            holder.dateText.setText(context6.getResources().getString(R.string.freight_statistics_date));
            holder.rowLayout.setBackgroundColor(context6.getResources().getColor(R.color.colorFFFFFF));
        }else {
            // Stripes follow the adapter position: position 2 (item index 1) gets FAFAFA, and
            // position 1 (item index 0) gets F2F2F2.
            if (position % 2== 0){
                holder.rowLayout.setBackgroundColor(context6.getResources().getColor(R.color.colorFAFAFA));
            }else {
                holder.rowLayout.setBackgroundColor(context6.getResources().getColor(R.color.colorF2F2F2));
            }
            // Subtracts one for the header, so position 3 reads item 2.
            FreighStatisticsInfo info = getItems().get(position-1);
            holder.shipperText.setText(info.getShipperName()); //托运人姓名
            holder.consigneeText.setText(info.getConsigneeName());//收货人
            // The fee column shows getDeliveryCashFee, while the log line below prints
            // getTotalFreight.
            holder.feeText.setText(info.getDeliveryCashFee());//总运费
            String updateTime = info.getUpdateTime();
            if ( !TextUtils.isEmpty(updateTime) && updateTime !=null){
                // Keeps the first 10 characters as the date, and a non-empty value shorter than
                // that makes substring throw. An empty value clears the date cell.
                holder.dateText.setText(updateTime.substring(0,10));//日期
            } else {
                holder.dateText.setText("");
            }
            Log.i("TAG==totalFee","getView: "+info.getTotalFreight());
        }
        // The header row also gets the listener, with position 0, so the receiver must handle 0
        // itself and subtract one to reach an item.
        PositionClickListener positionClickListener = new PositionClickListener(position);
        holder.rowLayout.setOnClickListener(positionClickListener);
        // The info icon is looked up on every bind rather than through the holder, and it shares
        // the row's listener.
        convertView.findViewById(R.id.iv_freigh_statis_list_info).setOnClickListener(positionClickListener);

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
        LinearLayout rowLayout;
        TextView shipperText; // 托运人
        TextView consigneeText;//收货人
        TextView feeText;//总运费
        TextView dateText;//日期
    }
}
