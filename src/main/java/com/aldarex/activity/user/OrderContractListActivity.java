/*
 * Pages through order contracts ten at a time, filtered by a keyword from a search bar added to
 * the title bar's top view, and opens a tapped contract's file by URL. keyword is the state shared
 * between the search bar and requestData, and both search paths reset the page to 1 before loading
 * again. Response code 100 passes the server list and 101 passes an empty list. Any other code, or
 * a network failure, passes null.
 */
package com.aldarex.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvirix.hhsoftsdkkit.base.RefreshListActivity;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.proxy.LoadCallback;
import com.aldarex.R;
import com.aldarex.adapter.bank.ContractListAdapter;
import com.aldarex.model.OrderContractInfo;
import com.aldarex.api.OrderContractApi;
import com.aldarex.util.ImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单合同页面
 */
public class OrderContractListActivity extends RefreshListActivity<OrderContractInfo> {
    
    /**
     * Never null: it starts as "" and is only reassigned from trimmed input.
     */
    private String keyword = "";
    
    public static void start(Context context) {
        Intent intent = new Intent(context, OrderContractListActivity.class);
        context.startActivity(intent);
    }
    
    @Override
    protected void requestData(final LoadCallback dataCallBack) {
        addCall("orderContractList",
                OrderContractApi.getContractList(getPage(), getPageSize(), keyword, (call, response) -> {
                    switch (response.code) {
                        case 100:
                            dataCallBack.onLoadFinished(response.object);
                            break;
                        case 101:
                            dataCallBack.onLoadFinished(new ArrayList<>());
                            break;
                        default:
                            dataCallBack.onLoadFinished(null);
                    }
                }, (call, t) -> dataCallBack.onLoadFinished(null)));
    }
    
    @Override
    protected BaseAdapter createAdapter(List<OrderContractInfo> dataList) {
        return new ContractListAdapter(getContext(), dataList);
    }

    @Override
    protected void onItemClick(int position) {
        // The tapped position is used directly as the data index.
        OrderContractInfo info = this.getDataList().get(position);
        // The item's file path is appended to a fixed host prefix to form the URL that is opened.
        ImageUtils.openUrl(getContext(), "https://files.example" + info.getFile_path());
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTitleBar().getTitleTextView().setText(R.string.fragment_me_SignedInContract);
        setupSearchBar();
        getLoadViewManager().setOnStatusClickListener(HHSoftLoadStatus.NODATA,
                v -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    private void setupSearchBar() {
        View searchBar = View.inflate(getContext(), R.layout.common_search_bar, null);
        EditText edSearch = findView(searchBar, R.id.et_search);
        TextView txtSearch = findView(searchBar, R.id.tv_search);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // The bar fills the width of the title bar's top view and takes its content's height.
        getTitleBar().getTopView().addView(searchBar, lp);

        edSearch.setOnEditorActionListener((view, actionId, event) -> {
            // The keyboard's search action reloads by calling loadData directly, while the search
            // text button switches to LOADING. Both first set page 1 so results start from the
            // first page.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                keyword = edSearch.getText().toString().trim();
                if (TextUtils.isEmpty(keyword)) keyword = "";
                setPage(1);
                loadData();
            }
            // Returning false leaves the action unconsumed, so the keyboard's default handling
            // still runs.
            return false;
        });

        txtSearch.setOnClickListener(v -> {
            keyword = edSearch.getText().toString().trim();
            if (TextUtils.isEmpty(keyword)) keyword = "";
            setPage(1);
            getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
        });
    }

    @Override
    protected int getPageSize() {
        // Each request asks for ten rows.
        return 10;
    }
    
}
