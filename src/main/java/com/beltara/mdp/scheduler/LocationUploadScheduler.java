/*
 * Runs LocationUploadTask at once and then at the upload interval from ConfigStore, using a Timer
 * owned by a lazily created singleton. The interval is read only when the timer starts, so a value
 * saved later through ConfigStore takes effect on the next start, which cancels the old timer
 * first.
 */
package com.beltara.mdp.scheduler;

import android.content.Context;

import com.beltara.mdp.dao.ConfigStore;
import com.beltara.mdp.task.LocationUploadTask;
import com.beltara.mdp.util.LogUtil;

import java.util.Timer;
import java.util.TimerTask;

public class LocationUploadScheduler {

    private Context context;

    private static Timer timer;
    private static TimerTask task;
    private static LocationUploadScheduler instance;

    private LocationUploadScheduler() {
    }


    private void startUploadTimer() {
        LogUtil.i("ALCT", "enter method start upload location timer..");
        timer = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {
                LogUtil.i("ALCT", "run upload location task...");
                new LocationUploadTask(context).execute();
            }
        };
        // getUploadLocationInterval never returns 0 or less, and Timer.schedule requires a
        // positive period; a missing setting gives 300,000 ms.
        int intervalMillis = new ConfigStore().getUploadLocationInterval(context);
        LogUtil.i("ALCT", "The location uploadInterval is:" + intervalMillis);
        timer.schedule(task, 0, intervalMillis);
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
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }

    public synchronized static LocationUploadScheduler getInstance(){
        if(instance ==null){
            instance = new LocationUploadScheduler();
        }
        return instance;
    }

    /**
     * The Context is stored before startUploadTimer because both the interval lookup and each task
     * run read it.
     */
    public void start(Context context){
        this.context = context;
        stopUploadTimer();
        startUploadTimer();
    }



}
