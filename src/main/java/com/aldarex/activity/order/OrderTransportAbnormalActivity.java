/*
 * Lets the user report a transport problem for the order in the "orderDetailCode" extra, with a
 * description, a time and up to three photos. The time field starts at the current moment and can
 * be changed through a picker, and photos come back from the picker in onActivityResult. On submit
 * the fields are checked and the photos uploaded. The returned image URL is then sent with the
 * description, time and coordinates through reportAbnormal, which closes the screen on success.
 */
package com.aldarex.activity.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.zenvirix.hhsoftsdkkit.base.TitledActivity;
import com.zenvirix.hhsoftsdkkit.picture.entity.LocalMedia;
import com.zenvirix.hhsoftsdkkit.utils.DensityUtils;
import com.zenvirix.hhsoftsdkkit.utils.ScreenUtils;
import com.zenvirix.hhsoftsdkkit.utils.LoadingDialogUtils;
import com.zenvirix.hhsoftsdkkit.utils.DateUtils;
import com.zenvirix.view.image.GalleryUploadImageInfo;
import com.zenvirix.view.image.GalleryUploadImageView;
import com.aldarex.R;
import com.aldarex.model.ImgUploadInfo;
import com.aldarex.api.OrderApi;
import com.aldarex.api.ApiRequests;
import com.aldarex.util.ImageLoader;
import com.aldarex.util.ImageUtils;
import com.aldarex.util.PictureUtils;

import app.util.RequestErrorHandler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class OrderTransportAbnormalActivity extends TitledActivity implements
        View.OnClickListener {

    private EditText descriptionEdit;
    private LinearLayout timeLayout;
    private TextView timeText;
    private GalleryUploadImageView imageUploadView;
    private TextView submitButton;

    /**
     * Order key for the report, read once in onCreate.
     */
    private String orderDetailCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orderDetailCode = getIntent().getStringExtra("orderDetailCode");
        getTitleBar().getTitleTextView().setText(R.string.abnormal_report_title);
        // createReportView must run before initImageUpload, because the latter sets listeners on
        // views the former looks up.
        getContentFrame().addView(createReportView());
        initImageUpload();
    }

    private View createReportView() {
        View view = View.inflate(getContext(),
                R.layout.activity_order_transport_abnormal, null);
        descriptionEdit = findView(view, R.id.edittext);
        timeLayout = findView(view, R.id.linearlayout);
        timeText = findView(view, R.id.tv_report_time);
        imageUploadView = findView(view, R.id.gallery_upload_img);
        submitButton = findView(view, R.id.tv_report_submit);

        Date currentDate = new Date();
        currentDate.toLocaleString();
        // The default time uses the same yyyy-MM-dd HH:mm:ss pattern as the picker, so both
        // sources produce one format.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String formattedDate = dateFormat.format(currentDate);
        timeText.setText(formattedDate);
        return view;
    }

    private void initImageUpload() {
        timeLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        GalleryUploadImageView.Builder builder = new GalleryUploadImageView.Builder(getContext());
        // Three images at most, laid out three per row.
        builder.setMaxCount(3);
        builder.setColumnCount(3);
        builder.setAddImageResId(R.drawable.add_image);
        builder.setItemSpacing(DensityUtils.dip2px(getContext(), 15.0F));
        // Grid width is the screen width minus 60dp in pixels.
        builder.setTotalWidth(ScreenUtils.getScreenWidth(getContext()) -
                DensityUtils.dip2px(getContext(), 60.0F));
        builder.setImageOperateListener(new GalleryUploadImageView.OnImageOperateListener() {
            @Override
            public void loadImage(String imgUrl, ImageView iv) {
                // Each cell's image is drawn through ImageLoader.loadRoundedImage, with the
                // add_image drawable passed alongside the URL.
                ImageLoader.loadRoundedImage(getContext(), R.drawable.add_image, imgUrl, iv);
            }

            @Override
            public void onImageClick(int position, List<GalleryUploadImageInfo> infoList) {
                for (int i = 0; i < infoList.size(); i++) {
                    // The browser reads the big image, so it is set from the thumb path first.
                    infoList.get(i).setBigImage(infoList.get(i).thumbImage());
                }
                PictureUtils.openPictureBrowser(getContext(), position, (ArrayList) infoList);
            }

            @Override
            public void onDeleteImage(int position, String imgUrl) {
            }

            // The picker is asked for maxImgCount, the count the gallery passes in.
            @Override
            public void onAddImage(int maxImgCount) {
                //打开选择框
                PictureUtils.openPicker(getContext(), 1, maxImgCount, false);
            }
        });
        imageUploadView.init(builder);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Hides any open keyboard, then opens the picker.
            case R.id.linearlayout:
                //隐藏键盘
                hideKeyboard();
                showTimePicker();
                break;
            case R.id.tv_report_submit:
                onSubmit();
                break;
        }
    }

    /**
     * Builds a new picker on each call. The range runs from January 1 at 00:00:00, twenty years
     * before the current year, to today at 00:00:00; with current year Y the first allowed date is
     * in Y-20 (month 0 is January in Calendar). All six fields are shown with empty unit labels,
     * and a pick rewrites timeText in the default format.
     */
    private void showTimePicker() {
        //时间选择器
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        int maxYear = selectedDate.get(Calendar.YEAR);
        Calendar endDate = Calendar.getInstance();
        endDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        int minYear = maxYear - 20;
        startDate.set(minYear, 0, 1, 0, 0, 0);
        TimePickerBuilder timeSelector = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View clickView) {
                String time = DateUtils.formatDate(date,
                        "yyyy-MM-dd HH:mm:ss");
                timeText.setText(time);
            }
        });
        timeSelector.setDate(selectedDate);
        timeSelector.setRangDate(startDate, endDate);
        timeSelector.setType(new boolean[]{true, true, true, true, true, true});
        timeSelector.setLabel("", "", "", "", "", "");
        TimePickerView selectorDate = timeSelector.build();
        selectorDate.show();
    }

    /**
     * Description (after trimming) and time must be non-empty; each failure shows its own toast
     * and stops before any request.
     */
    private void onSubmit() {
        String description = descriptionEdit.getText().toString().trim();
        if (TextUtils.isEmpty(description)) {
            LoadingDialogUtils.getInstance().showToast(getContext(), R.string.abnormal_description_empty);
            return;
        }
        String time = timeText.getText().toString().trim();
        if (TextUtils.isEmpty(time)) {
            LoadingDialogUtils.getInstance().showToast(getContext(), R.string.abnormal_time_empty);
            return;
        }
        if (imageUploadView.getChooseImageSize() == 0 && TextUtils.isEmpty(time)) {
            LoadingDialogUtils.getInstance().showToast(getContext(), R.string.abnormal_image_empty);
            return;
        }
        List<String> list = new ArrayList<>();
        // Paths are taken from the gallery's chosen items in order, one per chosen image.
        for (int i = 0; i < imageUploadView.getChooseImageSize(); i++) {
            list.add(((GalleryUploadImageInfo) imageUploadView.getChooseImageList().get(i))
                    .getThumbImage());
        }
        // The progress dialog stays up across both requests; it is dismissed on a non-100 upload
        // response or in reportAbnormal's response handler.
        LoadingDialogUtils.getInstance().showProgressDialog(getContext(), R.string.loading, false);

        // Photos are uploaded first, and only code 100 goes on to reportAbnormal with the returned
        // URL.
        addCall("imgUpload", ApiRequests.uploadImages(list, (call, response) -> {
            if (response.code == 100) {
                reportAbnormal(description, time, ((ImgUploadInfo) response.object).getImgUrl());
            } else {
                LoadingDialogUtils.getInstance().dismissProgressDialog();
                LoadingDialogUtils.getInstance().showToast(getContext(), response.msg);
            }
        }, (call, t) -> {
            RequestErrorHandler.handleRequestFailure(getContext(), call);
        }));
    }

    /**
     * Sends the report with the uploaded URL and the "la" and "lo" values from
     * ImageUtils.buildLocationParams. Code 100 closes the screen; other codes show the server
     * message and keep the form open.
     */
    private void reportAbnormal(String description, String datetime, String imgUrl) {
        addCall("transportAbnormalReport",
                OrderApi.reportAbnormal(orderDetailCode, imgUrl, description, datetime,
                        ImageUtils.buildLocationParams(getContext()).get("la"),
                        ImageUtils.buildLocationParams(getContext()).get("lo"),
                        (call, response) -> {
                            LoadingDialogUtils.getInstance().dismissProgressDialog();
                            LoadingDialogUtils.getInstance().showToast(getContext(), response.msg);
                            if (response.code == 100) {
                                finish();
                            } else {
                                LoadingDialogUtils.getInstance().showToast(getContext(), response.msg);
                            }
                        }, (call, t) -> {
                            RequestErrorHandler.handleRequestFailure(getContext(), call);
                        }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 图片选择结果回调
        if (resultCode == Activity.RESULT_OK) {
            // Each picked item becomes a gallery info whose thumb image is the compressed path
            // when it was compressed, otherwise the original path, with gallery id "0", and the
            // infos are appended to the gallery.
            if (requestCode == 188) {
                List<LocalMedia> result = com.zenvirix.hhsoftsdkkit.picture.PictureUtils.obtainSelectResult(data);
                List<GalleryUploadImageInfo> list = new ArrayList<>();
                for (int i = 0; i < result.size(); i++) {
                    GalleryUploadImageInfo info = new GalleryUploadImageInfo();
                    if (result.get(i).isCompressed()) {
                        info.setThumbImage(result.get(i).getCompressPath());
                    } else {
                        info.setThumbImage(result.get(i).getPath());
                    }
                    info.setGalleryId("0");
                    list.add(info);
                }
                imageUploadView.addGalleryImages(list);
            }
        }
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard() {
        // Hides the keyboard only when the input method is active and a focused view with a window
        // token exists; otherwise it does nothing.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
