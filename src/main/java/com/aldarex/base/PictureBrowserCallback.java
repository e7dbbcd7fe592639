/*
 * Reports by toast how saving one image from PictureBrowserActivity turned out. The activity
 * supplies the context and the message strings, and url is appended to the success text.
 */
package com.aldarex.base;

import com.zenvirix.hhsoftsdkkit.proxy.SaveCallback;
import com.zenvirix.hhsoftsdkkit.utils.LoadingDialogUtils;
import com.aldarex.R;
import com.aldarex.util.CommonUtils;

/**
 * Save callback for one image. It toasts the result and, on success, asks the media scanner to
 * index url.
 */
class PictureBrowserCallback implements SaveCallback {
    final PictureBrowserActivity	activity;
    final String		url;

    PictureBrowserCallback(PictureBrowserActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onError(String msg) {
        // msg from the saver is not shown; the user sees only the generic failure text.
        LoadingDialogUtils.getInstance().showToast(this.activity.getContext(), this.activity.getString(R.string.save_photo_fail));
    }

    @Override
    public void onSuccess() {
        LoadingDialogUtils.getInstance().showToast(this.activity.getContext(), this.activity.getString(R.string.save_photo_success) + this.url);
        CommonUtils.scanMediaFile(this.activity.getContext(), this.url);
    }

    @Override
    public void onProgress(int idx) {
    }
}
