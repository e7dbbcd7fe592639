/*
 * Reusable RxJava 2 transformer that, applied with compose, runs subscription and disposal of the
 * upstream on the IO scheduler and delivers every event on the Android main thread.
 */
package com.zenvirix.datamanager.api;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SchedulerUtils {
    /**
     * Generic per call, so each use gets a transformer typed for its own stream, for example
     * Observable<ResponseBody> from DownloadApi.
     */
    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream
                        /*
                         * 指定订阅与取消订阅所用的调度器
                         * */
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        /*
                         * 指定观察者所用的调度器
                         * */
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
