/*
 * Keeps a record of the server's time: it asks the repository for it right away and then every two
 * minutes, and again whenever a connectivity broadcast arrives while the network is up. The
 * scheduled path and the broadcast path both go through getServerTime, whose flag lets only one
 * request run at a time. On success the returned string is stored with the monotonic clock reading
 * taken when the response arrived, and the service stops itself. onDestroy then cancels the
 * schedule and removes the receiver that onCreate set up.
 */
package com.nd.sdp.android.appraise.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.net.ConnectivityManager;
import android.os.IBinder;
import android.os.SystemClock;
import android.util.Log;

import com.nd.sdp.android.appraise.di.AppComponent;
import com.nd.sdp.android.appraise.di.AppComponentFactory;
import com.nd.sdp.android.appraise.model.AppraiseApiRepository;
import com.nd.sdp.android.appraise.model.dto.ServerTime;
import com.nd.sdp.android.appraise.utils.CommonUtils;
import com.nd.sdp.android.appraise.utils.ServerTimeUtils;
import com.nd.smartcan.frame.util.AppContextUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * 获取服务端时间的服务
 */
public class ServerTimeService extends Service {


    private static final String TAG = "ServerTimeService";

    @Inject
    AppraiseApiRepository mAppraiseApiRepository;


    private ScheduledExecutorService scheduExecSingle;
    private volatile boolean isServerTimeRequesting = false;


    @Override
    public IBinder onBind(Intent intent) {
        // Returns null because the service is only started, never bound.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // 注入依赖
        AppComponent appComponent = AppComponentFactory.getAppComponent(this);
        // Injection has to happen before scheduling, because the runnable has no initial delay and
        // may call getServerTime at once, which uses mAppraiseApiRepository.
        appComponent.inject(this);

        // 定时获取
        scheduExecSingle = Executors.newSingleThreadScheduledExecutor();
        // With a fixed delay, each run starts 120 s after the previous run returns. getServerTime
        // returns as soon as it subscribes, so the gap is counted from the request, not from its
        // response.
        scheduExecSingle.scheduleWithFixedDelay(mServerTimeRunnable, 0, 2*60, TimeUnit.SECONDS);

        // 注册网络状态监听
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Only senders holding the permission named by the package name plus
        // ".permission.CONNECTIVITY_CHANGE" can reach this receiver. The null handler makes
        // onReceive run on the main thread.
        registerReceiver(mNetworkChangeReceiver, intentFilter,
                CommonUtils.getPackageName(AppContextUtils.getContext()) + ".permission.CONNECTIVITY_CHANGE", null);


    }


    @Override
    public void onDestroy() {
        Log.d(TAG, "--终止定时获取服务端时间！");
        // shutdown cancels the periodic task, so no further scheduled fetches start after this.
        scheduExecSingle.shutdown();

        Log.d(TAG, "--移除网络状态监听！");
        // This pairs with the registration in onCreate. Unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        unregisterReceiver(mNetworkChangeReceiver);

    }

    @Override
    public void unbindService(ServiceConnection conn) {
        super.unbindService(conn);

    }

    private Runnable mServerTimeRunnable = new Runnable() {
        @Override
        public void run() {
            getServerTime();
        }
    };

    /**
     * A broadcast while offline only logs. While online it tries a fetch, which the in-flight flag
     * drops if a request is already running.
     */
    private BroadcastReceiver mNetworkChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d(TAG, "--网络发生变化！");
            if(ServerTimeUtils.isNetworkAvailable(getApplicationContext())){
                Log.d(TAG, "--当前网络可用，开始获取服务端时间！");
                getServerTime();
            }else{
                Log.d(TAG, "--当前网络不可用！");
            }

        }
    };



    /**
     * The flag keeps at most one request in flight. It is set from the scheduler thread and the
     * receiver's main thread but cleared on the main thread; the check and set are synchronized
     * and the flag is volatile, so overlapping calls cannot both pass the check.
     */
    public synchronized void getServerTime(){
        if(!isServerTimeRequesting){

            isServerTimeRequesting = true;
            mAppraiseApiRepository.getServerTime()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(@NonNull String response) throws Exception {
                            Log.d(TAG, "--获取服务端时间成功：" + response);
                            ServerTime st = new ServerTime();
                            st.serverTime = response;
                            // The monotonic clock reading is taken when the response is handled on
                            // the main thread and is stored together with the server's string.
                            st.elapsedRealtime = SystemClock.elapsedRealtime();

                            ServerTimeUtils.putCurrentServerTime(getApplicationContext(), st);
                            Log.d(TAG, "--终止获取服务端时间的Service！");

                            // The flag is cleared before stopSelf. stopSelf leads to onDestroy, so
                            // a single success ends both the schedule and the network listening.
                            isServerTimeRequesting = false;
                            ServerTimeService.this.stopSelf();
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(@NonNull Throwable throwable) throws Exception {
                            Log.d(TAG, "--获取服务端时间失败！");
                            // On failure the service keeps running, so the next scheduled run or
                            // connectivity broadcast tries again.
                            isServerTimeRequesting = false;
                        }
                    });

        }

    }

}
