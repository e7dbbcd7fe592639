package com.zenvirix.hhsoftsdkkit.manager;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.zenvirix.hhsoftsdkkit.model.BackgroundConfig;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.proxy.LoadViewApi;

/**
 * The load-state overlay of a page's container: loading, failed and no-data views over the
 * content, removed on success. Switching to LOADING (also by a tap on the failed view) calls the
 * page's LoadingCallback, which loads the data.
 */
public class HHSoftLoadViewManager {

    /**
     * Overlay background for every page, set once by the application.
     */
    public static BackgroundConfig defaultStyle = new BackgroundConfig();

    public enum LoadMode {
        /** a progress indicator and a message */
        PROGRESS,
        /** a state drawable and a message */
        DRAWABLE
    }

    public interface LoadingCallback {
        void onLoading();
    }

    private final LoadViewApi loadView;

    public HHSoftLoadViewManager(LoadMode mode, FrameLayout container, LoadingCallback callback) {
        loadView = mode == LoadMode.DRAWABLE
                ? new LoadStatusViewDrawable(container.getContext(), container, callback)
                : new LoadStatusViewProgress(container.getContext(), container, callback);
        if (!TextUtils.isEmpty(defaultStyle.backgroundColor)) {
            loadView.setBackgroundConfig(defaultStyle);
        }
    }

    public void changeLoadState(HHSoftLoadStatus status) {
        loadView.changeLoadStatus(status);
    }

    /**
     * Like changeLoadState, with the message shown instead of the state's default text.
     */
    public void setStatusWithMessage(HHSoftLoadStatus status, String message) {
        loadView.changeLoadStatusWithHint(status, message);
    }

    /**
     * Replaces the tap action of the FAILED or NODATA view.
     */
    public void setOnStatusClickListener(HHSoftLoadStatus status, View.OnClickListener listener) {
        loadView.setClickListener(status, listener);
    }
}
