/*
 * Shows a paged order list, 10 per page. Its order type comes from the fragment arguments, and its
 * search fields (driver name, phone, order code, begin and end time) come from OrderSearchEvent
 * posts received over EventBus. requestData sends all of these, plus the JPush registration ID, to
 * getTransportListByFilter. onAdapterViewClick routes row buttons by matching each button's label
 * to a string resource. It then either opens a screen with request code 0, whose OK result reloads
 * page 1, or confirms and sends an order action whose code-100 reply reloads page 1. EventBus
 * registration happens in initView and is undone in onDestroy.
 */
package com.aldarex.fragment.orders;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.jpush.android.api.JPushInterface;

import com.zenvirix.hhsoftsdkkit.base.RefreshListFragment;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.proxy.LoadCallback;
import com.zenvirix.hhsoftsdkkit.utils.LoadingDialogUtils;
import com.zenvirix.hhsoftsdkkit.utils.dialog.HHSoftDialogActionEnum;
import com.zenvirix.imp.AdapterViewClickListener;
import com.aldarex.R;
import com.aldarex.activity.order.ChooseTheDriverActivity;
import com.aldarex.activity.order.OrderInfoActivity;
import com.aldarex.activity.order.OrderLoadActivity;
import com.aldarex.activity.order.OrderTransportAbnormalActivity;
import com.aldarex.activity.order.OrderUnloadActivity;
import com.aldarex.activity.tracking.ShipperEvaluateDriverActivity;
import com.aldarex.activity.tracking.TrackingComplaintActivity;
import com.aldarex.activity.tracking.TrackingDischargeCargoActivity;
import com.aldarex.activity.tracking.TrackingLoadingActivity;
import com.aldarex.activity.tracking.TrackingViewReceiptActivity;
import com.aldarex.ui.orderlist.OrderListAdapter;
import com.aldarex.api.OrderApi;
import com.aldarex.event.OrderSearchEvent;
import com.aldarex.model.order.OrderInfo;
import com.aldarex.util.DialogUtils;
import com.aldarex.util.UserSession;

import app.util.DialogHelper;
import app.util.RequestErrorHandler;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能:订单列表
 */
public class OrderListFragment extends RefreshListFragment<OrderInfo> implements AdapterViewClickListener {
    /**
     * Read from the "orderType" argument in initView and not changed afterwards. The other five
     * fields start empty and are replaced together by each OrderSearchEvent.
     */
    private String orderType = "";
    private String searchBegin = "";
    private String searchEnd = "";
    private String driverName = "";
    private String phone = "";
    private String orderCode = "";

    /**
     * 取消订单
     */
    private void cancelOrder(int position, String remark) {
        // The cancel is sent for the row's code (the detail code), not its order code, and remark
        // is the text typed into the input dialog.
        String orderDetailCode = getDataList().get(position).getCode();
        LoadingDialogUtils.getInstance().showProgressDialog(getHostContext(), R.string.load);
        addCall("driverCancelOrderDetail", OrderApi.cancelOrderDetail(orderDetailCode, remark,
                (call, response) -> {
                    LoadingDialogUtils.getInstance().dismissProgressDialog();
                    // The server message is toasted for every reply code, and only 100 reloads
                    // from page 1.
                    LoadingDialogUtils.getInstance().showToast(getHostContext(), response.msg);
                    switch (response.code) {
                        case 100:
                            setPage(1);
                            loadData();
                            break;
                        default:
                            break;
                    }
                }, (call, error) -> RequestErrorHandler.handleRequestFailure(getHostContext(), call)));
    }

    /**
     * 确认回单
     */
    private void confirmReceipt(String orderCode) {
        // Takes the row's order code rather than its detail code, as passed from the grab-order
        // button.
        LoadingDialogUtils.getInstance().showProgressDialog(getHostContext(), R.string.load, false);
        addCall("confirmReceipt", OrderApi.confirmReceipt(orderCode,
                (call, response) -> {
                    LoadingDialogUtils.getInstance().dismissProgressDialog();
                    LoadingDialogUtils.getInstance().showToast(getHostContext(), response.msg);
                    switch (response.code) {
                        case 100:
                            setPage(1);
                            // Instead of calling loadData, success moves the load view to LOADING
                            // after setting page 1, the same pair of steps updateData uses.
                            getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
                            break;
                        default:
                            break;
                    }
                }, (call, error) -> RequestErrorHandler.handleRequestFailure(getHostContext(), call)));
    }

    /**
     * Create the fragment through this factory: initView reads orderType with
     * getArguments().getString, and getArguments() returns null for a fragment given no arguments.
     */
    public static OrderListFragment newInstance(String type) {
        OrderListFragment fragment = new OrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("orderType", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void registerEventBus() {
        // Registers this fragment so updateData receives OrderSearchEvent posts; it is paired with
        // the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    /**
     * Uses the row's detail code, not its order code; buttons inside the row go to
     * onAdapterViewClick instead.
     */
    @Override
    protected void onItemClick(int position) {
        // 跳转至订单详情
        OrderInfoActivity.start(getHostContext(), getDataList().get(position).getCode());
    }

    @Override
    public void onAdapterViewClick(int position, View view) {
        // Dispatch is by the clicked view's id first, and the four list-item slots then dispatch
        // by their label.
        switch (view.getId()) {
            // Asks for confirmation first; the receipt is confirmed only on the positive button,
            // using the row's order code.
            case R.id.ll_grab_order:
                DialogHelper.showConfirmDialog(getHostContext(),
                        getHostContext().getString(R.string.is_make_sure_receipt),
                        (dialog, action) -> {
                            dialog.dismiss();
                            if (HHSoftDialogActionEnum.POSITIVE == action) {
                                confirmReceipt(getDataList().get(position).getOrderCode());
                            }
                        });
                break;
            case R.id.ll_oc_list_item1:
            case R.id.ll_oc_list_item2:
            case R.id.ll_oc_list_item3:
            case R.id.ll_oc_list_item4:
                // Buttons 1 to 4 are dispatched by label. The first child of the LinearLayout must
                // be a TextView, and its text is matched against string resources. Changing a
                // label resource changes which action runs; a label that matches none does
                // nothing.
                String s = ((TextView) ((LinearLayout) view).getChildAt(0)).getText().toString();
                // Load, discharge, switch driver and both upload actions start their screens with
                // request code 0, so an OK result reloads the list in onActivityResult. The load,
                // discharge and upload screens all get the same seven values from the row.
                if (this.getString(R.string.go_to_load).equals(s)) {
                    TrackingLoadingActivity.startForResultFromFragment(this, 0,
                            getDataList().get(position).getOrderCode(),
                            getDataList().get(position).getCode(),
                            getDataList().get(position).getShipperSubdivisionCode(),
                            getDataList().get(position).getConsigneeSubdivisionCode(),
                            getDataList().get(position).getMainOrderCode(), getDataList().get(position).getIsMatchmaking(), getDataList().get(position).getWeight());
                } else if (this.getString(R.string.order_cancel).equals(s)) {
                    // The text entered in the input dialog becomes the cancel remark.
                    DialogUtils.showInputDialog(getHostContext(), content -> cancelOrder(position, content));
                } else if (this.getString(R.string.go_to_discharge).equals(s)) {
                    TrackingDischargeCargoActivity.startForFragment(this, 0,
                            getDataList().get(position).getOrderCode(),
                            getDataList().get(position).getCode(),
                            getDataList().get(position).getShipperSubdivisionCode(),
                            getDataList().get(position).getConsigneeSubdivisionCode(),
                            getDataList().get(position).getMainOrderCode(), getDataList().get(position).getIsMatchmaking(), getDataList().get(position).getWeight());
                } else if (this.getString(R.string.evaluate_driver).equals(s)) {
                    // Evaluate, abnormal report and complaint use startActivity without a result,
                    // so they do not trigger the request-code-0 reload.
                    startActivity(new Intent(getHostContext(), ShipperEvaluateDriverActivity.class).putExtra("orderCode", getDataList().get(position).getCode()));
                } else if (this.getString(R.string.urge_remittance).equals(s)) {
                    // Urging remittance asks for confirmation first; the callback receives only
                    // the dialog and sends urgeRemit for this position.
                    DialogUtils.showConfirmDialog(getHostContext(),
                            dialog -> urgeRemit(position));
                } else if (this.getString(R.string.check_receipt).equals(s)) {//查看回单
                    TrackingViewReceiptActivity.start(getHostContext(),getDataList().get(position).getFillImage(),getDataList().get(position).getTicketImageUrl());
                } else if (this.getString(R.string.switch_driver).equals(s)) {
                    // Switching driver passes the detail code and true, and its result also comes
                    // back with request code 0.
                    ChooseTheDriverActivity.startFromFragment(this,
                            getDataList().get(position).getCode(), true, 0);
                } else if (this.getString(R.string.line_down_agrees).equals(s)) {
                    // Agreeing to a cancellation sends status "3" with the user's role type, and
                    // refusing sends "2" further down. Both go through cancelOrderWithReason only
                    // after a positive confirm.
                    DialogHelper.showConfirmDialog(getHostContext(), "是否确认同意取消？",
                            (dialog, action) -> {
                                dialog.dismiss();
                                if (HHSoftDialogActionEnum.POSITIVE == action) {
                                    // The empty-string prefix turns the role type into a String
                                    // for the request.
                                    cancelOrderWithReason(position, "" + UserSession.getRoleType(getHostContext()), "3");
                                }
                            });
                } else if (this.getString(R.string.report_an_abnormal).equals(s)) { //上报异常
                    // The abnormal report gets the detail code under orderDetailCode, while the
                    // complaint and evaluation screens get the same detail code under the key
                    // orderCode.
                    startActivity(new Intent(getHostContext(), OrderTransportAbnormalActivity.class).putExtra("orderDetailCode", getDataList().get(position).getCode()));
                } else if (this.getString(R.string.file_a_complaint).equals(s)) { //投诉
                    startActivity(new Intent(getHostContext(), TrackingComplaintActivity.class).putExtra("orderCode", getDataList().get(position).getCode()));
                } else if (this.getString(R.string.refused_to_cancel).equals(s)) {
                    DialogHelper.showConfirmDialog(getHostContext(), "是否确认拒绝取消？",
                            (dialog, action) -> {
                                dialog.dismiss();
                                if (HHSoftDialogActionEnum.POSITIVE == action) {
                                    cancelOrderWithReason(position, "" + UserSession.getRoleType(getHostContext()), "2");
                                }
                            });
                } else if (this.getString(R.string.go_to_upload).equals(s)) {//上传装货凭证
                    OrderLoadActivity.launchFromFragment(this,0,getDataList().get(position).getOrderCode(), getDataList().get(position).getCode(),getDataList().get(position).getShipperSubdivisionCode(),getDataList().get(position).getConsigneeSubdivisionCode(),getDataList().get(position).getMainOrderCode(),getDataList().get(position).getIsMatchmaking(),getDataList().get(position).getWeight());
                }else if (this.getString(R.string.go_to_upload_1).equals(s)) { //上传卸货凭证
                    OrderUnloadActivity.start(this,0,getDataList().get(position).getOrderCode(), getDataList().get(position).getCode(),getDataList().get(position).getShipperSubdivisionCode(),getDataList().get(position).getConsigneeSubdivisionCode(),getDataList().get(position).getMainOrderCode(),getDataList().get(position).getIsMatchmaking(),getDataList().get(position).getWeight());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 0 is the request code used by every screen started from the
        // button handler.
        if (Activity.RESULT_OK == resultCode && requestCode == 0) {
            // Reloads from page 1 only for an OK result; a cancelled screen leaves the list as it
            // was.
            setPage(1);
            loadData();
        }
    }

    /**
     * 催打款
     */
    private void urgeRemit(int position) {
        // Uses the row's detail code, toasts the server message for every reply, and reloads from
        // page 1 only when the code is 100.
        String orderDetailCode = getDataList().get(position).getCode();
        LoadingDialogUtils.getInstance().showProgressDialog(getHostContext(), R.string.load, false);
        addCall("urgeRemit", OrderApi.urgeRemit(orderDetailCode,
                (call, response) -> {
                    LoadingDialogUtils.getInstance().dismissProgressDialog();
                    LoadingDialogUtils.getInstance().showToast(getHostContext(), response.msg);
                    switch (response.code) {
                        case 100:
                            setPage(1);
                            loadData();
                            break;
                        default:
                            break;
                    }
                }, (call, error) -> RequestErrorHandler.handleRequestFailure(getHostContext(), call)));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in initView, so EventBus stops delivering OrderSearchEvent
        // to this fragment.
        EventBus.getDefault().unregister(this);
    }


    @Override
    protected void initView() {
        super.initView();
        getTitleBar().getTopLayout().removeAllViews();
        getListView().setBackgroundColor(ContextCompat.getColor(getHostContext(), R.color.order_list_bg));
        // orderType is set here from the arguments bundle, which is missing for a fragment not
        // built through newInstance.
        orderType = getArguments().getString("orderType");
        getLoadViewManager().setOnStatusClickListener(HHSoftLoadStatus.NODATA, v -> {
            getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
        });
        registerEventBus();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Unlike updateData and confirmReceipt, this does not reset the page to 1 before entering
        // the loading state.
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    @Override
    protected void requestData(final LoadCallback loadCallback) {
        // The JPush registration ID for this device is sent first, followed by the paging values,
        // the order type and the five search fields.
        addCall("driverOrderList", OrderApi.getTransportListByFilter(JPushInterface.getRegistrationID(getHostContext()), getPage(), getPageSize(), orderType, driverName, phone, orderCode, searchBegin, searchEnd,
                (call, response) -> {
                    switch (response.code) {
                        case 100:
                            loadCallback.onLoadFinished(response.object);
                            break;
                        // Code 101 loads an empty list instead of the payload. Other codes and a
                        // request failure pass null.
                        case 101:
                            loadCallback.onLoadFinished(new ArrayList<>());
                            break;
                        default:
                            loadCallback.onLoadFinished(null);
                            break;
                    }
                }, (call, error) -> loadCallback.onLoadFinished(null)));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateData(OrderSearchEvent event) {
        driverName = event.getName();
        phone = event.getPhone();
        orderCode = event.getOrderCode();
        searchBegin = event.getStartTime();
        searchEnd = event.getEndTime();
        // Logs all five search values at info level each time a search arrives.
        Log.i("OrderListFragment", "updateData: " + driverName + ",phone==" + phone + ",prderCode==" + orderCode + ",search_begin==" + searchBegin + " endtime==" + searchEnd);
        // Page 1 is set first, so the new search starts from the first page rather than the page
        // last reached.
        setPage(1);
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    @Override
    protected BaseAdapter createAdapter(List<OrderInfo> list) {
        // Passes this fragment, which implements AdapterViewClickListener, so row button taps can
        // reach onAdapterViewClick.
        return new OrderListAdapter(getHostContext(), list, this);
    }

    @Override
    protected int getPageSize() {
        return 10;
    }

    /**
     * Sends the row's detail code with the caller's role type and the status chosen by the button
     * ("3" to agree, "2" to refuse), and a code-100 reply reloads from page 1. It uses the same
     * call tag as cancelOrder.
     */
    private void cancelOrderWithReason(int position, String roleType, String orderStatus) {
        String orderDetailCode = getDataList().get(position).getCode();
        LoadingDialogUtils.getInstance().showProgressDialog(getHostContext(), R.string.load);
        addCall("driverCancelOrderDetail", OrderApi.cancelOrderDetailWithType(orderDetailCode, roleType, orderStatus,
                (call, response) -> {
                    LoadingDialogUtils.getInstance().dismissProgressDialog();
                    LoadingDialogUtils.getInstance().showToast(getHostContext(), response.msg);
                    switch (response.code) {
                        case 100:
                            setPage(1);
                            loadData();
                            break;
                        default:
                            break;
                    }
                }, (call, error) -> RequestErrorHandler.handleRequestFailure(getHostContext(), call)));
    }
}
