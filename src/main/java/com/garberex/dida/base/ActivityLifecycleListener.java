/*
 * Counts started activities and treats a drop to zero as the app going to the background. At that
 * point it saves MyApp.user as JSON under "app_user_info" and starts a five-minute countdown whose
 * finish kills the app's own process. Resuming any activity cancels the countdown. If MyApp.user
 * is null on resume, it is restored from that JSON.
 */
package com.garberex.dida.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.umeng.analytics.MobclickAgent;
import com.vise.log.ViseLog;
import com.garberex.dida.entity.User;
import com.garberex.dida.utils.MyTimeCount;

public class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {
    private static final String TAG = ActivityLifecycleListener.class.getSimpleName() ;
    /**
     * Number of activities started but not yet stopped. When A opens B, B starts (2) before A
     * stops (1), so navigating inside the app never reaches 0.
     */
    private int refCount = 0;
    private static int ALL_TIME = 300;
    private MyTimeCount myTimeCount;

    /**
     * Stops a pending countdown and resets the seconds counter; does nothing until the timer has
     * first been created.
     */
    private void setTimeStatus(){
        if (myTimeCount != null){
            myTimeCount.cancel();
            ALL_TIME = 300;
        }
    }

    /**
     * Built only once: 300000 ms with 1000 ms ticks gives 300 ticks, matching ALL_TIME. The
     * activity captured is the one stopped first.
     */
    private void setMyTimeCount(final Activity activity){
        if (myTimeCount == null){
            myTimeCount = new MyTimeCount(300000L, 1000L, new MyTimeCount.TimeCountListener() {
                @Override
                public void everySecond(long millisUntilFinished) {
                    ALL_TIME --;
                }
                @Override
                public void finish() {
                    // The process is reported to analytics before it is killed.
                    int id = android.os.Process.myPid();
                    //结束应用程序
                    MobclickAgent.onKillProcess(activity.getApplicationContext());
                    android.os.Process.killProcess(id);
                    myTimeCount.cancel();
                }
            });
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        refCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Coming back within five minutes cancels the kill.
        setTimeStatus();
        if (MyApp.user == null){
            ViseLog.d("MyApp.user == null,恢复数据");
            MyApp.user = JSON.parseObject(MyApp.getShared().getString("app_user_info",""),User.class);
        }else {
            ViseLog.d("MyApp.user!=null");
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(final Activity activity) {
        refCount--;
        if (refCount == 0) {
            Log.d(TAG, "onActivityStopped: APP is run background");
            // Saved on every background transition so onActivityResumed can rebuild the user if
            // the static field was cleared.
            MyApp.getShared().putString("app_user_info",JSON.toJSONString(MyApp.user));
            Log.d(TAG, "onActivityStopped: 重新保存用户数据..");
            setMyTimeCount(activity);
            myTimeCount.start();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
