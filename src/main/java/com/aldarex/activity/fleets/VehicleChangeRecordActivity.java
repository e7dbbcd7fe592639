/*
 * Shows a paged list of vehicle change records with a keyword search in the title bar. It builds
 * on RefreshListActivity and has no swipe menu or row action. requestData sends the page, a page
 * size of 10, the vehicleCode, startDate and endDate fields, and the keyword. The search action is
 * the only thing here that changes any request field: it stores the keyword and resets the page
 * before switching the load state to LOADING.
 */
package com.aldarex.activity.fleets;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zenvirix.hhsoftsdkkit.base.RefreshListActivity;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.proxy.LoadCallback;
import com.aldarex.R;
import com.aldarex.adapter.VehicleChangeRecordAdapter;
import com.aldarex.model.fleets.VehicleChangeRecordInfo;
import com.aldarex.api.TeamApi;
import com.aldarex.util.CommonUtils;

import java.util.List;

/**
 * 车辆变更记录
 */
public class VehicleChangeRecordActivity extends RefreshListActivity<VehicleChangeRecordInfo> {

    EditText searchInput;

    /**
     * None of these three is assigned after initialization, so every request sends them as empty
     * strings.
     */
    private String vehicleCode = "";
    private String startDate = "";
    private String endDate = "";
    private String keyword = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The middle area is cleared first so the search bar replaces whatever the base class
        // placed there.
        getTitleBar().getMiddleLayout().removeAllViews();
        getTitleBar().getMiddleLayout().addView(buildSearchBar());
        getListView().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.list_background));
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    private View buildSearchBar() {
        View view = View.inflate(getContext(), R.layout.item_header_fleet_manager_right_view, null);
        findView(view, R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ImageView changeRecord = findView(view, R.id.iv_change_record);
        // GONE hides the change-record button and also removes its space from the bar, unlike the
        // INVISIBLE used on the vehicle-selection screen.
        changeRecord.setVisibility(View.GONE);

        searchInput = findView(view, R.id.et_search);
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled. Returning false leaves the event unconsumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyword = searchInput.getText().toString().trim();
                    if (TextUtils.isEmpty(keyword)) {
                        keyword = "";
                    }
                    // Resetting to page 1 before the load state changes makes the next request
                    // start from the first page with the new keyword.
                    setPage(1);
                    getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
                    CommonUtils.hideKeyboard(getTitleBar().getMiddleLayout());
                }
                return false;
            }
        });
        return view;
    }

    /**
     * Codes 100 and 101 both deliver response.object. A failed call delivers null. Other codes
     * also deliver null.
     */
    @Override
    protected void requestData(LoadCallback loadCallback) {
        addCall("vehicleChangeRecordList", TeamApi.listVehicleChangeRecords(
                getPage(), getPageSize(), vehicleCode, startDate, endDate, keyword,
                (call, response) -> {
                    if (100 == response.code) {
                        loadCallback.onLoadFinished(response.object);
                    } else if (101 == response.code) {
                        loadCallback.onLoadFinished(response.object);
                    } else {
                        loadCallback.onLoadFinished(null);
                    }
                }, (call, error) -> {
                    loadCallback.onLoadFinished(null);
                }));
    }

    @Override
    protected BaseAdapter createAdapter(List<VehicleChangeRecordInfo> list) {
        return new VehicleChangeRecordAdapter(getContext(), list);
    }

    @Override
    protected boolean shouldShowLoadView() {
        return true;
    }

    @Override
    protected void onItemClick(int position) {
    }

    @Override
    protected int getPageSize() {
        // Sent as the page size with every list request.
        return 10;
    }

}
