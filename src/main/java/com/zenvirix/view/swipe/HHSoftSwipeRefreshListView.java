/*
 * Shares one touch flow between two gestures. dispatchTouchEvent records where each gesture
 * begins, finds the row under the finger and closes any other open row. startGesture then picks a
 * swipe or a pull from the first move past the touch slop, and from that point onTouchEvent drives
 * it instead of ListView. A swipe slides that row's content left over its menu; a pull widens the
 * top padding, and dispatchDraw writes the state text into the band. MenuAdapter wraps each of the
 * owner's views in a SwipeRow. openRow marks the one row whose menu is open or opening.
 */
package com.zenvirix.view.swipe;

import android.animation.ValueAnimator;
import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

/**
 * A ListView that refreshes when pulled down from its top, shows a load-more footer on request,
 * and opens a row's swipe menu when the row is dragged left.
 * <p>
 * The pull opens a band above the rows (the list's top padding) with its state written in it;
 * letting go once the band is a header high calls the OnRefreshListener, and the band stays until
 * onRefreshComplete(). It adds no header view, so menu positions are adapter positions. The owner
 * reports the first visible row through setFirstVisibleItem from its scroll listener.
 */
public class HHSoftSwipeRefreshListView extends ListView {
    /**
     * Refresh state: PULL or RELEASE while dragging, chosen by band height, then REFRESHING until
     * onRefreshComplete; IDLE draws no text.
     */
    private static final int IDLE = 0, PULL = 1, RELEASE = 2, REFRESHING = 3;
    /**
     * The gesture in progress. It is reset to NONE on every down and when a swipe or pull ends, so
     * each gesture is decided once.
     */
    private static final int NONE = 0, SWIPE = 1, PULLING = 2;
    /**
     * Moves shorter than this in both directions start neither a swipe nor a pull.
     */
    private final int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    private final int headerHeight = (int) (56 * getResources().getDisplayMetrics().density);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int refreshState = IDLE;
    private int firstVisibleItem;
    private int mode = NONE;
    /**
     * rowStart is the touched row's offset at the down event, so dragging an already open row
     * continues from its open position.
     */
    private float downX, downY, rowStart;
    /**
     * touchRow is null when the down hit no row, such as the footer or empty space below the rows.
     */
    private SwipeRow touchRow, openRow;
    private TextView footer;
    private OnRefreshListener onRefreshListener;
    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener onMenuItemClickListener;

    public HHSoftSwipeRefreshListView(Context context) {
        this(context, null);
    }

    public HHSoftSwipeRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.GRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.onRefreshListener = listener;
    }

    public void setFirstVisibleItem(int firstVisibleItem) {
        this.firstVisibleItem = firstVisibleItem;
    }

    /**
     * Also used to fold the band when a pull is let go too short.
     */
    public void onRefreshComplete() {
        refreshState = IDLE;
        setTopBand(0);
    }

    public void addLoadMoreFooter() {
        if (footer == null) {
            footer = new TextView(getContext());
            footer.setText("正在加载...");
            footer.setTextColor(Color.GRAY);
            footer.setGravity(Gravity.CENTER);
            footer.setPadding(0, headerHeight / 4, 0, headerHeight / 4);
        }
        // The footer is built once and the same view is added on each call.
        addFooterView(footer, null, false);
    }

    public void removeLoadMoreFooter() {
        if (footer != null) {
            removeFooterView(footer);
        }
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.onMenuItemClickListener = listener;
    }

    /**
     * Animates the open row shut; openRow is cleared when the animation starts, not when it ends.
     */
    public void smoothCloseMenu() {
        if (openRow != null) {
            openRow.smoothTo(0);
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The owner's adapter stays reachable through MenuAdapter.getWrappedAdapter.
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    /**
     * Only the top padding changes, so rows shift down by the band height and the band is drawn in
     * the space they leave.
     */
    private void setTopBand(int height) {
        setPadding(getPaddingLeft(), height, getPaddingRight(), getPaddingBottom());
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (refreshState != IDLE && getPaddingTop() > 0) {
            String text = refreshState == PULL ? "下拉刷新" : refreshState == RELEASE ? "释放立即刷新" : "正在刷新...";
            // Centres the text in the band. The baseline is half the band height plus a third of
            // the text size, so a 168 px band with 42 px text puts it at 84 + 14 = 98.
            canvas.drawText(text, getWidth() / 2f, getPaddingTop() / 2f + textPaint.getTextSize() / 3, textPaint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            mode = NONE;
            // Child views are indexed from the first visible row. A miss gives position -1, a
            // negative index, and getChildAt then returns null.
            View child = getChildAt(pointToPosition((int) downX, (int) downY) - getFirstVisiblePosition());
            touchRow = child instanceof SwipeRow ? (SwipeRow) child : null;
            // A down anywhere except on the open row closes that row, including the start of a
            // scroll.
            if (openRow != null && openRow != touchRow) {
                openRow.smoothTo(0);
            }
            rowStart = touchRow == null ? 0 : touchRow.offset;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Starts a swipe when the move is mostly sideways over a row with a menu, or a pull when it is
     * mostly downwards with the list at its top.
     */
    private boolean startGesture(MotionEvent ev) {
        // dx is positive for a leftward move, and dy is positive for a downward one.
        float dx = downX - ev.getX(), dy = ev.getY() - downY;
        // A swipe needs a row with a menu and a mainly sideways move. A pull needs a listener, no
        // refresh running and a mainly downward move. The list must also be at its top, both by
        // the reported first item and by the first child's top not sitting above the padding.
        if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy) && touchRow != null && touchRow.menuWidth > 0) {
            mode = SWIPE;
        } else if (dy > touchSlop && dy > Math.abs(dx) && refreshState != REFRESHING && onRefreshListener != null
                && firstVisibleItem == 0 && (getChildCount() == 0 || getChildAt(0).getTop() >= getPaddingTop())) {
            mode = PULLING;
        }
        return mode != NONE;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Starting the gesture here takes the remaining events from the child the finger is on,
        // such as a menu button.
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && mode == NONE && startGesture(ev)) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE && mode == NONE && startGesture(ev)) {
            // A cancel copy of the event makes ListView drop its own scroll, press and click
            // tracking before this view takes the gesture over.
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
        }
        if (mode == SWIPE) {
            // Offset is the start offset plus the leftward travel, clamped by setOffset. With
            // menuWidth 200, rowStart 0 and 150 px travel the offset is 150. On release 150 > 100,
            // so the row opens fully.
            touchRow.setOffset(rowStart + downX - ev.getX());
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                touchRow.smoothTo(touchRow.offset > touchRow.menuWidth / 2f ? touchRow.menuWidth : 0);
                mode = NONE;
            }
            return true;
        }
        if (mode == PULLING) {
            // Half the downward travel, never negative. With a 168 px header, a 400 px drag gives
            // a 200 px band, which is RELEASE.
            int band = (int) Math.max(0, (ev.getY() - downY) / 2);
            refreshState = band >= headerHeight ? RELEASE : PULL;
            setTopBand(band);
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                mode = NONE;
                if (refreshState == RELEASE) {
                    refreshState = REFRESHING;
                    // The band is held at exactly one header height while refreshing, and
                    // startGesture refuses new pulls until onRefreshComplete.
                    setTopBand(headerHeight);
                    onRefreshListener.onRefresh();
                } else {
                    onRefreshComplete();
                }
            }
            // dispatchDraw writes the text, so the list is redrawn after every band change.
            invalidate();
            return true;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * A row: the adapter's view over its menu, which slides in from the right as the view moves
     * left.
     */
    private class SwipeRow extends FrameLayout {
        final View content;
        final LinearLayout menuView;
        final SwipeMenu menu = new SwipeMenu();
        int position, menuWidth;
        float offset;

        /**
         * The menu is built once, when the row is created, for the owner view's type. menuWidth is
         * the sum of the item widths. It stays 0 when there is no creator or the creator declines,
         * so such rows never swipe.
         */
        SwipeRow(View content, int viewType) {
            super(HHSoftSwipeRefreshListView.this.getContext());
            this.content = content;
            menuView = new LinearLayout(getContext());
            if (menuCreator != null && menuCreator.create(menu, viewType)) {
                for (int i = 0; i < menu.items.size(); i++) {
                    SwipeMenuItem item = menu.items.get(i);
                    TextView button = new TextView(getContext());
                    button.setText(item.title);
                    button.setTextColor(item.titleColor);
                    if (item.titleSize > 0) {
                        button.setTextSize(item.titleSize);
                    }
                    button.setBackground(item.background);
                    button.setGravity(Gravity.CENTER);
                    final int index = i;
                    button.setOnClickListener(v -> {
                        // position is read when the button is tapped, so it is the row's current
                        // adapter position even after recycling.
                        if (onMenuItemClickListener == null || !onMenuItemClickListener.onMenuItemClick(position, menu, index)) {
                            smoothTo(0);
                        }
                    });
                    menuView.addView(button, new LinearLayout.LayoutParams(item.width, LayoutParams.MATCH_PARENT));
                    menuWidth += item.width;
                }
            }
            // The menu is added first and the content after it, so the content is drawn over the
            // menu.
            addView(menuView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END));
            ViewGroup.LayoutParams params = content.getLayoutParams();
            // Keeps the height the owner's view asked for, falling back to wrap-content.
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, params == null ? LayoutParams.WRAP_CONTENT : params.height));
            setOffset(0);
        }

        void setOffset(float value) {
            // Clamped to 0..menuWidth: a value of 250 with a 200 px menu gives 200, and −30 gives
            // 0.
            offset = Math.max(0, Math.min(menuWidth, value));
            content.setTranslationX(-offset);
            // At offset 0 the menu sits a full menu width to the right of its slot, outside the
            // row, and moves left in step with the content.
            menuView.setTranslationX(menuWidth - offset);
        }

        void smoothTo(float target) {
            // Opening makes this row the open one. Closing clears openRow only if it still points
            // here, so closing an old row never clears a newer one.
            openRow = target > 0 ? this : openRow == this ? null : openRow;
            // Starts from the current offset, so a row let go halfway animates only the rest of
            // the way.
            ValueAnimator animator = ValueAnimator.ofFloat(offset, target);
            animator.setDuration(200);
            animator.addUpdateListener(a -> setOffset((float) a.getAnimatedValue()));
            animator.start();
        }
    }

    /**
     * Hands each of the owner's row views to the list inside a SwipeRow.
     */
    private class MenuAdapter implements WrapperListAdapter {
        private final ListAdapter adapter;

        MenuAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SwipeRow row = convertView instanceof SwipeRow ? (SwipeRow) convertView : null;
            // The owner gets back its own view from the recycled row, not the SwipeRow wrapper.
            View content = adapter.getView(position, row == null ? null : row.content, parent);
            // A new row, and a newly built menu, is needed whenever the owner returns a different
            // view than the one the recycled row holds.
            if (row == null || row.content != content) {
                row = new SwipeRow(content, adapter.getItemViewType(position));
            } else if (row.position != position) {
                // A reused row now showing another item is closed without animation, so an open
                // menu never moves to a different item.
                if (openRow == row) {
                    openRow = null;
                }
                row.setOffset(0);
            }
            row.position = position;
            return row;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return adapter;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return adapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return adapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            adapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            return adapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return adapter.isEmpty();
        }
    }

    public interface OnRefreshListener {
        void onRefresh();
    }

    /**
     * Fills the menu of rows of a view type; returns whether those rows get it.
     */
    public interface SwipeMenuCreator {
        boolean create(SwipeMenu menu, int viewType);
    }

    /**
     * @return true to keep the menu open, false to close it
     */
    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }
}
