package com.aldarex.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvirix.customview.banner.view.BannerView;
import com.zenvirix.hhsoftsdkkit.base.o;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.proxy.b;
import com.zenvirix.hhsoftsdkkit.utils.d_2;
import com.zenvirix.hhsoftsdkkit.utils.h;
import com.aldarex.MainActivity;
import com.aldarex.R;
import com.aldarex.activity.goods.GoodsSourceInfoActivity;
import com.aldarex.activity.goods.MatchTradeActivity;
import com.aldarex.activity.login.LoginActivity;
import com.aldarex.activity.user.UserAccountInformationActivity;
import com.aldarex.adapter.GoodsSourceAdapter;
import com.aldarex.api.OrderApi;
import com.aldarex.model.AdvertInfo;
import com.aldarex.model.goods.GoodsSourceListInfo;
import com.aldarex.util.CommonUtils;
import com.aldarex.util.UserSession;
import com.aldarex.banner.BannerClickListener;
import com.aldarex.banner.BannerViewHolder;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * List of goods sources, with a header holding the banner and shortcut entries above the rows;
 * rows are built by GoodsSourceAdapter.
 */
public class GoodsSourceListFragment extends o<GoodsSourceListInfo> implements View.OnClickListener {
    private BannerView bannerView;
    private TextView accountText, sourceText, matchText, noticeText;
    private LinearLayout shortcutLayout;
    private List<AdvertInfo> adverts;

    /**
     * Sizes the banner from the screen-side value, attaches clicks and pages, and autoplays only
     * with two or more adverts. bannerView must already be found in q(); this runs after banners
     * load in u().
     */
    private void setupBanner() {
        // A null list becomes empty, so the size checks and BannerClickListener below never
        // receive null.
        if (adverts == null) {
            adverts = new ArrayList<>();
        }
        if (adverts.size() == 0) {
            AdvertInfo advertInfo = new AdvertInfo();
            advertInfo.setImg("");
        }
        int margin = d_2.a(e(), 10.0F);
        // Width is h.d(...) less one margin on each side. For example, 1080 with a margin of 30
        // gives 1020.
        int itemViewWidth = h.d(e()) - margin * 2;
        // Integer division keeps the 7:3 ratio rounded down: 1020 * 3 / 7 = 437.
        int height = itemViewWidth * 3 / 7;//长宽比例 7：3
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                itemViewWidth, height);
        params.setMargins(margin, margin, margin, margin);
        bannerView.setLayoutParams(params);
        bannerView.setBannerPageClickListener(new BannerClickListener(e(), adverts));
        //设置是否显示位置指示器
        bannerView.setIndicatorVisible(true);
        //设置指示器位置（左、中、右）
        bannerView.setIndicatorAlign(BannerView.IndicatorAlign.CENTER);
        bannerView.setPages(adverts, () -> new BannerViewHolder());
        // 多于一张时启动轮播，否则停止
        if (adverts.size() > 1) {
            bannerView.start();
        } else {
            bannerView.pause();
        }
    }

    /**
     * Every view routes to onClick; shortcut_layout has no case there, so tapping it ends in the
     * default branch.
     */
    private void bindClickListeners() {
        accountText.setOnClickListener(this);
        shortcutLayout.setOnClickListener(this);
        sourceText.setOnClickListener(this);
        matchText.setOnClickListener(this);
        noticeText.setOnClickListener(this);
    }

    /**
     * Opens the detail screen with the tapped row's code. The log line only records the
     * click-allowed flag; it does not stop the open.
     */
    @Override
    protected void C(int position) {
        Log.e("isFastClick ", "" + CommonUtils.isClickAllowed());
        GoodsSourceInfoActivity.open(e(),
                w().get(position).getCode());
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.account_text:
                // 查看账户
                if (!UserSession.hasRefreshToken(getContext())) {
                    startActivity(new Intent(e(), LoginActivity.class));
                } else {
                    startActivity(new Intent(e(), UserAccountInformationActivity.class));
                }
                break;
            case R.id.notice_text:
                com.zenvirix.hhsoftsdkkit.utils.k.c().h(e(), R.string.function_building);
                break;
            case R.id.source_text:
                intent = new Intent(e(), MainActivity.class);
                // MainActivity receives index 1 through the "index" extra.
                intent.putExtra("index", 1);
                startActivity(intent);
                break;
            case R.id.match_text:
                // 货源匹配
                if (!UserSession.hasRefreshToken(getContext())) {
                    startActivity(new Intent(e(), LoginActivity.class));
                } else {
                    intent = new Intent(e(), MainActivity.class);
                    intent.putExtra("index", 2);
                    startActivity(new Intent(e(), MatchTradeActivity.class));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On becoming visible, I(1) and r() run only when w() is non-null; onResume runs them
        // without that check.
        if (!hidden) {
            if (w() != null) {
                I(1);
                r();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        I(1);
        r();
    }

    /**
     * Replaces the title bar content and adds the header before any list data arrives. Views must
     * be found before bindClickListeners runs, because it dereferences them.
     */
    @Override
    protected void q() {
        super.q();
        s().h().removeAllViews();
        View titleView = View.inflate(e(), R.layout.title_goods_source, null);
        s().h().addView(titleView);
        x().setBackgroundColor(ContextCompat.getColor(e(), R.color.background_color));
        View headerView = View.inflate(e(), R.layout.header_goods_source, null);
        x().addHeaderView(headerView);
        bannerView = (BannerView) headerView.findViewById(R.id.bannerView);
        accountText = (TextView) headerView.findViewById(R.id.account_text);
        sourceText = (TextView) headerView.findViewById(R.id.source_text);
        matchText = (TextView) headerView.findViewById(R.id.match_text);
        noticeText = (TextView) headerView.findViewById(R.id.notice_text);
        shortcutLayout = (LinearLayout) headerView.findViewById(R.id.shortcut_layout);
        bindClickListeners();
        p().a(HHSoftLoadStatus.LOADING);
    }

    /**
     * Passed to listGoods as its second argument, so each request asks for 10 items.
     */
    @Override
    protected int y() {
        return 10;
    }

    /**
     * Banners are requested only while adverts is null or empty; after a non-empty load, later
     * calls go straight to listGoods. A banner failure or a non-100 banner code reports null and
     * skips the list request.
     */
    @Override
    protected void u(final b callback) {
        if (adverts == null || adverts.size() == 0) {
            OrderApi.getBanners((call, baseResponse) -> {
                if (baseResponse.code == 100) {
                    // If the server returns an empty list here, the next call requests banners
                    // again.
                    adverts = (List<AdvertInfo>) baseResponse.object;
                    setupBanner();
                    OrderApi.listGoods(v(), y(), "", "", "", "", (listCall, listResponse) -> {
                        if (listResponse.code == 100) {
                            if (v() == 1) {
                                List<GoodsSourceListInfo> datas = (List<GoodsSourceListInfo>) listResponse.object;
                                if (null != datas && datas.size() != 0) {
                                    callback.a(listResponse.object);
                                } else {
                                    // When the first page is empty, a single blank item is passed
                                    // instead, so the list shows one row rather than none.
                                    List<GoodsSourceListInfo> listInfos = new ArrayList<>();
                                    GoodsSourceListInfo null_data = new GoodsSourceListInfo();
                                    listInfos.add(null_data);
                                    callback.a(listInfos);
                                }
                            } else {
                                callback.a(listResponse.object);
                            }
                        } else if (listResponse.code == 101) {
                            // Code 101 on the first page gets the same single blank item; on later
                            // pages the response object is passed through.
                            if (v() == 1) {
                                List<GoodsSourceListInfo> listInfos = new ArrayList<>();
                                GoodsSourceListInfo null_data = new GoodsSourceListInfo();
                                listInfos.add(null_data);
                                callback.a(listInfos);
                            } else {
                                callback.a(listResponse.object);
                            }
                        }
                    }, (listCall, throwable) -> callback.a(null));
                } else {
                    callback.a(null);
                }

            }, (call, throwable) -> callback.a(null));
        } else {
            OrderApi.listGoods(v(), y(), "", "", "", "", (call, baseResponse) -> {
                if (baseResponse.code == 100) {
                    if (v() == 1) {
                        List<GoodsSourceListInfo> datas = (List<GoodsSourceListInfo>) baseResponse.object;
                        if (null != datas && datas.size() != 0) {
                            callback.a(baseResponse.object);
                        } else {
                            List<GoodsSourceListInfo> listInfos = new ArrayList<>();
                            GoodsSourceListInfo null_data = new GoodsSourceListInfo();
                            listInfos.add(null_data);
                            callback.a(listInfos);
                        }
                    } else {
                        callback.a(baseResponse.object);
                    }
                } else if (baseResponse.code == 101) {
                    if (v() == 1) {
                        List<GoodsSourceListInfo> listInfos = new ArrayList<>();
                        GoodsSourceListInfo null_data = new GoodsSourceListInfo();
                        listInfos.add(null_data);
                        callback.a(listInfos);
                    } else {
                        callback.a(baseResponse.object);
                    }
                }
            }, (call, throwable) -> callback.a(null));
        }

    }

    @Override
    protected BaseAdapter z(List<GoodsSourceListInfo> dataList) {
        return new GoodsSourceAdapter(e(), dataList);
    }

}
