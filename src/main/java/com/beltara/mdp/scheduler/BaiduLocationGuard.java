/*
 * Watches the Baidu location client and restarts it when fixes stop arriving. A singleton timer
 * fires at once and then every 300,000 ms. Each run reads the last known BDLocation through
 * BDLocationUtil and calls restartLocation when that fix is more than 300,000 ms old. start stores
 * the Context that BDLocationUtil uses and replaces any running timer.
 */
package com.beltara.mdp.scheduler;

import android.content.Context;

import com.beltara.mdp.util.BDLocationUtil;
import com.beltara.mdp.util.LogUtil;
import com.beltara.mdp.util.TimeUtil;
import com.baidu.location.BDLocation;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 百度定位进程守护
 *
 */
public class BaiduLocationGuard {

    private Context context;
    // 5分钟
    private static int loopTime = 300*1000;
    private static Timer timer;
    private static TimerTask task;
    private static BaiduLocationGuard instance;

    private BaiduLocationGuard(){}

    private void startTimer() {
        LogUtil.i("ALCT","Enter BaiduLocationProcessGuard-startTimer()...");
        timer = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {
                LogUtil.i("run baidu location check task ..");
                checkLastLocation();
            }
        };
        timer.schedule(task, 0, loopTime);
    }

    private void checkLastLocation() {
        BDLocation lastKnownLocation = BDLocationUtil.getInstance(context).getLastKnowLocation();
        // With no fix yet there is no time to compare, so the check ends without a restart.
        if(lastKnownLocation ==null){
            LogUtil.i("lastKnownLocation is null.");
            return;
        }
        //最后一次定位到现在已经超过5分钟，需要重启定位
        Date lastLocationTime = TimeUtil.fromMillis(lastKnownLocation.getTime());
        long diffMillis = TimeUtil.getTimeDifference(TimeUtil.currentTime(),lastLocationTime);
        // For example, a difference of 360,000 ms (six minutes) exceeds 300,000 and triggers a
        // restart, while 240,000 does not.
        if(diffMillis > 300*1000 ){
            LogUtil.i("lastKnownLocationTime: "+lastKnownLocation.getTime());
            //重启定位
            BDLocationUtil.getInstance(context).restartLocation();
        }
    }

    /**
     * 取消Timer和Task
     */
    private void stopTimer(){
        if(task!=null){
            task.cancel();
            task = null;
        }
        if(timer!=null){
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }

    public synchronized static BaiduLocationGuard getInstance(){
        if(instance ==null){
            instance = new BaiduLocationGuard();
        }
        return instance;
    }

    /**
     * Stops the previous timer before starting a new one, so calling start again resets the
     * schedule instead of adding a second timer.
     */
    public void start(Context context){
        this.context = context;
        stopTimer();
        startTimer();
    }
}
