package com.zenvirix.hhsoftsdkkit.proxy;

/**
 * Hands a loaded page back to the list; null means the request failed.
 */
@FunctionalInterface
public interface LoadCallback {
    void onLoadFinished(Object data);
}
