/*
 * Base fragment for a pull-to-refresh list that loads data page by page. initView builds the list
 * inside the container and wires refresh, scroll and click listeners, and the refresh and scroll
 * paths call loadData, which asks the subclass's requestData for one page and applies the reply in
 * onLoadFinished. The loading flag, page, totalCount and items list are shared by those paths:
 * page 1 replaces the items and rebuilds the adapter, later pages append, and a null or empty
 * reply changes the load state or shows a toast.
 */
package app.ui.refresh;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import com.zenvirix.hhsoftsdkkit.base.TitledLoadFragment;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.proxy.LoadCallback;
import com.zenvirix.hhsoftsdkkit.utils.LoadingDialogUtils;
import com.zenvirix.view.swipe.HHSoftSwipeRefreshListView;
import com.aldarex.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉刷新，上拉加载更多列表BaseFragment
 */
public abstract class RefreshListFragment<T> extends TitledLoadFragment {
    /**
     * Guards loadData against overlapping requests. It is reset only in onLoadFinished.
     */
    private boolean loading = false;
    /**
     * Set when a pull-to-refresh arrives during a load, so the refresh is replayed once that load
     * finishes instead of being lost.
     */
    private boolean refreshPending = false;
    private BaseAdapter adapter;
    private HHSoftSwipeRefreshListView listView;
    private List<T> items;
    private List<T> loadedItems;
    private boolean loadMoreEnabled = true;
    private boolean refreshEnabled = true;
    /**
     * One-based page of the request in flight or last made; raised by the scroll listener, reset
     * to 1 by refresh, and lowered again when a later page fails.
     */
    private int page = 1;
    /**
     * Count of data rows up to the bottom of the visible range, header and footer rows excluded;
     * it equals the adapter count when the last item is on screen.
     */
    private int lastVisibleIndex = 0;
    /**
     * Size of the last page received, compared with getPageSize() to decide whether more pages
     * exist.
     */
    private int totalCount = 0;

    protected int getPage() {
        return page;
    }

    protected List<T> getItems() {
        return items;
    }

    protected HHSoftSwipeRefreshListView getListView() {
        return listView;
    }

    protected void setPage(int page) {
        this.page = page;
    }

    @Override
    protected void initView() {
        listView = new HHSoftSwipeRefreshListView(getHostContext());
        listView.setDividerHeight(0);
        listView.setFadingEdgeLength(0);
        listView.setVerticalFadingEdgeEnabled(false);
        listView.setVerticalScrollBarEnabled(false);
        listView.setCacheColorHint(Color.TRANSPARENT);
        listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        listView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        getContainer().addView(listView,
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // The subclass hooks are read once here, so changing what they return later has no effect
        // on this list.
        loadMoreEnabled = isLoadMoreEnabled();
        refreshEnabled = isRefreshEnabled();
        if (refreshEnabled) {
            listView.setOnRefreshListener(() -> {
                if (loading) {
                    refreshPending = true;
                    return;
                }
                // Starting again from page 1 makes onLoadFinished replace the items and rebuild
                // the adapter.
                page = 1;
                loadData();
            });
        }
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // The next page is requested only when no load runs, paging is on, the last page
                // was full and the last data row is visible, and then only once scrolling stops.
                if (!loading&&loadMoreEnabled&&totalCount==getPageSize()&&
                        lastVisibleIndex == adapter.getCount()) {
                    if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                        page += 1;
                        loadData();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                listView.setFirstVisibleItem(firstVisibleItem);
                // Example: with no header, one footer, 10 items and rows 4 to 9 plus the footer on
                // screen, this gives 4 + 7 - 1 - 0 = 10, matching an adapter count of 10.
                lastVisibleIndex = (firstVisibleItem + visibleItemCount)-listView.getFooterViewsCount()-listView.getHeaderViewsCount();
            }
        });
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // Taps on a header row only end the refresh animation and report no click.
            if (position < listView.getHeaderViewsCount()) {
                listView.onRefreshComplete();
                return;
            }
            // Taps past the last item, such as on the load-more footer, are ignored; the rest are
            // shifted by the header count, so with one header position 1 reaches onItemClick as 0.
            if (position>listView.getHeaderViewsCount()+items.size()-1){
                return;
            }
            onItemClick(position-listView.getHeaderViewsCount());
        });
    }

    @Override
    protected void loadData() {
        // A second call while a page is loading is dropped, not queued; only refresh has a pending
        // path.
        if (loading) {
            return;
        }
        loading = true;
        requestData(new LoadCallback() {
            @SuppressWarnings("unchecked")
            @Override
            public void onLoadFinished(Object response) {
                loadedItems = (List<T>) response;
                // A failed later page keeps totalCount at the page size so the footer stays and
                // scrolling can retry; a failed first page gives 0. Example: with a page size of
                // 20, an 8-item page gives 8, which removes the footer below and stops further
                // paging.
                totalCount = loadedItems == null?(page > 1 ? getPageSize() : 0):loadedItems.size();
                // Cleared before the reply is applied, so the replayed refresh at the end of this
                // callback passes the guard in loadData.
                loading = false;
                if (listView != null) {
                    listView.onRefreshComplete();
                }
                if(listView!=null&&listView.getFooterViewsCount()>0&&getPageSize()!=totalCount){
                    listView.removeLoadMoreFooter();
                }
                if (loadedItems == null) {
                    if (1 == page) {
                        getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
                    } else {
                        // Steps back so the next scroll to the bottom asks for the same failed
                        // page again.
                        page--;
                        LoadingDialogUtils.getInstance().showToast(getHostContext(), R.string.zenvirix_net_error);
                    }
                } else if (loadedItems.size() == 0) {
                    // An empty first page clears the old rows and shows the no-data state; an
                    // empty later page keeps the rows and only shows a toast.
                    if (page == 1) {
                        if (items == null) {
                            items = new ArrayList<>();
                        } else {
                            items.clear();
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
                        if (items == null) {
                            items = new ArrayList<>();
                        } else {
                            items.clear();
                        }
                        items.addAll(loadedItems);
                        // Each first page builds a new adapter over the shared items list; later
                        // pages append to that list and notify the adapter built here.
                        adapter = createAdapter(items);
                        // The footer is added only when paging is on, the page was full and no
                        // footer exists yet, and it is added before setAdapter.
                        if (loadMoreEnabled&&
                                totalCount==getPageSize()&&
                                listView.getFooterViewsCount() == 0) {
                            listView.addLoadMoreFooter();
                        }
                        listView.setAdapter(adapter);
                    } else {
                        items.addAll(loadedItems);
                        adapter.notifyDataSetChanged();
                    }
                }
                // Runs the deferred refresh only after this reply has been fully applied.
                if (refreshPending) {
                    refreshPending = false;
                    page = 1;
                    loadData();
                }
            }
        });
    }

    protected abstract void requestData(LoadCallback loadCallback);

    protected abstract int getPageSize();

    protected abstract BaseAdapter createAdapter(List<T> items);

    protected boolean isLoadMoreEnabled() {
        return true;
    }

    protected boolean isRefreshEnabled() {
        return true;
    }

    protected abstract void onItemClick(int position);

}
