/*
 * Binds the goods source list, where each row shows the main order number, shipper and consignee
 * addresses, the count still open for contracting, coal type, owner avatar and name, and a price
 * line, plus a call button. Entries with an empty code are hidden instead of bound. The call
 * button opens the phone dialer with the entry's phone number, and no other click is handled.
 */
package com.aldarex.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvirix.hhsoftsdkkit.adapter.BaseListAdapter;
import com.aldarex.R;
import com.aldarex.model.goods.GoodsSourceListInfo;
import com.aldarex.util.ImageLoader;
import com.aldarex.util.TextSpanUtils;

import java.util.List;

/**
 * 货源
 */
public class GoodsSourceAdapter extends BaseListAdapter<GoodsSourceListInfo> {

    public GoodsSourceAdapter(Context context, List<GoodsSourceListInfo> items) {
        super(context, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated with the base adapter's context; the holder caches the views in the tag for
            // reuse.
            convertView = View.inflate(getContext(), R.layout.item_goods_source, null);
            holder = new ViewHolder();
            holder.headerLine = convertView.findViewById(R.id.line_top_line);
            holder.orderNumberText = convertView.findViewById(R.id.text_order_number);
            holder.shipperAddressText = convertView.findViewById(R.id.text_shipper_address);
            holder.consigneeAddressText = convertView.findViewById(R.id.text_consignee_address);
            holder.notReceivedText = convertView.findViewById(R.id.text_not_received);
            holder.coalTypeText = convertView.findViewById(R.id.text_coal_type);
            holder.priceText = convertView.findViewById(R.id.text_price);
            holder.avatar = convertView.findViewById(R.id.iv_avatar);
            holder.nameText = convertView.findViewById(R.id.text_owner_name);
            holder.callButton = convertView.findViewById(R.id.iv_call_button);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Only position 0 shows the top line.
        holder.headerLine.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        GoodsSourceListInfo info = getItems().get(position);

        // An entry with an empty or null code hides the whole row and leaves its other views
        // unbound; the else branch makes the row visible again, which a recycled row hidden
        // earlier needs.
        if (TextUtils.isEmpty(info.getCode())) {
            convertView.setVisibility(View.GONE);
        } else {
            convertView.setVisibility(View.VISIBLE);
            holder.orderNumberText.setText(String.format(getContext().getString(R.string.x_orderNo), info.getMainOrderNumber()));
            holder.shipperAddressText.setText(info.getShipperAddress());
            holder.consigneeAddressText.setText(info.getConsigneeAddress());
            // The not-received count is filled into the still_need_to_contract_for_x format.
            holder.notReceivedText.setText(String.format(getContext().getString(R.string.still_need_to_contract_for_x), info.getNotReceivedCount()));
            ImageLoader.loadImage(getContext(), R.drawable.icon_no_image_bg_1, info.getHeadImg(), holder.avatar);
            holder.nameText.setText(info.getName());
            holder.coalTypeText.setText(info.getCoalTypeName());
            // Charter entries, marked by the exact string "1", use the charter price format and
            // all others the normal one; the formatted text is then passed with the price view to
            // TextSpanUtils.applyRelativeSizeSpans.
            TextSpanUtils.applyRelativeSizeSpans(holder.priceText,
                    String.format(getContext().getString("1".equals(info.getIsCharter()) ? R.string.charter_price_format : R.string.price_format),
                    info.getRealPrice()));
        }
        // Attached on every bind, hidden rows included, with the position of this bind.
        holder.callButton.setOnClickListener(new CallClickListener(position));
        return convertView;
    }

    /**
     * 记录了position的监听
     */
    private class CallClickListener implements View.OnClickListener {
        int position;

        public CallClickListener(int position) {
            super();
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Acts only when the clicked view has the call button's id.
            if (v.getId() == R.id.iv_call_button) {
                Intent intent = new Intent(Intent.ACTION_DIAL); // 跳到拨号页面
                // The phone number is read from the list when the click happens, using the stored
                // position, not captured at bind time.
                intent.setData(Uri.parse("tel:" + getItems().get(position).getPhone())); //传递数据
                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call.
                getContext().startActivity(intent);
            }
        }
    }


    private static class ViewHolder {
        View headerLine;
        TextView orderNumberText;
        TextView shipperAddressText;//托运人地址
        TextView consigneeAddressText;//收货人地址
        TextView notReceivedText;//还需签约
        TextView coalTypeText;//煤种
        TextView priceText;//价格信息
        ImageView avatar;//头像
        TextView nameText;//姓名
        ImageView callButton;//拨打电话按钮
    }
}
