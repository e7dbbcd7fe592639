/*
 * Renders orders in a cash-settlement list. Each row gets an order code, a status label derived
 * from status codes, shipper and consignee addresses, and a driver line with price, unit and load
 * and unload weights. The first action entry carries the cash-settlement label, while the other
 * three are emptied and hidden. Views come from a tagged holder on recycled rows. Each bind gives
 * the tappable layouts new listeners that report the row position to the listener passed at
 * construction.
 */
package com.aldarex.adapter.bank;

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

import java.util.List;

public class CashSettlementAdapter extends BaseListAdapter<OrderInfo> {

    /**
     * Taps call this directly without a null check, so it must be non-null.
     */
    private AdapterViewClickListener listener;

    public CashSettlementAdapter(Context context, List<OrderInfo> list,
                                 AdapterViewClickListener listener) {
        super(context, list);
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CashSettlementViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(getContext(), R.layout.adapter_cash_settlement, null);
            holder = new CashSettlementViewHolder();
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
            holder = (CashSettlementViewHolder) convertView.getTag();
        }
        // The divider above the row appears only on the first row. It is set both ways because
        // rows are recycled.
        holder.topLine.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        OrderInfo info = getItems().get(position);
        holder.orderCodeText.setText(String.format(getContext().getString(R.string.oc_setllement_order_code), info.getCode()));
        String status = info.getStatus();
        Log.e("source", position+": "+ status+" , "+info.getIsCancel());

        // Status "1" splits by isCancel: "1" gives pending cancellation, "3" gives cancelled, and
        // anything else gives awaiting transport. Status "2" gives in transit, and "3", "4", "5"
        // or "8" give awaiting settlement. Status "7" with payStatus "0" gives awaiting payment.
        // Anything else falls through to completed, including "7" with another pay status or a
        // null status. For example, status "1" with isCancel "3" shows cancelled.
        String statusText = "1".equals(status) ? "1".equals(info.getIsCancel()) ? "待取消"
                : "3".equals(info.getIsCancel()) ? "已取消"
                : "待运输"
                : "2".equals(status) ? "运输中"
                : "3".equals(status) || "4".equals(status) || "5".equals(status) || "8".equals(status) ? "待结算"
                :("7".equals(status)&&"0".equals(info.getPayStatus())) ? "待打款"
                : "已完成";
        holder.statusText.setText(statusText);

        // Here the menu list is used only for the size written to the log; the action entries are
        // filled with fixed values further down.
        List<String> doList = ImageUtils.buildMenuItems(getContext(), info.getStatus(), info.getIsCancel(), info.getCancelType(),
                info.getPayStatus(), info.getIsComment(), info.getFillImage(), info.getTicketImageUrl());
        Log.i("wu", "position==" + position + "===doList==" + doList.size());

        Log.i("wu", "doList=====================");

        if ("1".equals(info.getIsMatchmaking()) && "5".equals(status) && "2".equals(info.getIsOnline())) {
            holder.grabLayout.setVisibility(View.GONE);
        } else {
            holder.grabLayout.setVisibility(View.GONE);
        }

        // Item 1 gets the cash-settlement text and the others are cleared, so a recycled row keeps
        // none of the old labels.
        holder.detail1Text.setText("现金结算");
        holder.detail2Text.setText("");
        holder.detail3Text.setText("");
        holder.detail4Text.setText("");

        // The checks run on constant strings, so item 1 is shown and items 2 to 4 are hidden on
        // every bind.
        holder.item1Layout.setVisibility(TextUtils.isEmpty("现金结算") ? View.GONE : View.VISIBLE);
        holder.item2Layout.setVisibility(TextUtils.isEmpty("") ? View.GONE : View.VISIBLE);
        holder.item3Layout.setVisibility(TextUtils.isEmpty("") ? View.GONE : View.VISIBLE);
        holder.item4Layout.setVisibility(TextUtils.isEmpty("") ? View.GONE : View.VISIBLE);

        holder.shipperAddressText.setText(String.format(getContext()
                .getString(R.string.oc_setllement_send_goods_address_noprice), info.getShipperAddress()));
        holder.consigneeAddressText.setText(String.format(getContext()
                .getString(R.string.oc_setllement_goods_address), info.getConsigneeAddress()));
        // The template is filled with six arguments in this order: driver name, phone, real price,
        // unit, load weight and unload weight. The unit is "车" (per vehicle) when isCharter is "1"
        // and "吨" (per ton) otherwise.
        holder.driverInfoText.setText(String.format(getContext()
                        .getString(R.string.oc_cash_settlement_driver),
                info.getDriverName(), info.getDriverPhone(), info.getRealPrice(),
                "1".equals(info.getIsCharter()) ? "车" : "吨",
                info.getDetailLoadWeight(), info.getDetailUnloadWeight()));

        // All six layouts get the same listener type with this bind's position. The receiver tells
        // the taps apart by the view it is passed.
        holder.item1Layout.setOnClickListener(new CashSettlementClickListener(position));
        holder.item2Layout.setOnClickListener(new CashSettlementClickListener(position));
        holder.item3Layout.setOnClickListener(new CashSettlementClickListener(position));
        holder.item4Layout.setOnClickListener(new CashSettlementClickListener(position));
        holder.grabLayout.setOnClickListener(new CashSettlementClickListener(position));
        holder.actionLayout.setOnClickListener(new CashSettlementClickListener(position));
        return convertView;
    }

    private static class CashSettlementViewHolder {
        View topLine;
        TextView orderCodeText, statusText, shipperAddressText, consigneeAddressText, driverInfoText, detail1Text, detail2Text, detail3Text, detail4Text;
        LinearLayout item1Layout, item2Layout, item3Layout, actionLayout, item4Layout, grabLayout;
    }

    /**
     * Forwards the captured row position and the tapped view.
     */
    private class CashSettlementClickListener implements View.OnClickListener {
        private int position;

        public CashSettlementClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            listener.onAdapterViewClick(position, v);
        }
    }
}
