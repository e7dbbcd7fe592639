/*
 * Callback that hands one string result back, as the DialogUtils dialogs do.
 */
package com.aldarex.callback;

public interface StringCallback {

    void onResult(String result);

}
