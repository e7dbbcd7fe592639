/*
 * Shows the account page: name, avatar, balance, card count and license, a grid of role-specific
 * shortcuts, and links to account, bank, contract, complaint, feedback and policy screens.
 * setupContent inflates body_mine, finds the views, binds listeners and sets the logged-in or
 * logged-out look from whether a refresh token is stored. onResume, and onHiddenChanged when the
 * fragment is shown, repeat that look and, when logged in, call loadAccountInfo. Its response
 * fills the texts, saves some fields to preferences and rebuilds iconItems, the list the grid
 * click handler reads. Most account destinations open LoginActivity instead when no refresh token
 * is stored.
 */
package com.aldarex.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zenvirix.customview.HHAtMostGridView;
import com.zenvirix.hhsoftsdkkit.base.TitledFragment;
import com.zenvirix.hhsoftsdkkit.utils.LoadingDialogUtils;
import com.aldarex.R;
import com.aldarex.activity.fleets.DriverAddFleetActivity;
import com.aldarex.activity.fleets.DriverManagerActivity;
import com.aldarex.activity.fleets.HasAddedFleetListActivity;
import com.aldarex.activity.fleets.TheVehicleManagActivity;
import com.aldarex.activity.login.LoginActivity;
import com.aldarex.activity.order.DriverComplaintRecordActivity;
import com.aldarex.activity.tracking.TrackingCarCertificationActivity;
import com.aldarex.activity.tracking.TrackingDriverCertificationActivity;
import com.aldarex.activity.user.ElectronicSignatureActivity;
import com.aldarex.activity.user.FreighStatisticsActivity;
import com.aldarex.activity.user.OrderContractListActivity;
import com.aldarex.activity.user.ShipperEvaluationListActivity;
import com.aldarex.activity.user.UserAboutUsActivity;
import com.aldarex.activity.user.UserAccountInformationActivity;
import com.aldarex.activity.user.UserAgreementActivity;
import com.aldarex.activity.user.UserBankListActivity;
import com.aldarex.activity.user.UserFeedbackActivity;
import com.aldarex.adapter.IconNameAdapter;
import com.aldarex.api.ApiRequests;
import com.aldarex.model.IconNameInfo;
import com.aldarex.model.user.UserAccountInfo;
import com.aldarex.util.ImageLoader;
import com.aldarex.util.UserSession;

import app.util.PreferenceStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MineFragment extends TitledFragment implements View.OnClickListener {
    /**
     * Shows iconItems; its click handler looks up the clicked entry in iconItems by position.
     */
    private HHAtMostGridView iconGrid;
    private TextView nameText, cardCountText, agreementText, serviceText, licenseText, shareText, complaintText,
            evaluationText, orderCountText, waitingCountText, finishedCountText, balanceText;
    private LinearLayout userCenterLayout, walletLayout, bankLayout, loggedInNoticeLayout, accountInfoLayout, settingsLayout, loggedInLayout;
    private RelativeLayout headerLayout;
    private ImageView avatarImage;
    /**
     * Rebuilt by each successful account response. Until the first one the grid has no adapter, so
     * it has no items to click.
     */
    private List<IconNameInfo> iconItems;

    private void loadAccountInfo() {
        // Registers the balance request with the base class under the key countInfo. Only a
        // response with code 100 updates the screen; other codes and failures are ignored, so the
        // views keep their last values.
        addCall("countInfo", ApiRequests.getBalanceCard((call, baseResponse) -> {
                    if (baseResponse.code == 100) {
                        UserAccountInfo accountInfo = (UserAccountInfo) baseResponse.object;
                        showAccountInfo(accountInfo);
                    }
                }, (call, t) -> {
                }
        ));
    }

    private void showAccountInfo(UserAccountInfo accountInfo) {
        // Four account fields are written to preferences under login_name, is_carrier,
        // carrier_type and is_allow_receive before any view is updated.
        Map<String, String> userInfoMap = new HashMap<>();
        userInfoMap.put("login_name", accountInfo.getName());
        userInfoMap.put("is_carrier", accountInfo.getIsCarrier());
        userInfoMap.put("carrier_type", accountInfo.getCarrierType());
        userInfoMap.put("is_allow_receive", accountInfo.getIsAllowTeamMemberRecive());
        PreferenceStore.putAll(getContext(), userInfoMap);
        Log.e("accountInfo", new Gson().toJson(accountInfo));

        // An empty driver type leaves the session's stored value unchanged, but the grid below
        // still builds from the raw value, so that grid comes out empty while the session keeps
        // the older type.
        if (!TextUtils.isEmpty(accountInfo.getDriverType())) {
            UserSession.setDriverType(accountInfo.getDriverType());
        }
        nameText.setText(accountInfo.getName());
        balanceText.setText(accountInfo.getBalance());
        cardCountText.setText(accountInfo.getCardCount());

        // A fresh list replaces the old one, so the click handler reads the same list that the new
        // adapter shows.
        iconItems = new ArrayList<>();
        IconNameInfo item1 = new IconNameInfo(R.string.account_title1, R.drawable.driver_lifline);
        IconNameInfo item2 = new IconNameInfo(R.string.account_title, R.drawable.payment_method);
        IconNameInfo item3 = new IconNameInfo(R.string.account_title8, R.drawable.mine_add_car);
        IconNameInfo item4 = new IconNameInfo(R.string.account_title9, R.drawable.truck_driver);
        IconNameInfo item5 = new IconNameInfo(R.string.account_title5, R.drawable.my_order);
        IconNameInfo item6 = new IconNameInfo(R.string.account_title0, R.drawable.driver);
        IconNameInfo item7 = new IconNameInfo(R.string.account_title7, R.drawable.driver_manager);
        IconNameInfo item8 = new IconNameInfo(R.string.account_title6, R.drawable.add_team_driver);
        IconNameInfo item9 = new IconNameInfo(R.string.account_title2, R.drawable.truck_lifline);
        // The license text changes only for a non-empty number, so otherwise an earlier value
        // stays on screen.
        if (!TextUtils.isEmpty(accountInfo.getLicenseNumber())) {
            licenseText.setText(accountInfo.getLicenseNumber());
        }
        Log.i("wu", "accountInfo.getCarrierType()==" + accountInfo.getCarrierType());
        Log.i("wu", "accountInfo.getIsCarrier()==" + accountInfo.getIsCarrier());

        // The driver type chooses the grid. Type 1 gives five items ending with my_order. Type 2
        // gives seven, adding driver and driver_manager before my_order. Types 3 and 4 give six,
        // starting with truck_lifline and adding add_team_driver. Any other value, including null,
        // leaves the grid empty.
        if ("1".equals(accountInfo.getDriverType())) {

            iconItems.add(item1);
            iconItems.add(item2);
            iconItems.add(item3);
            iconItems.add(item4);
            iconItems.add(item5);
        } else if ("2".equals(accountInfo.getDriverType())) {
            iconItems.add(item1);
            iconItems.add(item2);
            iconItems.add(item3);
            iconItems.add(item4);
            iconItems.add(item6);
            iconItems.add(item7);
            iconItems.add(item5);
        } else if ("3".equals(accountInfo.getDriverType())||"4".equals(accountInfo.getDriverType())) {
            iconItems.add(item9);
            iconItems.add(item2);
            iconItems.add(item7);
            iconItems.add(item8);
            iconItems.add(item6);
            iconItems.add(new IconNameInfo(R.string.account_title5, R.drawable.my_order));
        }
        // A new adapter is set on every successful response, replacing the previous grid contents.
        iconGrid.setAdapter(new IconNameAdapter(getHostContext(), iconItems));
    }

    private void bindListeners() {
        accountInfoLayout.setOnClickListener(this);
        avatarImage.setOnClickListener(this);
        headerLayout.setOnClickListener(this);
        walletLayout.setOnClickListener(this);
        agreementText.setOnClickListener(this);
        bankLayout.setOnClickListener(this);
        orderCountText.setOnClickListener(this);
        complaintText.setOnClickListener(this);
        waitingCountText.setOnClickListener(this);
        evaluationText.setOnClickListener(this);
        userCenterLayout.setOnClickListener(this);
        finishedCountText.setOnClickListener(this);
        settingsLayout.setOnClickListener(this);
        shareText.setOnClickListener(this);
        serviceText.setOnClickListener(this);
        iconGrid.setFocusableInTouchMode(false);
        // Grid clicks first require a stored refresh token and then dispatch on the entry's image
        // resource rather than its position. An entry's action therefore follows its drawable
        // wherever it sits in the list, and entries sharing a drawable act alike.
        iconGrid.setOnItemClickListener((adapterView, view, position, id) -> {
            if (!UserSession.hasRefreshToken(getContext())) {
                startActivity(new Intent(getHostContext(), LoginActivity.class));
                return;
            }
            switch (iconItems.get(position).getImageRes()) {
                case R.drawable.driver://我的车主
                    startActivity(new Intent(getHostContext(), TheVehicleManagActivity.class));
                    break;
                case R.drawable.payment_method://电子签名
                    startActivity(new Intent(getHostContext(), ElectronicSignatureActivity.class));
                    break;
                case R.drawable.my_order://我的合同
                    OrderContractListActivity.start(getHostContext());
                    break;
                case R.drawable.truck_lifline://我的车辆L
                    // Role type 3 opens car certification with 1 and role type 4 with 0; any other
                    // role type does nothing.
                    if (UserSession.getRoleType(getHostContext()) == 3) {
                        TrackingCarCertificationActivity.launch(getHostContext(),"1");

                    } else if (UserSession.getRoleType(getHostContext()) == 4) {
                        TrackingCarCertificationActivity.launch(getHostContext(),"0");
                    }
                    break;
                case R.drawable.mine_add_car://添加车辆
                    // The add-vehicle and add-driver entries open the same screen, told apart only
                    // by the mark extra: 1 here and 2 for add_team_driver.
                    startActivity(new Intent(getContext(), DriverAddFleetActivity.class).putExtra("mark", "1"));
                    break;
                case R.drawable.truck_driver://我的车队
                    startActivity(new Intent(getHostContext(), HasAddedFleetListActivity.class));
                    break;
                case R.drawable.add_team_driver://添加司机
                    startActivity(new Intent(getContext(), DriverAddFleetActivity.class).putExtra("mark", "2"));
                    break;
                case R.drawable.driver_manager://司机管理
                    startActivity(new Intent(getHostContext(), DriverManagerActivity.class));
                    break;
                case R.drawable.driver_lifline://司机L
                    // Role type 1 opens driver certification with 0 and role type 2 with 1; any
                    // other role type does nothing.
                    if (UserSession.getRoleType(getHostContext()) == 1) {
                        TrackingDriverCertificationActivity.start(getHostContext(),"0");

                    } else if (UserSession.getRoleType(getHostContext()) == 2) {
                        TrackingDriverCertificationActivity.start(getHostContext(),"1");
                    }
                    break;
            }
        });
    }

    private void refreshLoginState() {
        // When logged out, the two layouts become GONE and give up their space, while the three
        // count texts become INVISIBLE and keep their place in the layout. Balance and card count
        // are not reset here; onResume and onHiddenChanged do that.
        if (UserSession.hasRefreshToken(getHostContext())) {
            String nickName = UserSession.getUserName();
            String avatarUrl = UserSession.getHeadImg();
            nameText.setText(nickName);
            ImageLoader.loadImage(getHostContext(), R.drawable.ic_account, avatarUrl, avatarImage);
            loggedInLayout.setVisibility(View.VISIBLE);
            loggedInNoticeLayout.setVisibility(View.VISIBLE);
            orderCountText.setVisibility(View.VISIBLE);
            waitingCountText.setVisibility(View.VISIBLE);
            finishedCountText.setVisibility(View.VISIBLE);
        } else {
            nameText.setText(R.string.login_register);
            loggedInLayout.setVisibility(View.GONE);
            loggedInNoticeLayout.setVisibility(View.GONE);
            orderCountText.setVisibility(View.INVISIBLE);
            waitingCountText.setVisibility(View.INVISIBLE);
            finishedCountText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Assigns every view field that bindListeners and the state methods use, so it must run before
     * them.
     */
    private void findViews(View bodyView) {
        userCenterLayout = bodyView.findViewById(R.id.user_center_layout);
        walletLayout = bodyView.findViewById(R.id.wallet_layout);
        orderCountText = bodyView.findViewById(R.id.order_count_text);
        loggedInNoticeLayout = bodyView.findViewById(R.id.logged_in_notice_text);
        accountInfoLayout = bodyView.findViewById(R.id.account_info_layout);
        balanceText = bodyView.findViewById(R.id.balance_text);
        avatarImage = bodyView.findViewById(R.id.avatar_image);
        nameText = bodyView.findViewById(R.id.name_text);
        licenseText = bodyView.findViewById(R.id.license_text);
        headerLayout = bodyView.findViewById(R.id.header_layout);
        loggedInLayout = bodyView.findViewById(R.id.logged_in_layout);
        waitingCountText = bodyView.findViewById(R.id.waiting_count_text);
        finishedCountText = bodyView.findViewById(R.id.finished_count_text);
        agreementText = bodyView.findViewById(R.id.agreement_text);
        bankLayout = bodyView.findViewById(R.id.bank_layout);
        settingsLayout = bodyView.findViewById(R.id.settings_layout);
        shareText = bodyView.findViewById(R.id.share_text);
        cardCountText = bodyView.findViewById(R.id.card_count_text);
        complaintText = bodyView.findViewById(R.id.complaint_text);
        evaluationText = bodyView.findViewById(R.id.evaluation_text);
        serviceText = bodyView.findViewById(R.id.service_text);
        iconGrid = bodyView.findViewById(R.id.icon_grid);
    }

    @Override
    protected void setupContent() {
        // Views are found before listeners are bound and before refreshLoginState touches them.
        // Account data is not requested here; onResume and onHiddenChanged request it.
        getTitleBar().getTopLayout().removeAllViews();
        View bodyView = View.inflate(getHostContext(), R.layout.body_mine, null);
        getContentFrame().addView(bodyView);
        findViews(bodyView);
        bindListeners();
        refreshLoginState();
    }

    @Override
    public void onClick(View view) {
        // Only the avatar, user center, account info and bank entries check for a refresh token;
        // the other links open without one. Ids with no case here, including header_layout and
        // wallet_layout, which bindListeners also registers, reach default and do nothing.
        switch (view.getId()) {
            case R.id.avatar_image:
            case R.id.user_center_layout:
                //登录用户中心
                if (!UserSession.hasRefreshToken(getContext())) {
                    startActivity(new Intent(getHostContext(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getHostContext(), UserCenterActivity.class));
                }
                break;
            case R.id.account_info_layout:
                //账户信息
                if (!UserSession.hasRefreshToken(getContext())) {
                    startActivity(new Intent(getHostContext(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getHostContext(), UserAccountInformationActivity.class));
                }
                break;
            case R.id.bank_layout:
                //提现账户
                if (!UserSession.hasRefreshToken(getContext())) {
                    startActivity(new Intent(getHostContext(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getHostContext(), UserBankListActivity.class));
                }
                break;
            case R.id.service_text:
            case R.id.share_text:
            case R.id.settings_layout:
                LoadingDialogUtils.getInstance().showToast(getHostContext(), R.string.function_building);
                break;
            // Targets are set by these cases, not by the id names: finished_count_text opens about
            // us, order_count_text opens feedback, and waiting_count_text opens freight
            // statistics.
            case R.id.finished_count_text:
                //关于我们
                startActivity(new Intent(getHostContext(), UserAboutUsActivity.class));
                break;
            case R.id.complaint_text:
                // 我的投诉
                startActivity(new Intent(getHostContext(), DriverComplaintRecordActivity.class));
                break;
            case R.id.evaluation_text:
                //货主评价
                startActivity(new Intent(getHostContext(), ShipperEvaluationListActivity.class));
                break;
            case R.id.order_count_text:
                //建议反馈
                startActivity(new Intent(getHostContext(), UserFeedbackActivity.class));
                break;
            case R.id.agreement_text:
                //隐私政策
                Intent intent = new Intent(getHostContext(), UserAgreementActivity.class);
                intent.putExtra("type", "3");
                startActivity(intent);
                break;
            case R.id.waiting_count_text:
                //运费统计
                startActivity(new Intent(getHostContext(), FreighStatisticsActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On being shown, this repeats refreshLoginState's steps and, when logged in, fetches
        // account data again. When logged out it also resets the balance and card count to 0,
        // which refreshLoginState does not do.
        if (!hidden) {
            if (UserSession.hasRefreshToken(getHostContext())) {
                String nickName = UserSession.getUserName();
                String avatarUrl = UserSession.getHeadImg();
                nameText.setText(nickName);
                ImageLoader.loadImage(getHostContext(), R.drawable.ic_account,
                        avatarUrl, avatarImage);
                loggedInLayout.setVisibility(View.VISIBLE);
                loggedInNoticeLayout.setVisibility(View.VISIBLE);
                orderCountText.setVisibility(View.VISIBLE);
                waitingCountText.setVisibility(View.VISIBLE);
                finishedCountText.setVisibility(View.VISIBLE);
                loadAccountInfo();
            } else {
                nameText.setText(R.string.login_register);
                loggedInLayout.setVisibility(View.GONE);
                loggedInNoticeLayout.setVisibility(View.GONE);
                orderCountText.setVisibility(View.INVISIBLE);
                waitingCountText.setVisibility(View.INVISIBLE);
                finishedCountText.setVisibility(View.INVISIBLE);
                cardCountText.setText("0");
                balanceText.setText("0");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs the same steps as onHiddenChanged when shown. A change to the logged-in or
        // logged-out look has to be made here, in onHiddenChanged and in refreshLoginState alike.
        if (UserSession.hasRefreshToken(getHostContext())) {
            String nickName = UserSession.getUserName();
            String avatarUrl = UserSession.getHeadImg();
            nameText.setText(nickName);
            ImageLoader.loadImage(getHostContext(), R.drawable.ic_account,
                    avatarUrl, avatarImage);
            Log.i("zly", "onResume: " + PreferenceStore.getString(getHostContext(), "head_img"));
            loggedInLayout.setVisibility(View.VISIBLE);
            loggedInNoticeLayout.setVisibility(View.VISIBLE);
            orderCountText.setVisibility(View.VISIBLE);
            waitingCountText.setVisibility(View.VISIBLE);
            finishedCountText.setVisibility(View.VISIBLE);
            loadAccountInfo();
        } else {
            nameText.setText(R.string.login_register);
            loggedInLayout.setVisibility(View.GONE);
            loggedInNoticeLayout.setVisibility(View.GONE);
            orderCountText.setVisibility(View.INVISIBLE);
            waitingCountText.setVisibility(View.INVISIBLE);
            finishedCountText.setVisibility(View.INVISIBLE);
            balanceText.setText("0");
            cardCountText.setText("0");
        }
    }
}
