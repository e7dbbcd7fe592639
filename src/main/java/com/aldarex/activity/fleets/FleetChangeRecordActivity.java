/*
 * Shows a read-only, searchable list of fleet change records, ten per page. The header replaces
 * the title bar contents, hides its right-hand image, and turns a keyboard search into a new
 * keyword that restarts loading from page 1. requestData sends the page, three filter strings and
 * the keyword to TeamApi.listFleetChangeRecords. It passes the returned object to the base class
 * for codes 100 and 101, and null for any other code or a failed request.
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
import com.aldarex.adapter.FleetChangeRecordAdapter;
import com.aldarex.api.TeamApi;
import com.aldarex.model.fleets.FleetChangeRecordinfo;
import com.aldarex.util.CommonUtils;

import java.util.List;

/**
 * 车队变更记录列表
 */

public class FleetChangeRecordActivity extends RefreshListActivity<FleetChangeRecordinfo> {
    /**
     * Sent along with keyword on every record request.
     */
    private String filter1 = "", filter2 = "", filter3 = "";
    private String keyword = "";
    EditText searchEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //添加头部
        getTitleBar().getTopLayout().removeAllViews();
        getTitleBar().getTopLayout().addView(createHeaderView());
        //listview
        getListView().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.gainsboro));
        // No loadData call here; the list starts in the loading state set on this line.
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }


    private View createHeaderView() {
        View headerView = View.inflate(getContext(), R.layout.driver_drawer_invite_detail_header, null);
        ImageView imageView = findView(headerView, R.id.backImg);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ImageView rightImg = findView(headerView, R.id.right_img);
        // The shared header layout's right image is hidden on this screen.
        rightImg.setVisibility(View.GONE);
        searchEdit = findView(headerView, R.id.editText);
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //刷新
                    keyword = searchEdit.getText().toString().trim();
                    if (TextUtils.isEmpty(keyword)) {
                        keyword = "";
                    }
                    // Page 1 is set before the loading state so the new keyword filters from the
                    // first page.
                    setPage(1);
                    getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
                    //隐藏键盘
                    CommonUtils.hideKeyboard(getTitleBar().getTopLayout());
                }
                return false;
            }
        });
        return headerView;
    }

    @Override
    protected BaseAdapter createAdapter(List<FleetChangeRecordinfo> list) {
        // The adapter gets no click listener and onItemClick is empty, so rows only display
        // records.
        return new FleetChangeRecordAdapter(getContext(), list);
    }


    @Override
    protected void requestData(final LoadCallback callback) {
        // Codes 100 and 101 both hand response.object to the list; other codes and request
        // failures hand null.
        this.addCall("fleetChangeRecordList", TeamApi.listFleetChangeRecords(getPage(), getPageSize(), filter1, filter2, filter3, keyword, (call, response) -> {
            if (response.code == 100) {
                callback.onLoadFinished(response.object);
            } else if (response.code == 101) {
                callback.onLoadFinished(response.object);
            } else {
                callback.onLoadFinished(null);
            }
        }, (call, e) -> callback.onLoadFinished(null)));
    }

    @Override
    protected int getPageSize() {
        return 10;
    }

    @Override
    protected void onItemClick(int position) {
    }


    @Override
    protected boolean shouldShowLoadView() {
        return true;
    }
}
