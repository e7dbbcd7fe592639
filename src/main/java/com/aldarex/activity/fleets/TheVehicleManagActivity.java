/*
 * Shows a paged list of team vehicles with a keyword search in the title bar, swipe-to-remove on
 * each row, a bottom button for adding a vehicle and a per-row entry into
 * VehicleCertificationActivity. requestData reads the current page, a page size of 10 and the
 * keyword field. The search action therefore stores a new keyword and resets to page 1 before
 * switching the load state to LOADING. Removal runs from the swipe menu through confirmRemove into
 * removeVehicle, and a code 100 reply reloads from page 1 through loadData. The add button and the
 * row's ll_modify_time both start the certification screen with request code 10001, so
 * onActivityResult handles both the same way and refreshes from page 1 on RESULT_OK.
 */
package com.aldarex.activity.fleets;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.proxy.LoadCallback;
import com.zenvirix.hhsoftsdkkit.utils.DensityUtils;
import com.zenvirix.hhsoftsdkkit.utils.LoadingDialogUtils;
import com.zenvirix.hhsoftsdkkit.utils.dialog.HHSoftDialogActionEnum;
import com.zenvirix.imp.AdapterViewClickListener;
import com.zenvirix.view.swipe.SwipeMenuItem;
import com.aldarex.R;
import com.aldarex.adapter.VehicleManageAdapter;
import com.aldarex.model.fleets.TeamVehicleInfo;
import com.aldarex.api.TeamApi;
import com.aldarex.util.CommonUtils;

import app.ui.swipe.PagedListActivity;
import app.util.DialogHelper;
import app.util.RequestErrorHandler;

import java.util.List;

/**
 * 车辆管理页
 */
public class TheVehicleManagActivity extends PagedListActivity<TeamVehicleInfo> implements View.OnClickListener {

    /**
     * Empty until the user searches. It is sent with every list request, so it stays in force
     * across paging until the next search replaces it.
     */
    private String keyword = "";

    TextView addButton;
    EditText searchInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Clears the title bar's middle area so the search bar built below takes the place of
        // whatever the base class put there.
        getTitleBar().getMiddleLayout().removeAllViews();
        getTitleBar().getMiddleLayout().addView(buildSearchBar());

        // Inflated without a parent, so the footer's margins come from the params built here
        // rather than from its layout file's root.
        View footer = View.inflate(getContext(), R.layout.include_bottom_button, null);
        addButton = findView(footer, R.id.tv_bottom_button);
        addButton.setText(getResources().getString(R.string.veh_mana12));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Margins of 30dp on the sides and 20dp above and below, converted to pixels for the
        // device's density.
        params.setMargins(
                DensityUtils.dip2px(getContext(), 30f),
                DensityUtils.dip2px(getContext(), 20f),
                DensityUtils.dip2px(getContext(), 30f),
                DensityUtils.dip2px(getContext(), 20f));
        getContentLayout().addView(footer, params);

        getListView().setBackground(getResources().getDrawable(R.color.list_background));
        // The 10dp divider in this color leaves a visible gap between rows instead of a thin line.
        getListView().setDivider(new ColorDrawable(ContextCompat.getColor(getContext(), R.color.f7f8fa)));
        getListView().setDividerHeight(DensityUtils.dip2px(getContext(), 10f));

        initMenu();

        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);

        // Must run after the footer is inflated, because addButton is only assigned there.
        bindListeners();
    }

    private void bindListeners() {
        addButton.setOnClickListener(this);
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
        changeRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(TheVehicleManagActivity.this, VehicleChangeRecordActivity.class));
            }
        });

        searchInput = findView(view, R.id.et_search);
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled. Returning false leaves every
                // action unconsumed, so the input method's own handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // An empty or all-blank box stores an empty keyword.
                    keyword = searchInput.getText().toString().trim();
                    // The page is reset before the load state changes, so the next request starts
                    // from the first page with the new keyword.
                    setPage(1);
                    getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
                    CommonUtils.hideKeyboard(getTitleBar().getMiddleLayout());
                }
                return false;
            }
        });
        return view;
    }

    private void initMenu() {
        // Every row, whatever its viewType, gets the same single red Remove item, 80dp wide.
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
        // The item index is ignored because the menu has only one item. Only the row position is
        // passed on.
        getListView().setOnMenuItemClickListener((position, menu, index) -> {
            confirmRemove(position);
            return false;
        });
    }

    /**
     * The vehicle code is read from getItems() when the call starts, so position must still index
     * the current list. The reply's msg is toasted for every code. Only code 100 resets to page 1
     * and calls loadData directly.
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
            // The failure path also dismisses the progress dialog before reporting, so it never
            // stays on screen after a failed call.
            LoadingDialogUtils.getInstance().dismissProgressDialog();
            RequestErrorHandler.handleRequestFailure(getContext(), call);
        }));
    }

    private void confirmRemove(int position) {
        DialogHelper.showConfirmDialog(getContext(),
                getContext().getString(R.string.remove_driver_confirm),
                (dialog, action) -> {
                    // The dialog closes for any action. Only the positive button goes on to the
                    // request.
                    dialog.dismiss();
                    if (HHSoftDialogActionEnum.POSITIVE == action) {
                        removeVehicle(position);
                    }
                });
    }

    /**
     * Codes 100 and 101 both pass response.object to the list. A failed call or any other code
     * passes null.
     */
    @Override
    protected void requestData(LoadCallback loadCallback) {
        // getPageSize() is sent alongside the page number and is fixed at 10.
        addCall("theVehicleManaList", TeamApi.listTeamVehicles(getPage(), getPageSize(), keyword, (call, response) -> {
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
        // Clicks on views inside a row arrive here. Only ll_modify_time acts: it opens
        // certification for that row's vehicleCode, taken from the list handed to createAdapter.
        // Other view ids are ignored.
        return new VehicleManageAdapter(getContext(), list, new AdapterViewClickListener() {
            @Override
            public void onAdapterViewClick(int position, View v) {
                switch (v.getId()) {
                    case R.id.ll_modify_time:
                        // Request code 10001 is shared with the add button, so a result from
                        // either path is handled alike.
                        startActivityForResult(
                                new Intent(getContext(), VehicleCertificationActivity.class)
                                        .putExtra("vehicleCode", list.get(position).getVehicleCode()),
                                10001);
                        break;
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both conditions must hold. A cancelled return or any other request code leaves the list
        // as it is.
        if (Activity.RESULT_OK == resultCode && requestCode == 10001) {
            setPage(1);
            getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_bottom_button:
                // No vehicleCode extra is sent here, unlike the row path, so the certification
                // screen opens without a vehicle.
                startActivityForResult(
                        new Intent(getContext(), VehicleCertificationActivity.class),
                        10001);
                break;
        }
    }

    /**
     * Row taps do nothing. Rows are acted on only through the swipe menu and the ll_modify_time
     * view.
     */
    @Override
    protected void onItemClick(int position) {
    }

    @Override
    protected boolean shouldShowLoadView() {
        return true;
    }

    @Override
    protected int getPageSize() {
        return 10;
    }

}
