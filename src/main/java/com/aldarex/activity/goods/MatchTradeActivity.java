/*
 * Shows a paged, pull-to-refresh list of goods sources for matchmaking, ten per page, and opens a
 * detail screen when a row is tapped. The base list activity calls requestData with a callback,
 * which receives the response list or null. createAdapter wraps the data in GoodsSourceAdapter.
 * Each onResume resets to page 1 and reloads, so the list is fetched again whenever the screen
 * returns to view.
 */
package com.aldarex.activity.goods;

import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;

import androidx.core.content.ContextCompat;

import com.zenvirix.hhsoftsdkkit.base.RefreshListActivity;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.proxy.LoadCallback;
import com.aldarex.R;
import com.aldarex.adapter.GoodsSourceAdapter;
import com.aldarex.api.OrderApi;
import com.aldarex.model.goods.GoodsSourceListInfo;

import java.util.List;

/**
 * 智能撮合页面
 */
public class MatchTradeActivity extends RefreshListActivity<GoodsSourceListInfo> {
    /**
     * Origin and destination filter values, passed to the request exactly as held; all start as
     * empty strings.
     */
    private String filterStartCode = "";
    private String filterStartName = "";
    private String filterEndCode = "";
    private String filterEndName = "";

    @Override
    protected int getPageSize() {
        return 10;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTitleBar().getTitleTextView().setText(R.string.match_trade_title);
        getListView().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.base_bg_color));
        // The header layout is inflated without any view lookups and placed in the title bar's top
        // layout.
        getTitleBar().getTopLayout().addView(buildHeaderView());
        getLoadViewManager().setOnStatusClickListener(HHSoftLoadStatus.NODATA, view ->
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING)
        );
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    private View buildHeaderView() {
        View headerView = View.inflate(getContext(), R.layout.header_match_trade, null);
        return headerView;
    }

    @Override
    protected void requestData(LoadCallback callback) {
        // "1" is a fixed argument sent with the current page, the page size and the four filter
        // strings.
        OrderApi.listMatchmakingGoods(getPage(), getPageSize(), "1",
                filterStartCode, filterStartName, filterEndCode, filterEndName,
                (call, result) -> {
                    // Codes 100 and 101 both hand `result.object` to the list, and a failure hands
                    // over null. Any other code hands over null as well.
                    if (result.code == 100) {
                        callback.onLoadFinished(result.object);
                    } else if (result.code == 101) {
                        callback.onLoadFinished(result.object);
                    } else {
                        callback.onLoadFinished(null);
                    }
                }, (call, error) -> callback.onLoadFinished(null));
    }

    @Override
    protected BaseAdapter createAdapter(List<GoodsSourceListInfo> dataList) {
        return new GoodsSourceAdapter(getContext(), dataList);
    }

    @Override
    protected void onItemClick(int position) {
        // Takes the tapped row's code from the base class's data list and opens the detail screen
        // for it.
        GoodsSourceInfoActivity.open(getContext(), getDataList().get(position).getCode());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reset before loadData so the reload asks for page 1, whatever page was fetched last.
        setPage(1);
        loadData();
    }
}
