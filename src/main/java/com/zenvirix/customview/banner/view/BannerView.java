/*
 * Shows one page per item in a ViewPager, with a row of dots laid over its bottom edge. setPages
 * rebuilds the dots and the adapter; the adapter asks the HolderCreator for a fresh ViewHolder
 * each time it creates a page. A page-change listener recolours the dots. A self-reposting
 * Runnable on this view's message queue turns the pages between start and pause.
 */
package com.zenvirix.customview.banner.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through a list of items, one view per item made by a ViewHolder, with a row of dots
 * marking the current page. start() turns the pages every few seconds, back to the first after
 * the last; pause() stops. A tap on a page is reported with its position.
 */
public class BannerView extends FrameLayout {
    /**
     * Milliseconds between automatic page turns.
     */
    private static final long DELAY = 3000;
    private final ViewPager viewPager;
    private final LinearLayout indicator;
    private List<?> pages = new ArrayList<>();
    /**
     * Set by setPages together with pages; the adapter reads both.
     */
    private HolderCreator<?> creator;
    private BannerPageClickListener pageClickListener;
    /**
     * Reposts itself on each run, so one removeCallbacks stops the loop; with no pages it keeps
     * reposting without turning.
     */
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (!pages.isEmpty()) {
                // Wraps around: with 3 pages, item 2 goes to 0.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % pages.size());
            }
            postDelayed(this, DELAY);
        }
    };

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        int pad = dp(8);
        indicator.setPadding(pad, pad, pad, pad);
        // Added after the pager so the dots draw on top of it.
        addView(indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // The dots start centred.
        setIndicatorAlign(IndicatorAlign.CENTER);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markPage(position);
            }
        });
    }

    /**
     * Converts dp to pixels, truncating: 6 dp at density 2.75 gives 16.
     */
    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    public void setBannerPageClickListener(BannerPageClickListener listener) {
        this.pageClickListener = listener;
    }

    public void setIndicatorVisible(boolean visible) {
        indicator.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setIndicatorAlign(IndicatorAlign align) {
        indicator.setGravity(align == IndicatorAlign.LEFT ? Gravity.START
                : align == IndicatorAlign.RIGHT ? Gravity.END : Gravity.CENTER_HORIZONTAL);
    }

    /**
     * Replaces the items and builds one oval dot per item. The new adapter puts the pager at item
     * 0, and markPage(0) lights the first dot to match.
     */
    public <T> void setPages(List<? extends T> pages, HolderCreator<T> creator) {
        this.pages = pages;
        this.creator = creator;
        indicator.removeAllViews();
        for (int i = 0; i < pages.size(); i++) {
            View dot = new View(getContext());
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            dot.setBackground(shape);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(6), dp(6));
            params.setMargins(dp(3), 0, dp(3), 0);
            indicator.addView(dot, params);
        }
        viewPager.setAdapter(new PageAdapter());
        markPage(0);
    }

    /**
     * Casts each dot's background to the GradientDrawable that setPages gave it. The current dot
     * is opaque white; the rest are white at about half alpha.
     */
    private void markPage(int position) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            ((GradientDrawable) indicator.getChildAt(i).getBackground())
                    .setColor(i == position ? Color.WHITE : 0x80FFFFFF);
        }
    }

    /**
     * Turns the pages automatically; there is nothing to turn with fewer than two.
     */
    public void start() {
        // Clearing first keeps repeated start calls from running two loops.
        removeCallbacks(turn);
        if (pages.size() > 1) {
            postDelayed(turn, DELAY);
        }
    }

    public void pause() {
        removeCallbacks(turn);
    }

    private class PageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key.
            return view == object;
        }

        @SuppressWarnings("unchecked")
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A new holder for each instantiated page. The cast drops the item type, so the items
            // must match what the creator's holders bind.
            ViewHolder<Object> holder = (ViewHolder<Object>) creator.createViewHolder();
            View view = holder.createView(getContext());
            holder.onBind(getContext(), position, pages.get(position));
            // The lambda captures this page's position for the click callback.
            view.setOnClickListener(v -> {
                if (pageClickListener != null) {
                    pageClickListener.onPageClick(v, position);
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removing the view is all the cleanup; holders are not reused.
            container.removeView((View) object);
        }
    }

    public enum IndicatorAlign {
        LEFT, CENTER, RIGHT
    }

    /**
     * Makes the view of one page and fills it with that page's item.
     */
    public interface ViewHolder<T> {
        View createView(Context context);

        void onBind(Context context, int position, T data);
    }

    public interface HolderCreator<T> {
        ViewHolder<T> createViewHolder();
    }

    public interface BannerPageClickListener {
        void onPageClick(View view, int position);
    }
}
