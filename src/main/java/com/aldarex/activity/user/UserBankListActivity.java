/*
 * Lists the user's bank cards page by page and acts as a picker. Tapping a card returns its holder
 * name, bank name and account number to the caller with RESULT_OK and closes the screen. The title
 * bar's add button opens the add-card screen with request code 0. When that screen returns OK,
 * paging restarts at page 1 and the list is loaded again.
 */
package com.aldarex.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;

import com.zenvirix.hhsoftsdkkit.base.RefreshListActivity;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.proxy.LoadCallback;
import com.aldarex.R;
import com.aldarex.adapter.bank.BankCardAdapter;
import com.aldarex.api.ApiRequests;
import com.aldarex.model.user.BankListInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 银行卡列表
 */
public class UserBankListActivity extends RefreshListActivity<BankListInfo> implements View.OnClickListener {

    @Override
    protected void requestData(LoadCallback loadCallback) {
        // Code 100 passes the page's cards through. Code 101 passes an empty list, meaning no
        // cards. Any other code, or a network failure, passes null.
        addCall("bankCardList", ApiRequests.getBankCardList(getPage(), getPageSize(), (call, response) -> {
            if (response.code == 100) {
                loadCallback.onLoadFinished(response.object);
            } else if (response.code == 101) {
                loadCallback.onLoadFinished(new ArrayList<BankListInfo>());
            } else {
                loadCallback.onLoadFinished(null);
            }
        }, (call, t) -> loadCallback.onLoadFinished(null)));
    }

    @Override
    protected BaseAdapter createAdapter(List<BankListInfo> dataList) {
        return new BankCardAdapter(getContext(), dataList);
    }

    @Override
    protected void onItemClick(int position) {
        Intent intent = new Intent();
        // The extra keys are spelled exactly as the caller must read them, including
        // "bankAcountName".
        intent.putExtra("bankAcountName", getDataList().get(position).getName());
        intent.putExtra("bankName", getDataList().get(position).getBankName());
        intent.putExtra("bankNumber", getDataList().get(position).getAccount());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 matches the startActivityForResult call on the add button, so only a
        // successful add triggers the reload.
        if (Activity.RESULT_OK == resultCode && 0 == requestCode) {
            // Resets to the first page before reloading, so the newly added card's list is fetched
            // from its start rather than from the next page.
            setPage(1);
            loadData();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTitleBar().getTitleTextView().setText(R.string.bankCardList);
        // Puts the add icon on the right side of the title bar's more view, which also acts as the
        // add button.
        getTitleBar().getMoreTextView().setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.second_title_add, 0);
        getTitleBar().getMoreTextView().setOnClickListener(view -> startActivityForResult(new Intent(getContext(), UserMoneyAddBankCardActivity.class),0));
        // 设置无数据界面的监听
        getLoadViewManager().setOnStatusClickListener(HHSoftLoadStatus.NODATA, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
            }
        });
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    /**
     * 每页加载的条数
     */
    @Override
    protected int getPageSize() {
        return 10;
    }
}
