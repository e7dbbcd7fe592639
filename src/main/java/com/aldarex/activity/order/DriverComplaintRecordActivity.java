/*
 * Lists driver complaint records in pages of ten with a keyword search, and opens
 * DriverComplaintInfoActivity for the tapped row. requestData sends the page, page size, filters
 * and keyword to getComplaintList. The search header changes keyword and restarts from page 1.
 * onItemClick passes the tapped record as a Serializable extra under "complaintRecord", the key
 * the detail screen reads.
 */
package com.aldarex.activity.order;

import android.content.Intent;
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
import com.aldarex.api.CommentApi;
import com.aldarex.model.DriverComplaintInfo;
import com.aldarex.ui.orderlist.DriverComplaintAdapter;
import com.aldarex.util.CommonUtils;

import java.io.Serializable;
import java.util.List;

/**
 *司机投诉记录
 */
public class DriverComplaintRecordActivity extends RefreshListActivity<DriverComplaintInfo> {

    /**
     * Of these, only keyword is reassigned, by the search box; filterType, filterValue and
     * sortField are sent as empty strings.
     */
    private String filterType = "";
    private String filterValue = "";
    private String sortField = "";
    private String keyword = "";
    private EditText keywordEdit;


    @Override
    protected int getPageSize() {
        return 10;
    }

    @Override
    protected void requestData(LoadCallback loadCallback) {
        addCall("driverComplaintList", CommentApi.getComplaintList(
                getPage()
                , getPageSize()
                , filterType
                , filterValue
                , sortField
                , keyword
                , (call, response) -> {
                    // Codes 100 and 101 hand the returned page to the list; any other code, or an
                    // exception, reports null, so every request ends in one onLoadFinished call.
                    if (response.code == 100) {
                        loadCallback.onLoadFinished(response.object);
                    } else if (response.code == 101) {
                        loadCallback.onLoadFinished(response.object);
                    } else {
                        loadCallback.onLoadFinished(null);
                    }
                }, (call, exception) -> loadCallback.onLoadFinished(null)));
    }

    @Override
    protected BaseAdapter createAdapter(List<DriverComplaintInfo> list) {
        return new DriverComplaintAdapter(getContext(), list);
    }

    @Override
    protected void onItemClick(int i) {
        Intent intent = new Intent(getContext(), DriverComplaintInfoActivity.class);
        intent.putExtra("complaintRecord", (Serializable) getDataList().get(i));
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getTitleBar().getTopLayout().removeAllViews();
        getTitleBar().getTopLayout().addView(createHeaderView());

        getListView().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.app_ash_e9));
        // Puts the load view into its loading state for the first page.
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    private View createHeaderView() {
        View headerView = View.inflate(getContext(), R.layout.hh_search_header, null);
        ImageView imgvBack = findView(headerView, R.id.imgv_title_back);
        imgvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        keywordEdit = findView(headerView, R.id.et_search_input);
        keywordEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // On the search action, the trimmed text becomes keyword, paging returns to page 1
                // and the state is set to LOADING, as in onCreate, and then the keyboard is
                // hidden. Returning false leaves the event to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyword = keywordEdit.getText().toString().trim();
                    if (TextUtils.isEmpty(keyword)) {
                        keyword = "";
                    }
                    setPage(1);
                    getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
                    CommonUtils.hideKeyboard(getTitleBar().getTopLayout());
                }
                return false;
            }
        });
        return headerView;
    }
}
