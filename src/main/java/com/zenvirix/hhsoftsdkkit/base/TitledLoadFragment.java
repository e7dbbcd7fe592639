/*
 * Fragment version of the titled load layout: onCreateView builds a title bar above a weighted
 * frame, creates a load view manager over that frame whose callback runs loadData, then calls
 * initView and returns the layout. Because initView runs last, subclasses can use getContainer and
 * getLoadViewManager inside it. The load mode is read from the hosting activity's application,
 * with PROGRESS as the fallback.
 */
package com.zenvirix.hhsoftsdkkit.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.zenvirix.hhsoftsdkkit.R;
import com.zenvirix.hhsoftsdkkit.manager.HHSoftLoadViewManager;
import com.zenvirix.hhsoftsdkkit.manager.TitleBarManager;
import com.zenvirix.hhsoftsdkkit.proxy.LoadModeConfig;
import com.zenvirix.hhsoftsdkkit.utils.StatusBarUtil;

@SuppressWarnings("all")
public abstract class TitledLoadFragment extends BaseFragment {

    private FrameLayout container;
    private LinearLayout contentLayout;
    private TitleBarManager titleBar;
    private HHSoftLoadViewManager loadViewManager;

    /** 是否已应用沉浸式状态栏 */
    private boolean statusBarTinted = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentLayout = new LinearLayout(getHostContext());
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // When shouldShowLoadView is true, the activity's status bar colour is changed. The call's
        // result tells TitleBarManager whether tinting applied.
        if (shouldShowLoadView()) {
            statusBarTinted = StatusBarUtil.setStatusBarColor(getActivity(),
                    R.color.transparent, false);
            titleBar = new TitleBarManager(getActivity(),
                    statusBarTinted);
        } else {
            titleBar = new TitleBarManager(getActivity(),
                    false);
        }
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentLayout.addView(titleBar.getTopView(), titleParams);

        // this. is needed because the onCreateView parameter named container shadows the field.
        this.container = new FrameLayout(getHostContext());
        // Zero height with weight 1 lets the frame fill the space under the title bar.
        LinearLayout.LayoutParams fragmentParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f);
        contentLayout.addView(this.container, fragmentParams);

        // A null from an overridden getLoadMode falls back to PROGRESS. The manager's callback
        // calls loadData.
        loadViewManager = new HHSoftLoadViewManager(getLoadMode() == null ? HHSoftLoadViewManager.LoadMode.PROGRESS : getLoadMode(), this.container, () -> loadData());

        // initView runs after the container and manager are set, so subclass setup can use both.
        initView();
        // The built layout is returned, and the passed-in parent is not attached to here.
        return contentLayout;
    }

    protected FrameLayout getContainer() {
        return container;
    }

    protected LinearLayout getContentLayout() {
        return contentLayout;
    }

    protected HHSoftLoadViewManager.LoadMode getLoadMode() {
        // getActivity is used, so this must only run while the fragment is attached, as it is
        // during onCreateView.
        if (getActivity().getApplication() instanceof BaseApplication) {
            LoadModeConfig loadModeProxy = ((BaseApplication) getActivity().getApplication()).getLoadViewProxy();
            return loadModeProxy.getLoadMode() == null ? HHSoftLoadViewManager.LoadMode.PROGRESS : loadModeProxy.getLoadMode();
        }
        return HHSoftLoadViewManager.LoadMode.PROGRESS;
    }

    protected HHSoftLoadViewManager getLoadViewManager() {
        return loadViewManager;
    }

    protected TitleBarManager getTitleBar() {
        return titleBar;
    }

    protected abstract void loadData();

    /**
     * Called once per onCreateView, after the container and load view manager exist.
     */
    protected abstract void initView();
}
