/*
 * Loads the full list of bank names and acts as a picker. The list items are typed
 * VehicleTypeInfo. Choosing a name returns it under the "bank" extra with RESULT_OK and closes the
 * screen. onCreate sets the title and the no-data tap handler, then enters LOADING, and
 * requestData fetches the names.
 */
package com.aldarex.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.BaseAdapter;

import com.zenvirix.hhsoftsdkkit.base.RefreshListActivity;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.proxy.LoadCallback;
import com.zenvirix.imp.AdapterViewClickListener;
import com.aldarex.R;
import com.aldarex.adapter.bank.BankNameAdapter;
import com.aldarex.api.ApiRequests;
import com.aldarex.model.VehicleTypeInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 银行名称列表
 */
public class UserBankNameListActivity extends RefreshListActivity<VehicleTypeInfo> implements View.OnClickListener {

    @Override
    protected void requestData(LoadCallback loadCallback) {
        // This request carries no page or page size, so the value from getPageSize does not
        // limit it.
        addCall("bankNameList", ApiRequests.getBankNameList((call, response) -> {
            // Code 100 passes the names through. Code 101 passes an empty list. Any other code, or
            // a network failure, passes null.
            if (response.code == 100) {
                Log.e(">>>>>:", response.object + "");
                loadCallback.onLoadFinished(response.object);
            } else if (response.code == 101) {
                loadCallback.onLoadFinished(new ArrayList<VehicleTypeInfo>());
            } else {
                loadCallback.onLoadFinished(null);
            }
        }, (call, t) -> loadCallback.onLoadFinished(null)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTitleBar().getTitleTextView().setText(R.string.bankNameList);
        // 设置无数据界面的监听
        getLoadViewManager().setOnStatusClickListener(HHSoftLoadStatus.NODATA, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
            }
        });
        // The first load starts from this LOADING state. Tapping the no-data view returns the
        // screen to the same state.
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    @Override
    protected BaseAdapter createAdapter(List<VehicleTypeInfo> dataList) {
        // A bank is chosen only through the row's tv_bank_name child view; plain row taps do
        // nothing.
        return new BankNameAdapter(getContext(), dataList, new AdapterViewClickListener() {

            @Override
            public void onAdapterViewClick(int position, View childView) {
                // Only the tv_bank_name child view is handled. Clicks on any other child id fall
                // through and do nothing.
                switch (childView.getId()) {
                    case R.id.tv_bank_name:
                        // position indexes getDataList, so the chosen name is the one shown in
                        // that row.
                        String bankName = getDataList().get(position).getName();
                        Log.e("kkkkkkk:", bankName);
                        Intent intent = new Intent();
                        // The caller reads the chosen name under the "bank" key.
                        intent.putExtra("bank", bankName);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                        break;
                }
            }
        });
    }

    /**
     * 每页加载的条数
     */
    @Override
    protected int getPageSize() {
        return 10;
    }

    @Override
    protected void onItemClick(int position) {
    }

    @Override
    public void onClick(View v) {
    }
}
