/*
 * Renders invite or welcome records in a list, choosing whose fields to show from the type string
 * given at construction: "1" shows the team leader and "2" shows the driver. Each row also gets
 * the team name, and only the first row gets a top divider. A row shows either the join controls
 * or an expired label, depending on whether the record is at least seven days old. Both row
 * buttons report clicks to the shared callback together with the row position.
 */
package com.aldarex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvirix.hhsoftsdkkit.adapter.BaseListAdapter;
import com.zenvirix.hhsoftsdkkit.utils.DateUtils;
import com.zenvirix.imp.AdapterViewClickListener;
import com.aldarex.R;
import com.aldarex.model.JoinOrWelcomeRecordInfo;
import com.aldarex.util.CommonUtils;
import com.aldarex.util.ImageLoader;

import java.util.List;

/**
 * 加入或欢迎 记录界面的adapter
 */
public class JoinOrWelcomeRecordAdapter extends BaseListAdapter<JoinOrWelcomeRecordInfo> {

    /**
     * Used to load the head image and kept for the adapter's lifetime.
     */
    private Context context;
    /**
     * Picks the field set for every row; only "1" and "2" fill the image and texts.
     */
    private String type;
    /**
     * May be null, in which case button clicks are ignored.
     */
    AdapterViewClickListener callback;

    public JoinOrWelcomeRecordAdapter(Context context, List<JoinOrWelcomeRecordInfo> conlist, String type, AdapterViewClickListener callback) {
        super(context, conlist);
        this.context = context;
        this.type = type;
        this.callback = callback;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        JoinOrWelcomeViewHolder holder;
        // A fresh row is inflated and its views looked up once, with the holder stored in the tag;
        // a recycled row reuses that holder.
        if (null == convertView) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.join_or_welcome_item, null);
            holder = new JoinOrWelcomeViewHolder();
            holder.topLine = findView(convertView, R.id.view_top_line);
            holder.headImage = findView(convertView, R.id.iv_official_enterprise);
            holder.nameText = findView(convertView, R.id.tv_vehicle_driver_state_process);
            holder.phoneText = findView(convertView, R.id.tv_authentication_date);
            holder.teamText = findView(convertView, R.id.tv_time);
            holder.leftButton = findView(convertView, R.id.btn_cancel);
            holder.rightButton = findView(convertView, R.id.btn_modify_transport);
            holder.expiredLabel = findView(convertView, R.id.tv_my_order_status);
            holder.newLayout = findView(convertView, R.id.ll_join);
            convertView.setTag(holder);
        } else {
            holder = (JoinOrWelcomeViewHolder) convertView.getTag();
        }
        // Only position 0 shows the top line; other rows hide it so a recycled first row does not
        // keep it.
        holder.topLine.setVisibility(0 == position ? View.VISIBLE : View.GONE);
        JoinOrWelcomeRecordInfo info = getItems().get(position);

        if ("1".equals(type)) {
            //邀请界面

            ImageLoader.loadImage(context, R.drawable.em_object_time_line_thumb, info.getTeamLeaderHeadImg(), holder.headImage);
            holder.nameText.setText(CommonUtils.isEmptyString(info.getTeamLeaderName())? "" : info.getTeamLeaderName());
            holder.phoneText.setText(CommonUtils.isEmptyString(info.getTeamLeaderPhone())? "" : info.getTeamLeaderPhone());
            holder.teamText.setText(CommonUtils.isEmptyString(info.getTeamName())? "" : info.getTeamName());


        } else if ("2".equals(type)) {
            //欢迎界面
            ImageLoader.loadImage(context, R.drawable.em_object_time_line_thumb, info.getHeadImg(), holder.headImage);
            holder.nameText.setText(CommonUtils.isEmptyString(info.getDriverName())? "" : info.getDriverName());
            holder.phoneText.setText(CommonUtils.isEmptyString(info.getDriverPhone())? "" : info.getDriverPhone());
            holder.teamText.setText(CommonUtils.isEmptyString(info.getTeamName()) ? "" : info.getTeamName());
        }
        // Age is the current time minus the parsed creation time, in milliseconds.
        long createTIme = DateUtils.parseMillis(info.getCreateTime(), "yyyy-MM-dd hh:mm:ss");
        long currentTime = DateUtils.currentMillis();
        long newTime = currentTime - createTIme;
        // The threshold is 86,400,000 ms per day times 7, which is 604,800,000 and fits in an int;
        // a record 3 days old (259,200,000 ms) keeps the join controls visible.
        if (newTime >= 24 * 60 * 60 * 1000 * 7) {   //超过7天
            holder.newLayout.setVisibility(View.GONE);
            holder.expiredLabel.setVisibility(View.VISIBLE);
        } else {
            holder.newLayout.setVisibility(View.VISIBLE);
            holder.expiredLabel.setVisibility(View.GONE);
        }
        // A new listener per bind captures the current position, so a recycled row never reports
        // the position it was first created for.
        JoinOrWelcomeItemClickListener listener = new JoinOrWelcomeItemClickListener(position);
        holder.leftButton.setOnClickListener(listener);
        holder.rightButton.setOnClickListener(listener);
        return convertView;
    }

    /**
     * Forwards a click on either button to the callback with the bound position and the clicked
     * view, so the caller can tell the two buttons apart by view.
     */
    private class JoinOrWelcomeItemClickListener implements View.OnClickListener {
        int position;

        private JoinOrWelcomeItemClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            if (null != callback) {
                callback.onAdapterViewClick(position, view);
            }
        }
    }

    class JoinOrWelcomeViewHolder {
        View topLine;
        TextView expiredLabel, nameText, phoneText, teamText, leftButton, rightButton;
        ImageView headImage;
        LinearLayout newLayout;
        //加入车队的界面的 容器
    }
}
