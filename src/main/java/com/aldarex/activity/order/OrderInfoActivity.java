/*
 * Shows the details of one order. onCreate inflates the layout into the base activity's container
 * and wires the clicks. loadData() then fetches the detail using the "code" extra, and
 * bindOrderDetail() fills every view from the response. The stored orderDetail is shared state
 * read by the bind step, the action-button and confirm-receipt handlers, and the cancel,
 * confirm-receipt and urge-payment requests, so none of them can run before a load returns code
 * 100. Action-button labels come from ImageUtils.buildMenuItems, and onClick maps a tapped label
 * back to its action by comparing it with string resources. Requests that change the order either
 * finish the page or reload it through loadData().
 */
package com.aldarex.activity.order;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvirix.customview.ratingbar.BaseRatingBar;
import com.zenvirix.hhsoftsdkkit.base.TitledLoadActivity;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.utils.dialog.HHSoftDialogActionEnum;
import com.zenvirix.hhsoftsdkkit.utils.LoadingDialogUtils;
import com.aldarex.R;
import com.aldarex.activity.tracking.ShipperEvaluateDriverActivity;
import com.aldarex.activity.tracking.TrackingComplaintActivity;
import com.aldarex.activity.tracking.TrackingDischargeCargoActivity;
import com.aldarex.activity.tracking.TrackingLoadingActivity;
import com.aldarex.activity.tracking.TrackingViewReceiptActivity;
import com.aldarex.adapter.CargoSourceAdapter;
import com.aldarex.model.GetDetailByDetailCodeInfo;
import com.aldarex.api.OrderApi;
import com.aldarex.util.DialogUtils;
import com.aldarex.util.ImageLoader;
import com.aldarex.util.ImageUtils;
import com.aldarex.util.UserSession;

import app.util.DialogHelper;
import app.util.RequestErrorHandler;
import app.util.SafeParser;

import java.util.List;

public class OrderInfoActivity extends TitledLoadActivity implements View.OnClickListener {
    private TextView expandToggleText;
    /**
     * True means the next tap on the expand toggle shows the cargo list; false means the next tap
     * hides it. onClick flips it on each tap.
     */
    boolean expandedFlag = true;
    private ImageView driverAvatarImage;
    private TextView driverNameText;
    private BaseRatingBar ratingBar;
    private TextView orderCountText;
    private TextView plateNumberText;
    private TextView coalNameText;
    private TextView sendAddressText;
    private TextView receiveAddressText;
    private TextView remarkText;
    private TextView charterTypeText;
    private TextView insuranceLabelText; // 保险费用标签
    private TextView insuranceFeeText;   // 保险费用文本
    private TextView oilFeeText;         // 油费
    private TextView steamCardText;
    private TextView mainOrderCodeText;
    private TextView senderInfoText;
    private TextView receiverInfoText;
    private TextView loadWeightText;
    private TextView unloadWeightText;
    private TextView distanceText;
    private TextView coalPriceText;
    private TextView wastageText;
    private TextView loadFeeText;
    private TextView unloadFeeText;
    private TextView deliveryFeeText;
    private TextView realPriceText;
    private TextView loadTimeText;
    private TextView unloadTimeText;
    private TextView traceOrderText;
    /**
     * Gets both a left compound icon and a status text in bindOrderDetail. Some cancel states
     * clear the icon.
     */
    private TextView statusButtonText;
    private TextView lastLoadingTimeText;
    private TextView lastUnloadingTimeText;
    /**
     * Set to the confirm-receipt wording only when bindOrderDetail makes its button visible.
     */
    TextView confirmReceiptText;

    private FrameLayout loadingTimeLayout;  // 装货时间区域容器
    private FrameLayout signTimeLayout;      // 签货时间区域容器
    private TextView perCountText;
    private TextView volumeText;
    private TextView perBoxText;
    private TextView priceText;
    /**
     * Labels for the first four action buttons. bindOrderDetail fills them from the menu list, and
     * an empty label hides the matching button layout.
     */
    TextView actionText1, actionText2, actionText3, actionText4;
    private RecyclerView recyclerView;
    /**
     * Null until the first load that returns code 100. Each later successful load replaces it.
     */
    private GetDetailByDetailCodeInfo orderDetail;
    /**
     * Each layout is clickable as a whole. onClick reads the label from the layout's first child,
     * so that TextView must stay at child index 0.
     */
    LinearLayout actionButtonOne, actionButtonTwo, actionButtonThree, actionButtonFive, actionButtonFour, confirmReceiptButton;
    private LinearLayout trunkLayout;
    private TextView coalTypeText;
    private TextView receiveTimeText;
    private TextView mandatorText;
    private TextView paymentTypeText;

    /**
     * loadData() and the trace-order click both read the "code" extra, so it must be set here.
     */
    public static void start(Context context, String orderCode) {
        Intent intent = new Intent(context, OrderInfoActivity.class);
        intent.putExtra("code", orderCode);
        context.startActivity(intent);
    }

    /**
     * Submits a driver cancellation for this order detail; closes the page on success.
     */
    private void cancelDriverOrder(String cancelType) {
        // This needs orderDetail, which is only set after a successful load in loadData().
        String orderCode = orderDetail.getCode();
        LoadingDialogUtils.getInstance().showProgressDialog(getContext(), R.string.loading);
        // The success callback always dismisses the progress dialog and shows the server message.
        // Only code 100 closes the page, so a rejected cancel leaves the user on the detail with
        // the message shown.
        addCall("driverCancelOrderDetail", OrderApi.cancelOrderDetail(orderCode, cancelType, (call, response) -> {
            LoadingDialogUtils.getInstance().dismissProgressDialog();
            LoadingDialogUtils.getInstance().showToast(getContext(), response.msg);
            if (100 == response.code) {
                finish();
            }
        }, (call, e) -> {
            // Failures go to RequestErrorHandler with the call. This method does nothing else on
            // that path.
            RequestErrorHandler.handleRequestFailure(getContext(), call);
        }));
    }

    /**
     * 确认收款
     */
    private void confirmReceipt() {
        // Unlike the cancel and urge requests, which send the detail's own code, this sends the
        // main order's order code taken from its send info. That makes the main order and its send
        // info required here.
        String orderCode = orderDetail.getMainOrder().getOrderSendInfo().getOrderCode();
        LoadingDialogUtils.getInstance().showProgressDialog(getContext(), R.string.loading, false);
        addCall("confirmReceipt", OrderApi.confirmReceipt(orderCode, (call, response) -> {
            LoadingDialogUtils.getInstance().dismissProgressDialog();
            LoadingDialogUtils.getInstance().showToast(getContext(), response.msg);
            if (100 == response.code) {
                finish();
            }
        }, (call, e1) -> RequestErrorHandler.handleRequestFailure(getContext(), call)));
    }

    /**
     * Bind click listeners to UI elements
     */
    private void bindClickListeners() {
        // All eight registered views route to onClick, which switches on the view id. initViews
        // must have run first, or these fields are still null.
        expandToggleText.setOnClickListener(this);              // Toggle list
        traceOrderText.setOnClickListener(this);                // Trace order
        actionButtonOne.setOnClickListener(this);               // Dynamic action
        actionButtonTwo.setOnClickListener(this);               // Dynamic action
        actionButtonThree.setOnClickListener(this);             // Dynamic action
        actionButtonFour.setOnClickListener(this);              // Dynamic action
        confirmReceiptButton.setOnClickListener(this);          // Confirm receipt
        actionButtonFive.setOnClickListener(this);              // Dynamic action
    }

    /**
     * Bind order detail data to UI elements
     * This method populates all TextViews, ImageViews, and other UI elements
     * with data from the orderDetail object.
     */
    private void bindOrderDetail() {
        // Extract nested data objects
        GetDetailByDetailCodeInfo.DriverBean driver = orderDetail.getDriver();
        // driver, mainOrder, orderInfo and orderDetailInfo are used without null checks throughout
        // this method, so a response missing any of them throws here. vehicle, sendInfo and
        // arriveInfo are checked before use.
        GetDetailByDetailCodeInfo.DriverBean.DriverInfoBean driverInfo = driver.getDriverInfo();
        GetDetailByDetailCodeInfo.MainOrderBean mainOrder = orderDetail.getMainOrder();
        GetDetailByDetailCodeInfo.VehicleBean vehicle = orderDetail.getVehicle();
        orderDetail.getOrderDetailFeeList();
        GetDetailByDetailCodeInfo.MainOrderBean.OrderArriveInfoBean arriveInfo = mainOrder.getOrderArriveInfo();
        GetDetailByDetailCodeInfo.MainOrderBean.OrderInfoBean orderInfo = mainOrder.getOrderInfo();
        GetDetailByDetailCodeInfo.MainOrderBean.OrderSendInfoBean sendInfo = mainOrder.getOrderSendInfo();
        GetDetailByDetailCodeInfo.OrderDetailInfoBean orderDetailInfo = orderDetail.getOrderDetailInfo();
        orderDetail.getShipment();
        // Builds the ordered list of action labels from the status, the cancel flag and type, the
        // pay status, the comment flag and the two receipt images. The result drives which buttons
        // appear and what onClick does.
        List<String> doList1 = ImageUtils.buildMenuItems(getContextForActions(), orderDetail.getStatus(), orderDetailInfo.getIsCancel(), orderDetailInfo.getCancelType(), orderDetailInfo.getPayStatus(), orderDetailInfo.getIsComment(), orderDetail.getFillImage(), orderDetail.getTicketImageUrl());
        String doButton1 = "";
        String doButton2 = "";
        String doButton3 = "";
        String doButton4 = "";
        Log.e("mmmmmmmmmmmmmmmmmmmmmm", orderInfo.getIsCharter() + "");
        Log.i("wu", "doList==" + doList1.size());
        // After the loop, doButton1 to doButton4 hold the first four labels in order. For a list
        // of three labels, doButton1 to doButton3 are set and doButton4 stays "", so the fourth
        // button is hidden. Labels past index 3 are never shown, and an empty list hides all four
        // buttons.
        for (int i1 = 0; i1 < doList1.size(); i1++) {
            Log.i("wu", "doList==" + doList1.get(i1));
            if (i1 == 0) {
                doButton1 = doList1.get(0);
            } else if (i1 == 1) {
                doButton1 = doList1.get(0);
                doButton2 = doList1.get(1);
            } else if (i1 == 2) {
                doButton1 = doList1.get(0);
                doButton2 = doList1.get(1);
                doButton3 = doList1.get(2);
            } else if (i1 == 3) {
                doButton1 = doList1.get(0);
                doButton2 = doList1.get(1);
                doButton3 = doList1.get(2);
                doButton4 = doList1.get(3);
            }
        }

        // 确认收款按钮：撮合单 && status=5 && isOnline=2 时显示
        String orderStatus = orderDetail.getStatus();
        String isMatchmaking = mainOrder.getIsMatchmaking();
        Log.e("运单状态", isMatchmaking + " , " + orderStatus);
        // Calling equals on the literal means a null field fails the test instead of throwing, so
        // a missing isOnline just hides the button.
        if ("1".equals(isMatchmaking)
                && "5".equals(orderStatus)
                && "2".equals(mainOrder.getIsOnline())) {
            confirmReceiptText.setText("确认收款");
            confirmReceiptButton.setVisibility(View.VISIBLE);
        } else {
            confirmReceiptButton.setVisibility(View.GONE);
        }

        // Unused slots keep "" from above, and the visibility checks below rely on that to hide
        // their layouts.
        actionText1.setText(doButton1);
        actionText2.setText(doButton2);
        actionText3.setText(doButton3);
        actionText4.setText(doButton4);

        // 按钮显示控制 - 根据文本是否为空控制显示
        actionButtonOne.setVisibility(TextUtils.isEmpty(doButton1) ? View.GONE : View.VISIBLE);
        actionButtonTwo.setVisibility(TextUtils.isEmpty(doButton2) ? View.GONE : View.VISIBLE);
        actionButtonThree.setVisibility(TextUtils.isEmpty(doButton3) ? View.GONE : View.VISIBLE);
        actionButtonFour.setVisibility(TextUtils.isEmpty(doButton4) ? View.GONE : View.VISIBLE);

        // ===== Driver Avatar =====
        ImageLoader.loadImage(getContext(), R.drawable.icon_placeholder,
                driverInfo.getDriverImg(), driverAvatarImage);

        // ===== Driver Name =====
        driverNameText.setText(driver.getName());

        // ===== Driver Rating ===== (defaults to 5 when not positive)
        ratingBar.setRating(SafeParser.parseFloatOrDefault(orderDetail.getAvgBasicGrade(), 5.0F) > 0.0F ? SafeParser.parseFloatOrDefault(orderDetail.getAvgBasicGrade(), 5.0F) : 5.0F);

        // ===== Order Count =====
        orderCountText.setText(getString(R.string.order_count_label) + orderDetail.getOrder_count());

        // ===== Plate Number =====
        if (vehicle != null) {
            // Without a vehicle the plate text is left as the layout defines it.
            plateNumberText.setText(vehicle.getLicenseNumber());
        }
        // Status
        String status = orderDetail.getStatus();
        // Status "0" or "1" starts as wait-for-transport. Status "0" with isCancel "1" ends as
        // finished. Status "1" is refined again just below by its cancel flag.
        if ("0".equals(status) || "1".equals(status)) {
            Drawable drawable1 = getResources().getDrawable(R.drawable.ic_status_wait_transport);
            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
            statusButtonText.setCompoundDrawables(drawable1, null, null, null);
            statusButtonText.setText(R.string.order_status_wait_transport);
            // For status "0" this is the final state when the cancel flag is "1". For status "1"
            // the block below overrides both icon and text.
            if ("1".equals(orderDetailInfo.getIsCancel())) {
                Drawable drawable2 = getResources().getDrawable(R.drawable.ic_status_finished);
                drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                statusButtonText.setCompoundDrawables(drawable2, null, null, null);
                statusButtonText.setText(R.string.order_status_finished);
            }
            // For status "1", isCancel "1" shows the pending-cancel text with no icon, "3" shows
            // the cancelled text with no icon, and any other value restores the wait-for-transport
            // icon and text.
            if ("1".equals(status)) {
                if ("1".equals(orderDetailInfo.getIsCancel())) {
                    statusButtonText.setCompoundDrawables(null, null, null, null);
                    int type = UserSession.getRoleType(getContext());
                    // Both branches hide the fifth button, so a pending cancel at status "1"
                    // leaves it hidden for every role type.
                    if (3 == type || 4 == type || 2 == type) {
                        actionButtonFive.setVisibility(View.GONE);
                    } else {
                        actionButtonFive.setVisibility(View.GONE);
                    }
                    statusButtonText.setText("待取消");
                } else if ("3".equals(orderDetailInfo.getIsCancel())) {
                    statusButtonText.setCompoundDrawables(null, null, null, null);
                    statusButtonText.setText("已取消");
                } else {
                    statusButtonText.setCompoundDrawables(drawable1, null, null, null);
                    statusButtonText.setText("待运输");
                }
            }
        } else {
            // Every status except "0" and "1" starts as in transit. The checks below override this
            // for specific codes, so "2" or an unlisted code keeps in transit.
            Drawable drawable1 = getResources().getDrawable(R.drawable.ic_status_in_transit);
            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
            statusButtonText.setCompoundDrawables(drawable1, null, null, null);
            statusButtonText.setText(R.string.order_status_in_transit);
            if ("1".equals(orderInfo.getIsShipperConfirm()) && "0".equals(orderDetailInfo.getIsLoadingConfirm())) {
                drawable1 = getResources().getDrawable(R.drawable.ic_status_in_transit);
                drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                statusButtonText.setCompoundDrawables(drawable1, null, null, null);
                statusButtonText.setText(R.string.order_status_in_transit);
            }
            // Statuses "3", "4", "6" and "8" all show wait-for-settlement.
            if ("3".equals(status) || "4".equals(status) || "6".equals(status) || "8".equals(status)) {
                drawable1 = getResources().getDrawable(R.drawable.ic_status_wait_settle);
                drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                statusButtonText.setCompoundDrawables(drawable1, null, null, null);
                statusButtonText.setText(R.string.order_status_wait_settle);
            }

            if ("5".equals(status)) {
                drawable1 = getResources().getDrawable(R.drawable.ic_status_wait_pay);
                drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                statusButtonText.setCompoundDrawables(drawable1, null, null, null);
                statusButtonText.setText(R.string.order_status_wait_pay);
                // Status "5" shows wait-for-payment unless isMarkStatus is "1", in which case it
                // shows finished.
                if ("1".equals(orderDetailInfo.getIsMarkStatus())) {
                    drawable1 = getResources().getDrawable(R.drawable.ic_status_finished);
                    drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                    statusButtonText.setCompoundDrawables(drawable1, null, null, null);
                    statusButtonText.setText(R.string.order_status_finished);
                }
            }

            if ("7".equals(status)) {
                drawable1 = getResources().getDrawable(R.drawable.ic_status_wait_pay);
                drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                statusButtonText.setCompoundDrawables(drawable1, null, null, null);
                statusButtonText.setText(R.string.order_status_wait_pay);

                // For status "7", any payStatus other than "0", including a null one, switches to
                // finished.
                if (!"0".equals(orderDetailInfo.getPayStatus())) {
                    drawable1 = getResources().getDrawable(R.drawable.ic_status_finished);
                    drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                    statusButtonText.setCompoundDrawables(drawable1, null, null, null);
                    statusButtonText.setText(R.string.order_status_finished);
                }
            }

            // Status "9" always ends as finished. This matches the delivery fee, which is only
            // shown at status "9".
            if ("9".equals(status)) {
                drawable1 = getResources().getDrawable(R.drawable.ic_status_finished);
                drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                statusButtonText.setCompoundDrawables(drawable1, null, null, null);
                statusButtonText.setText(R.string.order_status_finished);
            }
        }

        // The trunk section is visible only when isTrunk is exactly "1"; null or any other value
        // hides it.
        if ("1".equals(mainOrder.getIsTrunk())) {
            trunkLayout.setVisibility(View.VISIBLE);
        } else {
            trunkLayout.setVisibility(View.GONE);
        }
        LinearLayoutManager layoutManager = new GridLayoutManager(getContext(), 1);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                // Disable scrolling in vertical direction
                return false;
            }
        };

        // The manager in effect is this vertical LinearLayoutManager with vertical scrolling
        // switched off, so the cargo list does not scroll on its own.
        recyclerView.setLayoutManager(layoutManager1);
        // A new adapter is created on every bind, so a reload after an action replaces the list
        // contents. Showing or hiding the list is left to the expand toggle.
        CargoSourceAdapter adapter = new CargoSourceAdapter(R.layout.item_cargo_source, orderDetail.getExtendList());
        recyclerView.setAdapter(adapter);

        // 本单费用
        // 油费文本
        oilFeeText.setText(orderDetail.getDeliveryOilFee());
        steamCardText.setText(orderDetailInfo.getPaySteamcard());

        // 订单编号
        String orderCodeText = getString(R.string.order_code_label);
        // The label resource and the main order code are concatenated directly, with no separator
        // added here.
        mainOrderCodeText.setText(orderCodeText + orderDetail.getMainOrderCode());
        // 发货人信息
        if (sendInfo != null) {
            // Sender and receiver lines are only written when their info block exists. Otherwise
            // the views keep their previous or layout text.
            senderInfoText.setText("发货人：" + sendInfo.getLinkMan()+"   电话："+sendInfo.getLinkPhone());
            sendAddressText.setText(sendInfo.getDistrict() + sendInfo.getAddress());
        }

        // 收货人信息
        if (arriveInfo != null) {
            receiverInfoText.setText("收货人："+arriveInfo.getLinkMan() + "   电话：" + arriveInfo.getLinkPhone());
            receiveAddressText.setText(arriveInfo.getDistrict() + arriveInfo.getAddress());
        }


        // ===== 保险费用 ===== 根据isInsure控制标签和费用显示隐藏
        if (3 == orderDetailInfo.getIsInsure()) {
            // isInsure is compared as an int. Only 3 shows the insurance label and fee; every
            // other value hides both.
            insuranceLabelText.setVisibility(View.VISIBLE);
            insuranceFeeText.setVisibility(View.VISIBLE);
            insuranceFeeText.setText(orderDetail.getInsuranceFee());
        } else {
            insuranceLabelText.setVisibility(View.GONE);
            insuranceFeeText.setVisibility(View.GONE);
        }


        // 煤炭类型
        coalTypeText.setText(String.format(getString(R.string.platform_support_goods), mainOrder.getCoalTypeName()));

        // 根据isCharter控制显示
        if ("1".equals(orderInfo.getIsCharter())) {
            // isCharter "1" prices per vehicle. Any other value, including null, prices per ton,
            // with the matching price format and label.
            priceText.setText(String.format(getString(R.string.car_price), mainOrder.getRealPrice() + ""));
            charterTypeText.setText(R.string.price_by_car);
        } else {
            priceText.setText(String.format(getString(R.string.run_price), mainOrder.getRealPrice() + ""));
            charterTypeText.setText(R.string.price_by_ton);
        }
        // Count, volume and per-box values are appended to "" before formatting, so a null value
        // appears as the text null.
        perCountText.setText(String.format(getString(R.string.per_car_number), orderInfo.getPerCountNumber() + ""));
        volumeText.setText(String.format(getString(R.string.volume), orderInfo.getVolume() + ""));
        perBoxText.setText(String.format(getString(R.string.per_box_number), orderInfo.getPerBoxNumber() + ""));
        // 卸货净重
        unloadWeightText.setText(String.format(getString(R.string.unload_weight_format), ("0".equals(status) || "1".equals(status) || "2".equals(status)) ? "未卸货" : orderDetail.getUnloadWeight() + "吨"));
        // 装货净重
        loadWeightText.setText(String.format(getString(R.string.load_weight_format), ("0".equals(status) || "1".equals(status)) ? "未装货" : orderDetail.getLoadWeight() + "吨"));

        // 煤炭价格
        coalPriceText.setText(String.format(getString(R.string.goods_a_kilometer), mainOrder.getCoalPrice() + ""));

        // 运距
        distanceText.setText(String.format(getString(R.string.goods_distance), orderInfo.getDistance() + ""));
        // 煤炭
        coalNameText.setText(mainOrder.getCoalName());
        // 装货费
        loadFeeText.setText(orderDetail.getLoadFee());
        // 卸货费
        unloadFeeText.setText(orderDetail.getUnloadFee());
        // 运费：仅status=9时显示实际运费
        deliveryFeeText.setText("9".equals(orderDetail.getStatus()) ? orderDetail.getDeliveryFeePractical() : "未结算");
        // 收款方式
        if ("0".equals(mainOrder.getPayment())) {
            // A payment code other than "0", "1" or "2" leaves the payment text unchanged.
            paymentTypeText.setText(R.string.pay_at_loading_station);
        } else if ("1".equals(mainOrder.getPayment())) {
            paymentTypeText.setText(R.string.pay_at_unloading_station);
        } else if ("2".equals(mainOrder.getPayment())) {
            paymentTypeText.setText(R.string.pay_at_the_time_of_pick_up);
        }

        // Holds the raw real price, while priceText above wraps the same value in the per-vehicle
        // or per-ton format.
        realPriceText.setText(mainOrder.getRealPrice());

        // 装货地时间
        if ("0".equals(orderInfo.getLoadTime())) {
            // Maps load-time code "0" to no limit, "1" to one day and "2" to the project limit.
            // Other codes leave the text unchanged, and for any status other than "1" the text is
            // replaced a few lines below.
            loadTimeText.setText(getString(R.string.order_no_time_limit));
        } else if ("1".equals(orderInfo.getLoadTime())) {
            loadTimeText.setText(getString(R.string.one_day));
        } else if ("2".equals(orderInfo.getLoadTime())) {
            loadTimeText.setText(getString(R.string.order_project_time_limit));
        }

        // 待运输（status=1）显示最晚装货时间，其余隐藏该区域并显示装货时间
        if ("1".equals(status)) {
            lastLoadingTimeText.setText(orderInfo.getLastLoadingTime());
        }else{
            // For any status except "1", this fill time overwrites the time-limit text set just
            // above.
            loadingTimeLayout.setVisibility(View.GONE);
            loadTimeText.setText(orderDetail.getFillTime());
        }

        // The receive time is shown for every status, with no condition.
        receiveTimeText.setText(orderDetail.getReceiveTime());

        // 卸货地时间
        if ("0".equals(orderInfo.getUnloadTime())) {
            // Uses the same code-to-text mapping as the load-time limit above.
            unloadTimeText.setText(getString(R.string.order_no_time_limit));
        } else if ("1".equals(orderInfo.getUnloadTime())) {
            unloadTimeText.setText(getString(R.string.one_day));
        } else if ("2".equals(orderInfo.getUnloadTime())) {
            unloadTimeText.setText(getString(R.string.order_project_time_limit));
        }

        // status=0/1/2 显示最晚卸货时间，其余隐藏该区域并显示签收时间
         if ("0".equals(status) || "1".equals(status) || "2".equals(status)) {
            lastUnloadingTimeText.setText(orderInfo.getLastUnloadingTime());
        } else {
             // For statuses after "2", the sign time overwrites the unload time-limit text set
             // above.
             signTimeLayout.setVisibility(View.GONE);
            unloadTimeText.setText(orderDetail.getSignTime());
        }
        // 合理损耗
        if (!TextUtils.isEmpty(orderInfo.getLimitWastage())) {
            // Splits on "-". For example, "0-50" gives "50千克/车" (kilograms per vehicle), "1-3"
            // gives "千分之3/车" (per mille per vehicle), and "5" goes through the check_wastage
            // format. A null or empty value leaves the text untouched.
            String[] wastage = orderInfo.getLimitWastage().split("-");
            if (wastage.length > 1) {
                wastageText.setText(("0".equals(wastage[0])) ? wastage[1] + "千克/车" : "千分之" + wastage[1] + "/车");
            } else {
                wastageText.setText(String.format(getString(R.string.check_wastage), wastage[0]));
            }
        }
        mandatorText.setText(orderInfo.getMandator());

        // 备注
        remarkText.setText(mainOrder.getRemark());
    }

    /**
     * Returns the activity context used when building the action labels, so they resolve against
     * the same resources that onClick compares them with.
     */
    private Context getContextForActions() {
        return getContext();
    }

    private void initViews() {
        // 添加内容视图
        View view = View.inflate(getContext(), R.layout.activity_order_info, null);
        // The inflated layout is attached before any lookups. This lets the activity-level
        // findViewById calls below find views inside it, as well as the view.findViewById calls.
        getFragmentContainer().addView(view);

        // 订单编号
        mainOrderCodeText = findViewById(R.id.tv_main_order_code);
        insuranceLabelText = findViewById(R.id.tv_insurance_label);          // 保险费用标签
        insuranceFeeText = findViewById(R.id.tv_insurance_fee);           // 保险费用文本
        // 发货人/收货人信息
        senderInfoText = findViewById(R.id.tv_sender_info);
        receiverInfoText = findViewById(R.id.tv_receiver_info);

        // 追踪订单
        traceOrderText = findViewById(R.id.tv_trace_order);

        // 司机/车辆信息
        plateNumberText = findViewById(R.id.tv_plate_number);           // 车牌号
        driverNameText = findViewById(R.id.tv_driver_name_text);            // 司机昵称
        driverAvatarImage = findViewById(R.id.iv_driver_avatar);          // 司机头像
        orderCountText = findViewById(R.id.tv_order_count);
        expandToggleText = findViewById(R.id.tv_expand_toggle);          // 展开/收起开关
        receiverInfoText = findViewById(R.id.tv_receiver_info);          // 收货人信息

        statusButtonText = findViewById(R.id.tv_status_button);          // 运单状态
        recyclerView = findViewById(R.id.rv_cargo_list);

        loadingTimeLayout = findViewById(R.id.fl_loading_time);         // 装货时间区域容器
        signTimeLayout = findViewById(R.id.fl_sign_time);            // 签货时间区域容器

        sendAddressText = view.findViewById(R.id.tv_send_address);      // 发货人地址
        receiveAddressText = view.findViewById(R.id.tv_receive_address);   // 收货人地址
        ratingBar = findViewById(R.id.rb_driver_rating);          // 司机评分

        charterTypeText = view.findViewById(R.id.tv_charter_type);
        coalTypeText = view.findViewById(R.id.tv_coal_type);        // 煤炭类型

        priceText = view.findViewById(R.id.tv_price);
        perCountText = view.findViewById(R.id.tv_per_count);
        volumeText = view.findViewById(R.id.tv_volume);
        perBoxText = view.findViewById(R.id.tv_per_box);

        unloadWeightText = view.findViewById(R.id.tv_unload_weight);    // 卸货净重
        loadWeightText = view.findViewById(R.id.tv_load_weight);      // 装货净重
        coalPriceText = view.findViewById(R.id.tv_coal_price);        // 煤炭价格

        distanceText = view.findViewById(R.id.tv_distance);        // 运距
        coalNameText = view.findViewById(R.id.tv_coal_name);        // 煤炭名称

        loadFeeText = view.findViewById(R.id.tv_load_fee);          // 装货费用
        unloadFeeText = view.findViewById(R.id.tv_unload_fee);       // 卸货费用

        deliveryFeeText = view.findViewById(R.id.tv_delivery_fee);        // 运费费用
        paymentTypeText = view.findViewById(R.id.tv_payment_type);             // 收款方式

        realPriceText = view.findViewById(R.id.tv_real_price);
        loadTimeText = view.findViewById(R.id.tv_load_time);         // 装货时间
        lastLoadingTimeText = view.findViewById(R.id.tv_last_loading_time); // 最后装货时间
        unloadTimeText = view.findViewById(R.id.tv_unload_time);      // 卸货时间
        lastUnloadingTimeText = view.findViewById(R.id.tv_last_unloading_time);// 最后卸货时间
        receiveTimeText = findViewById(R.id.tv_receive_time);
        wastageText = view.findViewById(R.id.tv_wastage);         // 合理损耗
        mandatorText = view.findViewById(R.id.tv_mandator);
        remarkText = view.findViewById(R.id.tv_remark);           // 备注

        TextView extraText = view.findViewById(R.id.tv_extra);
        actionButtonOne = findViewById(R.id.ll_action_one);           // 操作按钮1
        actionButtonTwo = findViewById(R.id.ll_action_two);           // 操作按钮2
        actionButtonThree = findViewById(R.id.ll_action_three);         // 操作按钮3
        actionButtonFour = findViewById(R.id.ll_action_four);          // 操作按钮4

        confirmReceiptText = findViewById(R.id.tv_confirm_receipt);        // 确认收款文本
        confirmReceiptButton = findViewById(R.id.ll_confirm_receipt);      // 确认收款按钮

        actionButtonFive = findViewById(R.id.ll_action_five);          // 操作按钮5

        // 操作按钮上的文本
        actionText1 = findViewById(R.id.tv_action_one);
        actionText2 = findViewById(R.id.tv_action_two);
        actionText3 = findViewById(R.id.tv_action_three);
        actionText4 = findViewById(R.id.tv_action_four);
        oilFeeText = findViewById(R.id.tv_oil_fee);               // 油费文本
        steamCardText = findViewById(R.id.tv_steam_card);
        trunkLayout = findViewById(R.id.ll_trunk);
    }

    /**
     * Sends a cancellation handling request for this order detail; reloads the page on success.
     *
     * @param cancelType current user type
     * @param roleType   handling type
     */
    private void applyCancelOrder(String cancelType, String roleType) {
        String orderCode = orderDetail.getCode();
        LoadingDialogUtils.getInstance().showProgressDialog(getContext(), R.string.loading);
        // The type is the current role as text, and the second value is the handling choice:
        // onClick passes "3" to agree and "2" to refuse. On code 100 the whole detail reloads, so
        // the status and buttons reflect the new cancel state.
        addCall("driverCancelOrderDetail", OrderApi.cancelOrderDetailWithType(orderCode, cancelType, roleType, (call, response) -> {
            LoadingDialogUtils.getInstance().dismissProgressDialog();
            LoadingDialogUtils.getInstance().showToast(getContext(), response.msg);
            if (100 == response.code) {
                loadData();
            }
        }, (call, e) -> {
            RequestErrorHandler.handleRequestFailure(getContext(), call);
        }));
    }

    /**
     * 催款
     */
    private void urgeRemit() {
        // Sends the detail code, not the main order code. On code 100 it reloads so the buttons
        // can change after the reminder.
        String orderCode = orderDetail.getCode();
        LoadingDialogUtils.getInstance().showProgressDialog(getContext(), R.string.loading, false);
        addCall("urgeRemit", OrderApi.urgeRemit(orderCode, (call, response) -> {
            LoadingDialogUtils.getInstance().dismissProgressDialog();
            LoadingDialogUtils.getInstance().showToast(getContext(), response.msg);
            if (100 == response.code) {
                loadData();
            }
        }, (call, e1) -> RequestErrorHandler.handleRequestFailure(getContext(), call)));
    }

    @Override
    protected void loadData() {
        // The order code comes from the "code" extra set in start(). Code 100 stores and binds the
        // detail and then marks success, 101 shows the no-data state, and any other code shows the
        // failed state.
        addCall("getOrderDetail", OrderApi.getOrderDetailByCode(getIntent().getStringExtra("code"), (call, response) -> {
            switch (response.code) {
                case 100:
                    // The detail is stored before binding because bindOrderDetail reads only the
                    // field. SUCCESS is set after binding, so the content appears already filled.
                    orderDetail = (GetDetailByDetailCodeInfo) response.object;
                    bindOrderDetail();
                    getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
                    break;
                case 101:
                    getLoadViewManager().changeLoadState(HHSoftLoadStatus.NODATA);
                    break;
                default:
                    getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
                    break;
            }
        }, (call, e) -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED)));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the one used when starting the load,
        // unload and driver-choice screens. Any other result leaves the page as it is.
        if (RESULT_OK == resultCode && 0 == requestCode) {
            loadData();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_action_one:
            case R.id.ll_action_four:
            case R.id.ll_action_two:
            case R.id.ll_action_five:
            case R.id.ll_action_three:
                // Dynamic action buttons: the first child's text selects the action
                LinearLayout linearLayout = (LinearLayout) v;
                TextView textView = (TextView) linearLayout.getChildAt(0);
                String action = textView.getText().toString();
                // These lookups run before any label is matched, so every action-button tap needs
                // the main order, its send info and its arrive info to be present, even for
                // actions that ignore them.
                String orderCode = orderDetail.getMainOrder().getOrderSendInfo().getOrderCode();
                String loadCity = orderDetail.getMainOrder().getOrderSendInfo().getCityCode();
                String unloadCity = orderDetail.getMainOrder().getOrderArriveInfo().getCityCode();
                String isMatchmaking = orderDetail.getMainOrder().getIsMatchmaking();
                // Labels are compared with string resources in this order, and the first match
                // wins. A label matching none of them does nothing.
                if (getString(R.string.go_to_load).equals(action)) {
                    // Starts the loading screen with request code 0, so RESULT_OK reloads this
                    // page through onActivityResult. Empty order or city codes are passed as "",
                    // and an empty matchmaking flag as "0".
                    TrackingLoadingActivity.startForResult(OrderInfoActivity.this, 0, TextUtils.isEmpty(orderCode) ? "" : orderCode,
                            orderDetail.getCode(), TextUtils.isEmpty(loadCity) ? "" : loadCity, TextUtils.isEmpty(unloadCity) ? "" : unloadCity, orderDetail.getMainOrderCode(), TextUtils.isEmpty(isMatchmaking) ? "0" : isMatchmaking, orderDetail.getWeight());
                } else if (getString(R.string.order_cancel).equals(action)) {
                    // 取消订单
                    DialogUtils.showInputDialog(getContext(), cancelReason -> cancelDriverOrder(cancelReason));
                } else if (getString(R.string.go_to_discharge).equals(action)) {
                    // 卸货
                    TrackingDischargeCargoActivity.startForActivity(OrderInfoActivity.this, 0, TextUtils.isEmpty(orderCode) ? "" : orderCode,
                            orderDetail.getCode(), TextUtils.isEmpty(loadCity) ? "" : loadCity, TextUtils.isEmpty(unloadCity) ? "" : unloadCity, orderDetail.getMainOrderCode(), TextUtils.isEmpty(isMatchmaking) ? "0" : isMatchmaking, orderDetail.getWeight());
                } else if (getString(R.string.evaluate_driver).equals(action)) {
                    // 评价
                    startActivity(new Intent(getContext(), ShipperEvaluateDriverActivity.class)
                            .putExtra("orderCode", orderDetail.getCode()));
                } else if (getString(R.string.urge_remittance).equals(action)) {
                    // 催款
                    DialogUtils.showConfirmDialog(getContext(), cancelReason -> urgeRemit());
                } else if (getString(R.string.check_receipt).equals(action)) {
                    // 查看回单 - 传递图片数据
                    TrackingViewReceiptActivity.start(getContext(), orderDetail.getFillImage(), orderDetail.getTicketImageUrl());
                } else if (getString(R.string.switch_driver).equals(action)) {
                    // 选择司机
                    ChooseTheDriverActivity.startFromActivity(OrderInfoActivity.this, orderDetail.getCode(), true, 0);
                } else if (getString(R.string.line_down_agrees).equals(action)) {
                    // Agreeing to an offline cancel sends the role type as text, for example role
                    // 3 becomes "3", with handling value "3". The refuse branch below sends "2"
                    // instead.
                    applyCancelOrder("" + UserSession.getRoleType(getContext()), "3");
                } else if (getString(R.string.report_an_abnormal).equals(action)) {
                    // 运输异常
                    startActivity(new Intent(getContext(), OrderTransportAbnormalActivity.class)
                            .putExtra("orderDetailCode", orderDetail.getCode()));
                } else if (getString(R.string.file_a_complaint).equals(action)) {
                    // 投诉
                    startActivity(new Intent(getContext(), TrackingComplaintActivity.class)
                            .putExtra("orderCode", orderDetail.getCode()));
                } else if (getString(R.string.refused_to_cancel).equals(action)) {
                    // 拒绝取消
                    DialogHelper.showConfirmDialog(getContext(), "是否确认拒绝取消？", (dialog, actionType) -> {
                        // The dialog closes for any button, but only the positive action sends the
                        // refusal.
                        dialog.dismiss();
                        if (HHSoftDialogActionEnum.POSITIVE == actionType) {
                            applyCancelOrder("" + UserSession.getRoleType(getContext()), "2");
                        }
                    });
                } else if (getString(R.string.go_to_upload).equals(action)) {
                    // 装货
                    OrderLoadActivity.launch(OrderInfoActivity.this, 0, TextUtils.isEmpty(orderCode) ? "" : orderCode,
                            orderDetail.getCode(), TextUtils.isEmpty(loadCity) ? "" : loadCity, TextUtils.isEmpty(unloadCity) ? "" : unloadCity, orderDetail.getMainOrderCode(), TextUtils.isEmpty(isMatchmaking) ? "0" : isMatchmaking, orderDetail.getWeight());
                } else if (getString(R.string.go_to_upload_1).equals(action)) {
                    // 卸货
                    OrderUnloadActivity.start(OrderInfoActivity.this, 0, TextUtils.isEmpty(orderCode) ? "" : orderCode,
                            orderDetail.getCode(), TextUtils.isEmpty(loadCity) ? "" : loadCity, TextUtils.isEmpty(unloadCity) ? "" : unloadCity, orderDetail.getMainOrderCode(), TextUtils.isEmpty(isMatchmaking) ? "0" : isMatchmaking, orderDetail.getWeight());
                }
                // Covers every action branch. The load, unload and driver-choice screens report
                // back through onActivityResult; the other screens do not.
                break;
            case R.id.ll_confirm_receipt: // Confirm receipt button
                // Confirm receipt goes through a confirmation dialog first. Only the positive
                // action calls confirmReceipt(), which closes the page on success.
                DialogHelper.showConfirmDialog(getContext(), getContext().getString(R.string.confirm_receipt_tip), (dialog, actionType) -> {
                    dialog.dismiss();
                    if (HHSoftDialogActionEnum.POSITIVE == actionType) {
                        confirmReceipt();
                    }
                });
                break;
            case R.id.tv_expand_toggle: // Expand/collapse toggle
                // Because expandedFlag starts true, the first tap shows the cargo list and
                // switches the label to take_up. Each later tap alternates between the two states.
                if (expandedFlag) {
                    expandToggleText.setText(R.string.take_up);
                    recyclerView.setVisibility(View.VISIBLE);
                    expandedFlag = false;
                } else {
                    expandToggleText.setText(R.string.check_more);
                    recyclerView.setVisibility(View.GONE);
                    expandedFlag = true;
                }
                break;
            case R.id.tv_trace_order: // Trace Order button
                // Passes on the same "code" extra this page was started with, so tracing works
                // even while the detail is still loading or has failed.
                Intent intent = new Intent(getContext(), OrderTraceOrderActivity.class);
                intent.putExtra("code", getIntent().getStringExtra("code"));
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restyles the shared title bar with the main color, a white back icon, no divider and
        // dialog-message title text.
        getTitleBar().getTopLayout().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.base_main_color));
        getTitleBar().getBackTextView().setCompoundDrawablesWithIntrinsicBounds(R.drawable.back_button_white, 0, 0, 0);
        getTitleBar().getTitleTextView().getMovementMethod();
        getTitleBar().getDividerView().setVisibility(View.GONE);
        getTitleBar().getTitleTextView().setTextColor(ContextCompat.getColor(getContext(), R.color.dialog_message_text));

        // Must run before bindClickListeners, which sets listeners on the fields this fills.
        initViews();

        bindClickListeners();

        // The detail is bound later, when loadData() gets a successful response.
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

}
