/*
 * Shows the trace records of one order in a refreshable list, using the "code" extra as the query
 * key. onCreate sets up the list and puts the load view into LOADING. requestData fetches the
 * records and hands them to the base class's LoadCallback, and createAdapter renders them with
 * TraceListAdapter.
 */
package com.aldarex.activity.order;

import android.os.Bundle;
import android.widget.BaseAdapter;

import androidx.core.content.ContextCompat;

import com.zenvirix.hhsoftsdkkit.base.RefreshListActivity;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.proxy.LoadCallback;
import com.aldarex.R;
import com.aldarex.ui.orderlist.TraceListAdapter;
import com.aldarex.model.TraceOrderInfo;
import com.aldarex.api.OrderApi;

import java.util.List;

public class OrderTraceOrderActivity extends RefreshListActivity<TraceOrderInfo> {
    private String traceCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTitleBar().getTitleTextView().setText(R.string.order_trace_title);
        traceCode = getIntent().getStringExtra("code");
        getListView().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.list_background));
        // Tapping the no-data view goes back to LOADING, which gives the user a retry.
        getLoadViewManager().setOnStatusClickListener(HHSoftLoadStatus.NODATA, (v) -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    @Override
    protected void requestData(LoadCallback loadCallback) {
        addCall("queryOrderTraceOrderCode", OrderApi.queryOrderTrace(traceCode, (call, response) -> {
            int responseCode = response.code;
            // Codes 100 and 101 both pass the response object through; any other code or a
            // transport failure passes null.
            switch (responseCode) {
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
        }, (call, t) -> {
            loadCallback.onLoadFinished(null);
        }));
    }

    @Override
    protected BaseAdapter createAdapter(List<TraceOrderInfo> list) {
        return new TraceListAdapter(getContext(), list);
    }

    @Override
    protected int getPageSize() {
        return 10;
    }

    @Override
    protected void onItemClick(int position) {

    }
}
