package com.zenvirix.hhsoftsdkkit.proxy;

import com.zenvirix.hhsoftsdkkit.manager.HHSoftLoadViewManager;

/**
 * The application's choice of load view, read by the base pages.
 */
public interface LoadModeConfig {
    boolean isLoadViewEnabled();

    HHSoftLoadViewManager.LoadMode getLoadMode();
}
