/*
 * Lists fleet vehicles for management. Each row shows the same plate, driver name, status colour
 * and unbound state as the team vehicle list, plus a clickable section. Clicks on that section go
 * to a callback with the row position and the clicked view. The status text is reset on each bind
 * and set only for known codes.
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
import com.aldarex.model.fleets.TeamVehicleInfo;
import com.aldarex.util.CommonUtils;

import java.util.List;

public class VehicleManageAdapter extends BaseListAdapter<TeamVehicleInfo> {
    private Context context;
    /**
     * Optional; when null, clicks on the click section do nothing.
     */
    AdapterViewClickListener callback;

    public VehicleManageAdapter(Context context, List<TeamVehicleInfo> conlist, AdapterViewClickListener callback) {
        super(context, conlist);
        this.context = context;
        this.callback = callback;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VehicleManageViewHolder holder;
        // Views are looked up once per inflated row and kept in the tag for reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.vehicle_manage_item_layout, null);
            holder = new VehicleManageViewHolder();
            holder.plateText = findView(convertView, R.id.tv_written_off);
            holder.driverNameText = findView(convertView, R.id.tv_driver_name);
            holder.unboundLabel = findView(convertView, R.id.tv_unbound);
            holder.authStatusText = findView(convertView, R.id.tv_authentication_status);
            holder.clickLayout = findView(convertView, R.id.ll_modify_time);
            holder.boundLayout = findView(convertView, R.id.ll_submit_time);
            convertView.setTag(holder);
        } else {
            holder = (VehicleManageViewHolder) convertView.getTag();
        }
        TeamVehicleInfo info = getItems().get(position);
        // The licence number is inserted into the plate string resource.
        holder.plateText.setText(String.format(context.getResources().getString(R.string.vehicle_plate11), info.getLicenseNumber()));
        holder.driverNameText.setText(info.getDriverName());
        String s = info.getAuthStatus();
        // Reset so that a recycled row with an unknown or empty code shows no status; the colour
        // is left as it was.
        holder.authStatusText.setText("");
        if (!CommonUtils.isEmptyString(s)) {
            // "1" shows as bound and "3" as certified in green; "0" shows as submitted and "2" as
            // unbind in blue.
            if ("1".equals(s)) {
                holder.authStatusText.setTextColor(context.getResources().getColor(R.color.green_196));
                holder.authStatusText.setText(context.getResources().getString(R.string.driver_vehicle_bind));
            } else if ("0".equals(s)) {
                holder.authStatusText.setTextColor(context.getResources().getColor(R.color.blue_54));
                holder.authStatusText.setText(context.getResources().getString(R.string.submitted));
            } else if ("2".equals(s)) {
                holder.authStatusText.setTextColor(context.getResources().getColor(R.color.blue_54));
                holder.authStatusText.setText(context.getResources().getString(R.string.relieve_bind));
            } else if ("3".equals(s)) {
                holder.authStatusText.setTextColor(context.getResources().getColor(R.color.green_196));
                holder.authStatusText.setText(context.getResources().getString(R.string.certified));
            }
        }
        // An empty user code marks the vehicle as unlinked, so the unbound label appears and the
        // bound layout is hidden.
        if (CommonUtils.isEmptyString(info.getUserCode())) {
            //没有关联
            holder.unboundLabel.setVisibility(View.VISIBLE);
            holder.boundLayout.setVisibility(View.GONE);
        } else {
            holder.unboundLabel.setVisibility(View.GONE);
            holder.boundLayout.setVisibility(View.VISIBLE);
            holder.driverNameText.setText(info.getDriverName());
        }
        // Built fresh on each bind so the captured position matches the item now shown, even in a
        // recycled row.
        VehicleManageItemClickListener listener = new VehicleManageItemClickListener(position);
        holder.clickLayout.setOnClickListener(listener);
        return convertView;
    }

    /**
     * Carries the bind-time position and passes it to the callback with the clicked view.
     */
    private class VehicleManageItemClickListener implements View.OnClickListener {
        int position;

        private VehicleManageItemClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            if (null != callback) {
                callback.onAdapterViewClick(position, view);
            }
        }
    }

    /**
     * clickLayout takes the click listener; boundLayout holds the linked-driver section.
     */
    class VehicleManageViewHolder {
        TextView plateText, driverNameText, unboundLabel, authStatusText;
        LinearLayout clickLayout, boundLayout;
    }
}
