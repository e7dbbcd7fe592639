/*
 * Lists a fleet's drivers ten per page, with a keyword search, a swipe-to-delete menu and two
 * buttons on each row. requestData sends the current page, three filter strings and the keyword to
 * TeamApi.listTeamMembers and hands the result to the base class callback. The row actions
 * (toggling the member's receive flag, removing a driver, unbinding a vehicle) each show a
 * progress dialog and send one TeamApi request. On code 100 they restart the list from page 1. A
 * driver with no vehicle code is sent to UnBindVehiclesActivity instead, and a RESULT_OK return
 * for request 10000 reloads the list.
 */
package com.aldarex.activity.fleets;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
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

import app.ui.swipe.PagedListActivity;
import app.util.DialogHelper;
import app.util.RequestErrorHandler;

import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.proxy.LoadCallback;
import com.zenvirix.hhsoftsdkkit.utils.DensityUtils;
import com.zenvirix.hhsoftsdkkit.utils.LoadingDialogUtils;
import com.zenvirix.hhsoftsdkkit.utils.dialog.HHSoftDialogActionEnum;
import com.zenvirix.imp.AdapterViewClickListener;
import com.zenvirix.view.swipe.SwipeMenuItem;
import com.aldarex.R;
import com.aldarex.adapter.DriverManagerAdapter;
import com.aldarex.api.TeamApi;
import com.aldarex.model.fleets.DriverManagerInfo;
import com.aldarex.util.CommonUtils;

import java.util.List;

/**
 * 车队司机管理列表
 */

public class DriverManagerActivity extends PagedListActivity<DriverManagerInfo> {
    /**
     * Passed together with keyword on every list request.
     */
    private String firstFilter = "", secondFilter = "", thirdFilter = "";
    private String keyword = "";
    /**
     * Set by the title tap just before unbindVehicle runs, which sends it as the user whose
     * vehicle is unbound.
     */
    private String selectedUserCode = "";
    private EditText searchEdit;
    private DriverManagerAdapter driverAdapter;

    /**
     * Flips the member's flag: a current value of "1" sends "0", and any other value, null
     * included, sends "1". On code 100 the list reloads from page 1 so the row shows the server's
     * new value. The response message is shown as a toast whatever the code.
     */
    private void toggleReceive(DriverManagerInfo driverManagerInfo) {
        if (driverManagerInfo == null) {
            return;
        }
        String userCode = driverManagerInfo.getUserCode();
        LoadingDialogUtils.getInstance().showProgressDialog(this.getContext(), R.string.app_loading_msg, false);
        String isRecive = driverManagerInfo.getIsAllowTeamMemberRecive();
        // If the request fails, the progress dialog is dismissed and the call goes to
        // RequestErrorHandler, leaving the list unchanged.
        this.addCall(
                "applyRecive",
                TeamApi.receiveDriverApply(
                        userCode, "1".equals(isRecive) ? "0" : "1", (call, response) -> {
                            LoadingDialogUtils.getInstance().dismissProgressDialog();
                            LoadingDialogUtils.getInstance()
                                    .showToast(getContext(), response.msg);
                            if (response.code == 100) {
                                setPage(1);
                                loadData();
                            }
                        }, (call, e) -> {
                            LoadingDialogUtils.getInstance().dismissProgressDialog();
                            RequestErrorHandler.handleRequestFailure(getContext(), call);
                        }
                )
        );
    }

    //移除司机
    private void removeDriver(int position) {
        // The position indexes getItems() when the request is built, so it must match the list the
        // swipe menu was showing.
        LoadingDialogUtils.getInstance().showProgressDialog(getContext(), R.string.app_loading_msg, false);

        addCall("removeDriverFromFleet", TeamApi.removeMember(getItems().get(position).getUserCode(), (call, response) -> {
            LoadingDialogUtils.getInstance().dismissProgressDialog();
            LoadingDialogUtils.getInstance().showToast(getContext(), response.msg);
            if (100 == response.code) {
                //重新刷新数据
                setPage(1);
                loadData();
            }
        }, (call, e) -> {
            LoadingDialogUtils.getInstance().dismissProgressDialog();
            RequestErrorHandler.handleRequestFailure(getContext(), call);
        }));
    }

    /**
     * The dialog is dismissed on any action, but only the positive action goes on to removeDriver.
     */
    private void confirmRemoveDriver(final int position) {
        DialogHelper.showConfirmDialog(getContext(), getContext().getString(R.string.confirm_sure_to_remove_driver),
                (dialog, action) -> {
                    dialog.dismiss();
                    if (HHSoftDialogActionEnum.POSITIVE == action) {
                        removeDriver(position);
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //添加头部
        getTitleBar().getTopLayout().removeAllViews();
        // The header view replaces the title bar contents and supplies the back button and the
        // search box.
        getTitleBar().getTopLayout().addView(createHeaderView());

        getListView().setBackground(getResources().getDrawable(R.color.gainsboro));
        getListView().setDivider(new ColorDrawable(ContextCompat.getColor(getContext(), R.color.shallow_gray)));
        // Converts 10 dp into pixels for the current screen density, giving the gap between rows.
        getListView().setDividerHeight(DensityUtils.dip2px(getContext(), 10.0f));
        //添加一个滑动删除菜单
        setupSwipeMenu();

        // onCreate never calls loadData itself; the list starts out in the loading state set here.
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    private View createHeaderView() {
        View headerView = View.inflate(getContext(), R.layout.driver_group_member_header, null);
        //返回
        ImageView backImg = this.findView(headerView, R.id.backImg);
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //司机管理编辑框
        searchEdit = this.findView(headerView, R.id.editText);

        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //刷新
                    keyword = searchEdit.getText().toString().trim();
                    if (TextUtils.isEmpty(keyword)) {
                        keyword = "";
                    }
                    // Resetting to page 1 before switching to LOADING makes the new keyword apply
                    // from the first page. Unlike the toggle and remove paths, this one does not
                    // call loadData directly.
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

    private void setupSwipeMenu() {
        // set creator
        getListView().setMenuCreator((menu, viewType) -> {
            // create "delete" item
            SwipeMenuItem deleteItem = new SwipeMenuItem(getContext());
            // set item background
            deleteItem.setBackground(ContextCompat.getDrawable(getContext(), R.color.red));
            // set item width
            deleteItem.setWidth(DensityUtils.dip2px(getContext(), 80.0f));
            // set item title
            deleteItem.setTitle(R.string.delete);
            // Every row gets the same single delete item, 80 dp wide (converted to pixels) with a
            // red background and a white title.
            deleteItem.setTitleColor(getResources().getColor(R.color.white));
            deleteItem.setTitleSize(16);
            // add to menu
            menu.addMenuItem(deleteItem);
            return true;
        });
        // The swipe position goes straight to confirmRemoveDriver, which removes nothing until the
        // user confirms.
        getListView().setOnMenuItemClickListener((position, menu, index) -> {
            confirmRemoveDriver(position);
            return false;
        });
    }

    @Override
    protected BaseAdapter createAdapter(final List<DriverManagerInfo> list) {
        // The listener captures list, the same list the adapter shows, so position indexes the row
        // that was tapped.
        driverAdapter = new DriverManagerAdapter(getContext(), list, new AdapterViewClickListener() {
            @Override
            public void onAdapterViewClick(int position, View v) {
                switch (v.getId()) {
                    case R.id.text_toggle_button:
                        toggleReceive(list.get(position));
                        break;
                    case R.id.text_title:
                        // A row with an empty vehicle code cannot be unbound here. After
                        // confirmation it opens UnBindVehiclesActivity with that driver's user
                        // code under request code 10000, which onActivityResult watches for.
                        if (CommonUtils.isEmptyString(list.get(position).getVehicleCode())) {
                            DialogHelper.showConfirmDialog(getContext(), getString(R.string.tips_init_vehicle_this_driver_no_vehicle_bind),
                                    (dialog, action) -> {
                                        dialog.dismiss();
                                        if (HHSoftDialogActionEnum.POSITIVE == action) {
                                            startActivityForResult(new Intent(DriverManagerActivity.this,
                                                    UnBindVehiclesActivity.class).putExtra("userCode", list.get(position).getUserCode()), 10000);
                                        }
                                    });
                        } else {
                            // selectedUserCode must be stored before unbindVehicle is called,
                            // because that method sends it alongside the vehicle code.
                            selectedUserCode = list.get(position).getUserCode();
                            unbindVehicle(list.get(position).getVehicleCode());
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        return driverAdapter;
    }

    private void unbindVehicle(String vehicleCode) {
        //解绑车辆
        LoadingDialogUtils.getInstance().showProgressDialog(getContext(), getResources().getString(R.string.app_loading_msg), false);
        // On code 100 the list restarts at page 1 through the loading state; any other code only
        // shows the message.
        addCall("teamToUnBindDriver", TeamApi.unbindMemberVehicle(selectedUserCode, vehicleCode, (call, response) -> {
            LoadingDialogUtils.getInstance().dismissProgressDialog();
            if (100 == response.code) {
                LoadingDialogUtils.getInstance().showToast(getContext(), response.msg);
                setPage(1);
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
            } else {
                LoadingDialogUtils.getInstance().showToast(getContext(), response.msg);
            }
        }, (call, e) -> {
            LoadingDialogUtils.getInstance().dismissProgressDialog();
            RequestErrorHandler.handleRequestFailure(getContext(), call);
        }));
    }

    @Override
    protected void onItemClick(int position) {
    }

    @Override
    protected void requestData(final LoadCallback callback) {
        // Codes 100 and 101 both pass response.object to the list; other codes and a request
        // failure pass null.
        this.addCall("manageredDriverList", TeamApi.listTeamMembers(getPage(), getPageSize(), firstFilter, secondFilter, thirdFilter, keyword, (call, response) -> {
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
    protected boolean shouldShowLoadView() {
        return true;
    }

    /**
     * This ten-row size is what requestData sends with getPage() on every list request.
     */
    @Override
    protected int getPageSize() {
        return 10;
    }

    /**
     * Only a RESULT_OK return for request code 10000, the UnBindVehiclesActivity launch, reloads
     * from page 1. Any other result is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //刷新列表
        if (resultCode == RESULT_OK) {
            if (requestCode == 10000) {
                setPage(1);
                loadData();
            }
        }
    }
}
