/*
 * Shows a paged list of teams (mode "1") or drivers (mode "2") and lets the user tick rows and
 * submit them as a join request or as driver invitations. The mode comes from the "mark" argument
 * set in newInstance and can be replaced by an AddFleetsSearchEvent, which also sets the search
 * key and reloads from page 1. requestData picks the list call by mode, and the adapter's check
 * callback edits selectedList, which onClick reads when the submit button is tapped. A successful
 * submit clears selectedList and hands the empty list back to the adapter.
 */
package com.aldarex.fragment.invite;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zenvirix.hhsoftsdkkit.base.RefreshListFragment;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.proxy.LoadCallback;
import com.zenvirix.hhsoftsdkkit.utils.DensityUtils;
import com.zenvirix.hhsoftsdkkit.utils.LogUtils;
import com.zenvirix.hhsoftsdkkit.utils.LoadingDialogUtils;
import com.zenvirix.imp.AdapterViewClickListener;
import com.aldarex.R;
import com.aldarex.adapter.DriverOrTeamAdapter;
import com.aldarex.event.AddFleetsSearchEvent;
import com.aldarex.model.fleets.DriverOrTeamInfo;
import com.aldarex.api.TeamApi;

import app.util.RequestErrorHandler;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 加入和邀请界面
 */
public class AddFleetsFragment extends RefreshListFragment<DriverOrTeamInfo> implements View.OnClickListener {

    // 列表查询参数
    private String filterName = "";
    /**
     * These three filters stay empty in this class, and only searchKey changes, set from the
     * search event; all four are sent with both list requests on every page.
     */
    private String filterArea = "";
    private String filterType = "";
    private String searchKey = "";

    //获取进入的模块的标记判断：1为司机端，2为车队端
    private String mode = "";
    /**
     * Assigned only in createAdapter; onClick, updateData and the check handler all use it, so
     * they rely on the list having built its adapter first.
     */
    private DriverOrTeamAdapter adapter3;
    /**
     * Holds the ticked rows across page loads and searches. The check handler keeps it at one team
     * in mode "1" and at most three drivers in mode "2", and it is passed to the adapter through
     * setData after each change.
     */
    List<DriverOrTeamInfo> selectedList = new ArrayList<>();

    /**
     * The "mark" argument stored here is what initView reads. A fragment created without it has no
     * arguments, and initView would fail on getArguments().
     */
    public static AddFleetsFragment newInstance(String mark) {
        AddFleetsFragment fragment = new AddFleetsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("mark", mark);
        fragment.setArguments(bundle);
        return fragment;
    }

    //提交
    private TextView submitButton;

    private void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    //绑定事件
    private void bindClickListener() {
        submitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Nothing ticked means no request is sent; only a toast is shown.
        if (selectedList.size() == 0) {
            LoadingDialogUtils.getInstance().showToast(getHostContext(), "暂未选择");
            return;
        }

        if ("1".equals(mode)) {
            // Only the first entry's team code is sent; in this mode the check handler never keeps
            // more than one entry.
            LogUtils.log("AddFleetsFragment", selectedList.get(0).getTeamCode() + "");

            LoadingDialogUtils.getInstance().showProgressDialog(getHostContext(), getResources().getString(R.string.again_loading_hint), false);
            addCall("driverToJoinTeam", TeamApi.applyJoinTeam(selectedList.get(0).getTeamCode(), (call, response) -> {
                LoadingDialogUtils.getInstance().dismissProgressDialog();
                // Only code 100 clears the selection; for any other code the message is shown and
                // the ticked row stays ticked so the user can retry.
                if (response.code == 100) {
                    LoadingDialogUtils.getInstance().showToast(getHostContext(), response.msg);
                    // 清空重新更新
                    selectedList.clear();
                    adapter3.setData(selectedList);
                    adapter3.notifyDataSetChanged();
                } else {
                    LoadingDialogUtils.getInstance().showToast(getHostContext(), response.msg);
                }
            }, (call, error) -> {
                LoadingDialogUtils.getInstance().dismissProgressDialog();
                // A transport failure only closes the dialog and reports the call; selectedList is
                // left unchanged.
                RequestErrorHandler.handleRequestFailure(getHostContext(), call);
            }));
        } else if ("2".equals(mode)) {

            // 集合转字符串
            StringBuilder str = new StringBuilder();
            // Builds a comma-separated list with no trailing comma. For example, user codes A, B
            // and C give "A,B,C", and a single code X gives "X".
            for (int i = 0; i < selectedList.size(); i++) {
                DriverOrTeamInfo userCodes = selectedList.get(i);
                if (i < selectedList.size() - 1) {
                    str.append(userCodes.getUserCode());
                    str.append(",");
                } else {
                    str.append(userCodes.getUserCode());
                }
            }
            LogUtils.log("AddFleetsFragment", selectedList.toString() + "");
            LogUtils.log("AddFleetsFragment", str + "");
            LoadingDialogUtils.getInstance().showProgressDialog(getHostContext(), getResources().getString(R.string.again_loading_hint), false);
            addCall("teamToInviteDriver", TeamApi.inviteDrivers(str.toString(), (call, response) -> {
                LoadingDialogUtils.getInstance().dismissProgressDialog();
                // Same rule as mode "1": the selection is cleared only on code 100.
                if (response.code == 100) {
                    // 清空重新更新
                    selectedList.clear();
                    adapter3.setData(selectedList);
                    adapter3.notifyDataSetChanged();
                    LoadingDialogUtils.getInstance().showToast(getHostContext(), response.msg);
                } else {
                    LoadingDialogUtils.getInstance().showToast(getHostContext(), response.msg);
                }
            }, (call, error) -> {
                LoadingDialogUtils.getInstance().dismissProgressDialog();
                RequestErrorHandler.handleRequestFailure(getHostContext(), call);
            }));
        }
    }

    @Override
    public void onDestroy() {
        // Undoes the registration made in initView, so each created view registers once and is
        // released when the fragment is destroyed.
        super.onDestroy();
        // 注销EventBus
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView() {
        super.initView();

        Bundle arguments = getArguments();
        // Must run before the list is requested or the adapter is built, since both branch on
        // mode.
        mode = arguments.getString("mark");

        /**
         * 隐藏标题栏内容并添加提交按钮布局
         */
        // 隐藏标题
        getTitleBar().getTopLayout().removeAllViews();
        // The submit bar is added to the content layout in place of the title bar's contents. Its
        // margins of 30dp on the sides and 20dp above and below are converted to pixels for the
        // current screen.
        View view = View.inflate(getHostContext(), R.layout.layout_submit_button_partner, null);
        submitButton = findView(view, R.id.tv_bt_pt_salary_submit_button);
        LinearLayout.LayoutParams paramsMain = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        paramsMain.setMargins(DensityUtils.dip2px(getHostContext(), 30.0f), DensityUtils.dip2px(getHostContext(), 20.0f), DensityUtils.dip2px(getHostContext(), 30.0f), DensityUtils.dip2px(getHostContext(), 20.0f));
        getContentLayout().addView(view, paramsMain);

        getListView().setBackgroundColor(ContextCompat.getColor(getHostContext(), R.color.main_background));

        // 按钮绑定
        bindClickListener();
        // 注册EventBus
        registerEventBus();
        //刷新view
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    @Override
    protected void requestData(LoadCallback callback) {
        // Codes 100 and 101 both hand response.object to the list, and any other code or a failed
        // request hands null.
        if ("1".equals(mode)) {
            // Mode "1" lists teams the driver can join; mode "2" lists candidates to invite. Any
            // other mode sends no request, and the callback is not called.
            addCall("toJoinedteamList", TeamApi.listTeams(getPage(), getPageSize(), filterName, filterArea, filterType, searchKey, (call, response) -> {
                switch (response.code) {
                    case 100:
                        callback.onLoadFinished(response.object);
                        break;
                    case 101:
                        callback.onLoadFinished(response.object);
                        break;
                    default:
                        callback.onLoadFinished(null);
                        break;
                }
            }, (call, error) -> {
                callback.onLoadFinished(null);
            }));
        } else if ("2".equals(mode)) {
            addCall("teamInviteDriverList", TeamApi.listDriversOrTeamsForInvite(getPage(), getPageSize(), filterName, filterArea, filterType, searchKey, (call, response) -> {
                switch (response.code) {
                    case 100:
                        callback.onLoadFinished(response.object);
                        break;
                    case 101:
                        callback.onLoadFinished(response.object);
                        break;
                    default:
                        callback.onLoadFinished(null);
                        break;
                }
            }, (call, error) -> {
                callback.onLoadFinished(null);
            }));
        }
    }

    @Override
    protected void onItemClick(int position) {

    }

    /**
     * 用于刷新数据的交互
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateData(AddFleetsSearchEvent event) {

        // Replacing mode here also changes which list, submit call and selection rule apply from
        // now on, but the adapter still holds the mode it was given when it was created.
        mode = event.getValue();
        searchKey = event.getKey();
        LogUtils.log("AddFleetsFragment", "mark===" + mode + ",skey===" + searchKey);
        // A new search must start again from the first page, or the result would resume at the
        // page reached before.
        setPage(1);
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);

        // The selection is kept through a search, so rows ticked earlier stay submitted even when
        // they are not in the new results.
        adapter3.setData(selectedList);
        adapter3.notifyDataSetChanged();
    }

    @Override
    protected BaseAdapter createAdapter(final List<DriverOrTeamInfo> items) {
        LogUtils.log("AddFleetsFragment", "instanceAdapter===" + selectedList.size());
        // items is the list the base class passes in; positions in the callback index into it.
        adapter3 = new DriverOrTeamAdapter(getHostContext(), items, mode, new AdapterViewClickListener() {
            @Override
            public void onAdapterViewClick(int position, View v) {
                switch (v.getId()) {
                    case R.id.text_action:
                        if ("1".equals(mode)) {

                            // 车队端的电话
                            Intent intent1 = new Intent(Intent.ACTION_DIAL);
                            // ACTION_DIAL only opens the dialer with the number filled in and does
                            // not place the call, so no call permission is needed.
                            intent1.setData(Uri.parse("tel:" + items.get(position).getTeamLeaderPhone()));
                            getContext().startActivity(intent1);
                            LogUtils.log("AddFleetsFragment", "mark==1===" + items.get(position).getTeamLeaderPhone());
                        } else if ("2".equals(mode)) {

                            // 司机时的电话
                            Intent intent2 = new Intent(Intent.ACTION_DIAL);
                            intent2.setData(Uri.parse("tel:" + items.get(position).getDriverPhone()));
                            getContext().startActivity(intent2);
                            LogUtils.log("AddFleetsFragment", "mark==2===" + items.get(position).getDriverPhone());
                        }
                        break;
                    case R.id.iv_check_above:
                        LogUtils.log("AddFleetsFragment", "============");
                        boolean isListExist = false;
                        if ("1".equals(mode)) {
                            // Clearing and then falling through to the add below makes this a
                            // single choice. Tapping the already ticked team removes it and adds
                            // it again, so it stays ticked.
                            if (selectedList.size() != 0) {
                                selectedList.clear();
                            }
                        } else if ("2".equals(mode)) {
                            // 已经存在的就移除，不存在的就添加,但是总数量不能大于三个
                            for (DriverOrTeamInfo userCodes : selectedList) {
                                // This pass only checks whether the tapped driver is already
                                // picked, matched by user code, so the cap check below can let
                                // removals through.
                                if (userCodes.getUserCode().equals(items.get(position).getUserCode())) {
                                    isListExist = true;
                                }
                            }
                            // With three drivers picked, tapping a fourth new driver shows the
                            // limit toast and changes nothing. Tapping one of the three still goes
                            // on and removes it.
                            if (selectedList.size() == 3 && !isListExist) {
                                LoadingDialogUtils.getInstance().showToast(getHostContext(), getResources().getString(R.string.sixth_line));
                                return;
                            }

                            LogUtils.log("AddFleetsFragment", "循环前:" + selectedList.size() + "");
                            for (DriverOrTeamInfo userCodes : selectedList) {
                                if (userCodes.getUserCode().equals(items.get(position).getUserCode())) {
                                    // Removing inside the for-each works only because return
                                    // follows at once; looping on after the removal would throw
                                    // ConcurrentModificationException.
                                    selectedList.remove(userCodes);
                                    LogUtils.log("AddFleetsFragment", "有相同的:" + selectedList.size() + "");
                                    // 更新数据
                                    adapter3.setData(selectedList);
                                    return;
                                }
                            }
                        }
                        //  直接添加
                        DriverOrTeamInfo driverOrTeamInfo = items.get(position);
                        // Reached when mode "1" replaces its choice, when mode "2" adds a new
                        // driver below the cap, or, for any other mode, with no cap or duplicate
                        // check.
                        selectedList.add(driverOrTeamInfo);
                        // 更新数据
                        adapter3.setData(selectedList);
                        LogUtils.log("AddFleetsFragment", "============" + selectedList.size() + "");
                        break;
                }
            }
        });
        adapter3.setData(selectedList);
        return adapter3;
    }

    @Override
    protected int getPageSize() {
        // Each page request asks for 10 rows.
        return 10;
    }
}
