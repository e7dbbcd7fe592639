/*
 * Shows the images of a delivery record in a grid. Two comma-separated URL lists are read from the
 * extras and split, and relative entries get a fixed host prefix. The merged list, fill images
 * first and then ticket images, feeds an OrderImageAdapter.
 */
package com.aldarex.activity.tracking;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.zenvirix.customview.HHAtMostGridView;
import com.zenvirix.hhsoftsdkkit.base.TitledActivity;
import com.aldarex.R;
import com.aldarex.ui.orderlist.OrderImageAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TrackingViewReceiptActivity extends TitledActivity implements View.OnClickListener {
    private HHAtMostGridView imageGrid;

    private void loadImages() {
        String fillImageUrls = getIntent().getStringExtra("fillImageUrls");
        String ticketImageUrls = getIntent().getStringExtra("ticketImageUrls");
        // Arrays.asList gives a fixed-size list that still allows set, which is enough for
        // rewriting entries in place.
        List<String> arrList = Arrays.asList(fillImageUrls.split(","));
        for (int i = 0; i < arrList.size(); i++) {
            String fillImageUrl = arrList.get(i);
            // Entries starting with "http" (https included) are kept as they are; others, such as
            // "/a.jpg", get the host prefix.
            if (!fillImageUrl.startsWith("http")) {
                arrList.set(i, "https://files.example" + fillImageUrl);
            }
        }
        // The copy into an ArrayList is needed because the fixed-size list would reject addAll.
        List<String> arrList1 = new ArrayList<>(arrList);
        Log.i("asmith", "arrList==" + arrList1);
        // The ticket list is optional; when it is null or empty, only the fill images are shown.
        if (ticketImageUrls != null && !TextUtils.isEmpty(ticketImageUrls)) {
            List<String> arrList2 = Arrays.asList(ticketImageUrls.split(","));
            for (int i = 0; i < arrList2.size(); i++) {
                String ticketImageUrl = arrList2.get(i);
                if (!ticketImageUrl.startsWith("http")) {
                    arrList2.set(i, "https://files.example" + ticketImageUrl);
                }
            }
            arrList1.addAll(arrList2);
        }
        imageGrid.setAdapter(new OrderImageAdapter(getContext(), arrList1));
    }

    private void bindViews() {
        imageGrid = findViewById(R.id.ag_order_image);
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * The fill list must be non-null, since loadImages splits it directly.
     */
    public static void start(Context context, String fillImageUrls, String ticketImageUrls) {
        Intent intent = new Intent(context, TrackingViewReceiptActivity.class);
        intent.putExtra("ticketImageUrls", ticketImageUrls);
        intent.putExtra("fillImageUrls", fillImageUrls);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTitleBar().getTitleTextView().setText(R.string.act_order_location_title);
        View contentView = View.inflate(getContext(), R.layout.activity_tracking_view_receipt, null);
        this.getContentFrame().addView(contentView);
        bindViews();
        // Must follow bindViews, which sets the imageGrid used here.
        loadImages();
    }
}
