/*
 * Reacts to the login-success event. It marks the session as logged in, calls getUserRule with the
 * current uid as both arguments, re-reads roles and virtual-org data for that user, and then calls
 * onLoginSuccess. onLoginSuccess runs UcUserEvent.register on an IO thread and handles its result
 * on the main thread. An emitted true starts a base-data import; a false result or an error is
 * only logged.
 */
package com.erp.service;

import android.content.Context;

import com.erp.service.common.CloudPersonInfoBz;
import com.erp.service.userapi.UcUserEvent;
import com.nd.brametra.common.sdk.rbac.RbacRoleManager;
import com.nd.brametra.common.sdk.virtual.VirtualOrgManager;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.accountclient.CurrentUser;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.appfactoryContextWrapper.SmcContext;
import com.nd.smartcan.appfactory.component.IEventHandler;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.logger.Logger;

import nd.erp.android.bz.BzSysFrame;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CloudPersonHandlerImpl implements IEventHandler {
    public CloudPersonHandlerImpl() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public MapScriptable receiveEvent(SmcContext context, String methodName, MapScriptable param) {
        // Any other method name is ignored, and null is returned for every event.
        if ("uc_on_login_success".equals(methodName)) {
            Logger.i("BrameTraUserInit","--------"+methodName);

            /**
             * 标志登陆
             */
            CloudPersonInfoBz.setLogin();

            // Requires a signed-in current user, since getCurrentUser and getUser are dereferenced
            // without checks.
            CurrentUser curUser = UCManager.getInstance().getCurrentUser();
            long uid = curUser.getUser().getUid();
            //开始同步权限
            CloudPersonInfoBz.getUserRule(uid+"",uid+"");
            // The ERP roles and the tenant check, read at start for nobody, are read for this user.
            RbacRoleManager.getInstance().init();
            VirtualOrgManager.getInstance().syncUser();
            onLoginSuccess(context.getContext());
        }
        return null;
    }


    public void onLoginSuccess(Context context) {
        Logger.i("BrameTraUserInit", "--------CloudPersonHandlerImpl---loginEvent ");
        // subscribeOn moves the register work onto the IO scheduler, and observeOn delivers onNext
        // and onError on the Android main thread. The returned subscription is not kept, so
        // nothing here can cancel it.
        UcUserEvent.getInstance().register()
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
                        Logger.d("BrameTraUserInit", "CloudPersonHandlerImpl UCPerson 获取失败 ");
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        // Only true starts the base-data import. False and errors are just logged,
                        // with no retry.
                        if (aBoolean) {
                            Logger.i("BrameTraUserInit", "----CloudPersonHandlerImpl-- 同步基础数据");
                            //人事 基础数据同步
                            BzSysFrame.asyncImportBaseDataIfNeed();
                        } else {
                            Logger.d("BrameTraUserInit", "CloudPersonHandlerImpl UcUserEvent false ");
                        }
                    }
                });
    }


}
