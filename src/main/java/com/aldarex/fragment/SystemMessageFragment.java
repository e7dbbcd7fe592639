/*
 * Shows a paged, pull-to-refresh list of system messages from MessageApi, with swipe-to-delete,
 * tap-to-read and a "mark all read" action in the title bar. The base list fragment calls
 * requestData with the current page and receives the rows through LoadCallback, while
 * createAdapter keeps the adapter so that read-state changes can be redrawn. Delete and mark-all
 * both set page 1 and then set the load state to LOADING, the same step initView uses to start the
 * first load. Swipe-menu positions include header rows and are turned into data indices before
 * use.
 */
package com.aldarex.fragment;

import android.content.Intent;
import android.widget.BaseAdapter;

import androidx.core.content.ContextCompat;

import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.proxy.LoadCallback;
import com.zenvirix.hhsoftsdkkit.utils.DensityUtils;
import com.zenvirix.hhsoftsdkkit.utils.LoadingDialogUtils;
import com.zenvirix.hhsoftsdkkit.utils.dialog.HHSoftDialogActionEnum;
import com.zenvirix.view.swipe.SwipeMenuItem;
import com.aldarex.R;
import com.aldarex.activity.user.SystemDetailsActivity;
import com.aldarex.adapter.SystemMessageAdapter;
import com.aldarex.api.MessageApi;
import com.aldarex.model.SystemInfo;

import app.ui.refresh.RefreshListFragment;
import app.util.DialogHelper;
import app.util.RequestErrorHandler;

import java.util.List;

/**
 * 系统消息
 */
public class SystemMessageFragment extends RefreshListFragment<SystemInfo> {

    /**
     * Set in createAdapter and used by markReadAndOpen to redraw a row after it becomes read.
     */
    private SystemMessageAdapter systemAdapter;
    /**
     * 删除
     * @param position 数据下标
     */

    private void deleteMessage(final int position) {
        // position is a data index here, because confirmDelete has already subtracted the header
        // rows. The toast shows the server message whatever the response code, and only code 100
        // reloads the list from page 1.
        LoadingDialogUtils.getInstance().showProgressDialog(getHostContext(),R.string.please_waiting,false);
        addCall("msgDelete", MessageApi.deleteMessage(getItems().get(position).getId()
        , (call, response) -> {
            LoadingDialogUtils.getInstance().dismissProgressDialog();
            LoadingDialogUtils.getInstance().showToast(getHostContext(), response.msg);
            if (100 == response.code) {
                setPage(1);
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
            }
        },(call, error) -> RequestErrorHandler.handleRequestFailure(getHostContext(),call)));
    }

    private void confirmDelete(int position) {
        // position comes from the swipe menu and counts header rows. A header row only gets its
        // open menu closed here, and no dialog is shown.
        if (position < getListView().getHeaderViewsCount()) {
            closeSwipeIfHeader(position);
            return;
        }
        DialogHelper.showConfirmDialog(getHostContext(),getResources()
                .getString(R.string.whether_to_delete_the_system_information)
                ,(dialog, which) -> {
                    dialog.dismiss();
                    if (HHSoftDialogActionEnum.POSITIVE == which) {
                        // Example: with one header row, a swipe at list position 3 deletes data
                        // item 2.
                        int dataIndex = position - getListView().getHeaderViewsCount();
                        deleteMessage(dataIndex);
                    }
                });
    }
    private void markReadAndOpen(int position) {
        // The server is told the message is read, using its code and id. Only on code 100 is the
        // local row marked "1", redrawn and opened, so an unread message whose update fails does
        // not open.
        addCall("msgRead", MessageApi.markMessageRead(getItems()
                .get(position).getCode(), getItems().get(position).getId(),
                (call, response) -> {
                    LoadingDialogUtils.getInstance().dismissProgressDialog();
                    if (100 == response.code) {
                        getItems().get(position).setIsRead("1");
                        systemAdapter.notifyDataSetChanged();
                        openDetails(position);
                    }
                }, (call, error) -> RequestErrorHandler.handleRequestFailure(getHostContext(),call)));
    }
    /**
     * 查看详情
     * @param position 选中下标
     */

    private void openDetails(int position) {

        // Details come only from the row already loaded, with title and content passed as extras,
        // so opening them needs no request.
        SystemInfo info = getItems().get(position);
        Intent intent = new Intent(getHostContext(), SystemDetailsActivity.class);
        intent.putExtra("title",info.getMsgTitle());
        intent.putExtra("content",info.getMsgContent());
        startActivity(intent);
    }

    private void closeSwipeIfHeader(int position) {
        // A position inside the header rows closes the open swipe menu. Any other position,
        // including one past the last data row, leaves the menu as it is.
        if (position < getListView().getHeaderViewsCount()) {
            getListView().smoothCloseMenu();
            return;
        }
        if (position > getListView().getHeaderViewsCount() + getItems().size() - 1) {
            return;
        }
    }

    private void initSwipeMenu() {
        getListView().setMenuCreator((menu, viewType) -> {
            // Each row gets one red "delete" item 80dp wide. Its index is not checked, so any menu
            // tap goes to confirmDelete.
            SwipeMenuItem del = new SwipeMenuItem(getHostContext());
            del.setBackground(ContextCompat.getDrawable(getHostContext(),R.color.red));
            del.setWidth(DensityUtils.dip2px(getHostContext(),80));
            del.setTitle(R.string.delete);
            del.setTitleColor(getResources().getColor(R.color.white));
            del.setTitleSize(16);
            menu.addMenuItem(del);
            return true;
        });

        getListView().setOnMenuItemClickListener( (position, menu, index) -> {
            confirmDelete(position);
            return false;
        });
    }

    @Override
    protected void requestData(LoadCallback loadCallback) {
        // getPageSize (10) is passed with the current page number to the list request.
        addCall("msgList", MessageApi.getMessageList(getPage(),getPageSize(),(call, response) -> {
            // Only code 100 counts as success. Any other code still passes the payload to the
            // callback and then shows the no-data state. A network failure passes null.
            if (100 == response.code) {
                List<SystemInfo> dataList = (List<SystemInfo>) response.object;
                // 有数据时显示一键已读按钮
                if (dataList != null && dataList.size() != 0) {
                    getTitleBar().getMoreTextView().setCompoundDrawablesRelativeWithIntrinsicBounds(
                            0, 0, R.drawable.ic_system_read_all, 0);
                    getTitleBar().getMoreTextView().setOnClickListener(v -> markAllRead());
                }
                loadCallback.onLoadFinished(response.object);

            } else  {
                loadCallback.onLoadFinished(response.object);
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.NODATA);
            }
        }, (call, exception) -> loadCallback.onLoadFinished(null)));
    }

    @Override
    protected BaseAdapter createAdapter(List<SystemInfo> data) {
        systemAdapter= new SystemMessageAdapter(getHostContext(), data);
        return systemAdapter;
    }

    @Override
    protected void onItemClick(int position) {
        // "1" marks a message as read, the same value markReadAndOpen writes. Read messages open
        // at once, and unread ones are first marked read on the server.
        if("1".equals(getItems().get(position).getIsRead())){
            openDetails(position);
        }else{
            markReadAndOpen(position);
        }
    }

    /**
     * 一键已读：调用标注全部已读接口
     */
    public void markAllRead() {
        // The server marks every message read. On code 100 the list reloads from page 1, so the
        // rows show their new read state.
        LoadingDialogUtils.getInstance().showProgressDialog(getHostContext(),R.string.please_waiting,false);
        addCall("editSystemRead", MessageApi.markAllMessagesRead( (call, response) -> {
            LoadingDialogUtils.getInstance().dismissProgressDialog();
            LoadingDialogUtils.getInstance().showToast(getHostContext(), response.msg);
            if (100 == response.code) {
                setPage(1);
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
            }
        }, (call1, error) -> RequestErrorHandler.handleRequestFailure(getHostContext(),call1)));
    }
    @Override
    protected void initView() {
        super.initView();
        getTitleBar().getTitleTextView().setText(R.string.system_message);
        getTitleBar().getTitleTextView().setTextColor(ContextCompat.getColor(getHostContext(),R.color.white));
        getTitleBar().getBackTextView().setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        getTitleBar().getTopLayout().setBackgroundColor(ContextCompat.getColor(getHostContext(), R.color.normal));
        getListView().setBackgroundColor(ContextCompat.getColor(getHostContext(), R.color.white));
        initSwipeMenu();

        // Tapping the no-data view tries the load again by setting the state back to LOADING.
        getLoadViewManager().setOnStatusClickListener(HHSoftLoadStatus.NODATA, v -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    @Override
    protected int getPageSize() {
        return 10;
    }
}
