/*
 * Fragment base that builds, each time its view is created, a vertical layout of a title bar over
 * a content frame, then calls setupContent so the subclass can fill getContentFrame. The inflater
 * and container are not used, and the title bar and status bar work go through the hosting
 * activity.
 */
package com.zenvirix.hhsoftsdkkit.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.zenvirix.hhsoftsdkkit.R;
import com.zenvirix.hhsoftsdkkit.manager.TitleBarManager;
import com.zenvirix.hhsoftsdkkit.utils.StatusBarUtil;

/**
 * 带顶部视图的{@link androidx.fragment.app.Fragment}基类
 */
public abstract class TitledFragment extends BaseFragment {
    /**
     * 页面主布局，包括顶部视图和内容部分{@link #contentFrame}
     */
    private LinearLayout rootLayout;
    /**
     * 提供页面顶部视图的管理器
     */
    private TitleBarManager titleBar;
    /**
     * 页面内容部分的布局容器
     */
    private FrameLayout contentFrame;
    private boolean transparentStatusBar = false;

    /**
     * 获取子类页面容器
     *
     * @return 容器
     */
    protected FrameLayout getContentFrame() {
        return contentFrame;
    }

    protected TitleBarManager getTitleBar() {
        return titleBar;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootLayout = new LinearLayout(this.getHostContext());
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setLayoutParams(new ViewGroup.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        // Same status bar rule as TitledActivity, and it needs the fragment attached, since
        // getActivity() supplies the window.
        if (shouldShowLoadView()) {
            transparentStatusBar = StatusBarUtil.setStatusBarColor(this.getActivity(), R.color.transparent, false);
            titleBar = new TitleBarManager(this.getActivity(), transparentStatusBar);
        } else {
            titleBar = new TitleBarManager(this.getActivity(), false);
        }
        rootLayout.addView(titleBar.getTopView(), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        //内容部分
        contentFrame = new FrameLayout(this.getHostContext());
        rootLayout.addView(contentFrame, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        // Runs after contentFrame exists and before the view is returned, so getContentFrame is
        // non-null inside it.
        setupContent();
        return rootLayout;
    }

    /**
     * Called on each onCreateView with a new, empty content frame, so content must be added again
     * every time.
     */
    protected abstract void setupContent();
}
