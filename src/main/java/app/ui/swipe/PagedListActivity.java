/*
 * Base activity for a pull-to-refresh list loaded page by page, with the same paging, footer and
 * load-state handling as the fragment base above. onCreate builds the list in the fragment
 * container and wires refresh, scroll and click listeners; refresh and scroll lead to loadData. A
 * pull-to-refresh here supersedes a running load instead of waiting: it clears the loading flag
 * and starts a new request, and requestId makes the older reply be ignored.
 */
package app.ui.swipe;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import com.zenvirix.hhsoftsdkkit.base.TitledLoadActivity;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.proxy.LoadCallback;
import com.zenvirix.hhsoftsdkkit.utils.LoadingDialogUtils;
import com.zenvirix.view.swipe.HHSoftSwipeRefreshListView;
import com.aldarex.R;

import java.util.ArrayList;
import java.util.List;

public abstract class PagedListActivity<T> extends TitledLoadActivity {
	private boolean loading = false;
	private BaseAdapter adapter;
	private HHSoftSwipeRefreshListView listView;
	private List<T> items;
	private List<T> loadedItems;
	private boolean loadMoreEnabled = true;
	private boolean refreshEnabled = true;
	private int page = 1;
	private int lastVisibleIndex = 0;
	private int totalCount = 0;
	/**
	 * Incremented for each request sent; each callback captures its own value and applies its
	 * reply only while it is still the latest.
	 */
	private int requestId = 0;

	@Override
    protected void loadData() {
		// Drops overlapping requests. The flag is cleared inside onLoadFinished below, or by a
		// pull-to-refresh that supersedes the running request.
		if (loading) {
			return;
		}
		loading = true;
		final int currentRequestId = ++requestId;
		requestData(new LoadCallback() {
			@SuppressWarnings("unchecked")
            @Override
			public void onLoadFinished(Object response) {
				// Example: page 3 goes out as request 4, then a refresh sends page 1 as request 5;
				// when request 4 answers, 4 != 5, so its rows are discarded and loading stays set
				// for request 5.
				if (currentRequestId != requestId) {
					return;
				}
				loadedItems = (List<T>) response;
				// Holds the size of the last page, not of the whole list. A page of exactly
				// getPageSize() items means more may follow.
				totalCount = loadedItems == null?(page > 1 ? getPageSize() : 0):loadedItems.size();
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
						// Steps back so the next scroll to the bottom retries the same page.
						page--;
						LoadingDialogUtils.getInstance().showToast(getContext(), R.string.zenvirix_net_error);
					}
				} else if (loadedItems.size() == 0) {
					// An empty first page clears old rows and shows the no-data state; an empty
					// later page only shows a toast.
					if (page == 1) {
						if (items == null) {
							items = new ArrayList<T>();
						} else {
							items.clear();
							if (adapter != null) {
								adapter.notifyDataSetChanged();
							}
						}
						getLoadViewManager().changeLoadState(HHSoftLoadStatus.NODATA);
					} else {
						LoadingDialogUtils.getInstance().showToast(getContext(), R.string.zenvirix_load_state_no_more_data);
					}
				} else {
					getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
					if (page == 1) {
						if (items == null) {
							items = new ArrayList<T>();
						} else {
							items.clear();
						}
						items.addAll(loadedItems);
						// The adapter is rebuilt on every first page over the shared items list;
						// later pages append to that list and notify this adapter.
						adapter = createAdapter(items);
						if (loadMoreEnabled
								&&totalCount==getPageSize()
								&&listView.getFooterViewsCount() == 0) {
							listView.addLoadMoreFooter();
						}
						listView.setAdapter(adapter);
					} else {
						items.addAll(loadedItems);
						adapter.notifyDataSetChanged();
					}
				}
			}
		});
	}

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

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		listView = new HHSoftSwipeRefreshListView(getContext());
		listView.setDividerHeight(0);
		listView.setFadingEdgeLength(0);
		listView.setVerticalFadingEdgeEnabled(false);
		listView.setVerticalScrollBarEnabled(false);
		listView.setCacheColorHint(Color.TRANSPARENT);
		listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		listView.setBackgroundColor(Color.parseColor("#FFFFFF"));
		getFragmentContainer().addView(listView,
				new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		// The subclass hooks are read once here, so changing what they return later has no effect
		// on this list.
		loadMoreEnabled = isLoadMoreEnabled();
		refreshEnabled = isRefreshEnabled();
		if (refreshEnabled) {
			listView.setOnRefreshListener(() -> {
                page = 1;
                // Clearing the flag lets this refresh pass the guard in loadData even while an
                // older request is still pending.
                loading = false;
                loadData();
            });
		}
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Next page only when no load runs, paging is on, the last page was full and the
				// last data row is on screen, and only once scrolling stops.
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
				// Example: no header, one footer, rows 4 to 9 and the footer visible gives 4 + 7 -
				// 1 - 0 = 10, matching an adapter of 10 items.
				lastVisibleIndex = (firstVisibleItem + visibleItemCount)-listView.getFooterViewsCount()-listView.getHeaderViewsCount();
			}
		});
		listView.setOnItemClickListener((parent, view, position, id) -> {
            // Header taps only end the refresh animation; taps past the last item, such as the
            // footer, are ignored.
            if (position < listView.getHeaderViewsCount()) {
                listView.onRefreshComplete();
                return;
            }
            if (position>listView.getHeaderViewsCount()+items.size()-1){
                return;
            }
            // Shifts by the header count, so with one header position 1 becomes item 0.
            onItemClick(position-listView.getHeaderViewsCount());
        });
	}
}
