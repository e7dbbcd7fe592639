/*
 * Lists invite or apply records for the current mode and lets the user accept or refuse each one
 * from buttons inside the row. In mode "1" the records are team invitations, acted on by team
 * code; in mode "2" they are driver applications, acted on by user code. The mode first comes from
 * the "mark" argument and can be replaced by an InviteRecordSearchEvent along with the search key.
 * Each successful accept or refuse resets to page 1 and puts the list back into its loading state,
 * so the records are shown again from the first page.
 */
package com.aldarex.fragment.invite;

import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;

import androidx.core.content.ContextCompat;

import com.zenvirix.hhsoftsdkkit.base.RefreshListFragment;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.proxy.LoadCallback;
import com.zenvirix.hhsoftsdkkit.utils.LoadingDialogUtils;
import com.zenvirix.imp.AdapterViewClickListener;
import com.aldarex.R;
import com.aldarex.adapter.JoinOrWelcomeRecordAdapter;
import com.aldarex.event.InviteRecordSearchEvent;
import com.aldarex.model.JoinOrWelcomeRecordInfo;
import com.aldarex.api.TeamApi;

import app.util.RequestErrorHandler;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 司机端&车队端：邀请记录
 */
public class InviteRecordFragment extends RefreshListFragment<JoinOrWelcomeRecordInfo> {

    /**
     * Only searchKey is ever changed, by the search event; the other three filters are sent empty
     * with every records request.
     */
    private String filterName = "";
    private String filterArea = "";
    private String filterType = "";
    private String searchKey = "";

    //获取进入的模块的标记判断：1为司机端，2为车队端
    private String mode = "";

    /**
     * initView reads the "mark" argument stored here; a fragment built without newInstance has no
     * arguments and fails there.
     */
    public static InviteRecordFragment newInstance(String mark) {
        InviteRecordFragment fragment = new InviteRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putString("mark", mark);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 注销EventBus
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView() {
        super.initView();

        Bundle arguments = getArguments();
        // Set before the first load, because requestData, the adapter and both actions branch on
        // this value.
        mode = arguments.getString("mark");

        // 隐藏标题
        getTitleBar().getTopLayout().removeAllViews();

        getListView().setBackgroundColor(ContextCompat.getColor(getHostContext(), R.color.main_background));
        // 注册EventBus
        registerEventBus();
        //刷新view
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    @Override
    protected void requestData(LoadCallback callback) {
        // Codes 100 and 101 both hand the page to the list, and any other code or a failed request
        // hands null. A mode other than "1" or "2" sends nothing and never calls the callback.
        if ("1".equals(mode)) {
            addCall("joinedteamList", TeamApi.listInviteRecords(getPage(), getPageSize(), filterName, filterArea, filterType, searchKey, (call, response) -> {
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
            // Team side: applications sent by drivers, filtered with the same four values as the
            // driver side.
            addCall("teamInviteRecordList", TeamApi.listDriverApplyRecords(getPage(), getPageSize(), filterName, filterArea, filterType, searchKey, (call, response) -> {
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
    public void updateData(InviteRecordSearchEvent event) {

        // AddFleetsSearchEvent and InviteRecordSearchEvent are different event types, so EventBus delivers this reload
        // only here and never to AddFleetsFragment.
        mode = event.getValue();
        searchKey = event.getKey();

        // Goes back to page 1 so the new search key does not continue from the page reached
        // before.
        setPage(1);
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    @Override
    protected BaseAdapter createAdapter(final List<JoinOrWelcomeRecordInfo> items) {
        // Row taps do nothing, because onItemClick is empty; only the two buttons inside each row
        // act, and both read the record at the tapped position of the current items.
        return new JoinOrWelcomeRecordAdapter(getHostContext(), items, mode, new AdapterViewClickListener() {
            @Override
            public void onAdapterViewClick(int position, View v) {

                switch (v.getId()) {
                    case R.id.btn_modify_transport:
                        agreeInvite(items.get(position));
                        break;
                    case R.id.btn_cancel:
                        refuseInvite(items.get(position));
                        break;
                }

            }
        });
    }

    /**
     * 同意
     */
    private void agreeInvite(JoinOrWelcomeRecordInfo info) {
        // The driver answers a team's invitation, so the team code identifies it; the team side
        // below answers a driver's application by the driver's user code.
        if ("1".equals(mode)) {
            // 司机端
            LoadingDialogUtils.getInstance().showProgressDialog(getHostContext(), getResources().getString(R.string.again_loading_hint), false);
            addCall("driverToAgreeTeam", TeamApi.agreeDriverInvite(info.getTeamCode(), (call, response) -> {
                LoadingDialogUtils.getInstance().dismissProgressDialog();
                if (response.code == 100) {

                    LoadingDialogUtils.getInstance().showToast(getHostContext(), response.msg);

                    // 重刷记录
                    setPage(1);
                    // A successful answer reloads from page 1, so the answered record is shown
                    // again in whatever state the server now returns for it.
                    getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
                } else {
                    LoadingDialogUtils.getInstance().showToast(getHostContext(), response.msg);
                }
            }, (call, error) -> {
                LoadingDialogUtils.getInstance().dismissProgressDialog();
                // Failure only closes the dialog and reports the call; the list is not reloaded.
                RequestErrorHandler.handleRequestFailure(getHostContext(), call);
            }));
        } else if ("2".equals(mode)) {
            // 车队端
            LoadingDialogUtils.getInstance().showProgressDialog(getHostContext(), getResources().getString(R.string.again_loading_hint), false);
            addCall("teamToAgreedriver", TeamApi.agreeDriverApply(info.getUserCode(), (call, response) -> {
                LoadingDialogUtils.getInstance().dismissProgressDialog();
                if (response.code == 100) {

                    LoadingDialogUtils.getInstance().showToast(getHostContext(), response.msg);

                    // 重刷记录
                    setPage(1);
                    getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
                } else {
                    LoadingDialogUtils.getInstance().showToast(getHostContext(), response.msg);
                }
            }, (call, error) -> {
                LoadingDialogUtils.getInstance().dismissProgressDialog();
                RequestErrorHandler.handleRequestFailure(getHostContext(), call);
            }));
        }
    }

    /**
     * 拒绝
     */
    private void refuseInvite(JoinOrWelcomeRecordInfo info) {

        // Mirrors agreeInvite: team code in mode "1", user code in mode "2", and the list reloads
        // only on code 100.
        if ("1".equals(mode)) {
            LoadingDialogUtils.getInstance().showProgressDialog(getHostContext(), getResources().getString(R.string.again_loading_hint), false);
            addCall("driverToRefuseTeam", TeamApi.refuseTeamInvite(info.getTeamCode(), (call, response) -> {
                LoadingDialogUtils.getInstance().dismissProgressDialog();
                if (response.code == 100) {

                    LoadingDialogUtils.getInstance().showToast(getHostContext(), response.msg);

                    // 重刷记录
                    setPage(1);
                    getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
                } else {
                    LoadingDialogUtils.getInstance().showToast(getHostContext(), response.msg);
                }
            }, (call, error) -> {
                LoadingDialogUtils.getInstance().dismissProgressDialog();
                RequestErrorHandler.handleRequestFailure(getHostContext(), call);
            }));
        } else if ("2".equals(mode)) {
            LoadingDialogUtils.getInstance().showProgressDialog(getHostContext(), getResources().getString(R.string.again_loading_hint), false);
            addCall("TeamToRefusedriver", TeamApi.refuseDriverApply(info.getUserCode(), (call, response) -> {
                LoadingDialogUtils.getInstance().dismissProgressDialog();
                if (response.code == 100) {

                    LoadingDialogUtils.getInstance().showToast(getHostContext(), response.msg);

                    // 重刷记录
                    setPage(1);
                    getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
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
    protected int getPageSize() {
        // Records are fetched 10 per page.
        return 10;
    }
}
