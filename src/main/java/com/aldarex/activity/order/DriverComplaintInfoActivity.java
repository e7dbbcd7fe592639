/*
 * Shows the details of one driver complaint, passed in as a serialized DriverComplaintInfo under
 * "complaintRecord", the key the complaint list screen uses. onCreate swaps in this screen's own
 * layout, createContentView binds the views and fillDetails fills them, so the views exist before
 * they are written. Scene images arrive as a single comma-separated string; they are split into
 * imageUrls and shown in a grid, and tapping an image opens a picture browser over all of them.
 */
package com.aldarex.activity.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvirix.customview.HHAtMostGridView;
import com.zenvirix.hhsoftsdkkit.base.TitledActivity;
import com.zenvirix.hhsoftsdkkit.utils.LogUtils;
import com.zenvirix.view.image.GalleryUploadImageInfo;
import com.aldarex.R;
import com.aldarex.adapter.ImageGridAdapter;
import com.aldarex.model.DriverComplaintInfo;
import com.aldarex.util.PictureUtils;

import java.util.ArrayList;

public class DriverComplaintInfoActivity extends TitledActivity {

    private DriverComplaintInfo complaint;

    private ImageView backButton;
    private TextView statusText;
    private TextView hintText;
    private TextView shipperText;
    private TextView timeText;
    private TextView orderText;
    private TextView descriptionText;

    HHAtMostGridView imageGrid;

    /**
     * Stays null when the complaint has no scene images; in that case no grid adapter is set, so
     * there are no grid items to tap.
     */
    String[] imageUrls = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must be the object the list screen put under this key; fillDetails reads its fields
        // without further checks.
        complaint = (DriverComplaintInfo) getIntent().getSerializableExtra("complaintRecord");

        // The inflated layout brings its own back button, so both the title bar and the content
        // frame are cleared before it is added.
        getTitleBar().getTopLayout().removeAllViews();
        getContentFrame().removeAllViews();
        View contentView = createContentView();
        getContentFrame().addView(contentView);

        fillDetails();
    }

    @Override
    protected boolean shouldShowLoadView() {
        return true;
    }

    private View createContentView() {
        View view = View.inflate(getContext(), R.layout.activity_driver_complaint_info, null);

        backButton = findView(view, R.id.imgv_title_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        statusText = findView(view, R.id.tv_driver_complaint_status);
        hintText = findView(view, R.id.tv_driver_complaint_hint);
        shipperText = findView(view, R.id.tv_complaint_shipper_name);
        timeText = findView(view, R.id.tv_driver_complaint_time);
        orderText = findView(view, R.id.tv_driver_complaint_orderno);
        descriptionText = findView(view, R.id.tv_complaint_descript);

        imageGrid = findView(view, R.id.gv_image);
        imageGrid.setFocusable(false);
        imageGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each gallery entry uses the same URL for the big, source and thumbnail image,
                // and position picks the image the browser opens on.
                ArrayList<GalleryUploadImageInfo> imageList = new ArrayList<>();
                for (int i = 0; i < imageUrls.length; i++) {
                    GalleryUploadImageInfo galleryUploadImageInfo = new GalleryUploadImageInfo();
                    galleryUploadImageInfo.setBigImage(imageUrls[i]);
                    galleryUploadImageInfo.setSourceImage(imageUrls[i]);
                    galleryUploadImageInfo.setThumbImage(imageUrls[i]);
                    imageList.add(galleryUploadImageInfo);
                }
                PictureUtils.openPictureBrowser(getContext(), position, imageList);
            }
        });

        return view;
    }

    private void fillDetails() {
        String status = complaint.getStatus();
        // Status "0" and "1" both show the pending text and icon, and "2" shows the handled ones;
        // any other value leaves the status and hint views as the layout set them.
        if ("0".equals(status) || "1".equals(status)) {
            //待处理
            statusText.setText(getResources().getString(R.string.suspended_treatment));
            statusText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.com_ic_to_review, 0, 0, 0);
            hintText.setText(getResources().getString(R.string.will_review_the_situation));
        } else if ("2".equals(status)) {
            //已处理
            statusText.setText(getResources().getString(R.string.handled));
            statusText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.com_ic_reviewed, 0, 0, 0);
            hintText.setText(getResources().getString(R.string.situation_has_been_reviewed));
        }

        // Each label is a format resource filled with a single field: the shipper name, the submit
        // time or the order code.
        shipperText.setText(String.format(getResources().getString(R.string.shipper_driver_label), complaint.getShipperUserName()));
        timeText.setText(String.format(getResources().getString(R.string.submit_time_label), complaint.getCreateTime()));
        orderText.setText(String.format(getResources().getString(R.string.orderdetail_order_no), complaint.getOrderCode()));
        descriptionText.setText(complaint.getDescription());

        String sceneImg = complaint.getSceneImg();
        if(sceneImg != null && !TextUtils.isEmpty(sceneImg)){
            // For example, "a.jpg,b.jpg" becomes two URLs and a grid with two cells.
            imageUrls = sceneImg.split(",");
            for (int i=0;i<imageUrls.length;i++){
                LogUtils.log("DriverComplaintInfoActivity", imageUrls[i]+"");
            }
            imageGrid.setAdapter(new ImageGridAdapter(getContext(), imageUrls));
        }
    }
}
