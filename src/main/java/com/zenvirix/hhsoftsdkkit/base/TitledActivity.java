/*
 * Activity base that sets as content view a vertical layout with a title bar on top and a content
 * frame filling the rest. Subclasses call super.onCreate first and then add their views to
 * getContentFrame and configure getTitleBar.
 */
package com.zenvirix.hhsoftsdkkit.base;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.zenvirix.hhsoftsdkkit.R;
import com.zenvirix.hhsoftsdkkit.manager.TitleBarManager;
import com.zenvirix.hhsoftsdkkit.utils.StatusBarUtil;

/**
 * 带顶部视图的Activity的基类
 */
public abstract class TitledActivity extends BaseActivity {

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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //主布局
        rootLayout = new LinearLayout(getContext());
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setLayoutParams(new ViewGroup.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        //顶部视图
        if (shouldShowLoadView()) {
            transparentStatusBar = StatusBarUtil.setStatusBarColor(this, R.color.transparent, false);
            titleBar = new TitleBarManager(this, transparentStatusBar);
        } else {
            titleBar = new TitleBarManager(this, false);
        }
        rootLayout.addView(titleBar.getTopView(), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        //内容部分
        contentFrame = new FrameLayout(getContext());
        // Height 0 with weight 1 makes the frame take all the height the title bar leaves.
        rootLayout.addView(contentFrame, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(rootLayout);
    }
}
