/*
 * Shows run-zone entries as rows of origin address, destination address and run count, reusing
 * recycled rows through a holder kept in the view tag.
 */
package com.aldarex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvirix.hhsoftsdkkit.adapter.BaseListAdapter;
import com.aldarex.R;
import com.aldarex.model.RunZoneInfo;

import java.util.List;

public class RunZoneAdapter extends BaseListAdapter<RunZoneInfo> {
    public RunZoneAdapter(Context context, List<RunZoneInfo> conlist) {
        super(context, conlist);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RunZoneViewHolder holder;
        // Views are looked up only when a row is first inflated; later binds read them from the
        // tag.
        if (convertView == null) {
            holder = new RunZoneViewHolder();
            convertView = View.inflate(getContext(), R.layout.my_run_zone_item, null);
            holder.addressFromText = convertView.findViewById(R.id.tv_bill_unpay_number);
            holder.addressToText = convertView.findViewById(R.id.tv_bill_card);
            holder.countText = convertView.findViewById(R.id.tv_bill_available_balance);
            convertView.setTag(holder);
        } else {
            holder = (RunZoneViewHolder) convertView.getTag();
        }
        // Every bind sets all three texts, so no value from a recycled row survives.
        RunZoneInfo info=getItems().get(position);
        holder.addressFromText.setText(info.getConsignorAddress());
        holder.addressToText.setText(info.getConsigneeAddress());
        holder.countText.setText(info.getCount());
        return convertView;
    }

    /**
     * Cached views for one row, filled once when the row is inflated.
     */
    class RunZoneViewHolder {
        //发货地址
        TextView addressFromText;
        //到货地址
        TextView addressToText;
        //跑的次数
        TextView countText;
    }
}
