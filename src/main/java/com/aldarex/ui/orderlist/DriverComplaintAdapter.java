/*
 * Lists driver complaint entries, each with an order code, a creation time and a handling status
 * whose label and colour depend on the status code. Rows are inflated through a LayoutInflater on
 * the stored context. They are recycled through a holder in the view tag, whose views are looked
 * up with the base adapter's findView.
 */
package com.aldarex.ui.orderlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvirix.hhsoftsdkkit.adapter.BaseListAdapter;
import com.aldarex.R;
import com.aldarex.model.DriverComplaintInfo;

import java.util.List;

public class DriverComplaintAdapter extends BaseListAdapter<DriverComplaintInfo> {

    /**
     * The same context passed to the superclass, kept here to reach resources and the inflater
     * while binding.
     */
    private Context context;

    public DriverComplaintAdapter(Context context, List<DriverComplaintInfo> list) {
        super(context, list);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DriverComplaintViewHolder holder = null;
        if (convertView == null) {
            // Inflated without a parent, so layout parameters declared on the root of the layout
            // file are not applied.
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.adapter_driver_order_list, null);
            holder = new DriverComplaintViewHolder();
            holder.topLine = findView(convertView, R.id.view_top_line);
            holder.orderCodeText = findView(convertView, R.id.tv_order_code);
            holder.createTimeText = findView(convertView, R.id.tv_proof_create_time);
            holder.statusText = findView(convertView, R.id.tv_proof_create_name);
            convertView.setTag(holder);
        } else {
            holder = (DriverComplaintViewHolder) convertView.getTag();
        }
        // Only the first row shows the top divider. Both branches set it because a recycled first
        // row may be reused lower down.
        if (position == 0) {
            holder.topLine.setVisibility(View.VISIBLE);
        } else {
            holder.topLine.setVisibility(View.GONE);
        }
        DriverComplaintInfo info = getItems().get(position);
        // The order code is placed into the driver_order_code template.
        holder.orderCodeText.setText(String.format(context.getResources().getString(R.string.driver_order_code),
                info.getOrderCode()));
        // The creation time is shown as the model provides it, with no formatting.
        holder.createTimeText.setText(info.getCreateTime());
        String status = info.getStatus();
        // Statuses "0" and "1" share the not-yet-handled label, and "2" gets the handled label.
        // Any other value, including null, clears the text, so a recycled row does not keep the
        // previous item's label.
        if ("0".equals(status) || "1".equals(status)) {
            holder.statusText.setText(context.getResources().getString(R.string.un_deal));
            holder.statusText.setTextColor(context.getResources().getColor(R.color.blue_8d));
        } else if ("2".equals(status)) {
            holder.statusText.setText(context.getResources().getString(R.string.deal_already));
            holder.statusText.setTextColor(context.getResources().getColor(R.color.grey_99));
        } else {
            holder.statusText.setText("");
        }
        return convertView;
    }

    class DriverComplaintViewHolder {
        View topLine;
        TextView orderCodeText, statusText, createTimeText;
    }
}
