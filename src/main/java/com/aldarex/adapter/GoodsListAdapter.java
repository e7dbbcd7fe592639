/*
 * Binds goods entries into a BaseQuickAdapter layout, where each row shows a numbered title plus
 * the name, piece count, tonnage, box count and freight of one item.
 */
package com.aldarex.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.aldarex.R;
import com.aldarex.model.GoodsListInfo;

import java.util.List;

public class GoodsListAdapter extends BaseQuickAdapter<GoodsListInfo, BaseViewHolder> {
    public GoodsListAdapter(int layoutResId, List<GoodsListInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsListInfo item) {
        // The title appends a 1-based number to the good_name string, so adapter position 0 shows
        // the label followed by 1.
        helper.setText(R.id.text_name1,getContext().getString(R.string.good_name)+(helper.getAdapterPosition()+1));
        helper.setText(R.id.text_goods_name,item.getName());
        helper.setText(R.id.text_pieces,item.getCountNumber());
        helper.setText(R.id.text_tonnage,item.getTonnage());
        helper.setText(R.id.text_package,item.getBoxNumber());
        helper.setText(R.id.text_charge,item.getYunFee());
    }
}
