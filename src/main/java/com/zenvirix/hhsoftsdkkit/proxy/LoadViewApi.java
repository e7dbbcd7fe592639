/*
 * Contract for an overlay laid over a page. The page supplies background settings and a click
 * handler per state, then switches states, with or without a hint text.
 */
package com.zenvirix.hhsoftsdkkit.proxy;

import android.view.View;

import com.zenvirix.hhsoftsdkkit.model.BackgroundConfig;

/**
 * A load-state overlay laid over a page's container.
 */
public interface LoadViewApi {
    void setBackgroundConfig(BackgroundConfig config);

    void setClickListener(HHSoftLoadStatus status, View.OnClickListener listener);

    void changeLoadStatusWithHint(HHSoftLoadStatus status, String hint);

    void changeLoadStatus(HHSoftLoadStatus status);
}
