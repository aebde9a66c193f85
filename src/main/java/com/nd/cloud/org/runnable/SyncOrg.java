/*
 * Runs one shared company organisation sync, departments then people, after waiting for the
 * company id to become known. An atomic flag keeps a second call from starting while a run is in
 * progress. A main-looper handler re-queues the sync on a background thread five minutes after a
 * failure.
 */
package com.nd.cloud.org.runnable;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.nd.cloud.base.util.BaseUtil;
import com.nd.cloud.base.util.Logger;
import com.nd.cloud.base.util.ThreadUtil;
import com.nd.cloud.org.CurrentPeopleInfo;
import com.nd.cloud.org.business.OrgLogic;
import com.nd.smartcan.appfactory.AppFactory;

import java.util.concurrent.atomic.AtomicBoolean;

public class SyncOrg implements Runnable {

    private static SyncOrg sInstance = new SyncOrg();
    private AtomicBoolean mRunning = new AtomicBoolean();
    private SyncHandler sSyncHandler = new SyncHandler();

    private SyncOrg() {
    }

    public static SyncOrg getInstance() {
        return sInstance;
    }

    public void cancelNextSync() {
        sSyncHandler.removeMessages(0);
    }

    public void execute() {
        // Runs synchronously on the caller's thread; only the delayed retry goes through
        // ThreadUtil.
        run();
    }

    @Override
    public void run() {
        // A call arriving while another run holds the flag returns at once without syncing.
        if (!mRunning.getAndSet(true)) {
            int tryTimes = 0;
            try {
                while (true) {
                    ++tryTimes;
                    try {
                        long companyId = CurrentPeopleInfo.getInstance(AppFactory.instance().getApplicationContext()).getCompanyId();
                        //等待(200ms * 100) 20秒 处理
                        BaseUtil.sleepSilently(200);
                        if (companyId == -1 && tryTimes < 100) {
                            continue;
                        }

                        if (-1 == companyId) {
                            return;
                        }

                        OrgLogic.syncDepartment(companyId);
                        OrgLogic.syncPeople(companyId);
                        return;
                    } catch (Exception e) {
                        Logger.d("SyncOrg", "sync fail", e);
                        postDelay();
                        break;
                    }
                }
            } finally {
                mRunning.set(false);
            }
        }
    }

    /**
     * 五分钟后同步
     */
    void postDelay() {
        sSyncHandler.removeMessages(0);
        sSyncHandler.sendEmptyMessageDelayed(0, 5 * 60 * 1000);
    }

    /**
     * 异常后，自动延迟调用同步执行
     */
    private static class SyncHandler extends Handler {

        private SyncHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            ThreadUtil.runBackground(SyncOrg.getInstance());
        }
    }

}
