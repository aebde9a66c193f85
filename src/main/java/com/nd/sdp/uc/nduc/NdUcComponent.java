package com.nd.sdp.uc.nduc;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.uc.IUcComponent;
import com.nd.sdp.uc.nduc.auth.UCAManager;
import com.nd.sdp.uc.nduc.auth.UCAvatarImpl;
import com.nd.sdp.uc.nduc.event.NdUcEventManager;
import com.nd.sdp.uc.nduc.event.impl.NdUcSendOpenTabActivityEvent;
import com.nd.sdp.uc.nduc.helper.ConfigPropertyHelper;
import com.nd.sdp.uc.nduc.helper.H5PageHelper;
import com.nd.sdp.uc.nduc.interceptor.InterceptorCallback;
import com.nd.sdp.uc.nduc.interceptor.InterceptorParam;
import com.nd.sdp.uc.nduc.js.UcJsInterface;
import com.nd.sdp.uc.nduc.ui.activity.UcChooseIdentityActivity;
import com.nd.sdp.uc.nduc.ui.activity.UcChooseOrgActivity;
import com.nd.sdp.uc.nduc.ui.activity.UcChooseUserActivity;
import com.nd.sdp.uc.nduc.ui.activity.UcCompleteInfoActivity;
import com.nd.sdp.uc.nduc.ui.activity.UcInvalidTokenDialogActivity;
import com.nd.sdp.uc.nduc.ui.activity.UcModifyPasswordActivity;
import com.nd.sdp.uc.nduc.ui.activity.UcRegisterActivity;
import com.nd.sdp.uc.nduc.ui.activity.UcSettingActivity;
import com.nd.sdp.uc.nduc.ui.activity.UcThirdAccountsActivity;
import com.nd.sdp.uc.nduc.ui.activity.UcThirdUsersActivity;
import com.nd.sdp.uc.nduc.util.PreferencesConfig;
import com.nd.sdp.uc.nduc.util.UcApfUserPortraitDataProvider;
import com.nd.sdp.uc.nduc.util.UcComponentUtils;
import com.nd.sdp.uc.nduc.util.UcDataProviderUtils;
import com.nd.sdp.uc.nduc.util.UcKvDataProvider;
import com.nd.sdp.uc.nduc.util.UcMafUnifyDataProvider;
import com.nd.sdp.uc.nduc.view.agreement.NdUcAgreementPageActivity;
import com.nd.sdp.uc.nduc.view.check.NdUcCheckActivity;
import com.nd.smartcan.accountclient.OnInvalidTokenListener;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.UCManagerConfiguration;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.component.LazyComponentBase;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.commons.util.helper.ExecutorsHelper;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.core.restful.ExtraErrorInfo;
import com.nd.smartcan.core.restful.LogHandler;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.core.security.BeforeSendHandler;
import com.nd.smartcan.core.security.ErrorHandler;
import com.nd.smartcan.core.security.IRequestDelegate;
import com.nd.smartcan.core.security.SecurityDelegate;
import com.nd.smartcan.frame.dao.GlobalHttpConfig;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.interfaces.ICurrentUser;
import com.nd.uc.auth2.Auth2Configuration;
import com.nd.uc.auth2.Auth2Manager;
import com.nd.uc.auth2.impl.device.DeviceAuthentication;
import com.nd.uc.auth2.impl.pwd.PwdAuthentication;
import com.nd.uc.thirdLogin.ThirdLoginManager;

import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

public class NdUcComponent extends LazyComponentBase implements IUcComponent {
    public static final String NDUC_COMPONENT_ID = "com.nd.sdp.component.nduccomponent";
    private static final String TAG = NdUcComponent.class.getSimpleName();
    /**
     * Static, so one listener is shared by every instance. It is registered in afterInitByAsyn and
     * unregistered in onDestroy by this same reference. It opens the invalid-token dialog activity
     * from the application context.
     */
    private static OnInvalidTokenListener mOnInvalidTokenListener = new OnInvalidTokenListener() {
        {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public void onInvalidToken() {
            // 进入token失效处理Activity
            Intent intent = new Intent(AppFactory.instance().getApplicationContext(), UcInvalidTokenDialogActivity.class);
            // NEW_TASK is required because the activity is started from the application context
            // rather than an activity. SINGLE_TOP keeps repeated invalid-token callbacks from
            // stacking copies while the dialog is already on top.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            AppFactory.instance().getApplicationContext().startActivity(intent);
        }
    };
    /**
     * Created in addDataProvider and kept so onDestroy can shut it down and drop it. Of the three
     * providers addDataProvider registers, only this one is held.
     */
    private UcKvDataProvider dataProvider;
    /**
     * Once afterInit adds it to SecurityDelegate, it runs before each request that goes through
     * that delegate. It adds headers only when the component reports isSdpMigrated.
     */
    private BeforeSendHandler mBeforeSendHandler = new BeforeSendHandler() {
        {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public void handle(IRequestDelegate iRequestDelegate) throws ResourceException {
            if (UcComponentUtils.isSdpMigrated()) {
                // Only a positive current user id is sent; a zero or negative id leaves the
                // SDP-USER-ID header off.
                if (UCManager.getInstance().getCurrentUserId() > 0) {
                    iRequestDelegate.setRequestHead("SDP-USER-ID", Long.toString(UCManager.getInstance().getCurrentUserId()));
                }
                // mVOrg is null until onInit runs, and TextUtils.isEmpty treats null as empty, so
                // requests sent earlier carry no vorg header.
                if (!TextUtils.isEmpty(mVOrg)) {
                    iRequestDelegate.setRequestHead("vorg", mVOrg);
                }
            }
        }
    };
    /**
     * Virtual org code read once in onInit from ConfigPropertyHelper and read afterwards by
     * mBeforeSendHandler on whatever thread sends the request.
     */
    private String mVOrg;
    /**
     * Serialises opening the login page when several requests fail with guest access denied at
     * once. tryLock never blocks, so a second caller arriving while the first holds the lock just
     * logs and skips. A failure after unlock can open the page again.
     */
    private final ReentrantLock mSyncLockGuest = new ReentrantLock();
    /**
     * Reacts only when all of these hold: the error code is WAF/GUEST_ACCESS_DENIED, guest mode is
     * on, and no user is logged in. Any other error passes through with no action.
     */
    private ErrorHandler mErrorHandler = new ErrorHandler() {
        {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public int handle(IRequestDelegate request, ResourceException e) {
            ExtraErrorInfo errorInfo = e.getExtraErrorInfo();
            if (errorInfo != null && "WAF/GUEST_ACCESS_DENIED".equals(errorInfo.getCode())) {
                // 游客模式
                if (UcComponentUtils.isGuestMode()) {
                    ICurrentUser currentUser = NdUc.getIAuthenticationManager().getCurrentUser();
                    if (currentUser == null) {
                        Logger.d(TAG, "guest mode, goto login page");
                        // Held only for the duration of guestModeStartLoginPage, and released in
                        // finally so an exception cannot leave it locked.
                        if (mSyncLockGuest.tryLock()) {
                            //开辟同步锁，防止多个地方的请求进行多次登录页的打开。
                            try {
                                guestModeStartLoginPage();
                            } catch (Exception ex) {
                                Logger.e(TAG, "onGuestAccessDenied error" + ex.getMessage());
                            } finally {
                                mSyncLockGuest.unlock();
                            }
                        } else {
                            Logger.w(TAG, "已有游客登录打开登录页处理中，略过");
                        }

                    }
                }
            }
            // Every path returns 0, whether or not the login page was opened.
            return 0;
        }
    };
    /**
     * Set by setEnv from CaptchaBaseUrl and passed to Auth2 as its base URL in afterInitByAsyn. It
     * stays null if the service config bean is missing.
     */
    private String captchaUrl;

    public NdUcComponent() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * 游客模式下启动登录页
     */
    private void guestModeStartLoginPage() {
        // Guest-triggered login clears both the guest button and the forced-guest-login flag. The
        // regular login route in getPage sets the force flag to true instead. Login then opens
        // with clearTask false, keeping the current task.
        UcComponentUtils.setShowGuestBtn(false);
        UcComponentUtils.setGuestLoginForce(false);
        UcComponentUtils.checkGuestModeLoginSuccessNextPageCommand(AppFactory.instance().getIApfApplication().getApplicationContext());
        UcComponentUtils.startLoginPage(AppFactory.instance().getIApfApplication().getApplicationContext(), false);
    }

    @Override
    public void onInit() {
        Log.i(TAG, "onInit begin");

        /**
         * 1.设置环境
         */
        Log.i(TAG, "设置环境");
        // An empty string is used when ProtocolUpdateUrl is not configured.
        String protocolUpdateUrl = UcComponentUtils.getServiceProperty("ProtocolUpdateUrl", "");

        Logger.d(TAG, "useAuthSdk");
        UCManagerConfiguration configuration = new UCManagerConfiguration.Builder()
                .ucManagerInterface(new UCAManager())
                .ucAvatar(new UCAvatarImpl())
                .withProtocolUpdateUrl(protocolUpdateUrl).build();
        // The manager is configured with the auth and avatar implementations before setEnv and
        // setGuestMode apply their settings to the same instance.
        UCManager.getInstance().init(configuration);

        // Besides setting UCManager URLs, this fills captchaUrl, which afterInitByAsyn later
        // needs.
        setEnv();
        setGuestMode();
        Logger.d(TAG, "set guest mode");
        mVOrg = ConfigPropertyHelper.getVirtualOrgCode();

        Log.i(TAG, "onInit end");
    }

    @Override
    public void afterInit() {
        Logger.d(TAG, "afterInit begin");
        // 注册本地事件
        NdUcEventManager.getInstance().registerEvent(getContext());
        // 添加数据中心供应者
        addDataProvider();
        Logger.d(TAG, "addDataProvider");

        // 添加sdk的前处理和错误处理
        SecurityDelegate.getInstance().addBeforeSendHandler(mBeforeSendHandler);
        SecurityDelegate.getInstance().addErrorHandler(mErrorHandler);

        Logger.d(TAG, "afterInit end");
    }

    @Override
    public void afterInitByAsyn() {
        //添加注入的Js接口
        AppFactory.instance().getIApfJs().injectJsModule(new UcJsInterface());

        //添加图灵认证
        Auth2Manager.getInstance().init(new Auth2Configuration.Builder()
                .addAuthentication(1, new PwdAuthentication())
                .addAuthentication(2, new DeviceAuthentication())
                .appId(UcComponentUtils.getCaptchaAppId())
                .baseUrl(captchaUrl)
                .build());

        //注册Token失效的处理
        Logger.d(TAG, "registerInvalidTokenListener");
        // Registered under the key TAG, but onDestroy unregisters by listener reference.
        UCManager.getInstance().registerInvalidTokenListener(TAG, mOnInvalidTokenListener);
    }

    @Override
    public void onDestroy() {
        // The null checks let this run safely before afterInit or a second time, because
        // dataProvider is nulled after being destroyed.
        LogHandler.i(TAG, "----------------- onDestroy -----------------");
        if (dataProvider != null) {
            dataProvider.onDestroy();
            dataProvider = null;
        }
        if (mBeforeSendHandler != null) {
            SecurityDelegate.getInstance().deleteBeforeSendHandler(mBeforeSendHandler);
        }
        if (mErrorHandler != null) {
            SecurityDelegate.getInstance().deleteErrorHandler(mErrorHandler);
        }
        Logger.d(TAG, "unregisterInvalidTokenListener");
        UCManager.getInstance().unregisterInvalidTokenListener(mOnInvalidTokenListener);
    }

    @Override
    protected MapScriptable receiveEvent(Context context, String eventId, MapScriptable pageData) {
        // Every local event is handed to the shared event manager, whose result is returned as the
        // event's reply.
        return NdUcEventManager.getInstance().doEvent(context, eventId, pageData);
    }

    /**
     * @param context 页面跳转操作者
     * @param pageUri 页面请求的信息
     *                <ol>
     *                <li>跳转登录页</li>
     *                <li>跳转注册页</li>
     *                </ol>
     */
    @Override
    public void goPage(Context context, PageUri pageUri) {
        // An H5 redirect can consume the request first. Otherwise getPage resolves the route.
        // Routes that getPage handles itself (login, logout, H5 account pages and so on) return
        // null, and nothing further happens here.
        Log.w("appPerformance", " begin NdUcComponent  goPage ");

        if (H5PageHelper.goPageRedirect(context, pageUri))
            return;

        if (null != pageUri) {
            LogHandler.d(TAG, "goPage, pageUri=" + pageUri.getPageUrl());
            PageWrapper pageWrapper = getPage(context, pageUri);

            if (pageWrapper != null) {
                Intent intent = new Intent();
                intent.setClassName(context, pageWrapper.getClassName());
                // NEW_TASK is added because the caller's context may not be an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (pageWrapper.getClassName().equals(UcModifyPasswordActivity.class.getName())) {
                    // 初始化密码
                    Map<String, String> param = pageUri.getParam();
                    if (null != param && param.size() > 0) {
                        // Boolean.valueOf gives true only for "true" in any letter case; a missing
                        // key or any other text gives false.
                        Boolean isInitPassword = Boolean.valueOf(param.get("is_initialization_password"));
                        intent.putExtra("is_initialization_password", isInitPassword);
                    }
                    // All page parameters are then copied as string extras, in addition to the
                    // boolean extra set above.
                    paramToIntent(pageUri, intent);
                } else if (pageWrapper.getClassName().equals(UcCompleteInfoActivity.class.getName())) {
                    // A fixed marker extra is always added for the complete-info page.
                    // is_send_event is parsed the same way as above, true only for "true".
                    intent.putExtra("complete_info", "complete_info");
                    Map<String, String> param = pageUri.getParam();
                    if (null != param && param.size() > 0) {
                        Boolean isSendEvent = Boolean.valueOf(param.get("is_send_event"));
                        intent.putExtra("is_send_event", isSendEvent);
                    }
                }
                LogHandler.d(TAG, "startActivity " + intent.getClass().getName());
                context.startActivity(intent);
                Log.w("appPerformance", " end NdUcComponent  goPage ");
            }
        }
    }

    /**
     * Used when a user is already logged in. Org and person user info are refreshed on the common
     * executor without waiting for them, and failures are only printed. The check activity starts
     * immediately afterwards.
     */
    private void checkAutoLogined(final Context context) {
        Intent intent = new Intent(context, NdUcCheckActivity.class);
        final ICurrentUser orgUser = NdUc.getIAuthenticationManager().getOrgUser();
        final ICurrentUser personUser = NdUc.getIAuthenticationManager().getPersonUser();
        // Each user type is refreshed only if present, so a session with only a person user
        // triggers just one background call.
        if (orgUser != null) {
            ExecutorsHelper.instance().getCommonExecutor().execute(new Runnable() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(Hack.class);
                    }
                }

                @Override
                public void run() {
                    try {
                        orgUser.getCurrentUserInfo();
                    } catch (NdUcSdkException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        if (personUser != null) {
            ExecutorsHelper.instance().getCommonExecutor().execute(new Runnable() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(Hack.class);
                    }
                }

                @Override
                public void run() {
                    try {
                        personUser.getCurrentUserInfo();
                    } catch (NdUcSdkException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        // NEW_TASK is needed since the context passed through getPage may be non-activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * @param context 上下文
     * @param pageUri 页面的信息
     *                <ol>
     *                <li>跳转登录页,获取传递给登录页的信息</li>
     *                <li>跳转注册页</li>
     *                <li>资料完善页面</li>
     *                <li>修改密码页</li>
     *                <li>第三方绑定用户</li>
     *                <li>注销</li>
     *                 <li>登录成功</li>
     *                </ol>
     * @return 页面的类型名称
     */
    @Override
    public PageWrapper getPage(final Context context, PageUri pageUri) {
        // Only the cmp protocol is routed; other protocols return null without being refused. Most
        // routes match by substring, so ordering matters: a new path beginning with an existing
        // one, such as /login_x, would be caught by the login branch. Logout and
        // third_login_success require an exact URL match. Unknown cmp paths are refused.
        if (null != pageUri) {
            LogHandler.d(TAG, "getPage, pageUri=" + pageUri.getPageUrl());
            if (pageUri.getProtocol().equals("cmp")) {

                //登录后页面跳转
                if (pageUri.getPageUrl().contains("cmp://com.nd.sdp.component.nduccomponent/login")) {
                    LogHandler.d(TAG, "getPage, login");
                    // clearTask is true only when the decoded event parameter is exactly
                    // uc_on_logout. It is forwarded to startLoginPage and also chooses the 200 ms
                    // delay below.
                    boolean clearTask = TextUtils.equals(pageUri.getParamHaveURLDecoder("event"), "uc_on_logout");
                    ICurrentUser currentUser = NdUc.getIAuthenticationManager().getCurrentUser();
                    // An existing session skips the login page entirely and goes through
                    // checkAutoLogined.
                    if (currentUser != null) {
                        Log.w("appPerformance", "  NdUcComponent  自动登录开始 ");
                        LogHandler.d(TAG, "already login");
                        checkAutoLogined(context);
                        return null;
                    } else {
                        // This defaults to true and is overridden only in guest mode when
                        // open_guest_mode is present; any value other than "true" turns it off.
                        // Outside guest mode the flag is unused.
                        boolean openGuestMode = true;
                        if (UcComponentUtils.isGuestMode()) {
                            Map<String, String> param = pageUri.getParam();
                            if (null != param && param.size() > 0 && param.containsKey("open_guest_mode")) {
                                openGuestMode = Boolean.valueOf(param.get("open_guest_mode"));
                            }
                            // 游客模式下的逻辑判断
                            if (!openGuestMode) {
                                guestModeStartLoginPage();
                                return null;
                            } else {
                                // When configured to skip the login page, navigation to the next
                                // page is posted to the main thread. For example, a request with
                                // event=uc_on_logout waits 200 ms; any other request is posted
                                // with 0 ms delay.
                                if (ConfigPropertyHelper.skipLoginPageInGuestMode()) {
                                    LogHandler.d(TAG, "guest mode, skip the login page");
                                    Handler handler = new Handler(Looper.getMainLooper());
                                    int delay = 0;
                                    if (clearTask) {
                                        delay = 200;
                                    }
                                    handler.postDelayed(new Runnable() {
                                        {
                                            if (Boolean.FALSE) {
                                                System.out.println(Hack.class);
                                            }
                                        }

                                        @Override
                                        public void run() {
                                            UcComponentUtils.goToNextPage(context);
                                        }
                                    }, delay);
                                    return null;
                                }
                            }
                        }
                    }

                    // Reached when no user is logged in and either guest mode is off, or guest
                    // mode is open but skipping the login page is not configured.
                    UcComponentUtils.checkLoginSuccessNextPageCommand(context);

                    UcComponentUtils.setGuestLoginForce(true);
                    // On this path, guest mode being on already implies the skip setting is off.
                    // So the button shows exactly when guest mode is on: guest mode on gives true,
                    // guest mode off gives false.
                    UcComponentUtils.setShowGuestBtn(UcComponentUtils.isGuestMode() && !(ConfigPropertyHelper.skipLoginPageInGuestMode()));

                    UcComponentUtils.startLoginPage(context, clearTask);
                    return null;
                } else if ("cmp://com.nd.sdp.component.nduccomponent/logout".equals(pageUri.getPageUrl())) {
                    LogHandler.d(TAG, "getPage, logout");

                    logout(context);

                    return null;
                } else if (pageUri.getPageUrl().contains("cmp://com.nd.sdp.component.nduccomponent/modify_password") || pageUri.getPageUrl().contains("cmp://com.nd.sdp.component.nduccomponent/change_password")) {
                    LogHandler.d(TAG, "getPage, modify password");
                    AppFactory.instance().getIApfPage().goPage(context, H5PageHelper.getAccountManagePasswordUri().toString());
                    return null;
                } else if (pageUri.getPageUrl().contains("cmp://com.nd.sdp.component.nduccomponent/choose_identity")) {
                    LogHandler.d(TAG, "getPage, choose identity");
                    return new PageWrapper(UcChooseIdentityActivity.class.getName());
                } else if (pageUri.getPageUrl().contains("cmp://com.nd.sdp.component.nduccomponent/complete_info")) {
                    LogHandler.d(TAG, "getPage, complete info");
                    return new PageWrapper(UcCompleteInfoActivity.class.getName());
                } else if ("cmp://com.nd.sdp.component.nduccomponent/third_login_success".equals(pageUri.getPageUrl())) {
                    LogHandler.d(TAG, "getPage, third login success");
                    UcComponentUtils.setLoginInfo(null);
                    UcComponentUtils.afterLogin(context, null);
                    return null;
                } else if (pageUri.getPageUrl().contains("cmp://com.nd.sdp.component.nduccomponent/account_security")) {
                    LogHandler.d(TAG, "getPage, account security");
                    AppFactory.instance().getIApfPage().goPage(context, H5PageHelper.getAccountManageUri().toString());
                    return null;
                } else if (pageUri.getPageUrl().contains("cmp://com.nd.sdp.component.nduccomponent/update_mobile") || pageUri.getPageUrl().contains("cmp://com.nd.sdp.component.nduccomponent/bind_mobile")) {
                    LogHandler.d(TAG, "getPage, unbind mobile");
                    AppFactory.instance().getIApfPage().goPage(context, H5PageHelper.getAccountManageMobileUri().toString());
                    return null;
                } else if (pageUri.getPageUrl().contains("cmp://com.nd.sdp.component.nduccomponent/bind_account")) {
                    LogHandler.d(TAG, "getPage, bind account");
                    AppFactory.instance().getIApfPage().goPage(context, H5PageHelper.getAccountManageAccountUri().toString());
                    return null;
                } else if (pageUri.getPageUrl().contains("cmp://com.nd.sdp.component.nduccomponent/setting")) {
                    LogHandler.d(TAG, "getPage, setting");
                    return new PageWrapper(UcSettingActivity.class.getName());
                } else if (pageUri.getPageUrl().contains("cmp://com.nd.sdp.component.nduccomponent/bind_third_user")) {
                    LogHandler.d(TAG, "getPage, bind_third_user");
                    // The activity chosen depends on isSdpMigrated, matching the header switch in
                    // mBeforeSendHandler.
                    String pageClassName = UcComponentUtils.isSdpMigrated() ? UcThirdAccountsActivity.class.getName() : UcThirdUsersActivity.class.getName();
                    return new PageWrapper(pageClassName);
                } else if (pageUri.getPageUrl().contains("cmp://com.nd.sdp.component.nduccomponent/register")) {
                    LogHandler.d(TAG, "getPage, register");
                    return new PageWrapper(UcRegisterActivity.class.getName());
                } else if (pageUri.getPageUrl().contains("cmp://com.nd.sdp.component.nduccomponent/switch_user")) {
                    LogHandler.d(TAG, "getPage, page_switch_user");
                    return new PageWrapper(UcChooseUserActivity.class.getName());
                } else if (pageUri.getPageUrl().contains("cmp://com.nd.sdp.component.nduccomponent/switch_org")) {
                    LogHandler.d(TAG, "getPage, page_switch_org");
                    // The PageUri travels with the wrapper so the org chooser can receive the
                    // request's parameters.
                    return new PageWrapper(UcChooseOrgActivity.class.getName(), pageUri);
                } else if (pageUri.getPageUrl().contains("cmp://com.nd.sdp.component.nduccomponent/user_agreement")) {
                    LogHandler.d(TAG, "getPage, page_agreement");
                    // The agreement page is shown only while the user has not agreed. Otherwise
                    // the app goes to the configured success page, and this method still returns
                    // null.
                    if (!PreferencesConfig.getInstance(context).agreeAgreement()) {
                        return new PageWrapper(NdUcAgreementPageActivity.class.getName(), pageUri);
                    } else {
                        AppFactory.instance().getIApfPage().goPage(context, ConfigPropertyHelper.getAgreementSuccessPage());
                    }
                } else {
                    // Any cmp path not matched above is refused through the app factory.
                    AppFactory.instance().refuse(context, pageUri);
                }
            }
        }
        return null;
    }

    @Override
    public void logOutEvent(MapScriptable pageData) {
        // On logout the static isFirst flag is reset to true.
        NdUcSendOpenTabActivityEvent.isFirst = true;
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener callBackListener) {
        Log.w("appPerformance", " begin NdUcComponent  goPageForResult ");
        if (null != pageUri && callBackListener != null) {
            LogHandler.d(TAG, "goPageForResult, pageUri=" + pageUri.getPageUrl());
            if (pageUri.getPageUrl().contains("cmp://com.nd.sdp.component.nduccomponent/modify_password")) {
                PageWrapper pageWrapper = getPage(callBackListener.getActivityContext(), pageUri);
                if (pageWrapper != null) {
                    final Intent intent = new Intent();
                    paramToIntent(pageUri, intent);
                    intent.setClassName(callBackListener.getActivityContext(), pageWrapper.getClassName());
                    callBackListener.getActivityContext().startActivityForResult(intent, callBackListener.getRequestCode());
                }
            } else {
                LogHandler.w(TAG, "暂不支持goPageForResult, pageUri=" + pageUri.getPageUrl());
            }
        }
    }

    /**
     * Every page parameter is copied as a String extra under its own key, with later keys
     * overwriting nothing but themselves. A null URI, null or empty params, or a null intent make
     * this a no-op.
     */
    private static void paramToIntent(PageUri pageUri, Intent intent) {
        if (pageUri == null || pageUri.getParam() == null || pageUri.getParam().isEmpty() || intent == null) {
            return;
        }
        for (String key : pageUri.getParam().keySet()) {
            intent.putExtra(key, pageUri.getParam().get(key));
        }
    }

    /**
     * The force logout happens first, on the caller's thread. Third-party logout then runs
     * asynchronously, and its errors are only logged. Preferences are cleared and logout events
     * sent without waiting for it, using the component context rather than the passed context.
     */
    private void logout(Context context) {
        UCManager.getInstance().logoutForce();
        ExecutorsHelper.instance().getCommonExecutor().execute(new Runnable() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void run() {
                try {
                    ThirdLoginManager.getInstance().logoutSync(getContext());
                } catch (Exception e) {
                    Logger.w(TAG, "ThirdLoginManager.getInstance().logoutSync:" + e.getMessage());
                }
            }
        });
        // Auto-login is switched off before the logout-time preferences are cleared.
        PreferencesConfig.getInstance(getContext()).setAutoLogin(false);
        PreferencesConfig.getInstance(getContext()).clearWhenLogout();

        UcComponentUtils.sendLogoutEvent(getContext());
        UcComponentUtils.sentDataAnalyticsEvent(getContext(), "uc_logout", null);
    }

    private void setEnv() {
        // If the service bean is missing, nothing is set and captchaUrl stays null. Each property
        // defaults to an empty string, and only non-empty values are pushed into UCManager or
        // GlobalHttpConfig.
        IConfigBean iConfigBean = AppFactory.instance().getConfigManager().getServiceBean("com.nd.sdp.uc_component");// 缺省配置
        if (iConfigBean != null) {
            // UC基础地址
            String ucBaseUrl = iConfigBean.getProperty(UcComponentUtils.isSdpMigrated() ? "UCNewVersionBaseUrl" : "UCBaseUrl", "");
            if (!TextUtils.isEmpty(ucBaseUrl)) {
                Logger.d(TAG, "ucBaseUrl=" + ucBaseUrl);
                UCManager.getInstance().setBaseUrl(ucBaseUrl);
            }
            // CS-SESSION地址
            String csSessionUrl = iConfigBean.getProperty("CSSessionUrl", "");
            Logger.d(TAG, "csSessionUrl=" + csSessionUrl);
            if (!TextUtils.isEmpty(csSessionUrl)) {
                UCManager.getInstance().setCSSessionUrl(csSessionUrl);
            }
            // CS-AVATAR实例
            String csAvatarInstance = iConfigBean.getProperty("CSAvatarInstance", "");
            Logger.d(TAG, "csAvatarInstance=" + csAvatarInstance);
            if (!TextUtils.isEmpty(csAvatarInstance)) {
                UCManager.getInstance().setCSAvatarInstance(csAvatarInstance);
            }
            // 图灵服务地址
            captchaUrl = iConfigBean.getProperty("CaptchaBaseUrl", "");
            Logger.d(TAG, "captchaUrl=" + captchaUrl);
            if (!TextUtils.isEmpty(captchaUrl)) {
                UCManager.getInstance().setCaptchaBaseUrl(captchaUrl);
            }
            // 第三方账号认证
            String ucThirdAuthBaseUrl = iConfigBean.getProperty("UCThirdAuth", "");
            if (!TextUtils.isEmpty(ucThirdAuthBaseUrl)) {
                Logger.d(TAG, "ucThirdAuthBaseUrl=" + ucThirdAuthBaseUrl);
                // Bound as a global HTTP argument named UCThirdAuth rather than set on UCManager.
                GlobalHttpConfig.bindArgument("UCThirdAuth", ucThirdAuthBaseUrl);
            }
        }
    }

    private void setOrgName() {
        String org = UcComponentUtils.getProperty("org", ""); //NON-NLS
        Logger.d(TAG, "getProperty PROPERTY_ORG");
        UCManager.getInstance().setOrgName(org);
    }

    private void setGuestMode() {
        // Mirrors the component's guest-mode setting into UCManager, so both read the same value
        // after onInit.
        UCManager.getInstance().setGuestMode(UcComponentUtils.isGuestMode());
    }

    private void addDataProvider() {
        // Three providers are added to the data center: this kv provider, a list provider for user
        // portraits and a second kv provider. Property providers follow through
        // addPropertyProvider.
        dataProvider = new UcKvDataProvider();
        AppFactory.instance().getIApfData().getDataCenter().addKvDataProvider(dataProvider);

        // 统用用户画像接口(官方)
        AppFactory.instance().getIApfData().getDataCenter().addListDataProvider(new UcApfUserPortraitDataProvider());

        // 统用用户画像接口
        AppFactory.instance().getIApfData().getDataCenter().addKvDataProvider(new UcMafUnifyDataProvider());

        addPropertyProvider();
    }

    private void addPropertyProvider() {
        String uch5BaseUrl = UcComponentUtils.getServiceProperty("UCH5BaseUrl", "");
        String appId = UcComponentUtils.getAppId();
        String lang = ClientResourceUtils.getAppMafAcceptLanguage();
        // Built by plain concatenation, so UCH5BaseUrl must end with a slash. For example, a base
        // "X/" gives "X/uc93/delete-account.html?app_id=…". An empty base yields a relative
        // "uc93/…" string. App id and language are inserted without encoding.
        String url = uch5BaseUrl + "uc93/delete-account.html?app_id=" + appId + "&lang=" + lang + "&_maf_menu_ids=none&_maf_btn_ids=maf.refresh";

        UcDataProviderUtils.addKvDataProvider("com.nd.sdp.uc.baseUrl", "", "unregister_url", url);
        // The login page config's open_user_filter boolean, default false, is exposed as the
        // string "true" or "false".
        UcDataProviderUtils.addKvDataProvider("com.nd.sdp.uc.filterParams", "com.nd.sdp.uc.user", "open_user_filter", String.valueOf(UcComponentUtils.getLoginPageConfig().getPropertyBool("open_user_filter", false)));
    }

    @Override
    public void loginEvent(final MapScriptable pageData) {
        super.loginEvent(pageData);
        boolean bBindMobilePrompt = UcComponentUtils.getLoginPageConfig().getPropertyBool("bind_mobile_prompt", false);
        if (bBindMobilePrompt) {
            InterceptorParam param = new InterceptorParam().with(new Bundle()).withContext(getContext()).withLong("user_id", UCManager.getInstance().getCurrentUserId());
            InterceptorCallback callback = new InterceptorCallback() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(Hack.class);
                    }
                }

                @Override
                public void onContinue(InterceptorParam param) {
                }

                @Override
                public void onInterrupt(Throwable exception) {

                }
            };
            InterceptorManager.getInstance().doBindMobileWithInterceptions(param, callback);
        }
    }
}
