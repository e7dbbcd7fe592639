/*
 * Fragment counterpart of the refreshable list: it pages data from requestData into a single list
 * with the same token, footer and scroll rules. The list view is built in initView, which runs
 * once the container and load view manager exist. loadData's callback drops stale replies, records
 * the page size, and picks failure, empty or success handling by page. Refresh resets page to 1
 * and clears loading. Scrolling to the bottom while idle advances page.
 */
package com.zenvirix.hhsoftsdkkit.base;

import android.graphics.Color;
import android.widget.AbsListView;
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
 * Fragment form of the refreshable list. It follows the same paging rules, but the list is built
 * in initView, which TitledLoadFragment calls from onCreateView.
 */
public abstract class RefreshListFragment<T> extends TitledLoadFragment {

    /**
     * Created in initView. It is null before that, which is why the callback null-checks it.
     */
    private HHSoftRefreshListView listView;
    protected BaseAdapter adapter;
    /**
     * Same list instance across pages: cleared on page 1 and appended to afterwards.
     */
    private List<T> dataList;
    private List<T> newData;
    /**
     * Incremented per request. A callback whose captured token differs is ignored.
     */
    private int loadToken = 0;

    protected int page = 1;
    protected boolean refreshable = true;
    protected boolean hasMore = true;
    /**
     * Element count of the last page. The scroll check compares it with getPageSize to decide
     * whether paging continues.
     */
    protected int loadedCount = 0;
    protected boolean loading = false;
    /**
     * Data-row index just past the bottom of the screen, with header and footer rows removed.
     */
    protected int lastVisiblePosition = 0;

    protected abstract BaseAdapter createAdapter(List<T> dataList);

    protected abstract void onItemClick(int position);

    protected abstract void requestData(LoadCallback callback);

    protected abstract int getPageSize();

    protected HHSoftRefreshListView getListView() {
        return listView;
    }

    /**
     * Copied into hasMore in initView, so it is read once per view creation.
     */
    protected boolean isPagingEnabled() {
        return true;
    }

    /**
     * Read in initView. When false, pull-to-refresh has no listener.
     */
    protected boolean isRefreshEnabled() {
        return true;
    }

    protected int getPage() {
        return page;
    }

    protected List<T> getDataList() {
        return dataList;
    }

    protected void onListScrolled(AbsListView view, int first, int count, int total) {

    }

    protected void onListScrollStateChanged(AbsListView view, int scrollState) {

    }

    /**
     * The value set here decides whether the next callback replaces the list (page 1) or appends
     * to it.
     */
    protected void setPage(int page) {
        this.page = page;
    }

    @Override
    protected void initView() {
        // Runs from TitledLoadFragment.onCreateView after getContainer and getLoadViewManager are
        // set.
        listView = new HHSoftRefreshListView(getHostContext());
        listView.setDividerHeight(0);
        listView.setFadingEdgeLength(0);
        listView.setVerticalFadingEdgeEnabled(false);
        listView.setVerticalScrollBarEnabled(false);
        listView.setCacheColorHint(Color.TRANSPARENT);
        listView.setSelector(R.color.defaultTransparent);
        listView.setBackgroundColor(ContextCompat.getColor(getHostContext(), R.color.defaultWhite));
        getContainer().addView(listView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        hasMore = isPagingEnabled();
        refreshable = isRefreshEnabled();

        if (refreshable) {
            listView.setOnRefreshListener(() -> {
                page = 1;
                // Clearing loading lets a pull start a fresh request even while one is running.
                // The token check discards the older reply.
                loading = false;
                loadData();
            });
        }

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                listView.setFirstVisibleItem(firstVisibleItem);
                // Example: first visible position 5, 8 rows on screen, 1 footer and 1 header give
                // 11, which matches an adapter holding 11 items.
                lastVisiblePosition = firstVisibleItem + visibleItemCount - listView.getFooterViewsCount() - listView.getHeaderViewsCount();
                onListScrolled(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Advances only when idle, not loading, paging on, the last page full, and the
                // bottom data row visible.
                if (!loading && hasMore && loadedCount == getPageSize() && lastVisiblePosition == adapter.getCount() && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    page++;
                    loadData();
                }
                onListScrollStateChanged(view, scrollState);
            }
        });

        listView.setOnItemClickListener((parent, view, position, id) -> {
            // Tapping a header row only finishes the refresh state.
            if (position < listView.getHeaderViewsCount()) {
                listView.onRefreshComplete();
                return;
            }
            // Rows beyond the data, such as the footer, are not forwarded.
            if (position > listView.getHeaderViewsCount() + dataList.size() - 1) {
                return;
            }
            onItemClick(position - listView.getHeaderViewsCount());
        });
    }

    @Override
    protected void loadData() {
        // Only one request at a time. The flag is reset when requestData calls back; a refresh
        // supersedes a running request instead.
        if (loading) return;
        loading = true;
        final int token = ++loadToken;
        requestData((LoadCallback) data -> {
            if (token != loadToken) return;
            newData = (List<T>) data;
            // Unlike the activity, a failed later page sets loadedCount to the page size, so the
            // footer stays and scroll paging is still allowed. Example: size 20, page 3 fails,
            // loadedCount becomes 20 and page drops back to 2.
            loadedCount = newData == null ? (page > 1 ? getPageSize() : 0) : newData.size();
            loading = false;
            if (listView != null) {
                listView.onRefreshComplete();
            }
            if (listView != null && listView.getFooterViewsCount() > 0 && getPageSize() != loadedCount) {
                listView.removeLoadMoreView();
            }
            if (newData == null) {
                if (1 == page) {
                    getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
                } else {
                    // Rolls back the increment from the scroll listener so the same page is
                    // requested next time.
                    page--;
                    LoadingDialogUtils.getInstance()
                            .showToast(getHostContext(), R.string.zenvirix_net_error);
                }
            } else if (newData.size() == 0) {
                if (page == 1) {
                    // An empty first page leaves a non-null, cleared list, so the click bound
                    // check sees zero rows.
                    if (dataList == null) {
                        dataList = new ArrayList<>();
                    } else {
                        dataList.clear();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                    getLoadViewManager().changeLoadState(HHSoftLoadStatus.NODATA);
                } else {
                    LoadingDialogUtils.getInstance().showToast(getHostContext(), R.string.zenvirix_load_state_no_more_data);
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
                    // Page 1 builds a new adapter over the refilled list. Later pages notify that
                    // adapter.
                    adapter = createAdapter(dataList);
                    // The footer is added only for a full first page with paging on and no footer
                    // present, so repeated refreshes do not stack footers.
                    if (hasMore && loadedCount == getPageSize() && listView.getFooterViewsCount() == 0) {
                        listView.addLoadMoreView();
                    }
                    listView.setAdapter(adapter);
                } else {
                    dataList.addAll(newData);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }
}
