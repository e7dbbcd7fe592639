/*
 * Schedules LogUploadTask on a Timer at the log upload interval from ConfigStore, but only if the
 * network the only-WiFi setting allows is available when the timer starts. The interval and the
 * network condition are read once, in startUploadTimer. If the condition fails, the Timer is
 * created with nothing scheduled and uploads stay off until start is called again. As in the other
 * schedulers, start stores the Context, cancels the previous timer and task, and builds new ones
 * on the lazily created singleton.
 */
package com.beltara.mdp.scheduler;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.beltara.mdp.dao.ConfigStore;
import com.beltara.mdp.task.LogUploadTask;
import com.beltara.mdp.util.LogUtil;

import java.util.Timer;
import java.util.TimerTask;

public class LogUploadScheduler {


    private Context context;

    private static Timer timer;
    private static TimerTask task;

    private static LogUploadScheduler instance;


    private LogUploadScheduler() {
    }

    private void startUploadTimer() {
        LogUtil.i("ALCT", "start upload log timer...");
        timer = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {
                LogUtil.i("ALCT", "run upload log task ..");
                new LogUploadTask(context).execute();
            }
        };
        ConfigStore configStore = new ConfigStore();
        int intervalMillis = configStore.getUploadLogInterval(context);
        boolean isOnlyWifi = configStore.isOnlyWifi(context);
        LogUtil.i("ALCT", "The upload log interval is:" + intervalMillis + ", onlyWifi is:" + isOnlyWifi);
        // The network is checked only here, so losing or gaining a network later does not change
        // whether the task is scheduled.
        if (shouldUpload(isOnlyWifi)) {
            // The period is always positive, because getUploadLogInterval replaces non-positive
            // values with 1,800,000 ms.
            timer.schedule(task, 0, intervalMillis);
        } else {
            LogUtil.w("ALCT", "can not upload log, onlyWifi is " + isOnlyWifi + "isNetworkConnected " + isAnyNetworkConnected());
        }

    }


    private boolean isAnyNetworkConnected() {
        if (this.context != null) {
            // Returns whether the active network reports itself available; with no context or no
            // active network the result is false.
            ConnectivityManager connectivityManager = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null) {
                return networkInfo.isAvailable();
            }
        }
        return false;
    }

    /**
     * WiFi网络是否可用
     */
    private boolean isWifiConnected() {
        if (context != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Looks at the WiFi network alone, so a connection over mobile data does not count
            // here.
            NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (networkInfo != null) {
                return networkInfo.isAvailable();
            }
        }
        return false;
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

    public synchronized static LogUploadScheduler getInstance() {
        if (instance == null) {
            instance = new LogUploadScheduler();
        }
        return instance;
    }

    public void start(Context context) {
        this.context = context;
        stopUploadTimer();
        startUploadTimer();
    }


    private boolean shouldUpload(boolean isOnlyWifi) {
        // Without only-WiFi, any available network is enough; with it, only WiFi counts. For
        // example, only-WiFi set with mobile data alone gives false, so no upload is scheduled.
        if (!isOnlyWifi && isAnyNetworkConnected()) {
            return true;
        }
        if (isOnlyWifi && isWifiConnected()) {
            return true;
        }
        return false;
    }

}
