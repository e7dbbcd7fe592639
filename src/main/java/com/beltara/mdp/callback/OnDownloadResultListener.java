package com.beltara.mdp.callback;

/**
 * Result of an SDK call that fetches something (a token, a response, a file path); called on the
 * main thread.
 */
public interface OnDownloadResultListener {
    void onSuccess(Object result);

    void onFailure(String code, String message);
}
