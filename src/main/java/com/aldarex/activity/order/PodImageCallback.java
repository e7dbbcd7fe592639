/*
 * Result listener for one POD image upload in the unload flow, created by UnloadRegisterCallback's
 * nested PodListener. Success is only logged. On failure it reports the code and message against
 * the order code through reportProvinceError and ignores that call's result. It then toasts them
 * on the activity, reached through the owner's enclosing listeners.
 */
package com.aldarex.activity.order;

import android.util.Log;

import com.beltara.mdp.callback.OnResultListener;
import com.zenvirix.hhsoftsdkkit.utils.LoadingDialogUtils;
import com.aldarex.api.OrderApi;

class PodImageCallback implements OnResultListener {
    final String code;

    PodImageCallback(UnloadRegisterCallback.UnloadListener.UploadListener.PodListener obj, String code) {
        this.code = code;
        owner = obj;
// 构造方法
    }

    final UnloadRegisterCallback.UnloadListener.UploadListener.PodListener owner;

    @Override
    public void onSuccess() {
// 上传pod图片响应回调
        Log.i("wu", "uploadPODImage success");
    }

    @Override
    public void onFailure(String errorCode, String errorMessage) {
        Log.i("wu", "uploadPODImage failed");
        OrderApi.reportProvinceError(code, errorCode, "AL-ERROR10000 uploadPODImage onFailure " + errorMessage, (call, response) -> {
        }, (call, t) -> {
        });

        LoadingDialogUtils.getInstance().showToast(owner.inner.middle.outer.activity.getContext(), "操作失败：" + errorMessage + ", 错误码：" + errorCode);
    }
}
