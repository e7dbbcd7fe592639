/*
 * Shows wallet transaction records. Each row maps a paid-item code to a type label, then shows the
 * time, a signed amount, the account balance, and a detail line with order code, driver name,
 * phone and license number. Rows are recycled through a holder kept in the view tag.
 */
package com.aldarex.adapter.bank;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvirix.hhsoftsdkkit.adapter.BaseListAdapter;
import com.aldarex.R;
import com.aldarex.model.TransactionRecordsListInfo;

import java.util.List;

/**
 * 交易记录
 */
public class TransactionRecordAdapter extends BaseListAdapter<TransactionRecordsListInfo> {

    public TransactionRecordAdapter(Context context, List<TransactionRecordsListInfo> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TransactionRecordViewHolder holder;
        if (convertView == null) {
            holder = new TransactionRecordViewHolder();
            convertView = View.inflate(getContext(), R.layout.adapter_transaction_record, null);
            holder.typeText = convertView.findViewById(R.id.tv_transaction_type);
            holder.timeText = convertView.findViewById(R.id.tv_transaction_time);
            holder.amountText = convertView.findViewById(R.id.tv_transaction_money);
            holder.balanceText = convertView.findViewById(R.id.tv_transaction_balance);
            holder.detailText = convertView.findViewById(R.id.tv_transaction_detail);
            convertView.setTag(holder);
        } else {
            holder = (TransactionRecordViewHolder) convertView.getTag();
        }

        TransactionRecordsListInfo info = getItems().get(position);
        // Paid-item codes "0" to "4" pick the five named type strings. Any other value, including
        // null, gets the other-type string, so every bind replaces the recycled label.
        if ("0".equals(info.getPaid_item())) {
            holder.typeText.setText(R.string.transaction_start_cost);
        } else if ("1".equals(info.getPaid_item())) {
            holder.typeText.setText(R.string.transaction_oil_card);
        } else if ("2".equals(info.getPaid_item())) {
            holder.typeText.setText(R.string.transaction_etc_card);
        } else if ("3".equals(info.getPaid_item())) {
            holder.typeText.setText(R.string.transaction_aid_cost);
        } else if ("4".equals(info.getPaid_item())) {
            holder.typeText.setText(R.string.transaction_margin_type);
        } else {
            holder.typeText.setText(R.string.transaction_other_type);
        }

        holder.timeText.setText(info.getCreate_time());
        // Only fee type "0" gets a "+" prefix; other types show the amount as stored. For example,
        // amount "50" reads "+50" with fee type "0" and "50" with fee type "1".
        holder.amountText.setText(("0".equals(info.getPaid_fee_type()) ? "+" : "") + info.getPaid_amout());
        // The account amount is placed into the wallet_income template as the balance line.
        holder.balanceText.setText(String.format(getContext().getString(R.string.wallet_income), info.getAccount_amount()));
        // The detail template takes four arguments in this order: order code, driver name, driver
        // phone and license number.
        holder.detailText.setText(String.format(getContext().getString(R.string.transaction_record_nav), info.getOrder_code(), info.getDriver_name(),
                info.getDriver_phone(), info.getLicense_number()));
        return convertView;
    }

    private static class TransactionRecordViewHolder {
        TextView typeText, amountText, detailText, timeText, balanceText;
    }
}
