/*
 * Lists freight statistics rows for a date range, one page per request, and shows the summed
 * delivery cash fee of each response's rows in a custom header. The header replaces the title
 * bar's top layout, and its start and end date views feed the start_time and end_time strings that
 * requestData sends. initData seeds a one-month range. Picking an end date restarts from page 1 in
 * LOADING, while picking a start date or resetting only updates the strings and labels. Tapping a
 * row's info icon opens that order's details.
 */
package com.aldarex.activity.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvirix.hhsoftsdkkit.base.RefreshListActivity;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.proxy.LoadCallback;
import com.zenvirix.hhsoftsdkkit.utils.DateUtils;
import com.zenvirix.hhsoftsdkkit.utils.LoadingDialogUtils;
import com.zenvirix.imp.AdapterViewClickListener;
import com.aldarex.R;
import com.aldarex.activity.order.OrderInfoActivity;
import com.aldarex.adapter.FreightStatisticsAdapter;
import com.aldarex.model.user.FreighStatisticsInfo;
import com.aldarex.api.ApiRequests;
import com.aldarex.util.PriceFormatter;

import app.util.SafeParser;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class FreighStatisticsActivity extends RefreshListActivity<FreighStatisticsInfo> implements
    View.OnClickListener {

    private TextView totalFeeTextView, startTime;
    private TextView endTime, reset;
    /**
     * Both strings are sent as they are with every request. initData fills them with yyyy-MM-dd
     * dates, and reset sets both to "".
     */
    private String start_time = "", end_time = "";
    private ImageView headerBackImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The header must be built before initData and the click bindings below, because it
        // assigns the view fields they use.
        View headerView = createHeaderView();
        getTitleBar().getTopLayout().removeAllViews();
        getTitleBar().getTopLayout().addView(headerView);
        //数据初始化
        initData();

        headerBackImageView.setOnClickListener(this);
        startTime.setOnClickListener(this);
        endTime.setOnClickListener(this);
        reset.setOnClickListener(this);

        getListView().setBackgroundColor(getResources().getColor(R.color.transparent));
        // A tap on the no-data view switches the state back to LOADING.
        getLoadViewManager().setOnStatusClickListener(HHSoftLoadStatus.NODATA,
                v -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);

    }

    private void initData() {
        // The default range runs from one month before today up to today. Calendar normalises month
        // -1, so in January the start rolls back to December of the previous year. Calendar keeps
        // the day within the shorter month, so a day past its end becomes its last day.
        final String dateTime = end_time = DateUtils.getCurrentTime("yyyy-MM-dd");
        // end_time is assigned in the line above, so the stored bound and the label both hold
        // today's date string.
        endTime.setText(dateTime);
        Date date = DateUtils.parseDate(dateTime, "yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.MONTH, -1);
        date = calendar.getTime();
        start_time = DateUtils.formatDate(date, "yyyy-MM-dd");
        startTime.setText(start_time);

    }

    @Override
    protected boolean shouldShowLoadView() {
        return true;
    }

    private View createHeaderView() {
        View headerView = View.inflate(getContext(), R.layout.activity_freigh_statistics_header,
            null);
        headerBackImageView = findView(headerView, R.id.iv_freigh_statis_back);
        startTime = findView(headerView, R.id.tv_freigh_statis_starttime);
        endTime = findView(headerView, R.id.tv_freigh_statis_endtime);
        reset = findView(headerView, R.id.tv_freigh_statis_reset);
        totalFeeTextView = findView(headerView, R.id.tv_freigh_statis_total);
        return headerView;
    }

    @Override
    public void onClick(View v) {
        // The flag "1" marks the start picker and "2" the end picker in showDatePicker's callback.
        switch (v.getId()) {
            case R.id.tv_freigh_statis_starttime:
                showDatePicker("1");
                break;
            case R.id.tv_freigh_statis_endtime:
                showDatePicker("2");
                break;
            case R.id.tv_freigh_statis_reset:
                // Reset clears both bounds and relabels them. Unlike picking an end date, it does
                // not set the page or the load state.
                startTime.setText(getResources().getString(R.string.fragment_me_all_time));
                endTime.setText(getResources().getString(R.string.Today));
                start_time = "";
                end_time = "";
                break;
            case R.id.iv_freigh_statis_back:
                finish();
                break;
            default:
                break;
        }

    }

    private void showDatePicker(final String flag) {
        //系统当前时间
        final Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Calendar months are zero-based, so the selectable range runs from January 1 ten years
        // before the current year up to today at midnight.
        startDate.set(selectedDate.get(Calendar.YEAR) - 10, 0, 1, 0, 0);
        endDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH),
                selectedDate.get(Calendar.DAY_OF_MONTH), 0, 0);
        // 时间选择器
        com.bigkoo.pickerview.builder.TimePickerBuilder pvTime =
            new com.bigkoo.pickerview.builder.TimePickerBuilder(getContext(),
            (date, v) -> {
                if ("1".equals(flag))
                {// 选择开始时间
                    startTime.setText(DateUtils.formatDate(date, "yyyy-MM-dd"));
                    start_time = DateUtils.formatDate(date, "yyyy-MM-dd");
                }
                else if ("2".equals(flag))
                {// 选择结束时间
                    // An end date is accepted only if the start day is not after it. The same day
                    // passes because begin equals end. Both sides are parsed from yyyy-MM-dd
                    // strings, so the time of day plays no part.
                    long begin =
                        DateUtils.parseMillis(start_time, "yyyy-MM-dd");
                    long end = DateUtils.parseMillis(
                            DateUtils.formatDate(date, "yyyy-MM-dd"),
                            "yyyy-MM-dd");
                    if (begin > end) {// 开始时间晚于结束时间时提示
                        LoadingDialogUtils.getInstance().showToast(getContext(), R.string.time_is_large);
                        // Returning here keeps the previous end date and label unchanged.
                        return;
                    }
                    endTime.setText(DateUtils.formatDate(date, "yyyy-MM-dd"));
                    end_time = DateUtils.formatDate(date, "yyyy-MM-dd");
                    // Only a new end date restarts the list from page 1; a new start date takes
                    // effect at the next load.
                    setPage(1);
                    getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
                }

            });//选中事件回调
        pvTime.setDate(selectedDate);
        pvTime.setRangDate(startDate, endDate);
        // 只显示年月日
        pvTime.setType(new boolean[] { true, true, true, false, false, false });
        pvTime.setLabel("", "", "", "", "", "");
        pvTime.build().show();
    }

    @Override
    protected void requestData(final LoadCallback dataCallBack) {
        addCall("freightStatisList",
            ApiRequests.getFreightStatistics(start_time, end_time, getPage(),
                getPageSize(), "", "", (call, response) -> {
                switch (response.code) {
                    case 100:
                        // The list goes to the callback before the total is computed. The total
                        // covers only the rows of this response, so every successful page
                        // overwrites it with that page's sum. For example, fees "12.5", "" and
                        // "abc" give 12.5: empty strings and null rows are skipped, and an
                        // unparsable value counts as 0.
                        dataCallBack.onLoadFinished(response.object);
                        List<FreighStatisticsInfo> list = (List<FreighStatisticsInfo>) response.object;
                        double sum = 0.0d;
                        for (int i = 0; i < list.size(); i++) {
                            final FreighStatisticsInfo l = list.get(i);
                            if (l != null)
                            {
                                final String feeStr =
                                    l.getDeliveryCashFee();
                                if (!TextUtils.isEmpty(feeStr))
                                {
                                    sum +=
                                        SafeParser.parseDoubleOrDefault(
                                            feeStr, 0);
                                }
                            }
                        }
                        totalFeeTextView
                            .setText(PriceFormatter.formatDecimal(sum));
                        break;
                    // Code 101 delivers an empty list. Any other code, and any transport failure,
                    // delivers null.
                    case 101:
                        dataCallBack.onLoadFinished(new ArrayList<>());
                        break;
                    default:
                        dataCallBack.onLoadFinished(null);
                }
            }, (call, t) -> dataCallBack.onLoadFinished(null)));
    }

    @Override
    protected void onItemClick(int position) {
    }

    @Override
    protected BaseAdapter createAdapter(
        List<FreighStatisticsInfo> dataList) {
        return new FreightStatisticsAdapter(getContext(), dataList,
            new AdapterViewClickListener() {

            @Override
            public void onAdapterViewClick(int position, View v) {
                // Only taps on a row's info icon do anything.
                if (v.getId() != R.id.iv_freigh_statis_list_info) {
                    return;
                }
                // The clicked position is one above the data index, so position 0 is ignored and
                // position 3 opens the order at index 2 of getDataList().
                if (position == 0) {
                    return;
                }
                int realPosition = position - 1;
                OrderInfoActivity.start(getContext(),
                    getDataList().get(realPosition).getCode());

            }
        });
    }

    @Override
    protected int getPageSize() {
        // Each request asks for 100 rows per page.
        return 100;
    }

}
