/*
 * Downloads a file from a URL into filePath and reports the outcome through a SaveCallback.
 * DownloadApi fetches the body. The map step streams it to disk with HHSoftFileUtils.saveStream
 * and turns the boolean result into the path, or into an empty string on failure.
 * SchedulerUtils.applySchedulers sets the threads, and the Observer then turns that string or any
 * error into exactly one onSuccess or onError call on the callback.
 */
package com.zenvirix.datamanager;

import android.text.TextUtils;
import android.util.Log;

import com.zenvirix.datamanager.api.DownloadApi;
import com.zenvirix.datamanager.api.SchedulerUtils;
import com.zenvirix.hhsoftsdkkit.network.RetrofitManager;
import com.zenvirix.hhsoftsdkkit.proxy.SaveCallback;
import com.zenvirix.hhsoftsdkkit.utils.HHSoftFileUtils;
import com.aldarex.base.HuahanApplication;
import com.aldarex.util.CommonUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import okhttp3.ResponseBody;

public class DownloadManager {

    /**
     * 下载
     * 
     * @param fileUrl
     * @param filePath
     * @param callback
     */
    public static void download(String fileUrl, String filePath, SaveCallback callback) {
        // The download host is the "aldarex.api.host" system property (with a fallback) plus "/",
        // without the "/api/v3/" prefix that RequestManager uses.
        RetrofitManager.getInstance().create2(System.getProperty("aldarex.api.host", "https://apptestapi.example") + "/", DownloadApi.class)
            .downloadFile(fileUrl)
        .map((ResponseBody body) -> {
            // contentLength is -1 when the server sends no length, and the callback also goes to
            // saveStream.
            boolean downloadSuccess = HHSoftFileUtils.saveStream(body.byteStream(), filePath,
                                                           body.contentLength(), callback);
            // Map operators cannot emit null, so an empty string marks a failed save for onNext.
            return downloadSuccess ? filePath : "";
        }).compose(SchedulerUtils.applySchedulers()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Logs only; the Disposable is not kept, so the download cannot be cancelled from
                // here.
                Log.i("BaseDataManager", "onSubscribe==");
            }

            @Override
            public void onNext(String s) {
                Log.i("BaseDataManager", "onNext==" + s);
                if (callback != null) {
                    // An empty value means saveStream returned false, which is reported like a
                    // network error, with an empty message.
                    if (TextUtils.isEmpty(s)) {
                        callback.onError("");
                    } else {
                        // 成功
                        if (filePath.endsWith(".jpg"))
                            CommonUtils.scanMediaFile(HuahanApplication.getAppContext(), filePath);
                        // A ".jpg" target is media-scanned before onSuccess, so the image can
                        // already be indexed when the caller is told.
                        callback.onSuccess();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("BaseDataManager", "onError==" + Log.getStackTraceString(e));
                if (callback != null) {
                    // Reached when the request fails or when the map step throws while saving; the
                    // empty message matches the save-failure branch.
                    callback.onError("");
                }

            }

            @Override
            public void onComplete() {

            }
        });
    }
}
