/*
 * Lists team vehicles with a formatted plate, the driver name and an authentication status whose
 * text and colour depend on a status code. Rows without a user code show an unbound label instead
 * of the driver layout. Each bind resets the status text so a recycled row carries no stale
 * status.
 */
package com.aldarex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvirix.hhsoftsdkkit.adapter.BaseListAdapter;
import com.aldarex.R;
import com.aldarex.model.fleets.TeamVehicleInfo;
import com.aldarex.util.CommonUtils;

import java.util.List;

public class TeamVehicleAdapter extends BaseListAdapter<TeamVehicleInfo> {
    private Context context;

    public TeamVehicleAdapter(Context context, List<TeamVehicleInfo> conlist) {
        super(context, conlist);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TeamVehicleViewHolder holder;
        // A new row is inflated and its views cached in the tag; recycled rows reuse that holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.team_vehicle_item_layout, null);
            holder = new TeamVehicleViewHolder();
            holder.plateText = findView(convertView, R.id.tv_written_off);
            holder.driverNameText = findView(convertView, R.id.tv_driver_name);
            holder.unboundLabel = findView(convertView, R.id.tv_unbound);
            holder.authStatusText = findView(convertView, R.id.tv_authentication_status);
            holder.layout = findView(convertView, R.id.ll_submit_time);
            convertView.setTag(holder);
        } else {
            holder = (TeamVehicleViewHolder) convertView.getTag();
        }
        TeamVehicleInfo info = getItems().get(position);
        // The licence number is inserted into the plate string resource.
        holder.plateText.setText(String.format(context.getResources().getString(R.string.vehicle_plate11), info.getLicenseNumber()));
        holder.driverNameText.setText(info.getDriverName());

        String s = info.getAuthStatus();
        // Stays empty until a known code matches; unknown or empty codes leave it blank and keep
        // the previous colour.
        holder.authStatusText.setText("");
        // Codes map as "1" bound in green, "0" submitted in blue, "2" unbind in blue and "3"
        // certified in green, per the string resource names.
        if (!CommonUtils.isEmptyString(s)) {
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

        // An empty user code means no driver is linked, so the unbound label shows and the bound
        // layout hides; otherwise the reverse.
        if (CommonUtils.isEmptyString(info.getUserCode())) {
            //没有关联
            holder.unboundLabel.setVisibility(View.VISIBLE);
            holder.layout.setVisibility(View.GONE);
        } else {
            holder.unboundLabel.setVisibility(View.GONE);
            holder.layout.setVisibility(View.VISIBLE);
            holder.driverNameText.setText(info.getDriverName());
        }
        return convertView;
    }

    /**
     * Cached views for one row; layout holds the bound-driver section.
     */
    class TeamVehicleViewHolder {
        TextView plateText, driverNameText, unboundLabel, authStatusText;
        LinearLayout layout;
    }
}
