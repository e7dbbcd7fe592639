package com.zenvirix.hhsoftsdkkit.proxy;

/**
 * Progress and result of saving a file.
 */
public interface SaveCallback {
    void onSuccess();

    void onError(String msg);

    void onProgress(int progress);
}
