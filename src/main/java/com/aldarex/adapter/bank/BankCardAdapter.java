/*
 * Binds saved bank cards into list rows using the view-holder pattern. The first inflation of a
 * row looks up its text views once and stores them in the view tag, and recycled rows reuse them.
 * Each bind shows the bank name, a masked account number and a badge for the default card.
 */
package com.aldarex.adapter.bank;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvirix.hhsoftsdkkit.adapter.BaseListAdapter;
import com.aldarex.R;
import com.aldarex.model.user.BankListInfo;

import java.util.List;

public class BankCardAdapter extends BaseListAdapter<BankListInfo> {

    public BankCardAdapter(Context context, List<BankListInfo> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BankCardViewHolder holder;
        if (convertView == null) {
            holder = new BankCardViewHolder();
            convertView = View.inflate(getContext(), R.layout.adapter_bank_card, null);
            ImageView iconImage = convertView.findViewById(R.id.iv_bank_icon);
            holder.bankNameText = convertView.findViewById(R.id.iv_bank_name);
            holder.accountText = convertView.findViewById(R.id.tv_bank_account);
            holder.defaultBadge = convertView.findViewById(R.id.tv_bank_default);
            convertView.setTag(holder);
        } else {
            holder = (BankCardViewHolder) convertView.getTag();
        }
        BankListInfo info = getItems().get(position);
        holder.bankNameText.setText(info.getBankName());
        // Shows "****" plus the last four characters, so "6222021234" becomes "****1234". The
        // account must be non-null and at least four characters long, or substring throws.
        holder.accountText.setText("****" + info.getAccount().substring(info.getAccount().length() - 4));
        // The badge is set in both branches because a recycled row may still show the previous
        // card's badge.
        if (info.getIsDefault() == 1) {
            holder.defaultBadge.setVisibility(View.VISIBLE);
        } else {
            holder.defaultBadge.setVisibility(View.GONE);
        }
        return convertView;
    }

    private static class BankCardViewHolder {
        TextView bankNameText, accountText, defaultBadge;
    }
}
