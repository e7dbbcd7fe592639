/*
 * Binds orders for the main order list. Each getView call first resolves the holder from the view
 * tag, then derives the status label from status and cancel codes. It next fills the four action
 * slots from the menu list and hides empty slots, decides grab and action visibility, and writes
 * the address and driver lines. Every visible property is set on each bind because rows are
 * recycled.
 */
package com.aldarex.ui.orderlist;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvirix.hhsoftsdkkit.adapter.BaseListAdapter;
import com.zenvirix.imp.AdapterViewClickListener;
import com.aldarex.R;
import com.aldarex.model.order.OrderInfo;
import com.aldarex.util.ImageUtils;
import com.aldarex.util.UserSession;

import java.util.List;

/**
 * Order list rows show a status label, up to four action entries from ImageUtils.buildMenuItems, an
 * optional grab button, addresses and driver details. Every tap is forwarded to the listener with
 * the row position.
 */
public class OrderListAdapter extends BaseListAdapter<OrderInfo> {
    /**
     * Taps call this directly without a null check, so it must be non-null.
     */
    private AdapterViewClickListener listener;

    public OrderListAdapter(Context context, List<OrderInfo> list, AdapterViewClickListener listener) {
        super(context, list);
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderListViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(getContext(), R.layout.adapter_order_list, null);
            holder = new OrderListViewHolder();
            holder.topLine = convertView.findViewById(R.id.view_top_line);
            holder.orderCodeText = convertView.findViewById(R.id.tv_oc_order_code);
            holder.statusText = convertView.findViewById(R.id.tv_oc_order_status);
            holder.shipperAddressText = convertView.findViewById(R.id.tv_oc_send_goods_address);
            holder.consigneeAddressText = convertView.findViewById(R.id.tv_oc_goods_address);
            holder.driverInfoText = convertView.findViewById(R.id.tv_oc_driver);
            holder.item1Layout = convertView.findViewById(R.id.ll_oc_list_item1);
            holder.item2Layout = convertView.findViewById(R.id.ll_oc_list_item2);
            holder.item3Layout = convertView.findViewById(R.id.ll_oc_list_item3);
            holder.item4Layout = convertView.findViewById(R.id.ll_oc_list_item4);
            holder.grabLayout = convertView.findViewById(R.id.ll_grab_order);
            holder.detail1Text = convertView.findViewById(R.id.tv_oc_detail1);
            holder.detail2Text = convertView.findViewById(R.id.tv_oc_detail2);
            holder.detail3Text = convertView.findViewById(R.id.tv_oc_detail3);
            holder.detail4Text = convertView.findViewById(R.id.tv_oc_detail4);
            holder.actionLayout = convertView.findViewById(R.id.ll_action);
            convertView.setTag(holder);
        } else {
            holder = (OrderListViewHolder) convertView.getTag();
        }
        // Top divider on the first row only; set both ways for recycled rows.
        holder.topLine.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        OrderInfo info = getItems().get(position);
        holder.orderCodeText.setText(String.format(getContext().getString(R.string.oc_setllement_order_code), info.getCode()));
        String status = info.getStatus();
        Log.e("source", position+": "+ status+" , "+info.getIsCancel());
        // For example, status "7" with payStatus "0" shows awaiting payment, while "7" with
        // payStatus "1" falls through to completed. Status "1" with isCancel "1" shows pending
        // cancellation. An unknown or null status also ends at completed.
        String statusText = "1".equals(status) ? "1".equals(info.getIsCancel()) ? "待取消"
                : "3".equals(info.getIsCancel()) ? "已取消"
                : "待运输"
                : "2".equals(status) ? "运输中"
                : "3".equals(status) || "4".equals(status) || "5".equals(status) || "8".equals(status) ? "待结算"
                :("7".equals(status)&&"0".equals(info.getPayStatus())) ? "待打款"
                : "已完成";
        holder.statusText.setText(statusText);

        // The returned list's size is read straight away, so buildMenuItems must not return null.
        List<String> doList = ImageUtils.buildMenuItems(getContext(), info.getStatus(), info.getIsCancel(), info.getCancelType(),
                info.getPayStatus(), info.getIsComment(), info.getFillImage(), info.getTicketImageUrl());

        Log.i("wu", "position==" + position + "===doList==" + doList.size());

        // Slots start empty so that any slot without a menu item stays empty and its layout is
        // hidden below.
        String detail1 = "";
        String detail2 = "";
        String detail3 = "";
        String detail4 = "";

        // 取列表前四项
        for (int j = 0; j < doList.size(); j++) {
            Log.i("wu", "doList==" + doList.get(j));
            if (j == 0) {
                detail1 = doList.get(0);
            } else if (j == 1) {
                detail1 = doList.get(0);
                detail2 = doList.get(1);
            } else if (j == 2) {
                detail1 = doList.get(0);
                detail2 = doList.get(1);
                detail3 = doList.get(2);
            } else if (j == 3) {
                detail1 = doList.get(0);
                detail2 = doList.get(1);
                detail3 = doList.get(2);
                detail4 = doList.get(3);
            }
        }

        Log.i("wu", "doList=====================");

        // The grab entry shows only when isMatchmaking is "1", status is "5" and isOnline is "2".
        // Otherwise it is hidden.
        if ("1".equals(info.getIsMatchmaking()) && "5".equals(status) && "2".equals(info.getIsOnline())) {
            holder.grabLayout.setVisibility(View.VISIBLE);
        } else {
            holder.grabLayout.setVisibility(View.GONE);
        }

        holder.detail1Text.setText(detail1);
        holder.detail2Text.setText(detail2);
        holder.detail3Text.setText(detail3);
        holder.detail4Text.setText(detail4);

        // A slot whose label is empty or null has its layout hidden, so taps only land on entries
        // that carry text.
        holder.item1Layout.setVisibility(TextUtils.isEmpty(detail1) ? View.GONE : View.VISIBLE);
        holder.item2Layout.setVisibility(TextUtils.isEmpty(detail2) ? View.GONE : View.VISIBLE);
        holder.item3Layout.setVisibility(TextUtils.isEmpty(detail3) ? View.GONE : View.VISIBLE);
        holder.item4Layout.setVisibility(TextUtils.isEmpty(detail4) ? View.GONE : View.VISIBLE);

        holder.shipperAddressText.setText(String.format(getContext()
                        .getString(R.string.oc_setllement_send_goods_address_noprice),
                info.getShipperAddress()));
        holder.consigneeAddressText.setText(String.format(
                getContext().getString(R.string.oc_setllement_goods_address),
                info.getConsigneeAddress()));
        // The driver template takes five arguments in this order: name, phone, license number,
        // real price, and unit ("车" per vehicle when isCharter is "1", "吨" per ton otherwise).
        holder.driverInfoText.setText(String.format(getContext()
                        .getString(R.string.oc_setllement_driver), info.getDriverName(),
                info.getDriverPhone(), info.getLicenseNumber(), info.getRealPrice(),
                "1".equals(info.getIsCharter()) ? "车" : "吨"));


        // 待取消的待运输订单隐藏操作按钮，其余订单显示（行会被复用）
        if ("1".equals(status) && "1".equals(info.getIsCancel())) {
            int roleType = UserSession.getRoleType(getContext());
            if (3 == roleType || 4 == roleType || 2 == roleType) {
                holder.actionLayout.setVisibility(View.GONE);
            } else {
                holder.actionLayout.setVisibility(View.GONE);
            }
        } else {
            holder.actionLayout.setVisibility(View.VISIBLE);
        }

        // Each bind replaces the listeners with ones carrying the current position. The receiver
        // tells the six tap targets apart by the view it is passed.
        holder.item1Layout.setOnClickListener(new OrderListClickListener(position));
        holder.item2Layout.setOnClickListener(new OrderListClickListener(position));
        holder.item3Layout.setOnClickListener(new OrderListClickListener(position));
        holder.item4Layout.setOnClickListener(new OrderListClickListener(position));
        holder.grabLayout.setOnClickListener(new OrderListClickListener(position));
        holder.actionLayout.setOnClickListener(new OrderListClickListener(position));
        return convertView;
    }

    private static class OrderListViewHolder {
        View topLine;
        TextView orderCodeText, statusText, shipperAddressText, consigneeAddressText, driverInfoText, detail1Text, detail2Text, detail3Text, detail4Text;
        LinearLayout item1Layout, item2Layout, item3Layout, actionLayout, item4Layout, grabLayout;
    }

    /**
     * Holds the row position captured at bind time and forwards it with the tapped view.
     */
    private class OrderListClickListener implements View.OnClickListener {
        private int position;

        public OrderListClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            listener.onAdapterViewClick(position, v);
        }
    }
}
