/*
 * Fills each row of a quick-adapter list from one cargo-source entry. Each row gets a one-based
 * ordinal label plus the entry's name, count, tonnage, box number and estimated freight. The
 * adapter base calls convert for every row it binds, passing the row's holder and its entry.
 */
package com.aldarex.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.aldarex.R;
import com.aldarex.model.GetDetailByDetailCodeInfo;

import java.util.List;

public class CargoSourceAdapter extends BaseQuickAdapter<GetDetailByDetailCodeInfo.ExtendListInfo, BaseViewHolder> {
    public CargoSourceAdapter(int layoutResId, List<GetDetailByDetailCodeInfo.ExtendListInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetDetailByDetailCodeInfo.ExtendListInfo item) {
     //多多货源的序号
        int num=1+helper.getAdapterPosition();
        helper.setText(R.id.tv_make_order_duoduohuoyuan,"多多货源"+num);
        //多多货源名字
        helper.setText(R.id.tv_make_order_cargo_name,item.getName());
        helper.setText(R.id.tv_make_order_cargo_tfl,item.getCountNumber());
        //总重量
        helper.setText(R.id.tv_make_order_cargo_heavy,item.getTonnage());
        helper.setText(R.id.tv_make_order_cargo_totalsize,item.getBoxNumber());
        //预计运费
        helper.setText(R.id.tv_make_order_predict_cargo_fee,item.getYunFee());
    }


}
