package com.aldarex.banner;

import android.content.Context;
import android.view.View;

import com.zenvirix.customview.banner.view.BannerView;
import com.aldarex.model.AdvertInfo;

import java.util.List;

/**
 * Neither constructor argument is kept, and onPageClick(view, position) has an empty body, so
 * clicking a banner item triggers nothing here.
 */
public class BannerClickListener implements BannerView.BannerPageClickListener {
    public BannerClickListener(Context context, List<AdvertInfo> advertInfos) {

    }


    @Override
    public void onPageClick(View view, int position) {

    }
}
