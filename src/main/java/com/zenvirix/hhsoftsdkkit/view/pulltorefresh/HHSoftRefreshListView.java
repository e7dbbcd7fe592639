/*
 * Adds a pull-down refresh header and an optional loading footer to a ListView. The header folds
 * away with a negative top padding, and a downward drag at the top unfolds it by half the finger's
 * travel. Letting go once it has opened a full header height locks it open and calls the listener.
 * Touches are ignored until onRefreshComplete folds the header back. The owner must keep
 * firstVisibleItem current from its scroll listener, because the view judges "at the top" only
 * from that value.
 */
package com.zenvirix.hhsoftsdkkit.view.pulltorefresh;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvirix.hhsoftsdkkit.utils.DensityUtils;

/**
 * A ListView that refreshes when pulled down at its top and shows a "loading more" footer on
 * demand. The owner reports the first visible item, and calls onRefreshComplete when the data is
 * in.
 */
public class HHSoftRefreshListView extends ListView {

    public interface OnRefreshListener {
        void onRefresh();
    }

    /**
     * The header holds the fixed-height text; a negative top padding folds it away.
     */
    private final LinearLayout headerView;
    /**
     * Built once by stateText, each at the header height; the footer is shown only between
     * addLoadMoreView and removeLoadMoreView.
     */
    private final TextView headerText, footerView;
    private final int headerHeight;
    private OnRefreshListener refreshListener;
    private int firstVisibleItem;
    /**
     * The Y where the pull began, or -1 while no pull has started because the list was not at its
     * top.
     */
    private float startY = -1;
    /**
     * True from a completed pull until onRefreshComplete; while set, onTouchEvent skips all pull
     * handling.
     */
    private boolean refreshing;

    public HHSoftRefreshListView(Context context) {
        super(context);
        // Must be set before the stateText calls below, which size their views with headerHeight;
        // set later, they would get a height of 0.
        headerHeight = DensityUtils.dip2px(context, 50);
        headerText = stateText(context);
        headerView = new LinearLayout(context);
        headerView.addView(headerText);
        headerView.setPadding(0, -headerHeight, 0, 0);
        // Not selectable, so tapping the header gives no item click. As a header view it shifts
        // adapter positions by one.
        addHeaderView(headerView, null, false);
        footerView = stateText(context);
        footerView.setText("正在加载...");
    }

    private TextView stateText(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.GRAY);
        view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, headerHeight));
        return view;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setFirstVisibleItem(int firstVisibleItem) {
        this.firstVisibleItem = firstVisibleItem;
    }

    public void addLoadMoreView() {
        addFooterView(footerView, null, false);
    }

    public void removeLoadMoreView() {
        removeFooterView(footerView);
    }

    /**
     * Hides the refresh header and allows the next pull.
     */
    public void onRefreshComplete() {
        refreshing = false;
        headerView.setPadding(0, -headerHeight, 0, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a listener no pull is tracked. During a refresh touches only scroll the list.
        if (refreshListener != null && !refreshing) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    startY = firstVisibleItem == 0 ? event.getY() : -1;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Lets a drag that reaches the top partway through start pulling from that
                    // point.
                    if (startY < 0 && firstVisibleItem == 0) {
                        startY = event.getY();
                    }
                    // Half the finger travel. With a header of 150 px, a 200 px drag gives 100
                    // (padding -50, pull prompt), and a 300 px drag gives 150 (padding 0, release
                    // prompt).
                    int pulled = startY < 0 ? 0 : (int) (event.getY() - startY) / 2;
                    if (pulled > 0) {
                        headerView.setPadding(0, pulled - headerHeight, 0, 0);
                        headerText.setText(pulled >= headerHeight ? "松开刷新" : "下拉刷新");
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Uses the same halved distance as the move step, so the prompt shown at
                    // release matches whether a refresh starts.
                    if (startY >= 0 && (event.getY() - startY) / 2 >= headerHeight) {
                        refreshing = true;
                        headerView.setPadding(0, 0, 0, 0);
                        headerText.setText("正在刷新...");
                        refreshListener.onRefresh();
                    } else {
                        headerView.setPadding(0, -headerHeight, 0, 0);
                    }
                    startY = -1;
                    break;
            }
        }
        // The event always reaches ListView, so scrolling and clicks still work during a pull.
        return super.onTouchEvent(event);
    }
}
