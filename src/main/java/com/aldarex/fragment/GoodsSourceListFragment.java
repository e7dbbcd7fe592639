/*
 * Shows a paged list of goods sources under a header that holds an advert banner and shortcut
 * buttons. initView replaces the title, adds the header to the list and finds the header views,
 * which setupBanner and bindClickListeners then depend on. requestData serves each page: while
 * adverts is null or empty it fetches banners first and chains the goods request from that success
 * branch, otherwise it requests goods directly, and every outcome ends in a LoadCallback call.
 * setPage(1) and loadData() restart the list on each onResume and each time the fragment is shown
 * again. Header clicks go through onClick, with the account and match shortcuts needing a stored
 * refresh token.
 */
package com.aldarex.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvirix.customview.banner.view.BannerView;
import com.zenvirix.hhsoftsdkkit.base.RefreshListFragment;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.proxy.LoadCallback;
import com.zenvirix.hhsoftsdkkit.utils.DensityUtils;
import com.zenvirix.hhsoftsdkkit.utils.LoadingDialogUtils;
import com.zenvirix.hhsoftsdkkit.utils.ScreenUtils;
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

public class GoodsSourceListFragment extends RefreshListFragment<GoodsSourceListInfo> implements View.OnClickListener {
    /**
     * Found in initView from the header view; setupBanner resizes and fills it, so initView must
     * have run before any banner response arrives.
     */
    private BannerView bannerView;
    /**
     * Header shortcut views, each wired to onClick by bindClickListeners once initView has found
     * them.
     */
    private TextView accountText, sourceText, matchText, noticeText;
    private LinearLayout shortcutLayout;
    /**
     * Adverts from the last banner response with code 100. While this is null or empty,
     * requestData asks for banners again before the goods page, so an empty banner result is
     * retried on the next load.
     */
    private List<AdvertInfo> adverts;

    /**
     * Sizes the banner from the screen-side value, attaches clicks and pages, and autoplays only
     * with two or more adverts. bannerView must already be found in initView(); this runs after
     * banners load in requestData().
     */
    private void setupBanner() {
        // A null list from the response becomes an empty list here, so the size checks below and
        // setPages never see null.
        if (adverts == null) {
            adverts = new ArrayList<>();
        }
        if (adverts.size() == 0) {
            AdvertInfo advertInfo = new AdvertInfo();
            advertInfo.setImg("");
        }
        // 10 dp converted to pixels, used as the banner margin on all four sides.
        int margin = DensityUtils.dip2px(getHostContext(), 10.0F);
        // Width is the screen width less one margin on each side. For example, 1080 with a margin
        // of 30 gives 1020.
        int itemViewWidth = ScreenUtils.getScreenWidth(getHostContext()) - margin * 2;
        // Integer division rounds down; a width of 1020 gives 1020 * 3 / 7 = 437 pixels.
        int height = itemViewWidth * 3 / 7;//长宽比例 7：3
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                itemViewWidth, height);
        params.setMargins(margin, margin, margin, margin);
        bannerView.setLayoutParams(params);
        // The click listener and setPages below receive the same adverts list.
        bannerView.setBannerPageClickListener(new BannerClickListener(getHostContext(), adverts));
        //设置是否显示位置指示器
        bannerView.setIndicatorVisible(true);
        //设置指示器位置（左、中、右）
        bannerView.setIndicatorAlign(BannerView.IndicatorAlign.CENTER);
        // The lambda builds a new BannerViewHolder each time the banner asks for one.
        bannerView.setPages(adverts, () -> new BannerViewHolder());
        // 多于一张时启动轮播，否则停止
        if (adverts.size() > 1) {
            bannerView.start();
        } else {
            bannerView.pause();
        }
    }

    /**
     * Every field used here is assigned in initView, so this must run after those findViewById
     * calls or it throws on a null view.
     */
    private void bindClickListeners() {
        accountText.setOnClickListener(this);
        shortcutLayout.setOnClickListener(this);
        sourceText.setOnClickListener(this);
        matchText.setOnClickListener(this);
        noticeText.setOnClickListener(this);
    }

    /**
     * Opens the detail screen for the code of the item at this position in getDataList(), with no
     * login check, unlike the account and match shortcuts.
     */
    @Override
    protected void onItemClick(int position) {
        Log.e("isFastClick ", "" + CommonUtils.isClickAllowed());
        GoodsSourceInfoActivity.open(getHostContext(),
                getDataList().get(position).getCode());
    }

    /**
     * The account and match shortcuts send a user with no stored refresh token to LoginActivity
     * instead; the source and notice shortcuts open without that check.
     */
    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.account_text:
                // 查看账户
                if (!UserSession.hasRefreshToken(getContext())) {
                    startActivity(new Intent(getHostContext(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getHostContext(), UserAccountInformationActivity.class));
                }
                break;
            case R.id.notice_text:
                LoadingDialogUtils.getInstance().showToast(getHostContext(), R.string.function_building);
                break;
            case R.id.source_text:
                intent = new Intent(getHostContext(), MainActivity.class);
                intent.putExtra("index", 1);
                startActivity(intent);
                break;
            case R.id.match_text:
                // 货源匹配
                if (!UserSession.hasRefreshToken(getContext())) {
                    startActivity(new Intent(getHostContext(), LoginActivity.class));
                } else {
                    intent = new Intent(getHostContext(), MainActivity.class);
                    intent.putExtra("index", 2);
                    startActivity(new Intent(getHostContext(), MatchTradeActivity.class));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On becoming visible, setPage(1) and loadData() run only when getDataList() is non-null;
        // onResume runs them without that check.
        if (!hidden) {
            if (getDataList() != null) {
                setPage(1);
                loadData();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume restarts paging at 1 and reloads, so returning from a detail or login screen
        // refreshes the first page, and the banner too while adverts is still empty.
        setPage(1);
        loadData();
    }

    @Override
    protected void initView() {
        // Runs before the header setup below, which reads getTitleBar() and getListView().
        super.initView();
        // Clears the title bar's top layout so that only title_goods_source is shown there.
        getTitleBar().getTopLayout().removeAllViews();
        View titleView = View.inflate(getHostContext(), R.layout.title_goods_source, null);
        getTitleBar().getTopLayout().addView(titleView);
        getListView().setBackgroundColor(ContextCompat.getColor(getHostContext(), R.color.background_color));
        View headerView = View.inflate(getHostContext(), R.layout.header_goods_source, null);
        // Added as a list header, so the banner and shortcuts scroll with the goods rows.
        getListView().addHeaderView(headerView);
        bannerView = headerView.findViewById(R.id.bannerView);
        accountText = headerView.findViewById(R.id.account_text);
        sourceText = headerView.findViewById(R.id.source_text);
        matchText = headerView.findViewById(R.id.match_text);
        noticeText = headerView.findViewById(R.id.notice_text);
        shortcutLayout = headerView.findViewById(R.id.shortcut_layout);
        // Bound only after every header view has been found.
        bindClickListeners();
        // The fragment starts in the loading state.
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    @Override
    protected int getPageSize() {
        // Each goods request asks for 10 items per page.
        return 10;
    }

    /**
     * Each path ends in one onLoadFinished call per outcome: the goods data, a one-item
     * placeholder list, or null on any failure or unexpected code. The page-1 placeholder rule is
     * written twice, once in the chained request and once in the direct one, so a change to it
     * belongs in both.
     */
    @Override
    protected void requestData(final LoadCallback callback) {
        if (adverts == null || adverts.size() == 0) {
            OrderApi.getBanners((call, baseResponse) -> {
                // Any banner code other than 100 ends this load with null and skips the goods
                // request.
                if (baseResponse.code == 100) {
                    adverts = (List<AdvertInfo>) baseResponse.object;
                    // The banner is set up before the goods request is sent, so it is laid out
                    // even when that request later fails.
                    setupBanner();
                    OrderApi.listGoods(getPage(), getPageSize(), "", "", "", "", (listCall, listResponse) -> {
                        if (listResponse.code == 100) {
                            // On page 1 a null or empty result is replaced by a list holding one
                            // blank GoodsSourceListInfo, so the first page never reaches the
                            // callback empty; later pages pass the response object unchanged.
                            if (getPage() == 1) {
                                List<GoodsSourceListInfo> datas = (List<GoodsSourceListInfo>) listResponse.object;
                                if (null != datas && datas.size() != 0) {
                                    callback.onLoadFinished(listResponse.object);
                                } else {
                                    List<GoodsSourceListInfo> listInfos = new ArrayList<>();
                                    GoodsSourceListInfo null_data = new GoodsSourceListInfo();
                                    listInfos.add(null_data);
                                    callback.onLoadFinished(listInfos);
                                }
                            } else {
                                callback.onLoadFinished(listResponse.object);
                            }
                        } else if (listResponse.code == 101) {
                            // Code 101 is treated like an empty result: page 1 gets the single
                            // blank item, and other pages get the response object.
                            if (getPage() == 1) {
                                List<GoodsSourceListInfo> listInfos = new ArrayList<>();
                                GoodsSourceListInfo null_data = new GoodsSourceListInfo();
                                listInfos.add(null_data);
                                callback.onLoadFinished(listInfos);
                            } else {
                                callback.onLoadFinished(listResponse.object);
                            }
                        } else {
                            // Any other code reports null, the same as a failed request.
                            callback.onLoadFinished(null);
                        }
                    }, (listCall, throwable) -> callback.onLoadFinished(null));
                } else {
                    callback.onLoadFinished(null);
                }

            }, (call, throwable) -> callback.onLoadFinished(null));
        } else {
            // Runs once adverts has entries, so the banner is not fetched again; codes 100 and 101
            // are handled exactly as in the chained request above.
            OrderApi.listGoods(getPage(), getPageSize(), "", "", "", "", (call, baseResponse) -> {
                if (baseResponse.code == 100) {
                    if (getPage() == 1) {
                        List<GoodsSourceListInfo> datas = (List<GoodsSourceListInfo>) baseResponse.object;
                        if (null != datas && datas.size() != 0) {
                            callback.onLoadFinished(baseResponse.object);
                        } else {
                            List<GoodsSourceListInfo> listInfos = new ArrayList<>();
                            GoodsSourceListInfo null_data = new GoodsSourceListInfo();
                            listInfos.add(null_data);
                            callback.onLoadFinished(listInfos);
                        }
                    } else {
                        callback.onLoadFinished(baseResponse.object);
                    }
                } else if (baseResponse.code == 101) {
                    if (getPage() == 1) {
                        List<GoodsSourceListInfo> listInfos = new ArrayList<>();
                        GoodsSourceListInfo null_data = new GoodsSourceListInfo();
                        listInfos.add(null_data);
                        callback.onLoadFinished(listInfos);
                    } else {
                        callback.onLoadFinished(baseResponse.object);
                    }
                } else {
                    callback.onLoadFinished(null);
                }
            }, (call, throwable) -> callback.onLoadFinished(null));
        }

    }

    /**
     * The adapter shows dataList, which holds the single blank item when the first page came back
     * empty or with code 101.
     */
    @Override
    protected BaseAdapter createAdapter(List<GoodsSourceListInfo> dataList) {
        return new GoodsSourceAdapter(getHostContext(), dataList);
    }

}
