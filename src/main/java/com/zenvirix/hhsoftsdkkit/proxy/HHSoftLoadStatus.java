package com.zenvirix.hhsoftsdkkit.proxy;

/**
 * The states of the load-state overlay: SUCCESS removes it, the others show it.
 */
public enum HHSoftLoadStatus {
    LOADING,
    SUCCESS,
    FAILED,
    NODATA
}
