/*
 * Lets a shipper rate a driver for one order with three star ratings, a required text comment and
 * up to nine optional evidence images, then sends everything to the server. onCreate reads the
 * order code, builds the views and then attaches listeners. onRatingChange stores each bar's value
 * in its own score field. On submit, onClick checks the text and scores, then either calls
 * submitEvaluate straight away or first uploads the chosen images and passes the returned image
 * address to submitEvaluate. Images picked in the picker come back through onActivityResult and
 * are added to the gallery view.
 */
package com.aldarex.activity.tracking;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvirix.customview.ratingbar.BaseRatingBar;
import com.zenvirix.hhsoftsdkkit.base.TitledActivity;
import com.zenvirix.hhsoftsdkkit.picture.entity.LocalMedia;
import com.zenvirix.hhsoftsdkkit.picture.PictureUtils;
import com.zenvirix.hhsoftsdkkit.utils.DensityUtils;
import com.zenvirix.hhsoftsdkkit.utils.LogUtils;
import com.zenvirix.hhsoftsdkkit.utils.ScreenUtils;
import com.zenvirix.hhsoftsdkkit.utils.LoadingDialogUtils;
import com.zenvirix.view.image.GalleryUploadImageInfo;
import com.zenvirix.view.image.GalleryUploadImageView;
import com.aldarex.R;
import com.aldarex.model.ImgUploadInfo;
import com.aldarex.api.CommentApi;
import com.aldarex.api.ApiRequests;
import com.aldarex.util.ImageLoader;

import app.util.RequestErrorHandler;

import java.util.ArrayList;
import java.util.List;

public class ShipperEvaluateDriverActivity extends TitledActivity implements View.OnClickListener, BaseRatingBar.OnRatingChangeListener {


    /**
     * Pairs line up by suffix: 1 is the main rating, 2 quality and 3 attitude, matching the view
     * ids assigned in initViews.
     */
    BaseRatingBar ratingBar1;
    TextView ratingText1;
    BaseRatingBar ratingBar2;
    TextView ratingText2;
    BaseRatingBar ratingBar3;
    TextView ratingText3;

    private EditText commentInput;

    //评论等级
    private float score1=0;
    /**
     * A score of 0 means that bar has not been rated yet, and onClick refuses to submit while any
     * of the three is still 0.
     */
    private float score2=0;
    private float score3=0;
    //评论内容
    private String comment;

    private GalleryUploadImageView uploadImageView;

    /**
     * Rebuilt from the gallery's local images on each upload attempt, so entries from an earlier
     * attempt never carry over.
     */
    private List<String> imagePaths;

    private TextView submitButton;

    /**
     * Taken from the "orderCode" intent extra and passed unchanged to submitComment; it is null if
     * the extra is missing.
     */
    private String orderCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        orderCode=getIntent().getStringExtra("orderCode");

        getTitleBar().getTitleTextView().setText(R.string.rating_tip);
        // The layout must be added to the content frame before initViews, because findViewById
        // only finds views that are already attached.
        View view = View.inflate(getContext(), R.layout.shipper_evaluate_driver_activity, null);
        getContentFrame().addView(view);

        initViews();

        // Must run after initViews, since every listener is set on a field that initViews assigns.
        bindListeners();
    }

    private void bindListeners() {
        submitButton.setOnClickListener(this);
        ratingBar1.setOnRatingChangeListener(this);
        ratingBar2.setOnRatingChangeListener(this);
        ratingBar3.setOnRatingChangeListener(this);
    }

    private void initViews() {

        commentInput=findViewById(R.id.et_comment);

        //上传图片
        uploadImageView = findViewById(R.id.guiv_upload_image);
        submitButton = findViewById(R.id.tv_submit);

        ratingBar1 = findViewById(R.id.iv_main_rating);
        ratingText1 = findViewById(R.id.tv_main_rating);
        ratingBar2 = findViewById(R.id.iv_quality_rating);
        ratingText2 = findViewById(R.id.tv_quality_rating);
        ratingBar3 = findViewById(R.id.iv_attitude_rating);
        ratingText3 = findViewById(R.id.tv_attitude_rating);

        GalleryUploadImageView.Builder imageViewBuilder = new GalleryUploadImageView.Builder(getContext());
        imageViewBuilder.setMaxCount(9);
        imageViewBuilder.setAddImageResId(R.drawable.add_image);
        imageViewBuilder.setItemSpacing(DensityUtils.dip2px(getContext(), 10.0F));
        // The gallery width is the screen width minus 66dp, so if 66dp comes to 198px on a
        // 1080px-wide screen, the gallery gets 882px.
        imageViewBuilder.setTotalWidth(ScreenUtils.getScreenWidth(getContext()) - DensityUtils.dip2px(getContext(), 66.0F));
        imageViewBuilder.setImageOperateListener(new GalleryUploadImageView.OnImageOperateListener() {
            @Override
            public void loadImage(String url, ImageView imageView) {
                //加载缩略图
                ImageLoader.loadImage(ShipperEvaluateDriverActivity.this.getContext(), R.drawable.default_image, url, imageView);
            }

            @Override
            public void onImageClick(int position, List<GalleryUploadImageInfo> urlList) {
                //查看大图前，把大图路径设置为缩略图路径
                for (int i = 0; i < urlList.size(); i++) {
                    urlList.get(i).setBigImage(urlList.get(i).thumbImage());
                }
                //查看大图
                com.aldarex.util.PictureUtils.openPictureBrowser(ShipperEvaluateDriverActivity.this.getContext(), position, (ArrayList)urlList);
            }

            @Override
            public void onAddImage(int curMaxCount) {
                //添加图片，进入选择图片界面
                com.aldarex.util.PictureUtils.openPicker(ShipperEvaluateDriverActivity.this.getContext(), 1,
                        curMaxCount, true);
            }

            @Override
            public void onDeleteImage(int position, String url) {
                //删除图片的回调，这里不做处理
            }
        });

        uploadImageView.init(imageViewBuilder);

    }

    private void uploadImagesThenSubmit() {
        List<GalleryUploadImageInfo> imageInfoList = uploadImageView.getLocalChooseImageList();
        // A null or empty list does nothing, so no dialog opens and no request is sent.
        if(imageInfoList != null && imageInfoList.size() != 0){
            imagePaths = new ArrayList<String>();
            for(int i=0;i<imageInfoList.size();i++){
                imagePaths.add(imageInfoList.get(i).getThumbImage());
                LogUtils.log("ShipperEvaluateDriverActivity",""+ imageInfoList.get(i).getThumbImage());
            }
            // The dialog stays up across a successful upload. submitEvaluate shows it again and
            // its own callbacks dismiss it, while each failure path here dismisses it directly.
            LoadingDialogUtils.getInstance().showProgressDialog(getContext(), R.string.submitting_please_wait, false);
            /***
             * 调用提交图片方法
             */
            addCall("imgUpload", ApiRequests.uploadImages(imagePaths,
                    (call, info) -> {
                        // 100 is the success code. On success the response object is cast to
                        // ImgUploadInfo and its single image URL is sent with the comment.
                        if (info.code == 100) {
                            ImgUploadInfo imgUploadInfo = (ImgUploadInfo) info
                                    .object;
                            String imgUrl = imgUploadInfo.getImgUrl();
                            submitEvaluate(imgUrl);

                        } else {
                            LoadingDialogUtils.getInstance().dismissProgressDialog();
                            LoadingDialogUtils.getInstance().showToast(getContext(), info.msg);
                        }
                    },
                    (call, t) -> {
                        LoadingDialogUtils.getInstance().dismissProgressDialog();
                        RequestErrorHandler.handleRequestFailure(ShipperEvaluateDriverActivity.this.getContext(), call);
                    }));


        }

    }

    /***
     * 提交评论
     * @param evidenceImg 证据图片地址，没有图片时为空字符串
     */
    private void submitEvaluate(String evidenceImg){
        // The comment text used here is the value onClick read and trimmed just before, so this
        // must only be reached through onClick.
        LoadingDialogUtils.getInstance().showProgressDialog(getContext(), R.string.submitting_please_wait, false);
        // Scores go out as strings in the order main, attitude, quality (score1, score3, score2),
        // so a rating of 4.5 is sent as "4.5". Keep this order in line with the parameter order of
        // submitComment.
        addCall("driverEvaluateShipper", CommentApi.submitComment(orderCode,comment,evidenceImg,score1 + "",score3 + "", score2 + "",
                (call, response) -> {
                    LoadingDialogUtils.getInstance().dismissProgressDialog();
                    // The server message is shown either way, but the screen closes only on code
                    // 100, so after a rejected submit the user can edit the form and retry.
                    if (response.code == 100){
                        LoadingDialogUtils.getInstance().showToast(getContext(), response.msg);
                        finish();
                    }else {
                        LoadingDialogUtils.getInstance().showToast(getContext(), response.msg);
                    }
                },
                (call, t) ->{
                    LoadingDialogUtils.getInstance().dismissProgressDialog();
                    RequestErrorHandler.handleRequestFailure(ShipperEvaluateDriverActivity.this.getContext(), call);
                }));
    }

    @Override
    public void onRatingChange(BaseRatingBar ratingBar, float rating) {

        LogUtils.log("ShipperEvaluateDriverActivity", "onRatingChange====" + rating);
        // Chooses the score field by the id of the bar that changed. The label shows the raw
        // float, so 4.5 displays as "4.5分".
        switch (ratingBar.getId()){
            case R.id.iv_attitude_rating:
                score3=rating;
                ratingText3.setText(rating+"分");
                break;
            case R.id.iv_quality_rating:
                score2=rating;
                ratingText2.setText(rating+"分");
                break;
            case R.id.iv_main_rating:
                score1=rating;
                ratingText1.setText(rating+"分");
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with request code 188 and RESULT_OK are handled. Anything else, such as a
        // cancelled picker, leaves the gallery unchanged.
        if (RESULT_OK == resultCode && requestCode == 188) {
            List<LocalMedia> pathList = PictureUtils.obtainSelectResult(data);
            List<GalleryUploadImageInfo> list = new ArrayList<GalleryUploadImageInfo>();
            int len = pathList.size();
            for (int i = 0; i < len; i++) {
                GalleryUploadImageInfo imageInfo = new GalleryUploadImageInfo();
                // The compressed file path is preferred when the picker produced one, and the
                // original path is used otherwise.
                if (pathList.get(i).isCompressed()) {
                    //使用处理过的图片路径
                    imageInfo.setThumbImage(pathList.get(i).getCompressPath());
                } else {
                    //使用原图片路径
                    imageInfo.setThumbImage(pathList.get(i).getPath());
                }
                //id设置为0
                imageInfo.setGalleryId("0");
                list.add(imageInfo);
            }
            // New images are added to the gallery, and getLocalChooseImageList later collects them
            // for upload.
            uploadImageView.addGalleryImages(list);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.tv_submit:
                // The text is trimmed first, so a comment made only of spaces counts as empty and
                // is rejected.
                comment = commentInput.getText().toString().trim();
                if(TextUtils.isEmpty(comment)){
                    LoadingDialogUtils.getInstance().showToast(getContext(), getResources().getString(R.string.comment_content_can_not_be_empty));
                    return;
                }
                // A bar left untouched keeps its initial 0, so all three ratings must be set
                // before anything is sent.
                if(score1==0||
                        score2==0||
                        score3==0){
                    LoadingDialogUtils.getInstance().showToast(getContext(), getResources().getString(R.string.select_comment_grade));
                    return;
                }
                //提交评论
                if(uploadImageView.getLocalChooseImageList().size()==0){
                    //没有证据图片
                    submitEvaluate("");
                }else {
                    // With images chosen, submission waits for the upload to finish, and the
                    // comment is sent only from the upload's success callback.
                    uploadImagesThenSubmit();
                }

                break;
        }
    }
}
