/*
 * Shows a paged list of goods sources, 10 per page, fetched through OrderApi.listGoods with four
 * filter strings (from, to, cargo, time) held in fields. The three public filter methods overwrite
 * those fields, reset to page 1 and call loadData. requestData reads the fields on each request,
 * so a filter applies to every page fetched after it. onResume also reloads page 1, and tapping a
 * row opens the detail screen for that row's code.
 */
package com.aldarex.fragment.goodssource;

import android.view.View;
import android.widget.BaseAdapter;

import androidx.core.content.ContextCompat;

import com.zenvirix.hhsoftsdkkit.base.RefreshListFragment;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.proxy.LoadCallback;
import com.aldarex.R;
import com.aldarex.activity.goods.GoodsSourceInfoActivity;
import com.aldarex.adapter.GoodsSourceAdapter;
import com.aldarex.model.goods.GoodsSourceListInfo;
import com.aldarex.api.OrderApi;

import java.util.List;

/**
 * 功能:货源列表-Fragment
 */
public class GoodsSourceListFragment extends RefreshListFragment<GoodsSourceListInfo> {
    /**
     * An empty string means no filter, and the value is passed to listGoods unchanged.
     */
    private String filterFrom = "";
    private String filterTo = "";
    private String filterCargo = "";
    private String filterTime = "";

    private View getHeaderView() {
        return View.inflate(getHostContext(), R.layout.headerview_goods_source_list, null);
    }

    @Override
    protected void onItemClick(int position) {
        GoodsSourceInfoActivity.open(getHostContext(), getDataList().get(position).getCode());
    }

    /**
     * Sets only origin and destination and clears cargo and time, so a cargo or time filter set
     * through applyFullFilter does not carry over.
     */
    public void applyFilter(String from, String to) {
        filterFrom = from;
        filterTo = to;
        filterCargo = "";
        filterTime = "";
        // The page goes back to 1 before loading, so the new filter is not requested from a later
        // page reached while scrolling.
        setPage(1);
        loadData();
    }

    public void resetFilter() {
        filterFrom = "";
        filterTo = "";
        filterCargo = "";
        filterTime = "";
        setPage(1);
        loadData();
    }

    public void applyFullFilter(String from, String to, String cargo, String time) {
        filterFrom = from;
        filterTo = to;
        filterCargo = cargo;
        filterTime = time;
        setPage(1);
        loadData();
    }

    @Override
    public void onResume() {
        // Every return to this screen reloads from page 1, replacing pages that were loaded
        // earlier.
        super.onResume();
        setPage(1);
        loadData();
    }

    @Override
    protected void initView() {
        super.initView();
        // The top layout is emptied first, so the inflated header is the only view in it.
        getTitleBar().getTopLayout().removeAllViews();
        getListView().setBackgroundColor(
                ContextCompat.getColor(getHostContext(), R.color.common_bg_color));
        getTitleBar().getTopLayout().addView(getHeaderView());
        // A tap on the no-data view switches back to the loading state as a retry.
        getLoadViewManager().setOnStatusClickListener(HHSoftLoadStatus.NODATA, v ->
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    @Override
    protected void requestData(LoadCallback loadCallback) {
        OrderApi.listGoods(getPage(), getPageSize(),
                filterFrom,
                filterTo,
                filterCargo,
                filterTime,
                (call, response) -> {
                    // Codes 100 and 101 both hand the payload to the list. Any other code and a
                    // request failure pass null.
                    switch (response.code) {
                        case 100:
                            loadCallback.onLoadFinished(response.object);
                            break;
                        case 101:
                            loadCallback.onLoadFinished(response.object);
                            break;
                        default:
                            loadCallback.onLoadFinished(null);
                            break;
                    }
                }, (call, error) -> loadCallback.onLoadFinished(null));
    }

    @Override
    protected BaseAdapter createAdapter(List<GoodsSourceListInfo> list) {
        return new GoodsSourceAdapter(getHostContext(),
                list);
    }

    @Override
    protected int getPageSize() {
        return 10;
    }
}
