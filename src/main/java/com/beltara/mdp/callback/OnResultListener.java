package com.beltara.mdp.callback;

/**
 * Result of an SDK call that returns nothing; called on the main thread.
 */
public interface OnResultListener {
    void onSuccess();

    void onFailure(String code, String message);
}
