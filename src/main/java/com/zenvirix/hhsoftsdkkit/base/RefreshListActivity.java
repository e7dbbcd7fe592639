/*
 * Hosts a pull-to-refresh list in the container from TitledLoadActivity and fills it page by page
 * from the subclass's requestData. Each loadData call takes a new token and passes a callback to
 * the subclass. The callback ignores any reply whose token is stale, records the page size, then
 * handles failure, empty or success depending on whether page is 1. The scroll listener advances
 * page and calls loadData when the last data row is visible and scrolling stops. The refresh
 * listener resets page to 1 and clears loading, so a pull overrides a request still in flight.
 */
package com.zenvirix.hhsoftsdkkit.base;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.zenvirix.hhsoftsdkkit.R;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.proxy.LoadCallback;
import com.zenvirix.hhsoftsdkkit.utils.LoadingDialogUtils;
import com.zenvirix.hhsoftsdkkit.view.pulltorefresh.HHSoftRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用可刷新列表Activity，封装下拉刷新、上滑翻页、状态管理逻辑。
 */
@SuppressWarnings("all")
public abstract class RefreshListActivity<T> extends TitledLoadActivity {

    /**
     * Raw list from the latest accepted callback, before it is merged into dataList.
     */
    private List<T> newData;
    private HHSoftRefreshListView listView;
    /**
     * Bumped on every started request. A callback compares its captured copy with this value, so
     * after a refresh starts a newer request the older reply is dropped.
     */
    private int loadToken = 0;

    /**
     * One list instance is kept and handed to createAdapter: page 1 clears and refills it, and
     * later pages append to it.
     */
    protected List<T> dataList;
    protected BaseAdapter adapter;
    protected boolean loading = false;
    /**
     * Copied from isPagingEnabled in onCreate. When false, the load-more footer is never added and
     * scrolling never advances page.
     */
    protected boolean hasMore = true;
    protected boolean refreshable = true;
    protected int page = 1;
    /**
     * Index just past the last visible data row, with header and footer rows excluded. Updated on
     * every scroll.
     */
    protected int lastVisiblePosition = 0;
    protected int loadedCount = 0;

    @Override
    protected void loadData() {
        // Only one request runs at a time. The flag is cleared in the callback, so later loads
        // wait until requestData calls back; a refresh supersedes a running request instead.
        if (loading) return;
        loading = true;
        // The callback captures this value to check later whether it is still the current request.
        final int token = ++loadToken;
        requestData((LoadCallback) data -> {
            // A stale reply leaves loading and page alone, because the newer request owns them.
            if (token != loadToken) return;
            newData = (List<T>) data;
            // Size of the last page, not the running total. A null first page counts as 0; a
            // failed later page keeps the previous count so paging can be retried.
            if (newData != null || page == 1) {
                loadedCount = newData == null ? 0 : newData.size();
            }
            loading = false;
            if (listView != null) {
                listView.onRefreshComplete();
            }
            // A page shorter than getPageSize() is the last one, so the load-more footer goes.
            // With 20 per page, 20 items keep the footer and 13 remove it.
            if (listView != null && listView.getFooterViewsCount() > 0 && getPageSize() != loadedCount) {
                listView.removeLoadMoreView();
            }
            if (newData == null) {
                if (1 == page) {
                    getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
                } else {
                    // Undoes the page++ from the scroll listener, so the next scroll to the bottom
                    // asks for the same page again. Example: page 3 fails, page returns to 2, and
                    // the next idle scroll requests 3.
                    page--;
                    LoadingDialogUtils.getInstance()
                            .showToast(getContext(), R.string.zenvirix_net_error);
                }
            } else if (newData.size() == 0) {
                if (page == 1) {
                    // An empty first page still ensures a non-null, cleared list, so the
                    // item-click bound check sees zero rows.
                    if (dataList == null) {
                        dataList = new ArrayList<>();
                    } else {
                        dataList.clear();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                    // A later page that comes back empty only shows a toast and keeps the rows
                    // already shown.
                    getLoadViewManager().changeLoadState(HHSoftLoadStatus.NODATA);
                } else {
                    LoadingDialogUtils.getInstance().showToast(getContext(), R.string.zenvirix_load_state_no_more_data);
                }
            } else {
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
                if (page == 1) {
                    if (dataList == null) {
                        dataList = new ArrayList<>();
                    } else {
                        dataList.clear();
                    }
                    dataList.addAll(newData);
                    // Page 1 builds a fresh adapter over the refilled list instead of notifying
                    // the old one.
                    adapter = createAdapter(dataList);
                    // The footer is added only when paging is on, the first page was full, and no
                    // footer is attached yet, so repeated refreshes do not stack footers.
                    if (hasMore && loadedCount == getPageSize() && listView.getFooterViewsCount() == 0) {
                        listView.addLoadMoreView();
                    }
                    listView.setAdapter(adapter);
                } else {
                    // Later pages reuse the adapter built for page 1, which already wraps
                    // dataList.
                    dataList.addAll(newData);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 请求数据，结果通过回调返回
     */
    protected abstract void requestData(com.zenvirix.hhsoftsdkkit.proxy.LoadCallback callback);

    /**
     * 获取每页数据条数，用于判断是否还有下一页
     *
     * @return 每页条数
     */
    protected abstract int getPageSize();

    /**
     * 创建适配器
     *
     * @param dataList 数据源
     * @return 适配器
     */
    protected abstract BaseAdapter createAdapter(List<T> dataList);

    /**
     * 列表 item 点击事件
     *
     * @param position 点击的位置
     */
    protected abstract void onItemClick(int position);

    /**
     * 列表刷新是否需要显示分页
     *
     * @return true 显示 false 不显示
     */
    protected boolean isPagingEnabled() {
        // Read once in onCreate. Overriding it changes behaviour only at creation.
        return true;
    }

    /**
     * 获取当前页码
     *
     * @return 当前页码
     */
    protected int getPage() {
        return this.page;
    }

    /**
     * The next callback treats page 1 as replace-all and any other value as append.
     */
    protected void setPage(int page) {
        this.page = page;
    }

    /**
     * 获取当前数据源
     */
    protected List<T> getDataList() {
        // Null until the first successful or empty first-page callback arrives.
        return this.dataList;
    }

    /**
     * 列表刷新是否支持下拉刷新
     *
     * @return true 支持 false 不支持
     */
    protected boolean isRefreshEnabled() {
        // Read once in onCreate. When false, no refresh listener is installed.
        return true;
    }

    /**
     * 获取列表控件，供子类自定义配置
     *
     * @return 列表控件
     */
    protected HHSoftRefreshListView getListView() {
        return listView;
    }

    /**
     * 列表滑动事件回调
     *
     * @param view             列表控件
     * @param firstVisibleItem 第一个可见 item 的索引
     * @param visibleItemCount 可见 item 的数量
     * @param totalItemCount   item 总数量
     */
    protected void onListScrolled(AbsListView view, int firstVisibleItem,
                                  int visibleItemCount, int totalItemCount) {
    }

    /**
     * 列表滑动状态变化回调
     *
     * @param view        列表控件
     * @param scrollState 滑动状态
     */
    protected void onListScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate builds the fragment container and load view manager, so both exist before
        // the list is added.
        super.onCreate(savedInstanceState);
        // 初始化列表控件
        listView = new HHSoftRefreshListView(getContext());
        listView.setDividerHeight(0);
        listView.setFadingEdgeLength(0);
        listView.setVerticalFadingEdgeEnabled(false);
        listView.setVerticalScrollBarEnabled(false);
        listView.setCacheColorHint(Color.TRANSPARENT);
        listView.setSelector(R.color.defaultTransparent);
        listView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.defaultWhite));
        getFragmentContainer().addView(listView,
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // 分页开关
        hasMore = isPagingEnabled();
        // 下拉刷新开关
        refreshable = isRefreshEnabled();
        if (refreshable) {
            listView.setOnRefreshListener(() -> {
                // Forcing loading to false lets the pull start a new request even mid-load. The
                // token check then discards the superseded reply.
                page = 1;
                loading = false;
                loadData();
            });
        }
        // 滑动监听
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                listView.setFirstVisibleItem(firstVisibleItem);
                // Example: first visible position 3, 10 rows on screen, 1 footer and 1 header give
                // 11. When this equals adapter.getCount(), the bottom data row is in view.
                lastVisiblePosition = firstVisibleItem + visibleItemCount
                        - listView.getFooterViewsCount() - listView.getHeaderViewsCount();
                RefreshListActivity.this.onListScrolled(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Paging requires no load in flight, paging enabled, a full last page, the bottom
                // row visible, and the list at rest. A short page therefore stops further paging.
                if (!loading && hasMore && loadedCount == getPageSize()
                        && lastVisiblePosition == adapter.getCount()
                        && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    // Page is advanced before the request. A failed reply steps it back.
                    page++;
                    loadData();
                }
                // Subclass hooks run after the paging check, on every state change.
                RefreshListActivity.this.onListScrollStateChanged(view, scrollState);
            }
        });
        // 点击事件
        listView.setOnItemClickListener((AdapterView<?> parent, View view, int position, long id) -> {
            // A tap on a header row only ends the refresh state.
            if (position < listView.getHeaderViewsCount()) {
                listView.onRefreshComplete();
                return;
            }
            // Positions past the data rows, such as the footer, are ignored. With 1 header and 20
            // items, only positions 1 to 20 pass.
            if (position > listView.getHeaderViewsCount() + dataList.size() - 1) {
                return;
            }
            // Converts the list position to a 0-based index into dataList.
            RefreshListActivity.this.onItemClick(position - listView.getHeaderViewsCount());
        });
    }
}
