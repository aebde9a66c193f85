/*
 * Starts a background sync of the current user's virtual-organization data and only logs the
 * outcome. getInstance hands out one shared manager through double-checked locking on the volatile
 * field. syncUser lazily builds the business object, runs its Observable on the IO scheduler and
 * delivers the callbacks on the Android main thread. Nothing is returned to the caller, so success
 * and failure show up only in the log.
 */
package com.nd.brametra.common.sdk.virtual;

import com.nd.brametra.common.sdk.loghepler.CloudLogger;
import com.nd.brametra.common.sdk.virtual.bean.VirtualBean;
import com.nd.brametra.common.sdk.virtual.business.IVirtualOrgBusiness;
import com.nd.brametra.common.sdk.virtual.business.VirtualOrgBusiness;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 虚拟组织Manager
 */
public class VirtualOrgManager {
    /**
     * Volatile so that a thread skipping the lock in getInstance still sees a fully constructed
     * instance.
     */
    private static volatile VirtualOrgManager mInstance = null;
    private IVirtualOrgBusiness mVirtualOrgBusiness = null;

    private VirtualOrgManager(){
    }

    /**
     * 获取虚拟组织管理对象
     * @return 管理对象
     */
    public static VirtualOrgManager getInstance(){
        if (mInstance == null){
            synchronized (VirtualOrgManager.class){
                if (mInstance == null){
                    mInstance = new VirtualOrgManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * 获取虚拟组织服务类
     * @return 服务类对象
     */
    private IVirtualOrgBusiness getBusiness(){
        // Created on first use and reused for every later sync.
        if (mVirtualOrgBusiness == null){
            mVirtualOrgBusiness = new VirtualOrgBusiness();
        }
        return mVirtualOrgBusiness;
    }


    public void syncUser(){
     // Each call subscribes again, so one request goes out per call, and the received bean is not
     // kept.
     getBusiness().syncUser().subscribeOn(Schedulers.io())
             .observeOn(AndroidSchedulers.mainThread())
             .subscribe(new Observer<VirtualBean>() {
                 @Override
                 public void onCompleted() {

                 }

                 @Override
                 public void onError(Throwable e) {
                     CloudLogger.i("VirtualOrgManager", "ERP同步人员失败 ");
                 }

                 @Override
                 public void onNext(VirtualBean virtualBean) {
                     CloudLogger.i("VirtualOrgManager", "ERP同步人员 ");
                 }
             });
    }
}
