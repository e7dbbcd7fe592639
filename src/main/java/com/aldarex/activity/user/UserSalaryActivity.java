/*
 * Paged list of orders for cash settlement. requestData loads pages of 10 through
 * OrderApi.getTransportList, keyed by this device's JPush registration ID, and
 * CashSettlementAdapter reports child-view taps back through onAdapterViewClick. A tap on the
 * offline button calls payTeamMemberOffline. Any other child tap opens PayPop for an amount that
 * is checked against the order's limits before payTeamMember. Both payment paths, on code 100, set
 * the page back to 1 and switch the load state to LOADING.
 */
package com.aldarex.activity.user;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.jpush.android.api.JPushInterface;

import com.zenvirix.hhsoftsdkkit.base.RefreshListActivity;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.proxy.LoadCallback;
import com.zenvirix.hhsoftsdkkit.utils.DensityUtils;
import com.zenvirix.hhsoftsdkkit.utils.LoadingDialogUtils;
import com.zenvirix.imp.AdapterViewClickListener;
import com.aldarex.R;
import com.aldarex.model.order.OrderInfo;
import com.aldarex.api.OrderApi;
import com.aldarex.view.PayPop;
import com.aldarex.adapter.bank.CashSettlementAdapter;

import app.util.RequestErrorHandler;
import app.util.SafeParser;

import java.util.ArrayList;
import java.util.List;

public class UserSalaryActivity extends RefreshListActivity<OrderInfo> implements AdapterViewClickListener {

    /**
     * Sends the amount as the string typed in the dialog, not as the parsed number.
     */
    private void payTeamMember(String code, String price) {
        LoadingDialogUtils.getInstance().showProgressDialog(getContext(), R.string.submitting_data, false);
        addCall("payToTeamMember", OrderApi.payToTeamMember(code, price, (call, response) -> {
            LoadingDialogUtils.getInstance().dismissProgressDialog();
            LoadingDialogUtils.getInstance().showToast(getContext(), response.msg);
            if (response.code == 100) {
                setPage(1);
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
            }
        }, (call, t) -> {
            RequestErrorHandler.handleRequestFailure(getContext(), call);
        }));
    }

    /**
     * The hint shows the allowed range, from the order's minimum pay fee to its delivery cash fee.
     * On confirm, the text must be non-empty and within that range inclusive: with a range of 50
     * to 200, "30" and "250" are rejected and "120" is sent. Text that does not parse becomes 0.0,
     * so it fails the lower check whenever the minimum is above 0.
     */
    private void showPayDialog(OrderInfo orderInfo) {
        PayPop payPop = new PayPop(getContext());
        payPop.showPopupWindow();
        EditText editText = payPop.findViewById(R.id.et_confirm_price);
        TextView sureBtn = payPop.findViewById(R.id.tv_confirm_button);
        editText.setHint(String.format(getString(R.string.order_price_range), orderInfo.getMinPayFee() + "", orderInfo.getDeliveryCashFee() + ""));
        sureBtn.setOnClickListener(v -> {
            String price = editText.getText().toString().trim();
            double minPrice = orderInfo.getMinPayFee();
            double maxPrice = orderInfo.getDeliveryCashFee();
            if (TextUtils.isEmpty(price)) {
                LoadingDialogUtils.getInstance().showToast(getContext(), R.string.order_price_not_empty);
                return;
            }
            if (SafeParser.parseDoubleOrDefault(price, 0.0) < minPrice) {
                LoadingDialogUtils.getInstance().showToast(getContext(), String.format(getString(R.string.order_price_lower_limit), minPrice + ""));
                return;
            }
            if (SafeParser.parseDoubleOrDefault(price, 0.0) > maxPrice) {
                LoadingDialogUtils.getInstance().showToast(getContext(), String.format(getString(R.string.order_price_upper_limit), maxPrice + ""));
                return;
            }
            // The popup closes only after all checks pass; a rejected value leaves it open for
            // correction.
            payPop.dismiss();
            payTeamMember(orderInfo.getCode(), price);
        });
    }

    private void payTeamMemberOffline(String code) {
        LoadingDialogUtils.getInstance().showProgressDialog(getContext(), R.string.submitting_data);
        addCall("payToTeamMemberOutLine", OrderApi.payToTeamMemberOutLine(code, (call, response) -> {
            LoadingDialogUtils.getInstance().dismissProgressDialog();
            LoadingDialogUtils.getInstance().showToast(getContext(), response.msg);
            if (response.code == 100) {//页码置1，重新请求请求所有数据
                setPage(1);
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
            }
        }, (call, t) -> {
            RequestErrorHandler.handleRequestFailure(getContext(), call);
        }));
    }

    @Override
    protected void requestData(final LoadCallback callback) {
        // The registration ID, the current page and the page size of 10 are sent with each
        // request.
        addCall("driverOrderList", OrderApi.getTransportList(JPushInterface.getRegistrationID(getContext()), getPage(), getPageSize(), (call, response) -> {
            switch (response.code) {
                case 100:
                    callback.onLoadFinished(response.object);
                    break;
                // Code 101 yields an empty list, while other codes and transport failures report
                // null.
                case 101:
                    callback.onLoadFinished(new ArrayList());
                    break;
                default:
                    callback.onLoadFinished(null);
                    break;
            }
        }, (call, t) -> {
            callback.onLoadFinished(null);
        }));
    }

    /**
     * Row taps do nothing; all actions come through child views in onAdapterViewClick.
     */
    @Override
    protected void onItemClick(int position) {

    }

    @Override
    public void onAdapterViewClick(int position, View childView) {
        OrderInfo orderInfo = getDataList().get(position);
        // Every child view other than the offline button, whatever its id, opens the amount
        // dialog.
        if (childView.getId() == R.id.tv_item_cash_settlement_offline_submit) {
            payTeamMemberOffline(orderInfo.getCode());
        } else {
            showPayDialog(orderInfo);
        }
    }

    @Override
    protected int getPageSize() {
        return 10;
    }

    @Override
    protected BaseAdapter createAdapter(List<OrderInfo> list) {
        // The activity itself is passed in as the adapter's child-view click listener.
        return new CashSettlementAdapter(getContext(), list, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTitleBar().getTitleTextView().setText(R.string.cash_settlement);
        getListView().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.beijingsewhite));
        getListView().setDivider(new ColorDrawable(ContextCompat.getColor(getContext(), R.color.white_press)));
        getListView().setDividerHeight(DensityUtils.dip2px(getContext(), 1.0F));
        getLoadViewManager().setOnStatusClickListener(HHSoftLoadStatus.NODATA, v -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }
}
