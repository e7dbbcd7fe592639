/*
 * Fetches the image names of an order in the background through ImageApi.getImageNames, passing
 * three strings from the caller, and sends the result to an optional OnDownloadResultListener.
 * handleImageNamesResult has three branches. A null response gives the fixed failure SS000000, and
 * a response with an error forwards its own code and message. Any other response passes
 * getImageNames() to onSuccess. Each branch notifies the listener first and logs afterwards.
 */
package com.beltara.mdp.task;

import android.content.Context;
import android.os.AsyncTask;

import com.beltara.mdp.status.ImageApi;
import com.beltara.mdp.callback.OnDownloadResultListener;
import com.beltara.mdp.response.DownLoadImageNamesResponse;
import com.beltara.mdp.util.LogUtil;

/**
 * 获取订单图片名集合的异步任务
 */
public class GetImageNamesTask extends AsyncTask<String, Void, DownLoadImageNamesResponse> {

    private OnDownloadResultListener listener;
    private Context context;

    /**
     * Private, so a task is only ever built with a context and a listener.
     */
    private GetImageNamesTask() {
    }

    public GetImageNamesTask(Context context,
                             OnDownloadResultListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected DownLoadImageNamesResponse doInBackground(String... request) {
        LogUtil.i("ALCT","GetImageNamesTask --- "+" GetImageNamesTask...doInBackground");
        // execute() must be given at least three strings, forwarded in order as request[0] to
        // request[2].
        DownLoadImageNamesResponse imageNamesResponse = new ImageApi().getImageNames(context,
                request[0],request[1],request[2]);
        return imageNamesResponse;
    }

    @Override
    protected void onPostExecute(DownLoadImageNamesResponse imageNamesResponse) {
        handleImageNamesResult(imageNamesResponse);
    }

    /**
     * 订单图片名集合结果
     *
     * @param response
     */
    protected void handleImageNamesResult(DownLoadImageNamesResponse response) {
        LogUtil.i("ALCT","GetImageNamesTask --- "+" GetImageNamesTask...onPostExecute");
        if (response == null) {
            if (listener != null) {
                listener.onFailure("SS000000",
                        "\u51fa\u4e86\u70b9\u5c0f\u95ee\u9898\u5566\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5~");
            }
            LogUtil.e("ALCT","GetImageNamesTask --- "+" GetImageNamesTask... failed");
        } else if (response.hasError()) {
            if (listener != null) {
                listener.onFailure(response.getErrorCode(), response.getErrorMessage());
            }
            LogUtil.e("ALCT","GetImageNamesTask --- "+" GetImageNamesTask... failed");
        } else {
            if (listener != null) {
                // The names collection is passed on as returned; this code does not check whether
                // it is empty or null.
                listener.onSuccess(response.getImageNames());
            }
            LogUtil.i("ALCT","GetImageNamesTask --- "+" GetImageNamesTask.. succeed");
        }
    }
}
