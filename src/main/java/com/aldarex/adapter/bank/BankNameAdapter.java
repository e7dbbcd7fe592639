/*
 * Shows a tappable list of names taken from VehicleTypeInfo items and reports taps to an
 * AdapterViewClickListener. Rows are recycled through a holder stored in the view tag. Every bind
 * attaches a fresh click listener that carries the row's current position.
 */
package com.aldarex.adapter.bank;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvirix.hhsoftsdkkit.adapter.BaseListAdapter;
import com.zenvirix.imp.AdapterViewClickListener;
import com.aldarex.R;
import com.aldarex.model.VehicleTypeInfo;

import java.util.List;

public class BankNameAdapter extends BaseListAdapter<VehicleTypeInfo> {

    /**
     * May be null, in which case taps are ignored.
     */
    private AdapterViewClickListener listener;

    public BankNameAdapter(Context context, List<VehicleTypeInfo> list,
                           AdapterViewClickListener listener) {
        super(context, list);
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BankNameViewHolder holder = null;
        if (convertView == null) {
            holder = new BankNameViewHolder();
            convertView = View.inflate(getContext(), R.layout.adapter_bank_name, null);
            holder.nameText = convertView.findViewById(R.id.tv_bank_name);
            convertView.setTag(holder);
        } else {
            holder = (BankNameViewHolder) convertView.getTag();
        }
        VehicleTypeInfo info = getItems().get(position);
        holder.nameText.setText(info.getName());
        // A new listener on every bind keeps a recycled view from reporting the position of the
        // item it showed before.
        BankNameClickListener listen = new BankNameClickListener(position);
        holder.nameText.setOnClickListener(listen);
        return convertView;
    }

    private static class BankNameViewHolder {
        TextView nameText;
    }

    /**
     * Only the name text is clickable. The callback receives the captured position and the tapped
     * view, so the receiver can look the item up by index.
     */
    private class BankNameClickListener implements View.OnClickListener {
        private int position;

        public BankNameClickListener(int itemPosition) {
            this.position = itemPosition;
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onAdapterViewClick(position, v);
            }
        }
    }
}
