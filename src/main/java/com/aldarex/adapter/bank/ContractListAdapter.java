/*
 * Lists order contracts, one row per item, showing contract number, consignee name, amount and
 * creation time. Each value is placed into its own format string resource. Rows reuse their text
 * views through a holder stored as the view tag.
 */
package com.aldarex.adapter.bank;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvirix.hhsoftsdkkit.adapter.BaseListAdapter;
import com.aldarex.R;
import com.aldarex.model.OrderContractInfo;

import java.util.List;

public class ContractListAdapter extends BaseListAdapter<OrderContractInfo> {

	public ContractListAdapter(Context context, List<OrderContractInfo> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ContractViewHolder holder = null;
		if (convertView == null) {
			convertView = View.inflate(getContext(), R.layout.adapter_contract_list, null);
			holder = new ContractViewHolder();
			holder.contractNoText = convertView.findViewById(R.id.tv_contract_no);
			holder.consigneeText = convertView.findViewById(R.id.tv_consignee_name);
			holder.amountText = convertView.findViewById(R.id.tv_cabtract_amount);
			holder.createTimeText = convertView.findViewById(R.id.tv_contract_time);
			convertView.setTag(holder);
		} else {
			holder = (ContractViewHolder) convertView.getTag();
		}
		// All four texts are rewritten on every bind, so a recycled row never shows the previous
		// contract's values.
		OrderContractInfo info = getItems().get(position);
		holder.contractNoText.setText(String.format(getContext().getString(R.string.contract_serial_number), info.getContract_no()));
		holder.consigneeText.setText(String.format(getContext().getString(R.string.consignee_name), info.getConsignee_name()));
		holder.amountText.setText(String.format(getContext().getString(R.string.contract_amount), info.getAmount()));
		holder.createTimeText.setText(String.format(getContext().getString(R.string.contract_time), info.getCreate_time()));
		return convertView;
	}

	/**
	 * This is a non-static inner class, so each holder also holds a reference to the enclosing
	 * adapter.
	 */
	private class ContractViewHolder {
		TextView contractNoText, consigneeText, amountText, createTimeText;
	}
}
