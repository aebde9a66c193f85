/*
 * Android service that stores the configured work host as the domain host when created, and on
 * each start registers the cloud user event. When registration reports true, it starts the org
 * sync and the manager-department calculation in the background. It then records the current user
 * and organization ids in both CurrentPeopleInfo and GlobalVariables. Destroying the service
 * cancels the next org sync.
 */
package com.nd.cloud.org;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.erp.service.common.CloudPersonInfoBz;
import com.erp.service.userapi.CloudUserEvent;
import com.nd.cloud.base.GlobalVariables;
import com.nd.cloud.base.util.ThreadUtil;
import com.nd.cloud.org.runnable.CalcMgrDepartment;
import com.nd.cloud.org.runnable.SyncOrg;
import com.nd.brametra.library.config.environmentConfig.CloudConfigManager;
import com.nd.sdp.imapp.fix.Hack;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SyncService extends Service {

    public SyncService() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind, so the service is only used through start
        // commands.
        return null;
    }

    @Override public void onCreate() {
        super.onCreate();

        String work = CloudConfigManager.getInstance().getwork();

        // Only one trailing slash is removed, e.g. "host/" becomes "host", while "host//" keeps
        // one slash.
        if (work.endsWith("/")) {
            work = work.substring(0, work.length() - 1);
        }

        GlobalVariables.setDomainHost(work);
    }

    @Override public int onStartCommand(Intent intent, int flags, int startId) {
        // Every start command registers again, so repeated starts repeat the sync launch and the
        // id recording.
        afterUserInit();
        return super.onStartCommand(intent, flags, startId);
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // The shared SyncOrg instance outlives the service, so its next sync is cancelled here.
        SyncOrg.getInstance().cancelNextSync();
    }

    private void afterUserInit() {

        // Registration runs on the io scheduler and results arrive on the main thread; onCompleted
        // is ignored and onError only logs, so a failed registration starts no sync.
        CloudUserEvent.getInstance().register()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Boolean result) {
                        // A false result skips the sync launch and the id recording entirely.
                        if (result) {
                            try {
                                // Both tasks start before the ids below are stored, so they may
                                // run before those ids are set.
                                ThreadUtil.runBackground(SyncOrg.getInstance());
                                ThreadUtil.runBackground(new CalcMgrDepartment());
                                //记录当前的用户和组织信息
                                //用户信息
                                if (!TextUtils.isEmpty(CloudPersonInfoBz.getUcUid())) {
                                    // A non-numeric id makes parseLong throw; the catch only logs
                                    // it, and the organization id below is then left unset.
                                    long mUCID = Long.parseLong(CloudPersonInfoBz.getUcUid());
                                    CurrentPeopleInfo.getInstance(getApplication()).setUcId(mUCID);
                                    GlobalVariables.setUcId(mUCID);
                                }
                                // The text "null" in any case counts as no organization id, so it
                                // is never parsed.
                                if (!TextUtils.isEmpty(CloudPersonInfoBz.getUcOid())
                                        && !"null".equalsIgnoreCase(CloudPersonInfoBz.getUcOid())) {
                                    long mOID = Long.parseLong(CloudPersonInfoBz.getUcOid());
                                    CurrentPeopleInfo.getInstance(getApplication()).setOrganizationId(mOID);
                                    GlobalVariables.setOrgId(mOID);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }
}
