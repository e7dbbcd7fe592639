package com.zenvirix.datamanager.api;

import io.reactivex.k;
import io.reactivex.p;
import io.reactivex.q;

public class SchedulerUtils {
    /**
     * Returns a new transformer per call. Subscription and disposal share one scheduler, and
     * downstream delivery moves to another.
     */
    public static <T> q<T, T> applySchedulers() {
        return new q<T, T>() {
            @Override
            public p<T> a(k<T> upstream) {
                return upstream
                        /*
                         * 指定订阅与取消订阅所用的调度器
                         * */
                        .subscribeOn(io.reactivex.d0.a_2.b())
                        .unsubscribeOn(io.reactivex.d0.a_2.b())
                        /*
                         * 指定观察者所用的调度器
                         * */
                        .observeOn(io.reactivex.w.b.a_2.a());
            }
        };
    }
}
