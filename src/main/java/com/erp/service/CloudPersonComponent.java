/*
 * Connects the personal-service module to the app factory. onInit records the environment,
 * prepares BrameTraRemember and the role and virtual-org managers, and installs a
 * CloudPersonHandlerImpl under its class name, reusing one that is already registered there.
 * receiveEvent sends the login-success event to that handler and passes every other event to the
 * base class. afterInit subscribes doCloudUserResult to the cloud_user_set_result event, which
 * starts SyncService when the result is true. logOutEvent clears the stored person info before the
 * base logout runs.
 */
package com.erp.service;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.erp.service.common.CloudPersonInfoBz;
import com.erp.service.common.EnvConfig;
import com.erp.service.util.BrameTraRemember;
import com.nd.android.sdp.common.photoviewpager.iml.ImageLoaderIniter;
import com.nd.cloud.org.SyncService;
import com.nd.brametra.common.sdk.virtual.VirtualOrgManager;
import com.nd.brametra.common.sdk.rbac.RbacRoleManager;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.appfactoryContextWrapper.SmcContext;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.component.IEventHandler;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

/**
 * 个人服务的Component
 *
 */
public class CloudPersonComponent extends ComponentBase {
    /**
     * Set in onInit and read by receiveEvent, so onInit must run before any login-success event
     * arrives.
     */
    private IEventHandler mEventHandler = null;

    public CloudPersonComponent() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void onInit() {
        // 设置当前环境
        EnvConfig.setCurEnvType(this.getEnvironment());
        BrameTraRemember.init(getContext());
        Log.i("BrameTraUserInit","------ 初始化RBAC离职权限");
        RbacRoleManager.getInstance().init();

        VirtualOrgManager.getInstance().syncUser();
        // The handler's class name is the registry key, so a handler registered earlier under that
        // name is reused instead of being replaced.
        String eventClassPath = CloudPersonHandlerImpl.class.getName();
        mEventHandler = AppFactory.instance().getIApfEvent().getEventHandler(eventClassPath);
        if (mEventHandler == null) {
            mEventHandler = new CloudPersonHandlerImpl();
            AppFactory.instance().getIApfEvent().addEventHandler(eventClassPath, mEventHandler);
        }
    }

    @Override
    protected MapScriptable receiveEvent(SmcContext context, String methodName,
                                          MapScriptable param) {
        Object object = null;
        // Only the login-success event goes to the shared handler. Its result is discarded and
        // null is returned, while every other method name is left to the base class dispatch.
        if("uc_on_login_success".equals(methodName)) {
            object = mEventHandler.receiveEvent(context, methodName, param);
            return null;
        } else {
            object = super.receiveEvent(context, methodName, param);
            return (MapScriptable) object;
        }
    }



    @Override
    public void onDestroy() {
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {

    }

    @Override
    public void afterInit() {
        // The base init runs first. The registration below then routes cloud_user_set_result to
        // this component's id and names the method doCloudUserResult, so renaming that method
        // stops the event from reaching it.
        super.afterInit();
        //注册事件-------cloudUserSet 成功后。。。。做事
        AppFactory.instance().registerEvent(getContext(), "cloud_user_set_result", getId(), "doCloudUserResult", true);

    }

    @Override
    public void afterInitByAsyn() {
        super.afterInitByAsyn();
        // Image loader setup runs on the asynchronous init path, after the base class's own async
        // work.
        ImageLoaderIniter.INSTANCE.init();
    }

    public void openTab() {

    }

    /**
     * Called by name for cloud_user_set_result. The param must carry a boolean under result,
     * because a missing key makes the unboxing cast throw. A true result starts SyncService, a
     * false one does nothing, and the method returns null either way.
     */
    public MapScriptable doCloudUserResult(Context context, MapScriptable mapScriptable) {

        boolean cloudUserSuccess = (boolean) mapScriptable.get("result");
        if (cloudUserSuccess) {
            Log.i("BrameTraUserInit","--------同步数据---- ");
            Intent serviceIntent = new Intent(context,
                    SyncService.class);
            context.startService(serviceIntent);
        }
        return null;
    }

    @Override
    public void loginEvent(MapScriptable param) {
        super.loginEvent(param);
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        return null;
    }

    @Override
    public void goPageForResult(PageUri page, ICallBackListener callBackListener) {
    }

    @Override
    public void logOutEvent(MapScriptable paramMapScriptable) {
        Log.i("BrameTraUserInit","----退出清除数据");
        /**
         * 退出清除数据
         */
        if(CloudPersonInfoBz.isSureOrg()){
            // When the sure-org flag is set, it is only reset and cloudLoginOut is skipped. In
            // both branches clearInfo then runs, before the base class handles logout.
            CloudPersonInfoBz.setSureOrg(false);
        }else{
            CloudPersonInfoBz.cloudLoginOut();
        }
        CloudPersonInfoBz.clearInfo();
        super.logOutEvent(paramMapScriptable);
    }

}
