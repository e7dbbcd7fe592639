/*
 * Tests RefreshListActivity through TwoPerPage, a subclass whose requestData answers synchronously
 * from a queue of replies with a page size of two. Each load consumes the next reply. Setting the
 * load state, scrolling to the end and resetting the page show how pages append and when the
 * load-more footer disappears. They also show how item clicks map past headers and how a null or
 * empty first reply is displayed.
 */
package com.zenvirix.hhsoftsdkkit.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.proxy.LoadCallback;
import com.zenvirix.hhsoftsdkkit.view.pulltorefresh.HHSoftRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RefreshListActivityTest {

    /** A list page of two rows a page, answering from a queue of replies. */
    public static class TwoPerPage extends RefreshListActivity<String> {
        final LinkedList<List<String>> replies = new LinkedList<>();
        int clicked = -1;

        @Override
        protected void requestData(LoadCallback callback) {
            // A queued null reports a failed load, as the second test uses; poll also returns null
            // once the queue runs out.
            callback.onLoadFinished(replies.poll());
        }

        @Override
        protected int getPageSize() {
            return 2;
        }

        @Override
        protected BaseAdapter createAdapter(List<String> dataList) {
            return new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, dataList);
        }

        @Override
        protected void onItemClick(int position) {
            clicked = position;
        }
    }

    /**
     * Reports the last row as visible (first 0, all rows visible of all rows), then an idle scroll
     * state, which together stand for reaching the end of the list.
     */
    private static void scrollToEnd(HHSoftRefreshListView list) {
        AbsListView.OnScrollListener scroll = shadowOf(list).getOnScrollListener();
        int rows = list.getAdapter().getCount();
        scroll.onScroll(list, 0, rows, rows);
        scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    @Test
    public void pagesAppendUntilAShortPageAndRefreshStartsOver() {
        TwoPerPage page = Robolectric.buildActivity(TwoPerPage.class).setup().get();
        page.replies.addAll(Arrays.asList(Arrays.asList("a", "b"), Arrays.asList("c"), Arrays.asList("x")));
        FrameLayout container = page.getFragmentContainer();
        // Setting LOADING starts the first request, which takes the reply a,b.
        page.getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
        HHSoftRefreshListView list = page.getListView();
        assertEquals(1, container.getChildCount());
        assertEquals(Arrays.asList("a", "b"), page.getDataList());
        // A full page of two keeps the load-more footer.
        assertEquals(1, list.getFooterViewsCount());

        scrollToEnd(list);
        assertEquals(2, page.getPage());
        assertEquals(Arrays.asList("a", "b", "c"), page.getDataList());
        // The reply "c" is shorter than the page size of two, so the footer is removed.
        assertEquals(0, list.getFooterViewsCount());
        // The click position includes header rows, so adding the header count makes onItemClick
        // receive data position 2, the row "c".
        list.performItemClick(null, list.getHeaderViewsCount() + 2, 0);
        assertEquals(2, page.clicked);

        // Going back to page 1 and loading replaces the list with the reply "x" instead of
        // appending it.
        page.setPage(1);
        page.loadData();
        assertEquals(Arrays.asList("x"), page.getDataList());
    }

    @Test
    public void aFailedOrEmptyFirstPageShowsItsState() {
        TwoPerPage page = Robolectric.buildActivity(TwoPerPage.class).setup().get();
        page.replies.add(null);
        page.replies.add(new ArrayList<>());
        page.getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
        FrameLayout container = page.getFragmentContainer();
        // The failed first load leaves a status view above the list. Tapping it retries and takes
        // the empty reply, and the status view stays to show there is no data.
        assertEquals(2, container.getChildCount());
        container.getChildAt(1).performClick();
        assertEquals(2, container.getChildCount());
        assertEquals(0, page.getDataList().size());
        assertEquals(0, page.replies.size());
    }
}
