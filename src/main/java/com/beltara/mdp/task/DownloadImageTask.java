/*
 * First of two steps in fetching an image: ImageApi.downloadImage runs in the background with five
 * strings from the caller. On success the response is passed to GetBitmapTask, which decodes and
 * saves the image and then calls the same listener. Failures are reported here: a null response
 * gets the fixed code SS000000, and an error response forwards its own code and message. If the
 * response has no error but its file data is null, neither task calls the listener.
 */
package com.beltara.mdp.task;

import android.content.Context;
import android.os.AsyncTask;

import com.beltara.mdp.status.ImageApi;
import com.beltara.mdp.callback.OnDownloadResultListener;
import com.beltara.mdp.response.DownloadImageResponse;
import com.beltara.mdp.util.LogUtil;

/**
 * 获取订单图片的异步任务
 */
public class DownloadImageTask extends AsyncTask<String, Void, DownloadImageResponse> {

    private OnDownloadResultListener listener;
    private Context context;

    /**
     * Private, so a task can only be created with a context and a listener.
     */
    private DownloadImageTask() {
    }

    public DownloadImageTask(Context context,
                             OnDownloadResultListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected DownloadImageResponse doInBackground(String... request) {
        LogUtil.i("ALCT","DownloadImageTask --- DownloadImageTask...doInBackground");
        // execute() must be given at least five strings, forwarded in order as request[0] to
        // request[4].
        DownloadImageResponse DownloadImageResponse = new ImageApi()
                .downloadImage(context, request[0], request[1],
                        request[2], request[3], request[4]);
        return DownloadImageResponse;
    }

    @Override
    protected void onPostExecute(DownloadImageResponse DownloadImageResponse) {
        handleImageUrlResult(DownloadImageResponse);
    }

    /**
     * 处理图片下载结果，成功时异步生成图片
     *
     * @param response
     */
    protected void handleImageUrlResult(DownloadImageResponse response) {
        LogUtil.i("ALCT","DownloadImageTask --- DownloadImageTask...onPostExecute");
        if (response == null) {
            LogUtil.e("ALCT","DownloadImageTask --- DownloadImageTask... failed");
            if (listener != null) {
                listener.onFailure("SS000000",
                        "\u51fa\u4e86\u70b9\u5c0f\u95ee\u9898\u5566\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5~");
            }
        } else if (response.hasError()) {
            LogUtil.e("ALCT","DownloadImageTask --- DownloadImageTask... failed");
            if (listener != null) {
                listener.onFailure(response.getErrorCode(), response.getErrorMessage());
            }
        } else if (response.getFileData() != null) {
            LogUtil.i("ALCT","DownloadImageTask --- DownloadImageTask.. get image URL succeed");
            // Starts a second AsyncTask from the main thread. This task ends before the bitmap is
            // ready, so onSuccess comes only from GetBitmapTask.
            new GetBitmapTask(response, listener).execute();
        }
    }
}
