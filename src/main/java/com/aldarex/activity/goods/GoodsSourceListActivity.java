/*
 * Shows a paged, refreshable list of goods sources and opens the detail screen for a tapped row.
 * onCreate reads the intent to choose between a keyword search (type "1") and a search by sender
 * and receiver county codes. requestData then sends whichever filters were set, together with the
 * current page.
 */
package com.aldarex.activity.goods;

import android.os.Bundle;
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

public class GoodsSourceListActivity extends RefreshListActivity<GoodsSourceListInfo> {
	private String consignorCountyCode, consigneeCountyCode, searchKey;

	@Override
	protected void requestData(final LoadCallback callback) {
		// getPageSize supplies the page size of 10 sent with each page request.
		OrderApi.listGoods(getPage(), getPageSize(), consignorCountyCode, consigneeCountyCode, "", searchKey,
				(call, response) -> {
					// Codes 100 and 101 both pass the response object to the callback. Any other
					// code, and a failed call, pass null.
					switch (response.code) {
						case 100:
							callback.onLoadFinished(response.object);

							break;
						case 101:
							callback.onLoadFinished(response.object);

							break;
						default:
							callback.onLoadFinished(null);
							break;
					}
				}, (call, t) -> callback.onLoadFinished(null));
	}

	@Override
	protected BaseAdapter createAdapter(List<GoodsSourceListInfo> dataList) {
		return new GoodsSourceAdapter(getContext(), dataList);
	}

	@Override
	protected void onItemClick(int position) {
		// Opens the detail screen with the order code of the tapped row.
		GoodsSourceInfoActivity.open(getContext(), getDataList().get(position).getCode());
	}

	@Override
	protected int getPageSize() {
		return 10;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final String type = getIntent().getStringExtra("type");
		// Type "1" clears both county codes and uses the searchKey extra. Any other type clears
		// the key and uses the two county code extras, which stay null when absent.
		if ("1".equals(type)) {
			consignorCountyCode = "";
			consigneeCountyCode = "";
			searchKey = getIntent().getStringExtra("searchKey");
			getTitleBar().getTitleTextView().setText(R.string.trunk_goods);
		} else {
			searchKey = "";
			consignorCountyCode = getIntent().getStringExtra("consignorCountyCode");
			consigneeCountyCode = getIntent().getStringExtra("consigneeCountyCode");
			getTitleBar().getTitleTextView().setText(R.string.goods_source_list_title);
		}

		getListView().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.gray_ea));
		// Tapping the no-data view sets the loading state again. Loading is also set last in
		// onCreate, after the filters are in place.
		getLoadViewManager().setOnStatusClickListener(HHSoftLoadStatus.NODATA,
				v -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
		getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
	}
}
