/*
 * Shows a paged list of evaluations under a custom header that holds the driver's score summary.
 * The header is built in onCreate and replaces the title bar's top layout, so its score views
 * exist before any response arrives. On the first request, driverInfo is still null, so the
 * summary is fetched first and the list request is chained after it with the same callback. Later
 * requests, such as refreshes or further pages, go straight to the list. Tapping a row opens a
 * detail screen for that evaluation.
 */
package com.aldarex.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvirix.customview.ratingbar.BaseRatingBar;
import com.zenvirix.hhsoftsdkkit.base.RefreshListActivity;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.proxy.LoadCallback;
import com.zenvirix.hhsoftsdkkit.utils.LogUtils;
import com.zenvirix.hhsoftsdkkit.utils.ScreenUtils;
import com.aldarex.R;
import com.aldarex.adapter.ShipperEvaluateAdapter;
import com.aldarex.api.CommentApi;
import com.aldarex.model.ShipperEvaluateDriverInfo;
import com.aldarex.model.ShipperEvaluateInfo;

import app.util.SafeParser;

import java.util.ArrayList;
import java.util.List;

public class ShipperEvaluationListActivity extends RefreshListActivity<ShipperEvaluateInfo> {

    private TextView totalScoreText;
    BaseRatingBar serviceRatingBar;
    TextView serviceScoreText;
    BaseRatingBar qualityRatingBar;
    TextView qualityScoreText;
    BaseRatingBar limitationRatingBar;
    TextView limitationScoreText;
    /**
     * Stays null until the first summary response with a non-empty object. requestData uses that
     * null to decide whether to fetch the summary before the list. Nothing here clears it, so once
     * loaded, refreshes do not fetch it again.
     */
    ShipperEvaluateDriverInfo driverInfo;
    /**
     * 显示评分
     */
    private void showDriverScores() {
        // The total score is shown as the raw string. The three sub-scores are parsed to float,
        // falling back to 0f when unparsable. The rating bar and the text both use that float, so
        // "4" shows as "4.0", and "abc" shows as 0.0.
        totalScoreText.setText(driverInfo.getDriverTotalScore());
        serviceRatingBar.setRating(SafeParser.parseFloatOrDefault(driverInfo.getDriverServiceScore(),0f));
        serviceScoreText.setText(SafeParser.parseFloatOrDefault(driverInfo.getDriverServiceScore(),0f) + "");
        limitationRatingBar.setRating(SafeParser.parseFloatOrDefault(driverInfo.getDriverLimitationScore(),0f));
        limitationScoreText.setText(SafeParser.parseFloatOrDefault(driverInfo.getDriverLimitationScore(),0f)+ "");
        qualityRatingBar.setRating(SafeParser.parseFloatOrDefault(driverInfo.getDriverQualityScore(),0f));
        qualityScoreText.setText(SafeParser.parseFloatOrDefault(driverInfo.getDriverQualityScore(),0f)+ "");
    }
    /**
     * 建立头部布局
     */
    private View createHeaderView() {
        View headerView = View.inflate(getContext(), R.layout.header_shipper_evaluation_list, null);
        ImageView backImg = findView(headerView, R.id.iv_shipper_evaluation_back);
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Stretches the title text view to full width and sets its height to the status bar
        // height, so the header reserves room under the status bar.
        TextView infoText = findView(headerView, R.id.tv_comment_info_title);
        ViewGroup.LayoutParams params = infoText.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ScreenUtils.getStatusBarHeight(getContext());
        // showDriverScores writes into these fields, so this method must run before the summary
        // response is handled.
        totalScoreText = findView(headerView, R.id.tv_header_evaluation_total_score);
        limitationRatingBar = findView(headerView, R.id.rb_evaluation_limitation_score);
        limitationScoreText = findView(headerView, R.id.tv_header_evaluation_limitation_score);
        qualityRatingBar = findView(headerView, R.id.rb_evaluation_quality_score);
        qualityScoreText = findView(headerView, R.id.tv_header_evaluation_quality_score);
        serviceRatingBar = findView(headerView, R.id.rb_evaluation_service_score);
        serviceScoreText = findView(headerView, R.id.tv_header_evaluation_service_score);
        return headerView;
    }
    /**
     * 加载司机评价信息
     */
    private void loadDriverInfo(final LoadCallback callback) {
        // On a non-empty summary, the header is filled and the list request is dispatched, and
        // that list request later finishes the callback. On an empty summary, the callback gets an
        // empty list and the screen shows NODATA without any list request. On network failure, the
        // callback gets null and the screen shows FAILED.
        CommentApi.getMainCommentInfo((call, response) -> {
            if (response.object != null && !TextUtils.isEmpty(response.object.toString())) {
                driverInfo = (ShipperEvaluateDriverInfo) response.object;
                showDriverScores();
                loadEvaluationList(callback);
                // SUCCESS is set as soon as the list request is dispatched, before the list itself
                // has returned.
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
            } else {
                callback.onLoadFinished(new ArrayList<ShipperEvaluateInfo>());
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.NODATA);
            }
        }, (call, t) -> {
            callback.onLoadFinished(null);
            getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
        });
    }
    /**
     * Requests the current page with getPageSize (10) and three empty string arguments. Codes 100
     * and 101 both pass response.object to the callback. Any other code, or a network failure,
     * passes null.
     */
    private void loadEvaluationList(LoadCallback callback) {

        addCall("shipperEvaluateList", CommentApi.getCommentDetailList(getPage(), getPageSize(), "", "", "", (call, response) -> {
            LogUtils.log("ShipperEvaluationListActivity", "shipperEvaList==0000=" + response.object);
            if (response.code == 100) {
                callback.onLoadFinished(response.object);
                LogUtils.log("ShipperEvaluationListActivity", "shipperEvaList=1111==" + response.object);
            } else if (response.code == 101) {
                LogUtils.log("ShipperEvaluationListActivity", "shipperEvaList=22222==" + response.object);
                callback.onLoadFinished(response.object);
            } else {
                callback.onLoadFinished(null);
            }
        }, (call, t) -> {
            LogUtils.log("ShipperEvaluationListActivity", "shipperEvaList=33333==" + t.getMessage());
            callback.onLoadFinished(null);
        }));
    }
    @Override
    protected boolean shouldShowLoadView() {
        return true;
    }

    @Override
    protected void requestData(LoadCallback loadCallback) {
        if (driverInfo == null) {
            loadDriverInfo(loadCallback);
        } else {
            loadEvaluationList(loadCallback);
        }

    }

    /**
     * 评价列表 适配器
     */
    @Override
    protected BaseAdapter createAdapter(List<ShipperEvaluateInfo> dataList) {
        return new ShipperEvaluateAdapter(getContext(), dataList);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removes the default title bar content so the header's own back button and title take its
        // place, then puts the screen into LOADING.
        getTitleBar().getTopLayout().removeAllViews();//用自己的TitleBar
        getTitleBar().getTopLayout().addView(createHeaderView());
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    /**
     * 每页数量
     */
    @Override
    protected int getPageSize() {
        return 10;
    }

    /**
     * 评价 点击Item方法
     */
    @Override
    protected void onItemClick(int position) {
        // position indexes getDataList, and that item's code is passed under the extra key
        // "commentCode".
        startActivity(
                new Intent(ShipperEvaluationListActivity.this,ShipperEvaluateInfoActivity.class).
                        putExtra("commentCode",getDataList().get(position).getCode()));
    }
}
