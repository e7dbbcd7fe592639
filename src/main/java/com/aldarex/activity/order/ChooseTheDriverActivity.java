/*
 * Lets the user pick drivers from a paged, searchable list and send them against one order,
 * returning RESULT_OK to the caller on success. Callers start it through either static launcher,
 * which passes the order code and whether more than one driver may be chosen; onCreate reads both
 * back. requestData fetches pages of ten using the current keyword, and the search box changes
 * that keyword and restarts from page 1. Taps on a row's check icon toggle entries in
 * selectedDrivers, which is handed to the adapter after each change. The bottom button joins the
 * chosen user codes and sends them through multiReceive.
 */
package com.aldarex.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.zenvirix.hhsoftsdkkit.base.RefreshListActivity;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.proxy.LoadCallback;
import com.zenvirix.hhsoftsdkkit.utils.DensityUtils;
import com.zenvirix.hhsoftsdkkit.utils.LogUtils;
import com.zenvirix.hhsoftsdkkit.utils.LoadingDialogUtils;
import com.zenvirix.imp.AdapterViewClickListener;
import com.aldarex.R;
import com.aldarex.adapter.ChooseDriverAdapter;
import com.aldarex.model.fleets.ChooseTheDriverInfo;
import com.aldarex.api.CommentApi;
import com.aldarex.api.TeamApi;
import com.aldarex.util.CommonUtils;

import app.util.RequestErrorHandler;

import java.util.ArrayList;
import java.util.List;

public class ChooseTheDriverActivity extends RefreshListActivity<ChooseTheDriverInfo> implements View.OnClickListener {

    private TextView submitButton;
    private EditText searchEdit;
    /**
     * Built in createAdapter; the row click handler and the submit callbacks push selectedDrivers
     * into it, so it must exist before either of them runs.
     */
    private ChooseDriverAdapter adapter2;
    /**
     * None of these is reassigned in this class except keyword, which the search box sets, so sort
     * and region are sent as empty strings.
     */
    private String sortField = "", sortOrder = "", region = "", keyword = "";
    private String orderCode = "";
    /**
     * Read from the launching intent; when false, at most one driver can be ticked.
     */
    private boolean supportMultiple = false;
    /**
     * Drivers the user has ticked; matching against rows is by user code, not by object identity.
     */
    List<ChooseTheDriverInfo> selectedDrivers = new ArrayList<ChooseTheDriverInfo>();


    /**
     * Starts the screen for a result, so the fragment gets RESULT_OK after a successful submit;
     * the extra keys must match those read in onCreate.
     */
    public static void startFromFragment(Fragment fragment, String orderCode, boolean supportMultiple, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), ChooseTheDriverActivity.class);
        intent.putExtra("code", orderCode);
        intent.putExtra("isSupportMultiple", supportMultiple);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Same as the fragment launcher, but the result goes to the given activity.
     */
    public static void startFromActivity(Activity activity, String orderCode, boolean supportMultiple, int requestCode) {
        Intent intent = new Intent(activity, ChooseTheDriverActivity.class);
        intent.putExtra("code", orderCode);
        intent.putExtra("isSupportMultiple", supportMultiple);
        activity.startActivityForResult(intent, requestCode);
    }


    @Override
    protected int getPageSize() {
        return 10;
    }

    @Override
    protected void requestData(LoadCallback loadCallback) {
        // Both callbacks end in exactly one onLoadFinished call, so the list leaves its loading
        // state even when the request fails.
        addCall("chooseTheDriverList", TeamApi.listDriversForSelect(
                getPage()
                , getPageSize()
                , sortField
                , sortOrder
                , region
                , keyword
                , (call, response) -> {
                    // Codes 100 and 101 both hand the returned page to the list; any other code,
                    // or an exception, reports null.
                    if (response.code == 100) {
                        loadCallback.onLoadFinished(response.object);
                    } else if (response.code == 101) {
                        loadCallback.onLoadFinished(response.object);
                    } else {
                        loadCallback.onLoadFinished(null);
                    }
                }
                , (call, exception) -> {
                    loadCallback.onLoadFinished(null);
                }));
    }

    @Override
    protected BaseAdapter createAdapter(List<ChooseTheDriverInfo> list) {
        LogUtils.log("ChooseTheDriverActivity", selectedDrivers.size() + "");
        adapter2 = new ChooseDriverAdapter(getContext(), list, new AdapterViewClickListener() {
            @Override
            public void onAdapterViewClick(int position, View view) {
                switch (view.getId()) {
                    // In single mode with one driver already chosen, tapping a different driver
                    // only shows a toast, while tapping the chosen one removes it. For example,
                    // with {X} selected, tapping Y is refused and tapping X leaves {}.
                    case R.id.iv_check_above:

                        //不支持多选
                        boolean b = false;
                        // b becomes true when the tapped row's user code is already in the
                        // selection.
                        for (ChooseTheDriverInfo info : selectedDrivers) {
                            if (info.getUserCode().equals(list.get(position).getUserCode())) {
                                b = true;
                            }
                        }
                        if (!supportMultiple && selectedDrivers.size() == 1 && !b) {
                            LoadingDialogUtils.getInstance().showToast(getContext(), getResources().getString(R.string.your_order_does_not_support_single_order));
                        } else {
                            LogUtils.log("ChooseTheDriverActivity", "循环前:" + selectedDrivers.size());
                            boolean isIn = false;
                            for (ChooseTheDriverInfo info : selectedDrivers) {
                                if (info.getUserCode().equals(list.get(position).getUserCode())) {
                                    // The list changes inside the for-each loop, but the break
                                    // right after stops the iterator from advancing past the
                                    // change.
                                    selectedDrivers.remove(info);
                                    adapter2.setData(selectedDrivers);
                                    LogUtils.log("ChooseTheDriverActivity", "有相同的:" + selectedDrivers.size());
                                    isIn = true;
                                    break;
                                }
                            }
                            // A row not yet selected is added, so each tap flips the row between
                            // selected and not selected.
                            if (!isIn) {
                                ChooseTheDriverInfo info = list.get(position);
                                selectedDrivers.add(info);
                                adapter2.setData(selectedDrivers);
                            }

                        }
                        break;
                }
            }
        });
        // A new adapter starts with the existing selection applied, so drivers ticked before it
        // was built still show as selected.
        if (selectedDrivers != null && selectedDrivers.size() > 0) {
            adapter2.setData(selectedDrivers);
        }
        return adapter2;
    }

    @Override
    protected void onItemClick(int i) {
    }


    /**
     * Must run after onCreate has found submitButton; called earlier, submitButton would still be
     * null.
     */
    private void bindSubmitListener() {
        submitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // With nothing selected, a toast is shown and no request is sent.
        if (selectedDrivers.size() == 0) {
            LoadingDialogUtils.getInstance().showToast(getContext(), "暂未选择");
            return;
        }
        StringBuilder buffer = new StringBuilder();
        // Joins the user codes with commas and no trailing comma: codes A, B, C give "A,B,C", and
        // a single code gives just "A".
        for (int j = 0; j < selectedDrivers.size(); j++) {
            ChooseTheDriverInfo info = selectedDrivers.get(j);
            if (j < selectedDrivers.size() - 1) {
                buffer.append(info.getUserCode());
                buffer.append(",");
            } else {
                buffer.append(info.getUserCode());
            }
        }
        LogUtils.log("ChooseTheDriverActivity", selectedDrivers.toString() + "");
        LogUtils.log("ChooseTheDriverActivity", buffer.toString() + "");
        // The progress dialog is not cancellable, and each success callback dismisses it before
        // looking at the response code.
        LoadingDialogUtils.getInstance().showProgressDialog(getContext(), getResources().getString(R.string.a_request_is_being_submitted), false);
        // Both modes dispatch through multiReceive; single mode registers it as
        // "dispatchDriverAgain" and closes without a toast.
        if (supportMultiple) {
            addCall("teamReceiveOrder", CommentApi.multiReceive(orderCode, buffer.toString(),
                    (call, response) -> {
                        LoadingDialogUtils.getInstance().dismissProgressDialog();
                        if (response.code == 100) {
                            // Clears the selection and refreshes the adapter before finishing; the
                            // server's message is then shown as a toast even though the screen is
                            // closing.
                            selectedDrivers.clear();
                            adapter2.setData(selectedDrivers);
                            adapter2.notifyDataSetChanged();
                            setResult(RESULT_OK);
                            finish();
                            LoadingDialogUtils.getInstance().showToast(getContext(), response.msg);
                        } else {
                            LoadingDialogUtils.getInstance().showToast(getContext(), response.msg);
                        }
                    },
                    (call, exception) -> RequestErrorHandler.handleRequestFailure(getContext(), call)));
        } else {

            addCall("dispatchDriverAgain", CommentApi.multiReceive(orderCode, buffer.toString(),
                    (call, response) -> {
                        LoadingDialogUtils.getInstance().dismissProgressDialog();
                        if (response.code == 100) {
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            // Any code other than 100 keeps the screen open and shows the server's
                            // message, so the user can change the choice and submit again.
                            LoadingDialogUtils.getInstance().showToast(getContext(), response.msg);
                        }
                    },
                    (call, exception) -> RequestErrorHandler.handleRequestFailure(getContext(), call)));
        }

    }


    @Override
    protected boolean shouldShowLoadView() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // orderCode is null if the launcher did not supply "code"; supportMultiple defaults to
        // false.
        orderCode = getIntent().getStringExtra("code");
        supportMultiple = getIntent().getBooleanExtra("isSupportMultiple", false);
        // The stock title bar content is replaced by the search header, which has its own back
        // button.
        getTitleBar().getTopLayout().removeAllViews();
        getTitleBar().getTopLayout().addView(createSearchHeader());
        View view = View.inflate(getContext(), R.layout.hh_submit_bottom_layout, null);
        submitButton = findView(view, R.id.tv_submit_bottom_content);
        submitButton.setText(getResources().getString(R.string.select));
        // Submit bar: full width, 40dp high and pinned to the bottom of the fragment container,
        // with 15dp side margins and a 30dp bottom margin, all converted to pixels for the screen
        // density.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT
                , DensityUtils.dip2px(getContext(), 40), Gravity.BOTTOM);

        params.setMargins(DensityUtils.dip2px(getContext(), 15), 0,
                DensityUtils.dip2px(getContext(), 15), DensityUtils.dip2px(getContext(), 30));
        getFragmentContainer().addView(view, params);
        bindSubmitListener();
        getListView().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.app_ash_e9));
        // Puts the load view into its loading state for the first page.
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    private View createSearchHeader() {
        View headerView = View.inflate(getContext(), R.layout.common_search_header, null);
        ImageView backImgv = findView(headerView, R.id.imgv_title_back);
        backImgv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ImageView searchImgv = findView(headerView, R.id.imgv_title_search);
        // The search icon is hidden; searching starts from the keyboard's search action instead.
        searchImgv.setVisibility(View.GONE);
        searchEdit = findView(headerView, R.id.et_search_input);
        searchEdit.setHint(getResources().getString(R.string.please_enter_your_driver_name));
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // On the search action, the trimmed text becomes keyword, paging returns to page 1
                // and the state is set to LOADING, as in onCreate. The keyboard is then hidden,
                // and returning false leaves the event to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyword = searchEdit.getText().toString().trim();
                    if (TextUtils.isEmpty(keyword)) {
                        keyword = "";
                    }
                    setPage(1);
                    getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
                    CommonUtils.hideKeyboard(getTitleBar().getTopLayout());
                }
                return false;
            }
        });
        return headerView;
    }


}
