/*
 * Lists the user's run zones page by page from OrderApi.listRunZones, with a bottom button that
 * opens AddRunZoneActivity and a swipe-out delete item on each row. A delete goes from the swipe
 * item to a confirm dialog and then to deleteRunZone, and a code-100 reply reloads page 1. A
 * successful return from the add screen with request code 1 does the same. Tapping a row opens
 * GoodsSourceListActivity with the most specific consignor and consignee region codes the row has.
 */
package com.aldarex.fragment.goodssource;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.proxy.LoadCallback;
import com.zenvirix.hhsoftsdkkit.utils.DensityUtils;
import com.zenvirix.hhsoftsdkkit.utils.LoadingDialogUtils;
import com.zenvirix.hhsoftsdkkit.utils.dialog.HHSoftDialogActionEnum;
import com.zenvirix.view.swipe.SwipeMenuItem;
import com.aldarex.R;
import com.aldarex.activity.goods.AddRunZoneActivity;
import com.aldarex.activity.goods.GoodsSourceListActivity;
import com.aldarex.adapter.RunZoneAdapter;
import com.aldarex.api.OrderApi;
import com.aldarex.model.RunZoneInfo;

import app.ui.refresh.RefreshListFragment;
import app.util.DialogHelper;
import app.util.RequestErrorHandler;

import java.util.List;

public class RunZoneListFragment extends RefreshListFragment<RunZoneInfo> {

    /**
     * Shows a progress dialog and sends the delete for the row's id. The server message is toasted
     * whatever the code, and only code 100 reloads from page 1.
     */
    private void deleteRunZone(int position) {
        LoadingDialogUtils.getInstance().showProgressDialog(getHostContext(), R.string.load, false);
        addCall("commonRouteInfoDelete",
                OrderApi.deleteCommonRoute(getItems().get(position).getId(), (call, response) -> {
                    LoadingDialogUtils.getInstance().dismissProgressDialog();
                    LoadingDialogUtils.getInstance().showToast(getHostContext(), response.msg);
                    if (100 == response.code) {
                        setPage(1);
                        loadData();
                    }
                }, (call, error) -> {
                    // The failure callback also dismisses the progress dialog, so it closes
                    // whichever way the request ends, and then hands the call to
                    // RequestErrorHandler.
                    LoadingDialogUtils.getInstance().dismissProgressDialog();
                    RequestErrorHandler.handleRequestFailure(getHostContext(), call);
                }));
    }

    private void confirmDeleteRunZone(int position) {
        DialogHelper.showConfirmDialog(getHostContext(),
                getHostContext().getString(R.string.delete_run_zone),
                (dialog, action) -> {
                    // The dialog closes on any action, but only the positive button goes on to
                    // delete.
                    dialog.dismiss();
                    if (HHSoftDialogActionEnum.POSITIVE == action) {
                        deleteRunZone(position);
                    }
                });
    }

    private void addAddButton() {
        View buttonLayout = View.inflate(getHostContext(), R.layout.layout_common_button, null);
        TextView addButton = findView(buttonLayout, R.id.btn_add);
        // Width -1 is MATCH_PARENT, and the height is 40dp converted to pixels for the device
        // density.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, DensityUtils.dip2px(getHostContext(), 40.0F));
        layoutParams.setMargins(DensityUtils.dip2px(getHostContext(), 10.0F),
                DensityUtils.dip2px(getHostContext(), 10.0F),
                DensityUtils.dip2px(getHostContext(), 10.0F),
                DensityUtils.dip2px(getHostContext(), 10.0F));
        layoutParams.gravity = Gravity.BOTTOM;
        // The button goes into the content layout, not into the title bar's top layout that
        // initView empties.
        getContentLayout().addView(buttonLayout, layoutParams);
        addButton.setOnClickListener(v -> {
            // Request code 1 is what onActivityResult checks before it reloads after a successful
            // add.
            startActivityForResult(new Intent(getHostContext(), AddRunZoneActivity.class), 1);
        });
    }

    private void initSwipeMenu() {
        getListView().setMenuCreator((menu, viewType) -> {
            // Each row gets a single item, so the click listener ignores the item index and treats
            // any item click as a delete.
            SwipeMenuItem item = new SwipeMenuItem(getHostContext()); //创建的是侧滑的样式
            // 设置背景
            item.setBackground(ContextCompat.getDrawable(getHostContext(), R.color.swipe_delete_bg));
            // 宽度
            item.setWidth(DensityUtils.dip2px(getHostContext(), 80));
            //设置文字
            item.setTitle(R.string.delete);
            //字体颜色
            item.setTitleColor(getResources().getColor(R.color.red));
            //字体大小
            item.setTitleSize(16);
            menu.addMenuItem(item);
            return true;
        });
        getListView().setOnMenuItemClickListener((position, menu, index) -> {
            // The tap only opens the confirmation dialog; nothing is deleted until the positive
            // button is pressed.
            confirmDeleteRunZone(position);
            return false;
        });
    }

    @Override
    protected void requestData(LoadCallback loadCallback) {
        // Sends only the page number and the page size of 10; no filter values are involved.
        OrderApi.listRunZones(getPage(), getPageSize(),
                ((call, response) -> {
                    // 100 and 101 both pass the payload on. Other codes and a failure pass null.
                    switch (response.code) {
                        case 100:
                            loadCallback.onLoadFinished(response.object);
                            break;
                        case 101:
                            loadCallback.onLoadFinished(response.object);
                            break;
                        default:
                            loadCallback.onLoadFinished(null);
                            break;
                    }
                }), (call, error) -> loadCallback.onLoadFinished(null));
    }

    @Override
    protected BaseAdapter createAdapter(List<RunZoneInfo> list) {
        return new RunZoneAdapter(getHostContext(), list);
    }

    @Override
    protected void onItemClick(int position) {
        // The extra keys say county but may carry a city or province code. For each end, the
        // county code is used if it is non-empty, otherwise the city code, otherwise the province
        // code. For example, a row with an empty consignor county code and a non-empty city code
        // sends the city code as consignorCountyCode.
        Intent intent = new Intent(getHostContext(), GoodsSourceListActivity.class);
        if (TextUtils.isEmpty(getItems().get(position).getConsignorCountyCode())) {
            if (TextUtils.isEmpty(getItems().get(position).getConsignorCityCode())) {
                intent.putExtra("consignorCountyCode", getItems().get(position).getConsignorProvinceCode());
            } else {
                intent.putExtra("consignorCountyCode", getItems().get(position).getConsignorCityCode());
            }
        } else {
            intent.putExtra("consignorCountyCode", getItems().get(position).getConsignorCountyCode());
        }
        // The consignee end runs the same fallback separately from the consignor end, so the two
        // extras can be at different levels.
        if (TextUtils.isEmpty(getItems().get(position).getConsigneeCountyCode())) {
            if (TextUtils.isEmpty(getItems().get(position).getConsigneeCityCode())) {
                intent.putExtra("consigneeCountyCode", getItems().get(position).getConsigneeProvinceCode());
            } else {
                intent.putExtra("consigneeCountyCode", getItems().get(position).getConsigneeCityCode());
            }
        } else {
            intent.putExtra("consigneeCountyCode", getItems().get(position).getConsigneeCountyCode());
        }

        startActivity(intent);
    }

    /**
     * Public entry for other classes to reload from page 1, the same steps a successful add or
     * delete takes.
     */
    public void refreshList() {
        setPage(1);
        loadData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 comes only from the add button, so only a
        // completed add reloads the list.
        if (Activity.RESULT_OK == resultCode && 1 == requestCode) {
            setPage(1);
            loadData();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // The top layout is cleared and left empty; the add button is placed in the content layout
        // instead.
        getTitleBar().getTopLayout().removeAllViews();
        addAddButton();
        initSwipeMenu();
        getListView().setBackgroundColor(ContextCompat.getColor(getHostContext(), R.color.common_bg_color));
        // A divider in the background colour, 10dp tall, shows as a gap between rows.
        getListView().setDivider(new ColorDrawable(ContextCompat.getColor(getHostContext(), R.color.common_bg_color)));
        getListView().setDividerHeight(DensityUtils.dip2px(getHostContext(), 10));
        // Tapping the no-data view returns to the loading state as a retry.
        getLoadViewManager().setOnStatusClickListener(HHSoftLoadStatus.NODATA, v -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    @Override
    protected int getPageSize() {
        return 10;
    }
}
