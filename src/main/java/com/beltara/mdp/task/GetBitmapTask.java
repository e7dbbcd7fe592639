/*
 * Turns downloaded image data into a saved file path for the listener. doInBackground decodes the
 * response's file data with BitmapUtil, and handleBitmap saves the bitmap and reports its path. A
 * null path from saveBitmap is reported as failure SS000000.
 */
package com.beltara.mdp.task;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.beltara.mdp.callback.OnDownloadResultListener;
import com.beltara.mdp.util.BitmapUtil;
import com.beltara.mdp.util.LogUtil;

/**
 * 由下载的订单图片数据生成图片的异步任务
 */
public class GetBitmapTask extends AsyncTask<Integer, Void, Bitmap> {


    private com.beltara.mdp.response.DownloadImageResponse response;
    private OnDownloadResultListener listener;

    /**
     * With this constructor the response field stays null, so doInBackground would throw on
     * response.getFileData(); use the two-argument form instead.
     */
    public GetBitmapTask() {
    }

    /**
     * @param response 图片下载结果
     * @param listener 回调对象
     */
    public GetBitmapTask(com.beltara.mdp.response.DownloadImageResponse response,
                         OnDownloadResultListener listener) {
        this.response = response;
        this.listener = listener;
    }

    @Override
    protected Bitmap doInBackground(Integer... params) {
        LogUtil.i("ALCT","GetBitmapTask...doInBackground");
        // The execute() parameters are ignored; all input comes from the response held in the
        // field.
        return BitmapUtil.decodeBitmap(response.getFileData());
    }

    @Override
    protected void onPostExecute(Bitmap result) {
        handleBitmap(result);
    }

    /**
     * bitmap生成回调
     *
     * @param bitmap
     */
    protected void handleBitmap(Bitmap bitmap) {
        LogUtil.i("ALCT","GetBitmapTask...onPostExecute");
        // The save runs in onPostExecute, which is on the main thread, not in the background step.
        String realPath = BitmapUtil.saveBitmap(bitmap);
        if (realPath == null) {
            if (listener != null) {
                listener.onFailure("SS000000",
                        "\u51fa\u4e86\u70b9\u5c0f\u95ee\u9898\u5566\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5~");
            }
        } else {
            if (listener != null) {
                listener.onSuccess(realPath);
            }
        }

    }
}
