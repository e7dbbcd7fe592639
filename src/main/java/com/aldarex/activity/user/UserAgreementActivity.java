/*
 * Fetches an agreement chosen by the "type" intent extra and shows its title and HTML body. The
 * type is read in onCreate before LOADING is set, so it is available when loadData sends it.
 */
package com.aldarex.activity.user;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.zenvirix.hhsoftsdkkit.base.TitledLoadActivity;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.aldarex.R;
import com.aldarex.api.ApiRequests;
import com.aldarex.api.JsonUtils;

/**
 * 协议
 */
public class UserAgreementActivity extends TitledLoadActivity {
    private TextView contentView;
    private String type;
    private String title;
    private String content;

    private void showAgreement() {
        getTitleBar().getTitleTextView().setText(title);
        // Html.fromHtml turns the HTML markup in content into styled text, so tags are rendered
        // instead of shown as raw text.
        contentView.setText(Html.fromHtml(content));
    }

    private View createContentView() {
        View view = View.inflate(getContext(), R.layout.activity_aggrement, null);
        contentView = findView(view, R.id.tv_activity_aggrement_content);
        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getIntent().getStringExtra("type");
        getFragmentContainer().addView(createContentView());
        // Tapping the no-data view puts the screen back into LOADING, the same call onCreate makes
        // right after this.
        getLoadViewManager().setOnStatusClickListener(HHSoftLoadStatus.NODATA, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
            }
        });
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    @Override
    protected void loadData() {
        // On code 100, "title" and "content" are read from the JSON result. Code 101 shows NODATA.
        // Any other code, or a network failure, shows FAILED.
        addCall("agreementInfo", ApiRequests.getAgreementInfo(type, (call, response) -> {
            if (response.code == 100) {
                title = JsonUtils.getJsonString(response.result, "title");
                content = JsonUtils.getJsonString(response.result, "content");
                showAgreement();
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
            } else if(response.code == 101){
                //暂无数据
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.NODATA);
            }else{
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
            }
        }, (call, t) -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED)));
    }
}
