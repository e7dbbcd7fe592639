/*
 * Fetches the about-us details (website, phone and beian number) and shows them next to the app's
 * own version name. onCreate binds the layout and click listeners, then enters LOADING. The
 * loadData response fills three fields that both showInfo and onClick read. The website row opens
 * a viewer, the phone row opens the dialer, and the version row runs an update check.
 */
package com.aldarex.activity.user;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.zenvirix.hhsoftsdkkit.base.TitledLoadActivity;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils;
import com.zenvirix.utils.version.UpdateChecker;
import com.aldarex.R;
import com.aldarex.api.ApiRequests;
import com.aldarex.api.JsonUtils;
import com.aldarex.databinding.SummaryRowBinding;

public class UserAboutUsActivity extends TitledLoadActivity implements View.OnClickListener {
    /**
     * These three fields are set only by a code 100 response. Before that, they are null.
     */
    private String websiteUrl;

    private String phoneNumber;

    private String icpNumber;

    private SummaryRowBinding binding;
    /**
     * 显示数据
     */
    private void showInfo() {
        // The version name gets a "V" prefix, so "2.1.0" is shown as "V2.1.0".
        binding.labelFourth.setText("V" + AppInfoUtils.getVersionName(getContext()));
        binding.labelFirst.setText(websiteUrl);
        binding.labelThird.setText(phoneNumber);
        binding.labelSecond.setText(icpNumber);
    }

    private void bindClickListeners() {
        binding.layoutWebsite.setOnClickListener(this);

        binding.layoutPhone.setOnClickListener(this);
        binding.llCheckNewVersion.setOnClickListener(this);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTitleBar().getTitleTextView().setText(R.string.about_us);

        binding = SummaryRowBinding.inflate(getLayoutInflater());
        // The binding's root view is added to the fragment container before the listeners are
        // bound to views inside it.
        getFragmentContainer().addView(binding.getRoot());

        bindClickListeners();
        // 设置无数据界面的监听
        getLoadViewManager().setOnStatusClickListener(HHSoftLoadStatus.NODATA, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Tapping the no-data view puts the screen back into LOADING, the same call
                // onCreate makes before any data arrives.
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
            }
        });
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    /**
     * 加载数据
     */
    @Override
    protected void loadData() {
        // On code 100, the "wwwUrl", "phone" and "beianNumber" keys are read from the JSON result.
        // Code 101 shows NODATA. Any other code, or a network failure, shows FAILED.
        addCall("aboutus", ApiRequests.getAboutUs((call, response) -> {
            if (response.code == 100) {
                websiteUrl = JsonUtils.getJsonString(response.result, "wwwUrl");
                phoneNumber = JsonUtils.getJsonString(response.result, "phone");
                icpNumber = JsonUtils.getJsonString(response.result, "beianNumber");
                showInfo();
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
            } else if (response.code == 101) {
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.NODATA);
            } else {
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
            }
        }, (call, t) -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED)));
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_website:
                // Uses the website value from the last successful load, unchanged, as the URI to
                // view.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(websiteUrl)));
                break;
            case R.id.layout_phone:
                // Prefixes "tel:", so "400123" becomes "tel:400123". ACTION_DIAL opens the dialer
                // with that number filled in but does not place the call.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber)));
                break;
            case R.id.ll_check_new_version:
                // 点击此按钮检查APP版本
                UpdateChecker.getInstance().checkVersion(getContext(), UserAboutUsActivity.this, true);
                break;
            default:
                break;
        }
    }
}
