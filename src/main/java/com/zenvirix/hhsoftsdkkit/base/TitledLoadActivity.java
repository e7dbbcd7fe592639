/*
 * Gives an activity a vertical layout with a title bar above a frame that fills the rest of the
 * screen, and sets it as the content view. A load view manager is created over that frame with a
 * callback that runs the subclass's loadData. The load mode comes from the application's
 * configuration when the app is a BaseApplication, otherwise PROGRESS. Subclasses must call
 * super.onCreate before using the container or load view manager, because both are assigned there.
 */
package com.zenvirix.hhsoftsdkkit.base;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.zenvirix.hhsoftsdkkit.R;
import com.zenvirix.hhsoftsdkkit.manager.HHSoftLoadViewManager;
import com.zenvirix.hhsoftsdkkit.manager.TitleBarManager;
import com.zenvirix.hhsoftsdkkit.proxy.LoadModeConfig;
import com.zenvirix.hhsoftsdkkit.utils.StatusBarUtil;

@SuppressWarnings("all")
public abstract class TitledLoadActivity extends BaseActivity {

    private FrameLayout fragmentContainer;
    private LinearLayout contentLayout;
    private TitleBarManager titleBar;
    private HHSoftLoadViewManager loadViewManager;

    /** 是否已应用沉浸式状态栏 */
    private boolean statusBarTinted = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentLayout = new LinearLayout(getContext());
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // The status bar is recoloured only when shouldShowLoadView is true. The result of that
        // call tells TitleBarManager whether tinting was applied.
        if (shouldShowLoadView()) {
            statusBarTinted = StatusBarUtil.setStatusBarColor(this,
                    R.color.transparent, false);
            titleBar = new TitleBarManager(this,
                    statusBarTinted);
        } else {
            titleBar = new TitleBarManager(this,
                    false);
        }
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentLayout.addView(titleBar.getTopView(), titleParams);

        fragmentContainer = new FrameLayout(getContext());
        // Height 0 with weight 1 makes the frame take all vertical space left below the title bar.
        LinearLayout.LayoutParams fragmentParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f);
        contentLayout.addView(fragmentContainer, fragmentParams);

        setContentView(contentLayout);
        // Assigned last in onCreate. A null from an overridden getLoadMode falls back to PROGRESS,
        // and the manager's callback calls loadData.
        loadViewManager = new HHSoftLoadViewManager(getLoadMode() == null ? HHSoftLoadViewManager.LoadMode.PROGRESS : getLoadMode(), fragmentContainer, () -> loadData());
    }

    protected FrameLayout getFragmentContainer() {
        return fragmentContainer;
    }

    protected LinearLayout getContentLayout() {
        return contentLayout;
    }

    /**
     * Resolves the mode in three cases: the BaseApplication's configured mode, PROGRESS when that
     * mode is null, and PROGRESS for any other application type.
     */
    protected HHSoftLoadViewManager.LoadMode getLoadMode() {
        if (getApplication() instanceof BaseApplication) {
            LoadModeConfig loadModeProxy = ((BaseApplication) getApplication()).getLoadViewProxy();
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

    /**
     * Called through the load view manager's callback. Subclasses fetch and bind their content
     * here.
     */
    protected abstract void loadData();
}
