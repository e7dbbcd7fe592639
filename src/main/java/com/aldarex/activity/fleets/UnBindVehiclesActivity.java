/*
 * Shows a paged, searchable list of vehicles from which one is bound to the member whose userCode
 * arrives in the launching Intent. Tapping a row opens a confirmation dialog. Confirming sends
 * bindMemberVehicle with that userCode and the row's vehicleCode, and on code 100 the screen sets
 * RESULT_OK and finishes so the caller can react. A swipe menu offers removal through
 * confirmRemove and removeVehicle, which reloads from page 1 on code 100. requestData sends the
 * page, a page size of 10, three filter fields and the keyword. The search action updates the
 * keyword and resets the page.
 */
package com.aldarex.activity.fleets;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.proxy.LoadCallback;
import com.zenvirix.hhsoftsdkkit.utils.DensityUtils;
import com.zenvirix.hhsoftsdkkit.utils.LoadingDialogUtils;
import com.zenvirix.hhsoftsdkkit.utils.dialog.HHSoftDialogActionEnum;
import com.zenvirix.view.swipe.SwipeMenuItem;
import com.aldarex.R;
import com.aldarex.adapter.TeamVehicleAdapter;
import com.aldarex.model.fleets.TeamVehicleInfo;
import com.aldarex.api.TeamApi;
import com.aldarex.util.CommonUtils;

import app.ui.swipe.PagedListActivity;
import app.util.DialogHelper;
import app.util.RequestErrorHandler;

import java.util.List;

/**
 * 选择车辆
 */
public class UnBindVehiclesActivity extends PagedListActivity<TeamVehicleInfo> {

    /**
     * These three filters start empty and nothing in this class changes them, so every list
     * request sends them as empty strings.
     */
    private String vehicleType = "";
    private String vehicleStatus = "";
    private String certStatus = "";
    private String keyword = "";
    /**
     * The empty default is replaced in onCreate by the Intent extra.
     */
    private String userCode = "";

    EditText searchInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getStringExtra returns null when the extra is absent, and this value is passed unchanged
        // to bindMemberVehicle.
        userCode = getIntent().getStringExtra("userCode");

        getTitleBar().getMiddleLayout().removeAllViews();
        getTitleBar().getMiddleLayout().addView(buildSearchBar());

        getListView().setBackground(getResources().getDrawable(R.color.list_background));
        getListView().setDivider(new ColorDrawable(ContextCompat.getColor(getContext(), R.color.f7f8fa)));
        getListView().setDividerHeight(DensityUtils.dip2px(getContext(), 10f));

        initMenu();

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
        // INVISIBLE hides the change-record button but keeps its space, so the rest of the bar
        // keeps the same layout as on the management screen.
        changeRecord.setVisibility(View.INVISIBLE);


        searchInput = findView(view, R.id.et_search);
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action acts, and returning false leaves the event unconsumed.
                // The trimmed text becomes the keyword and the page goes back to 1 before the load
                // state changes.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyword = searchInput.getText().toString().trim();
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
     * The reply's msg is toasted in both branches. Only code 100 sets RESULT_OK and closes the
     * screen. Any other code keeps the screen open for another pick.
     */
    private void bindVehicleToDriver(String vehicleCode) {
        LoadingDialogUtils.getInstance().showProgressDialog(getContext(), getResources().getString(R.string.loading), false);
        addCall("teamTobindDriver", TeamApi.bindMemberVehicle(userCode, vehicleCode, (call, response) -> {
            LoadingDialogUtils.getInstance().dismissProgressDialog();
            if (100 == response.code) {
                LoadingDialogUtils.getInstance().showToast(getContext(), response.msg);
                // The result is set before finish so the calling activity receives RESULT_OK.
                setResult(RESULT_OK);
                finish();
            } else {
                LoadingDialogUtils.getInstance().showToast(getContext(), response.msg);
            }
        }, (call, error) -> {
            LoadingDialogUtils.getInstance().dismissProgressDialog();
            RequestErrorHandler.handleRequestFailure(getContext(), call);
        }));
    }

    private void initMenu() {
        // Each row gets one red Remove item, 80dp wide, regardless of viewType.
        getListView().setMenuCreator((menu, viewType) -> {
            SwipeMenuItem removeItem = new SwipeMenuItem(getContext());
            removeItem.setBackground(ContextCompat.getDrawable(getContext(), R.color.brand_red));
            removeItem.setWidth(DensityUtils.dip2px(getContext(), 80f));
            removeItem.setTitle(R.string.remove);
            removeItem.setTitleColor(getResources().getColor(R.color.white));
            removeItem.setTitleSize(16);
            menu.addMenuItem(removeItem);
            return true;
        });
        getListView().setOnMenuItemClickListener((position, menu, index) -> {
            confirmRemove(position);
            return false;
        });
    }


    /**
     * The vehicle code is looked up only after the user confirms, so position must still index the
     * loaded list at that moment.
     */
    private void confirmBind(int position) {
        DialogHelper.showConfirmDialog(getContext(),
                getContext().getString(R.string.bind_vehicle_confirm),
                (dialog, action) -> {
                    dialog.dismiss();
                    if (HHSoftDialogActionEnum.POSITIVE == action) {
                        bindVehicleToDriver(getItems().get(position).getVehicleCode());
                    }
                });
    }

    /**
     * Same removal flow as on the management screen. The vehicle code comes from getItems() at
     * call time, every reply's msg is toasted, and only code 100 reloads from page 1.
     */
    private void removeVehicle(int position) {
        LoadingDialogUtils.getInstance().showProgressDialog(getContext(), R.string.loading, false);
        addCall("removeTeamFromFleet", TeamApi.deleteVehicle(getItems().get(position).getVehicleCode(), (call, response) -> {
            LoadingDialogUtils.getInstance().dismissProgressDialog();
            LoadingDialogUtils.getInstance().showToast(getContext(), response.msg);
            if (100 == response.code) {
                setPage(1);
                loadData();
            }
        }, (call, error) -> {
            LoadingDialogUtils.getInstance().dismissProgressDialog();
            RequestErrorHandler.handleRequestFailure(getContext(), call);
        }));
    }

    private void confirmRemove(int position) {
        DialogHelper.showConfirmDialog(getContext(),
                getContext().getString(R.string.remove_driver_confirm),
                (dialog, action) -> {
                    // The dialog is dismissed for every action. Only the positive action starts
                    // the removal.
                    dialog.dismiss();
                    if (HHSoftDialogActionEnum.POSITIVE == action) {
                        removeVehicle(position);
                    }
                });
    }

    /**
     * Codes 100 and 101 both pass response.object on. A failed call passes null, and so do other
     * codes.
     */
    @Override
    protected void requestData(LoadCallback loadCallback) {
        // The filter fields are sent in this order after the page number and page size. The
        // keyword is whatever the last search stored.
        addCall("theVehicleManaList",
                TeamApi.listTeamVehiclesForSelect(
                        getPage(), getPageSize(), vehicleType, vehicleStatus, certStatus, keyword,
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
    protected BaseAdapter createAdapter(List<TeamVehicleInfo> list) {
        // No click listener is given to this adapter, so rows respond only to whole-row taps and
        // the swipe menu.
        return new TeamVehicleAdapter(getContext(), list);
    }

    @Override
    protected void onItemClick(int position) {
        // A row tap never binds directly. It always goes through the confirmation dialog first.
        confirmBind(position);
    }

    @Override
    protected boolean shouldShowLoadView() {
        return true;
    }

    @Override
    protected int getPageSize() {
        // Sent as the page size with every list request.
        return 10;
    }

}
