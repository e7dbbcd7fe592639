/*
 * Runs AppStatusUploadTask at once and then every 300,000 ms on a java.util.Timer held by a lazily
 * created singleton. start records the Context, cancels any running timer and schedules a new one,
 * so repeated calls leave a single timer. The task reads the context field each time it runs.
 */
package com.beltara.mdp.scheduler;

import android.content.Context;

import com.beltara.mdp.task.AppStatusUploadTask;
import com.beltara.mdp.util.LogUtil;

import java.util.Timer;
import java.util.TimerTask;

/**
 * app 状态上报监控器
 *
 */
public class AppStatusScheduler {
    private Context context;
    // 5分钟
    private static int loopTime = 300 * 1000;
    private static Timer timer;
    private static TimerTask task;
    private static AppStatusScheduler instance;

    private AppStatusScheduler() {
    }


    /**
     * Replaces the static timer and task without cancelling them, which is why start calls
     * stopUploadTimer first.
     */
    public void startUploadTimer() {
        LogUtil.i("ALCT", "Enter AppRunningStatusUploadTimer-startUploadTimer()...");
        timer = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {
                LogUtil.i("ALCT", "run upload app running status task ..");
                new AppStatusUploadTask(context).execute();
            }
        };
        timer.schedule(task, 0, loopTime);
    }

    /**
     * 取消Timer和Task
     */
    public void stopUploadTimer() {
        if (task != null) {
            task.cancel();
            task = null;
        }
        if (timer != null) {
            // purge drops the cancelled task from the queue, and setting both fields to null lets
            // a later start build new ones.
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }

    public synchronized static AppStatusScheduler getInstance(){
        if(instance ==null){
            instance = new AppStatusScheduler();
        }
        return instance;
    }

    public void start(Context context){
        this.context = context;
        stopUploadTimer();
        startUploadTimer();
    }
}
