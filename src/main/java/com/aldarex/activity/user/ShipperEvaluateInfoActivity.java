/*
 * Loads one shipper evaluation by the comment code from the launching intent and shows its three
 * scores, the comment text and the scene photos. onCreate replaces the fragment container's
 * content with the inflated layout and enters LOADING. The success handler in loadData stores the
 * result in evaluateInfo and calls bindData, which needs the view fields assigned by
 * createContentView. Scene photos arrive as one comma-separated string, and tapping one opens a
 * picture browser over all of them.
 */
package com.aldarex.activity.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zenvirix.customview.HHAtMostGridView;
import com.zenvirix.customview.ratingbar.BaseRatingBar;
import com.zenvirix.hhsoftsdkkit.base.TitledLoadActivity;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.utils.LogUtils;
import com.zenvirix.view.image.GalleryUploadImageInfo;
import com.aldarex.R;
import com.aldarex.adapter.ImageGridAdapter;
import com.aldarex.model.ShipperEvaluateInfo;
import com.aldarex.api.CommentApi;
import com.aldarex.util.PictureUtils;

import app.util.SafeParser;

import java.util.ArrayList;

public class ShipperEvaluateInfoActivity extends TitledLoadActivity {
    
    /**
     * These view fields are assigned in createContentView and read in bindData.
     */
    BaseRatingBar serviceRatingBar;
    TextView serviceScoreText;
    BaseRatingBar limitationRatingBar;
    TextView limitationScoreText;
    BaseRatingBar qualityRatingBar;
    TextView qualityScoreText;
    TextView commentText;
    HHAtMostGridView sceneImageGrid;
    /**
     * Stays null until bindData splits a non-empty image string.
     */
    String[] sceneImages = null;

    ShipperEvaluateInfo evaluateInfo;
    private String commentCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        commentCode = getIntent().getStringExtra("commentCode");
        LogUtils.log("ShipperEvaluateInfoActivity", "onCreate====" + commentCode);
        getTitleBar().getTitleTextView().setText(getResources().getString(R.string.fragment_me_my_fabu_look_evaluate));
        // Clearing first ensures the container holds only this page's layout.
        getFragmentContainer().removeAllViews();
        getFragmentContainer().addView(createContentView());
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }
    
    private View createContentView() {
        View view = View.inflate(getContext(), R.layout.activity_shipper_evluate_info, null);
        limitationRatingBar = findView(view, R.id.ratingbar_limitation);
        limitationScoreText = findView(view, R.id.tv_evaluate_score1);
        qualityRatingBar = findView(view, R.id.ratingbar_quality);
        qualityScoreText = findView(view, R.id.tv_evaluate_score2);
        serviceRatingBar = findView(view, R.id.ratingbar_service);
        serviceScoreText = findView(view, R.id.tv_score);
        commentText = findView(view, R.id.tv_content);
        sceneImageGrid = findView(view, R.id.gv_image);
        return view;
    }
    
    @Override
    protected void loadData() {
        addCall("shipperEvaluateInfo",
            CommentApi.getCommentDetailInfoByCode(commentCode, (call, response) -> {
                // The outcome depends on the object alone. A null object, or one whose toString is
                // empty, shows NODATA; anything else is cast, bound and shown as SUCCESS.
                Object object = response.object;
                if (object == null
                    || TextUtils.isEmpty(object.toString())) {
                    getLoadViewManager().changeLoadState(
                        HHSoftLoadStatus.NODATA);
                } else {
                    evaluateInfo = (ShipperEvaluateInfo) response.object;
                    bindData();
                    getLoadViewManager().changeLoadState(
                        HHSoftLoadStatus.SUCCESS);
                }
            }, (call, t) -> {
                // A transport failure shows FAILED and leaves the views unbound.
                getLoadViewManager().changeLoadState(
                    HHSoftLoadStatus.FAILED);
            }));
    }
    
    private void bindData() {
        // Each score string is parsed to a float, with 0 as the fallback, and used for both the
        // bar and the label. For example, "4.5" gives a rating of 4.5 and the text "4.5", "4"
        // shows "4.0", and an unparsable value gives 0 and "0.0".
        serviceRatingBar.setRating(SafeParser.parseFloatOrDefault(
            evaluateInfo.getDriverServiceScore(), 0));
        serviceScoreText.setText(SafeParser.parseFloatOrDefault(
            evaluateInfo.getDriverServiceScore(), 0) + "");
        limitationRatingBar.setRating(SafeParser.parseFloatOrDefault(
            evaluateInfo.getDriverLimitationScore(), 0));
        limitationScoreText.setText(SafeParser.parseFloatOrDefault(
            evaluateInfo.getDriverLimitationScore(), 0) + "");
        qualityRatingBar.setRating(SafeParser.parseFloatOrDefault(
            evaluateInfo.getDriverQualityScore(), 0));
        qualityScoreText.setText(SafeParser.parseFloatOrDefault(
            evaluateInfo.getDriverQualityScore(), 0) + "");
        commentText.setText(evaluateInfo.getCommentContent());
        String img = evaluateInfo.getSceneImg();
        // A string such as "a.jpg,b.jpg" splits into two grid entries. An empty string leaves the
        // grid's adapter unset.
        if(img != null && !TextUtils.isEmpty(img)){
            sceneImages = img.split(",");
            for (int i=0;i<sceneImages.length;i++){
                LogUtils.log("ShipperEvaluateInfoActivity", sceneImages[i] + "");
            }
            ImageGridAdapter imageGridAdapter = new ImageGridAdapter(getContext(),sceneImages);
            sceneImageGrid.setAdapter(imageGridAdapter);
        }
        //查看大图
        sceneImageGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                int position, long id) {
                // Each image string serves as the big, source and thumbnail image. The browser
                // opens at the tapped position, so tapping the second of three images opens index
                // 1.
                ArrayList<GalleryUploadImageInfo> imageList = new ArrayList<GalleryUploadImageInfo>();
                for (int i = 0; i < sceneImages.length; i++) {
                    GalleryUploadImageInfo imageInfo = new GalleryUploadImageInfo();
                    imageInfo.setBigImage(sceneImages[i]);
                    imageInfo.setSourceImage(sceneImages[i]);
                    imageInfo.setThumbImage(sceneImages[i]);
                    imageList.add(imageInfo);
                    LogUtils.log("ShipperEvaluateInfoActivity", ("onItemClick=====" + position));
                }
                PictureUtils.openPictureBrowser(getContext(), position, imageList);
            }
        });
    }
    
}
