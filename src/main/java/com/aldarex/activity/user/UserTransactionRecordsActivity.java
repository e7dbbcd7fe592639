/*
 * Shows paid transaction records as a paged list that can be refreshed. requestData, getPageSize
 * and createAdapter are overrides of RefreshListActivity, so that base class calls them and gets
 * pages, their size and the row adapter from them. onCreate only sets the title, styles the list
 * and puts the load view into LOADING.
 */
package com.aldarex.activity.user;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;

import androidx.core.content.ContextCompat;

import com.zenvirix.hhsoftsdkkit.base.RefreshListActivity;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.proxy.LoadCallback;
import com.zenvirix.hhsoftsdkkit.utils.DensityUtils;
import com.aldarex.R;
import com.aldarex.adapter.bank.TransactionRecordAdapter;
import com.aldarex.model.TransactionRecordsListInfo;
import com.aldarex.api.ApiRequests;

import java.util.ArrayList;
import java.util.List;

public class UserTransactionRecordsActivity extends RefreshListActivity<TransactionRecordsListInfo> implements View.OnClickListener{

	@Override
	protected void requestData(final LoadCallback callback) {
		// Asks for page getPage() with page size getPageSize(). Code 100 passes the server list,
		// 101 passes an empty list, and any other code or a network error passes null, so "no
		// records" and "failed" reach the callback differently.
		addCall("transactionRecordsList", ApiRequests.getPaidRecordList(getPage(),getPageSize(),(call, r) -> {
            if (r.code == 100) {
                callback.onLoadFinished(r.object);
            }else if (r.code == 101){
                callback.onLoadFinished(new ArrayList<>());
            }else {
                callback.onLoadFinished(null);
            }
        }, (call, e) -> callback.onLoadFinished(null)));
	}

	@Override
	protected int getPageSize() {
		// Ten records per page; requestData sends this same value with every page request.
		return 10;
	}

	@Override
	protected BaseAdapter createAdapter(List<TransactionRecordsListInfo> list) {
		// Rows are drawn by TransactionRecordAdapter from the list handed in here.
		return new TransactionRecordAdapter(getContext(), list);
	}

	@Override
	protected void onItemClick(int position) {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getTitleBar().getTitleTextView().setText(R.string.my_hint19);
		getListView().setBackgroundColor(
                ContextCompat.getColor(
						getContext(),
						R.color.default_bg_color));
		getListView().setDivider(
				new ColorDrawable(ContextCompat.getColor(
						getContext(), R.color.line_color_key)));
		// Divider height is 1 dp converted to pixels for the screen density, e.g. 3 px at density
		// 3.0.
		getListView().setDividerHeight(DensityUtils.dip2px(getContext(), 1.0F));
		// Tapping the no-data view only switches the state back to LOADING; no request is made
		// directly here.
		getLoadViewManager().setOnStatusClickListener(HHSoftLoadStatus.NODATA,
				view -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
		// The activity opens in the LOADING state.
		getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
	}

	@Override
	public void onClick(View v) {
	}
}
