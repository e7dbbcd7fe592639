/*
 * Collects a complaint text and optional pictures for the order named by the "orderCode" extra,
 * and submits them. onCreate reads that extra and builds the page, and initViews sets up a gallery
 * of up to 9 images. onActivityResult adds picked images to the gallery as local entries. On
 * submit, onClick requires non-blank text. If the gallery holds no local images, it calls
 * submitComplaint with an empty image URL; otherwise uploadImagesThenSubmit uploads every picked
 * path in one request and passes the returned URL to submitComplaint. complaintText is set in
 * onClick and read later by submitComplaint, so the submit click must come first.
 */
package com.aldarex.activity.tracking;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvirix.hhsoftsdkkit.base.TitledActivity;
import com.zenvirix.hhsoftsdkkit.picture.entity.LocalMedia;
import com.zenvirix.hhsoftsdkkit.picture.PictureUtils;
import com.zenvirix.hhsoftsdkkit.utils.DensityUtils;
import com.zenvirix.hhsoftsdkkit.utils.HHSoftImageLoader;
import com.zenvirix.hhsoftsdkkit.utils.LogUtils;
import com.zenvirix.hhsoftsdkkit.utils.ScreenUtils;
import com.zenvirix.hhsoftsdkkit.utils.LoadingDialogUtils;
import com.zenvirix.view.image.GalleryUploadImageInfo;
import com.zenvirix.view.image.GalleryUploadImageView;
import com.aldarex.R;
import com.aldarex.model.ImgUploadInfo;
import com.aldarex.api.CommentApi;
import com.aldarex.api.ApiRequests;
import app.util.RequestErrorHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 轨迹 - 我要投诉
 */
public class TrackingComplaintActivity extends TitledActivity implements View.OnClickListener {
    private EditText contentEdit;
    private GalleryUploadImageView uploadImageView;
    private TextView submitButton;

    private String orderCode;
    /**
     * Trimmed text captured at click time; submitComplaint sends this field rather than re-reading
     * the edit box.
     */
    private String complaintText;
    /**
     * Rebuilt on every upload attempt from the gallery's local image list; it is the list handed
     * to the upload request.
     */
    private List<String> uploadedImagePaths;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getStringExtra returns null when the launcher omitted the extra, and that null is what
        // submitComplaint would send.
        orderCode = getIntent().getStringExtra("orderCode");

        getTitleBar().getTitleTextView().setText(R.string.tracking_complaint_status_bar_2);
        View pageView = View.inflate(getContext(), R.layout.activity_tracking_complaint, null);
        getContentFrame().addView(pageView);
        initViews();
        bindListeners();
    }

    private void initViews() {
        contentEdit = findViewById(R.id.edit_content);
        uploadImageView = findViewById(R.id.guiv_certificate);
        submitButton = findViewById(R.id.tv_submit);

        GalleryUploadImageView.Builder config = new GalleryUploadImageView.Builder(getContext());
        config.setMaxCount(9);
        config.setDefaultImage(R.drawable.huahan_ic_image_default);
        config.setItemSpacing(DensityUtils.dip2px(getContext(), 10.0F));
        // The grid spans the screen width minus a 66dp margin converted to pixels; for example, on
        // a 1080px-wide screen where 66dp is 198px, the images share 882px.
        config.setTotalWidth(ScreenUtils.getScreenWidth(getContext()) - DensityUtils.dip2px(getContext(), 66.0F));
        config.setImageOperateListener(new GalleryUploadImageView.OnImageOperateListener() {
            @Override
            public void loadImage(String uri, ImageView imageView) {
                HHSoftImageLoader.loadImage(getContext(), R.drawable.default_img_squar, uri, imageView);
            }

            @Override
            public void onImageClick(int position, List<GalleryUploadImageInfo> imageList) {
                for (int i = 0; i < imageList.size(); i++) {
                    // The browser is given each item's thumbnail path as its big image, so it
                    // shows the same local file; this changes the items in the gallery's own list.
                    imageList.get(i).setBigImage(imageList.get(i).thumbImage());
                }
                com.aldarex.util.PictureUtils.openPictureBrowser(getContext(), position, (ArrayList) imageList);
            }

            @Override
            public void onDeleteImage(int position, String imagePath) {
            }

            @Override
            public void onAddImage(int canChooseSize) {
                // canChooseSize is the free-slot count reported by the gallery, so the picker
                // cannot push the gallery past its limit of 9.
                com.aldarex.util.PictureUtils.openPicker(getContext(), 1, canChooseSize, true);
            }
        });
        uploadImageView.init(config);
    }

    private void bindListeners() {
        submitButton.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed picker returns without touching the gallery.
        if (Activity.RESULT_OK != resultCode) return;
        // 188 is the only request code this screen handles; its result holds the picker's
        // selection.
        if (requestCode == 188) {
            List<LocalMedia> selectList = PictureUtils.obtainSelectResult(data);
            List<GalleryUploadImageInfo> imagePaths = new ArrayList<>();
            for (int i = 0; i < selectList.size(); i++) {
                GalleryUploadImageInfo imageUploadInfo = new GalleryUploadImageInfo();
                // The compressed copy is used when the picker made one; otherwise the original
                // file path is used.
                if (selectList.get(i).isCompressed()) {
                    imageUploadInfo.setThumbImage(selectList.get(i).getCompressPath());
                } else {
                    imageUploadInfo.setThumbImage(selectList.get(i).getPath());
                }
                imageUploadInfo.setGalleryId("0");
                imagePaths.add(imageUploadInfo);
            }
            uploadImageView.addGalleryImages(imagePaths);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_submit) {
            complaintText = contentEdit.getText().toString().trim();
            if (TextUtils.isEmpty(complaintText)) {
                LoadingDialogUtils.getInstance().showToast(getContext(), getResources().getString(R.string.text_null_tips));
                return;
            }
            // The branch is chosen by the gallery's local image list: zero images skips the upload
            // entirely and submits with "" as the image URL.
            if (uploadImageView.getLocalChooseImageList().size() == 0) {
                submitComplaint("");
            } else {
                uploadImagesThenSubmit();
            }
        }
    }

    private void uploadImagesThenSubmit() {
        List<GalleryUploadImageInfo> chooseGalleryList = uploadImageView.getLocalChooseImageList();
        // Returns silently without a progress dialog, so nothing is left to dismiss.
        if (chooseGalleryList == null || chooseGalleryList.size() == 0) return;
        uploadedImagePaths = new ArrayList<>();
        for (int i = 0; i < chooseGalleryList.size(); i++) {
            uploadedImagePaths.add(chooseGalleryList.get(i).getThumbImage());
            LogUtils.log("TrackingComplaintActivity", "" + chooseGalleryList.get(i).getThumbImage());
        }
        LoadingDialogUtils.getInstance().showProgressDialog(getContext(), R.string.loading, false);
        // On success the progress dialog stays open on purpose, because submitComplaint's
        // callbacks dismiss it. The single URL from ImgUploadInfo is what reaches the complaint
        // request.
        addCall("imgUpload", ApiRequests.uploadImages(uploadedImagePaths, (type, modelCallObject) -> {
            // Any code other than 100 stops here with the server message, and no complaint is
            // sent.
            if (modelCallObject.code == 100) {
                ImgUploadInfo imgUploadInfo = (ImgUploadInfo) modelCallObject.object;
                submitComplaint(imgUploadInfo.getImgUrl());
            } else {
                LoadingDialogUtils.getInstance().dismissProgressDialog();
                LoadingDialogUtils.getInstance().showToast(getContext(), modelCallObject.msg);
            }
        }, (type, e) -> {
            LoadingDialogUtils.getInstance().dismissProgressDialog();
            RequestErrorHandler.handleRequestFailure(getContext(), type);
        }));
    }

    private void submitComplaint(String imageUrl) {
        // Reached both with "" (no images) and with the uploaded URL. In either case, both
        // callbacks dismiss the progress dialog first.
        addCall("driverComplaintShipper", CommentApi.submitComplaint(orderCode, imageUrl, complaintText, (type, modelCallObject) -> {
            LoadingDialogUtils.getInstance().dismissProgressDialog();
            if (modelCallObject.code == 100) {
                LoadingDialogUtils.getInstance().showToast(getContext(), modelCallObject.msg);
                // The screen closes only on success; on failure it stays open with its text and
                // images so the user can tap submit again.
                finish();
            } else {
                LoadingDialogUtils.getInstance().showToast(getContext(), modelCallObject.msg);
            }
        }, (type, e) -> {
            LoadingDialogUtils.getInstance().dismissProgressDialog();
            RequestErrorHandler.handleRequestFailure(getContext(), type);
        }));
    }
}
