/*
 * Lists the fleets a driver has joined, ten per page, with a keyword search. Tapping a row opens a
 * confirmation dialog. A positive answer sends TeamApi.exitTeam for that row's team code, and on
 * code 100 the list restarts from page 1. The header's right image opens
 * FleetChangeRecordActivity. requestData passes response.object to the base class on codes 100 and
 * 101 and null on any other outcome.
 */
package com.aldarex.activity.fleets;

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

import app.util.DialogHelper;
import app.util.RequestErrorHandler;

import com.zenvirix.hhsoftsdkkit.base.RefreshListActivity;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.proxy.LoadCallback;
import com.zenvirix.hhsoftsdkkit.utils.LoadingDialogUtils;
import com.zenvirix.hhsoftsdkkit.utils.dialog.HHSoftDialogActionEnum;
import com.zenvirix.imp.AdapterViewClickListener;
import com.aldarex.R;
import com.aldarex.adapter.HasAddedFleetAdapter;
import com.aldarex.api.TeamApi;
import com.aldarex.model.fleets.HasAddedFleetsInfo;
import com.aldarex.util.CommonUtils;

import java.util.List;

/**
 * 已加入的车队列表
 */

public class HasAddedFleetListActivity extends RefreshListActivity<HasAddedFleetsInfo> {
    /**
     * Passed with keyword to every joined-team request.
     */
    private String filter1 = "", filter2 = "", filter3 = "";
    private String keyword = "";
    EditText searchEdit;
    private HasAddedFleetAdapter hasAddedAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //添加头部
        getTitleBar().getTopLayout().removeAllViews();
        getTitleBar().getTopLayout().addView(createHeaderView());
        //listview
        getListView().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.gainsboro));
        // The list's first load starts from the loading state set here rather than from an
        // explicit loadData call.
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    /**
     * 退出车队
     */
    private void confirmExitFleet(final int position) {
        // The team code is read by index from getDataList() when the dialog is answered, not when
        // the row was tapped. Only the positive action exits the fleet.
        DialogHelper.showConfirmDialog(getContext(), getContext().getString(R.string.confirm_sure_to_exit_fleet),
                (dialog, action) -> {
                    dialog.dismiss();
                    if (HHSoftDialogActionEnum.POSITIVE == action) {
                        exitFleet(getDataList().get(position).getTeamCode());
                    }
                });
    }

    /**
     * Both response outcomes dismiss the progress dialog and show the server message. Only code
     * 100 reloads, by resetting to page 1 and switching to the loading state.
     */
    private void exitFleet(String teamCode) {
        LoadingDialogUtils.getInstance().showProgressDialog(getContext(), getResources().getString(R.string.app_loading_msg), false);

        addCall("driverExitFleet", TeamApi.exitTeam(teamCode, (call, response) -> {
            LoadingDialogUtils.getInstance().dismissProgressDialog();
            if (100 == response.code) {
                LoadingDialogUtils.getInstance().showToast(getContext(), response.msg);
                setPage(1);
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
            } else {
                LoadingDialogUtils.getInstance().showToast(getContext(), response.msg);
            }
        }, (call, e) -> {
            // A failed request leaves the list as it was and passes the call to
            // RequestErrorHandler.
            LoadingDialogUtils.getInstance().dismissProgressDialog();
            RequestErrorHandler.handleRequestFailure(getContext(), call);
        }));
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
        // The change-record screen hides this same image; here it opens FleetChangeRecordActivity.
        rightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HasAddedFleetListActivity.this, FleetChangeRecordActivity.class));
            }
        });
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
                    // Page 1 is set first so the new keyword filters from the first page.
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
    protected BaseAdapter createAdapter(final List<HasAddedFleetsInfo> list) {
        // A tap on the row asks whether to exit that fleet.
        hasAddedAdapter = new HasAddedFleetAdapter(getContext(), list, new AdapterViewClickListener() {
            @Override
            public void onAdapterViewClick(int position, View v) {
                switch (v.getId()) {
                    // Only clicks reported with the row layout's id start the exit flow; any other
                    // view id is ignored.
                    case R.id.line_item_layout:
                        confirmExitFleet(position);
                        break;
                    default:
                        break;
                }
            }
        });
        return hasAddedAdapter;
    }


    @Override
    protected void requestData(final LoadCallback callback) {
        // Codes 100 and 101 both pass response.object to the list; other codes and request
        // failures pass null.
        this.addCall("driverHasJoinTeamList", TeamApi.listJoinedTeams(getPage(), getPageSize(), filter1, filter2, filter3, keyword, (call, response) -> {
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

    /**
     * Row taps go through the adapter listener rather than this empty override.
     */
    @Override
    protected void onItemClick(int position) {
    }


    @Override
    protected boolean shouldShowLoadView() {
        return true;
    }
}
