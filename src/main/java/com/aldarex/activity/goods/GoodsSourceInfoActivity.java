/*
 * Shows one freight order's details and lets a user take it, either directly or by choosing
 * drivers. loadData fetches the order detail into goodsInfo and also requests the list of related
 * goods orders. fillOrderInfo then writes the detail into the views that findViews located during
 * onCreate. The contract entry is first shown or hidden by role, and may later be revealed by the
 * loaded detail. Tapping it opens a confirmation dialog whose confirm button either sends the
 * receive request or opens ChooseTheDriverActivity, and returning from that screen closes this
 * one.
 */
package com.aldarex.activity.goods;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvirix.hhsoftsdkkit.base.TitledLoadActivity;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.utils.LoadingDialogUtils;
import com.zenvirix.hhsoftsdkkit.utils.ScreenUtils;
import com.aldarex.R;
import com.aldarex.activity.login.LoginActivity;
import com.aldarex.activity.order.ChooseTheDriverActivity;
import com.aldarex.adapter.GoodsListAdapter;
import com.aldarex.api.CommentApi;
import com.aldarex.api.OrderApi;
import com.aldarex.base.WebViewHelperActivity;
import com.aldarex.model.GetDetailByDetailCodeInfo.MainOrderBean;
import com.aldarex.util.PriceFormatter;
import com.aldarex.util.UserSession;

import app.util.PreferenceStore;
import app.util.RequestErrorHandler;
import app.util.SafeParser;

import java.util.List;

public class GoodsSourceInfoActivity extends TitledLoadActivity implements View.OnClickListener {
    /**
     * Read from preferences in initValues before any detail arrives. When it is "1", fillOrderInfo
     * shows the contract entry and the dialog's confirm step takes its first branch for every
     * role.
     */
    private String isAllowReceive;
    private TextView tvOrderDriver, tvSendCity, tvArriveCity, tvOrderCode, tvSendMan, tvSendTel, tvArriveMan, tvArriveTel, tvCoalType, tvRunPriceLabel, tvPerCountNumber, tvVolume,
            tvPerBoxNumber, tvPickWastage, tvWeight, tvCoalPrice, tvDistance, tvGoodsName, tvPremium, tvTax, tvPerCarFee, tvPayType, tvPriceLabel, tvRunPrice, tvLoadTimeLimit, tvLastLoadingTime, tvUnloadTimeLimit, tvLastUnloadingTime, tvLimitWastage,tvMandator,tvRemark,tvIntoContract;
    /**
     * Null until the detail request returns code 100. fillOrderInfo, the contract dialog,
     * receiveGoods and the driver-row click all read it.
     */
    private MainOrderBean goodsInfo;
    private TextView tvCarCount,tvNotReceivedCount;
    private RecyclerView rvGoodsList;
    private TextView tvMore;
    private LinearLayout llTeamCar;
    /**
     * True while the goods list is hidden. Each tv_more tap flips it together with the list
     * visibility and the tv_more label.
     */
    private boolean listCollapsed = true;
    /**
     * Parsed from the detail in fillOrderInfo. A value of 1 has the same effect as an allow flag
     * of "1" on both the contract entry and the dialog.
     */
    private int isMatchmaking;
    /**
     * Request code for ChooseTheDriverActivity. onActivityResult closes this screen for any result
     * carrying it.
     */
    private static final int reqCode = 1300;

    /**
     * Builds a centred dialog four fifths of the screen wide. Tapping its title opens the contract
     * template in WebViewHelperActivity, using a URL made from a host system property, with a
     * built-in fallback, plus a fixed path.
     */
    private void showContractDialog() {
            final Dialog dialog = new Dialog(getContext(), R.style.BottomDialog);
            View contentView = View.inflate(getContext(), R.layout.dialog_contract, null);
            dialog.setContentView(contentView);
            Window dialogWindow = dialog.getWindow();
            dialogWindow.setGravity(Gravity.CENTER);
            dialogWindow.setLayout(ScreenUtils.getScreenWidth(getContext()) * 4 / 5, WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.show();
            TextView tv_title = contentView.findViewById(R.id.tv_title);
            TextView tv_cancel = contentView.findViewById(R.id.tv_cancel);
            TextView tv_confirm = contentView.findViewById(R.id.tv_confirm);
            tv_title.setOnClickListener(view -> {
                Intent intent=new Intent(getContext(), WebViewHelperActivity.class);
                intent.putExtra("title",getString(R.string.transport_dispatch_contract));
                intent.putExtra("url",System.getProperty("aldarex.api.host", "https://apptestapi.example") + "/api/v3/kuaiche/contracttmpl");
                startActivity(intent);
            });
            tv_cancel.setOnClickListener(view -> dialog.dismiss());
            tv_confirm.setOnClickListener(v -> {
                dialog.dismiss();
                // With matchmaking on or the allow flag at "1", role type 3 or 4 goes to the
                // driver chooser and every other role receives directly. Otherwise only role 2
                // receives and roles 3 and 4 choose drivers. Any other role gets no action beyond
                // the dialog closing.
                if (isMatchmaking == 1 || "1".equals(isAllowReceive)) {
                    if (4 == UserSession.getRoleType(getContext()) || 3 == UserSession.getRoleType(getContext())){
                        Intent intent = new Intent(getContext(), ChooseTheDriverActivity.class);
                        intent.putExtra("code", goodsInfo.getCode());
                        // The chooser gets the order code and is allowed to pick several drivers.
                        // Its return reaches onActivityResult under reqCode.
                        intent.putExtra("isSupportMultiple", true);
                        startActivityForResult(intent, reqCode);
                    }else {
                        receiveGoods();
                    }
                } else {
                    if (2 == UserSession.getRoleType(getContext())) {
                        receiveGoods();
                    } else if (4 == UserSession.getRoleType(getContext()) || 3 == UserSession.getRoleType(getContext())) {
                        Intent intent = new Intent(getContext(), ChooseTheDriverActivity.class);
                        intent.putExtra("code", goodsInfo.getCode());
                        intent.putExtra("isSupportMultiple", true);
                        startActivityForResult(intent, reqCode);
                    }
                }
            });

    }

    /**
     * Sends the receive request for the loaded order behind a progress dialog. The server message
     * is toasted for every response, but only code 100 closes the screen. A failed call goes to
     * the shared request error handler.
     */
    private void receiveGoods() {
        LoadingDialogUtils.getInstance().showProgressDialog(getContext(), R.string.loading, false);
        addCall("receive", CommentApi.receiveOrder(goodsInfo.getCode(), (call, response) -> {

            LoadingDialogUtils.getInstance().dismissProgressDialog();
            LoadingDialogUtils.getInstance().showToast(getContext(), response.msg);
            if (response.code == 100) {


                finish();
            }
        }, (call, t) -> RequestErrorHandler.handleRequestFailure(getContext(), call)));

    }

    /**
     * 填充订单数据
     */
    private void fillOrderInfo() {
        // Called only from the code 100 branch of loadData, so goodsInfo is set here. The order,
        // send and arrive sub-objects may each be null, and the views they feed then keep their
        // layout text.
        if ("1".equals(goodsInfo.getIsTrunk())) {
            llTeamCar.setVisibility(View.VISIBLE);
        } else {
            llTeamCar.setVisibility(View.GONE);
        }
        tvCoalType.setText(String.format(getString(R.string.platform_support_goods), goodsInfo.getCoalTypeName()));
        // Counts are appended after the label with the unit 辆. For example, a car count of 5
        // becomes the label followed by "5辆".
        tvCarCount.setText(getString(R.string.total_car_number) + goodsInfo.getCoalNumber() + "辆");
        tvNotReceivedCount.setText(getString(R.string.no_driver_receive_car_number) + goodsInfo.getNotReceivedCount() + "辆");
        // Payment codes 0, 1 and 2 choose the loading station, the unloading station or pick-up
        // time. Any other value leaves the pay type text unchanged.
        if ("0".equals(goodsInfo.getPayment())) {
            tvPayType.setText(R.string.pay_at_loading_station);
        } else if ("1".equals(goodsInfo.getPayment())) {
            tvPayType.setText(R.string.pay_at_unloading_station);
        } else if ("2".equals(goodsInfo.getPayment())) {
            tvPayType.setText(R.string.pay_at_the_time_of_pick_up);
        }
        // The flag parses with 0 as the default. This method can only make the contract entry
        // visible, never hide it, so a visibility set by role in initValues otherwise stays.
        isMatchmaking = SafeParser.parseIntOrDefault(goodsInfo.getIsMatchmaking(), 0);
        Log.i("HH isMatchmaking ", isMatchmaking + "");
        if (isMatchmaking == 1 || "1".equals(isAllowReceive)) {
            tvIntoContract.setVisibility(View.VISIBLE);
        }
        MainOrderBean.OrderInfoBean orderInfo = goodsInfo.getOrderInfo();
        MainOrderBean.OrderSendInfoBean orderSendInfo = goodsInfo.getOrderSendInfo();
        MainOrderBean.OrderArriveInfoBean orderArriveInfo = goodsInfo.getOrderArriveInfo();
        tvOrderCode.setText(String.format(getString(R.string.order_code), goodsInfo.getCode()));
        // 货源信息
        if (orderInfo != null) {
            // An isCharter of "1" picks the whole-car price label and any other value the run
            // price label, both filled with the real price.
            tvRunPriceLabel.setText(String.format(getString("1".equals(orderInfo.getIsCharter()) ? R.string.car_price : R.string.run_price),
                    goodsInfo.getRealPrice()));
            tvPriceLabel.setText(String.format(getString(!"1".equals(orderInfo.getIsCharter()) ? R.string.run_price : R.string.car_price),
                    goodsInfo.getRealPrice()+ ""));
            if (!TextUtils.isEmpty(goodsInfo.getAllFee())) {
                // Per-car fee is the total fee divided by the car count, e.g. "3000" over "5"
                // gives 600.0. 0.0 is the fallback for an unparsable fee. This step is skipped
                // when the total fee is empty.
                tvPerCarFee.setText(PriceFormatter.formatDecimal(SafeParser.parseDoubleOrDefault(goodsInfo.getAllFee(), 0.0)
                        / goodsInfo.getCoalNumber()));
            }
            // This resource text replaces the formatted price label set a few lines above.
            tvPriceLabel.setText("1".equals(orderInfo.getIsCharter()) ? R.string.car_price_tv : R.string.change_price_tv);
            tvRunPrice.setText(goodsInfo.getRealPrice() + "");
            tvPerCountNumber.setText(String.format(getString(R.string.per_car_number), orderInfo.getPerCountNumber()));
            // 方
            tvVolume.setText(String.format(getString(R.string.volume), orderInfo.getVolume()));
            tvPerBoxNumber.setText(String.format(getString(R.string.per_box_number), orderInfo.getPerBoxNumber()));
            // 损耗
            tvPickWastage.setText(String.format(getString(R.string.pick_wastage), "0.0"));
            tvWeight.setText(String.format(getString(R.string.goods_a_ton), goodsInfo.getWeight()));
            // 公里
            tvDistance.setText(String.format(getString(R.string.goods_distance), orderInfo.getDistance()));
            tvCoalPrice.setText(String.format(getString(R.string.goods_a_kilometer), goodsInfo.getCoalPrice()));
            // 货名
            tvGoodsName.setText(goodsInfo.getCoalName());
            // 装货时效
            if ("0".equals(orderInfo.getLoadTime())) {
                tvLoadTimeLimit.setText(getString(R.string.order_no_time_limit));
            } else if ("1".equals(orderInfo.getLoadTime())) {
                tvLoadTimeLimit.setText(getString(R.string.one_day));
            } else if ("2".equals(orderInfo.getLoadTime())) {
                tvLoadTimeLimit.setText(getString(R.string.order_project_time_limit));
            }
            // 装货时间
            tvLastLoadingTime.setText(orderInfo.getLastLoadingTime());
            // 卸货时效
            if ("0".equals(orderInfo.getUnloadTime())) {
                tvUnloadTimeLimit.setText(getString(R.string.order_no_time_limit));
            } else if ("1".equals(orderInfo.getUnloadTime())) {
                tvUnloadTimeLimit.setText(getString(R.string.one_day));
            } else if ("2".equals(orderInfo.getUnloadTime())) {
                tvUnloadTimeLimit.setText(getString(R.string.order_project_time_limit));
            }
            // 卸货时间
            tvLastUnloadingTime.setText(orderInfo.getLastUnloadingTime());
            // 考核损耗，格式为“类型-数值”，类型为 0 时按千克计，否则按千分比计
            String limitWastage = orderInfo.getLimitWastage();
            // For example, "0-20" shows 20千克/车 and "1-3" shows 千分之3/车. A value with no dash, such
            // as "5", goes whole into the check_wastage format. Parts after a second dash are
            // ignored.
            if (!TextUtils.isEmpty(limitWastage)) {
                String[] split = limitWastage.split("-");
                if (split.length > 1) {
                    tvLimitWastage.setText("0".equals(split[0]) ? split[1] + "千克/车" : "千分之" + split[1] + "/车");
                } else {
                    tvLimitWastage.setText(String.format(getString(R.string.check_wastage), split[0]));
                }
            }
            tvMandator.setText(orderInfo.getMandator());
        }
        // 发货地点
        if (orderSendInfo != null) {
            // District and street address are joined with no separator, and the same applies to
            // the arrive address below.
            tvSendCity.setText(orderSendInfo.getDistrict() + orderSendInfo.getAddress());
            tvSendMan.setText(String.format(getString(R.string.goods_link_man), orderSendInfo.getLinkMan()));
            tvSendTel.setText(String.format(getString(R.string.goods_link_person_tel),
                    orderSendInfo.getLinkPhone()));
        }
        // 卸货地点
        if (orderArriveInfo != null) {
            tvArriveCity.setText(orderArriveInfo.getDistrict() + orderArriveInfo.getAddress());
            tvArriveMan.setText(String.format(getString(R.string.goods_link), orderArriveInfo.getLinkMan()));
            tvArriveTel.setText(String.format(getString(R.string.goods_link_person_tel),
                    orderArriveInfo.getLinkPhone()));
        }
        // Premium and tax are fixed at 0.00 and not read from the order.
        tvPremium.setText("0.00");
        tvTax.setText("0.00");
        tvRemark.setText(goodsInfo.getRemark());
    }

    /**
     * Only the contract entry and the driver row are wired here, because findViews already sets
     * the tv_more listener.
     */
    private void bindClickListeners() {
        tvIntoContract.setOnClickListener(this);
        tvOrderDriver.setOnClickListener(this);
    }
    private void initValues() {
        Log.e("initValue", UserSession.getRoleType(getContext()) + "\n" + UserSession.getStoredValue(getContext(), "user_code") + "\n" + UserSession.getUserName() );
        // Role types 2, 3 and 4 see the contract entry from the start. Other roles start with it
        // hidden until fillOrderInfo reveals it.
        isAllowReceive = PreferenceStore.getString(getContext(), "is_allow_receive");
        if (4 == UserSession.getRoleType(getContext()) || 3 == UserSession.getRoleType(getContext()) ||2 == UserSession.getRoleType(getContext())   ) {

            tvIntoContract.setVisibility(View.VISIBLE);
        } else {
            tvIntoContract.setVisibility(View.GONE);
        }
    }

    /**
     * onCreate runs this before initValues and bindClickListeners, which use tvIntoContract and
     * tvOrderDriver.
     */
    private void findViews() {
        tvMore = findViewById(R.id.tv_more);
        tvMore.setOnClickListener(this);
        tvOrderDriver = findViewById(R.id.tv_order_driver);
        llTeamCar = findViewById(R.id.ll_team_car);
        rvGoodsList = findViewById(R.id.rlv_goods_list);
        tvNotReceivedCount = findViewById(R.id.tv_alre_receiveNum_lable);
        tvCarCount = findViewById(R.id.tv_receiveNum_lable);
        tvOrderCode = findViewById(R.id.situation_order_code);
        tvIntoContract = findViewById(R.id.tv_order_into_contract);
        tvSendCity = findViewById(R.id.situation_send_city);
        tvArriveCity = findViewById(R.id.situation_arrive_city);
        tvSendMan = findViewById(R.id.order_send_man);
        tvSendTel = findViewById(R.id.order_send_shipper_tel);
        tvArriveMan = findViewById(R.id.order_arrive_man);
        tvArriveTel = findViewById(R.id.order_arrive_truck_tel);
        tvCoalType = findViewById(R.id.lable);
        tvRunPriceLabel = findViewById(R.id.goods_run_price_lable);
        tvPerCountNumber = findViewById(R.id.goods_car_trip);
        tvVolume = findViewById(R.id.goods_add_m2);
        tvPerBoxNumber = findViewById(R.id.goods_a_box);
        tvPickWastage = findViewById(R.id.goods_pick_wastage);
        tvWeight = findViewById(R.id.goods_a_tv);
        tvCoalPrice = findViewById(R.id.goods_a_kilometer);
        tvDistance = findViewById(R.id.goods_distance);
        tvGoodsName = findViewById(R.id.goods_goodsName);
        tvPremium = findViewById(R.id.goods_premium);
        tvTax = findViewById(R.id.add_ons);
        tvPerCarFee = findViewById(R.id.goods_a_price);
        tvPayType = findViewById(R.id.order_pay_type);
        tvPriceLabel = findViewById(R.id.goods_price_Tv);
        tvRunPrice = findViewById(R.id.goods_run_price);
        tvLoadTimeLimit = findViewById(R.id.goods_loading_time_limit);
        tvLastLoadingTime = findViewById(R.id.goods_loading_time_tv);
        tvUnloadTimeLimit = findViewById(R.id.goods_unl_t);
        tvLastUnloadingTime = findViewById(R.id.goods_unl_tv);
        tvLimitWastage = findViewById(R.id.goods_check_pick_wastage);
        tvMandator = findViewById(R.id.order_manager);
        tvRemark = findViewById(R.id.remark_lable);
    }

    /**
     * 进入该界面
     *
     * @param context 上下文
     */
    public static void open(Context context, String code) {
        Intent intent = new Intent(context, GoodsSourceInfoActivity.class);
        intent.putExtra("code", code);
        context.startActivity(intent);
    }

    @Override
    protected void loadData() {
        final String code = getIntent().getStringExtra("code");
        addCall("driverFindOrderDetail", OrderApi.getOrderDetail(code, (call, response) -> {
            // Code 100 fills the views and shows the content, and 101 shows the empty state. Any
            // other code, and a failed call, show the failure state.
            switch (response.code) {
                case 100:
                    goodsInfo = (MainOrderBean) response.object;

                    fillOrderInfo();
                    getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
                    break;
                case 101:
                    getLoadViewManager().changeLoadState(HHSoftLoadStatus.NODATA);
                    break;
                default:
                    getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
                    break;
            }
        }, (call, t) -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED)));

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 1);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        rvGoodsList.setLayoutManager(gridLayoutManager);

        // This manager turns off vertical scrolling of the list and replaces the grid manager set
        // just before it.
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvGoodsList.setLayoutManager(linearLayoutManager2);
        // On code 100 the untyped list goes into a new adapter. Other codes and failures set no
        // adapter.
        addCall("goodsList", OrderApi.listExpendOrders(code, (call, response) -> {
            if (response.code == 100) {
                List goodsList = (List) response.object;
                GoodsListAdapter sealCusAdapter = new GoodsListAdapter(R.layout.adapter_goods_list, goodsList);
                rvGoodsList.setAdapter(sealCusAdapter);
            }
        }, (call, t) -> {
        }));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result under reqCode, including a cancel, closes this screen.
        if (requestCode == reqCode) {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // Three views route here: tv_more from findViews, plus the driver row and the contract
        // entry from bindClickListeners.
        switch (v.getId()) {
            case R.id.tv_more:
                // Each tap flips listCollapsed, then sets the list visibility and the tv_more
                // label to match.
                if (listCollapsed) {
                    tvMore.setText(R.string.take_up);
                    rvGoodsList.setVisibility(View.VISIBLE);
                    listCollapsed = false;
                } else {
                    tvMore.setText(R.string.check_more);
                    rvGoodsList.setVisibility(View.GONE);

                    listCollapsed = true;
                }
                break;
            case R.id.tv_order_driver:
                // Only logs the route URL. It reads goodsInfo and both address infos, so it
                // does nothing until the detail has loaded with send and arrive info present.
                if (goodsInfo == null || goodsInfo.getOrderSendInfo() == null || goodsInfo.getOrderArriveInfo() == null) {
                    break;
                }
                Log.i("dev", "url==" + String.format(getString(R.string.driver_order_drive_url), System.getProperty("aldarex.api.host", "https://apptestapi.example") + "/", goodsInfo.getOrderSendInfo().getAddress(), goodsInfo.getOrderArriveInfo().getAddress()));
                break;

            case R.id.tv_order_into_contract:
                // The contract dialog opens only when a refresh token is stored. Without one the
                // login screen is started and this screen stays open.
                if (UserSession.hasRefreshToken(getContext())) {

                    showContractDialog();
                }else {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title bar is recoloured and given a white back icon and title before the detail
        // layout is inflated into the fragment container.
        getTitleBar().getTopLayout().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.red_ff5945));
        getTitleBar().getBackTextView().setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_back_wihte, 0, 0, 0);
        getTitleBar().getTitleTextView().setText(R.string.goods_source_info_title);

        getTitleBar().getTitleTextView().setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        View contentView = View.inflate(getContext(), R.layout.activity_order_single_detail, null);
        getFragmentContainer().addView(contentView);

        findViews();
        initValues();
        bindClickListeners();

        // The loading state is set last, after the views, role-based visibility and listeners are
        // ready.
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }
}
