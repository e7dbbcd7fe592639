package com.zenvirix.hhsoftsdkkit.manager;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvirix.hhsoftsdkkit.model.LoadViewConfig;
import com.zenvirix.hhsoftsdkkit.utils.DensityUtils;
import com.zenvirix.hhsoftsdkkit.utils.ScreenUtils;

/**
 * The top bar of a page: back on the left, the title in the middle slot, a "more" text on the
 * right and a divider below. Pages replace the whole row through getTopLayout() or only the
 * title slot through getMiddleLayout(); a view added to either fills its width.
 */
public class TitleBarManager {

    /**
     * Style of every bar (and of the loading dialog), set once by the application.
     */
    public static LoadViewConfig loadViewConfig = new LoadViewConfig();

    private final LinearLayout topView;
    private final FrameLayout topLayout;
    private final FrameLayout middleLayout;
    private final TextView backTextView, titleTextView, moreTextView;
    private final View dividerView;

    /**
     * @param transparentStatusBar the status bar is see-through, so the bar pads itself below it
     */
    public TitleBarManager(Activity activity, boolean transparentStatusBar) {
        LoadViewConfig config = loadViewConfig;
        int barHeight = DensityUtils.dip2px(activity, 48);
        int statusBar = transparentStatusBar ? ScreenUtils.getStatusBarHeight(activity) : 0;
        int textColor = TextUtils.isEmpty(config.textColor) ? Color.parseColor("#323232") : Color.parseColor(config.textColor);

        topView = new LinearLayout(activity);
        topView.setOrientation(LinearLayout.VERTICAL);
        topLayout = new FrameLayout(activity);
        topLayout.setPadding(0, statusBar, 0, 0);
        topLayout.setBackgroundColor(TextUtils.isEmpty(config.backgroundColor) ? Color.WHITE : Color.parseColor(config.backgroundColor));
        topView.addView(topLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dividerView = new View(activity);
        dividerView.setBackgroundColor(Color.parseColor("#E5E5E5"));
        topView.addView(dividerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        int sideWidth = barHeight * 3 / 2;
        middleLayout = new FrameLayout(activity);
        FrameLayout.LayoutParams middleParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, barHeight);
        middleParams.setMargins(sideWidth, 0, sideWidth, 0);
        topLayout.addView(middleLayout, middleParams);
        titleTextView = new TextView(activity);
        titleTextView.setGravity(Gravity.CENTER);
        titleTextView.setSingleLine(true);
        titleTextView.setTextColor(textColor);
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.textSize > 0 ? config.textSize : 18);
        middleLayout.addView(titleTextView);

        backTextView = sideText(activity, barHeight, Gravity.START);
        backTextView.setCompoundDrawablesWithIntrinsicBounds(backArrow(DensityUtils.dip2px(activity, 16), textColor), null, null, null);
        backTextView.setOnClickListener(v -> activity.onBackPressed());
        moreTextView = sideText(activity, barHeight, Gravity.END);
        moreTextView.setTextColor(textColor);
    }

    private TextView sideText(Activity activity, int barHeight, int side) {
        TextView view = new TextView(activity);
        view.setGravity(Gravity.CENTER);
        view.setMinWidth(barHeight * 3 / 2);
        view.setPadding(barHeight / 4, 0, barHeight / 4, 0);
        topLayout.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, barHeight, side));
        return view;
    }

    /**
     * A solid left-pointing triangle as the default back icon.
     */
    private static ShapeDrawable backArrow(int size, int color) {
        Path path = new Path();
        path.moveTo(size, 0);
        path.lineTo(0, size / 2f);
        path.lineTo(size, size);
        path.close();
        ShapeDrawable arrow = new ShapeDrawable(new PathShape(path, size, size));
        arrow.getPaint().setColor(color);
        arrow.setIntrinsicWidth(size / 2);
        arrow.setIntrinsicHeight(size);
        return arrow;
    }

    /**
     * The whole bar, divider included.
     */
    public ViewGroup getTopView() {
        return topView;
    }

    /**
     * The bar row holding back, title and more; a page may replace its content.
     */
    public ViewGroup getTopLayout() {
        return topLayout;
    }

    /**
     * The title slot between back and more.
     */
    public ViewGroup getMiddleLayout() {
        return middleLayout;
    }

    public TextView getBackTextView() {
        return backTextView;
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public TextView getMoreTextView() {
        return moreTextView;
    }

    public View getDividerView() {
        return dividerView;
    }

    public void setRightVisibility(int visibility) {
        moreTextView.setVisibility(visibility);
    }
}
