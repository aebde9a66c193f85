/*
 * Runs the post-login check flow and the logout that undoes a login. startCheckProcess builds a
 * fresh chain of interceptors over the login intent and hands it to an InterceptorServiceImpl
 * together with a callback. On continue, the callback either opens the next page (auto-login) or
 * finishes the screen (manual login), then reports success. On interrupt, it logs out and reports
 * failure on the main thread. The only state it touches is the shared PreferencesConfig, which is
 * cleared on logout and whose completed-check flag is reset on manual login.
 */
package com.nd.sdp.uc.nduc.model;

import android.content.Context;
import android.os.Bundle;

import com.nd.android.smartcan.datacollection.DataCollection;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.uc.nduc.helper.BundleHelper;
import com.nd.sdp.uc.nduc.helper.ConfigPropertyHelper;
import com.nd.sdp.uc.nduc.interceptor.Interceptor;
import com.nd.sdp.uc.nduc.interceptor.InterceptorCallback;
import com.nd.sdp.uc.nduc.interceptor.InterceptorParam;
import com.nd.sdp.uc.nduc.interceptor.InterceptorService;
import com.nd.sdp.uc.nduc.interceptor.InterceptorServiceImpl;
import com.nd.sdp.uc.nduc.interceptor.imp.ApfCommandInterceptor;
import com.nd.sdp.uc.nduc.interceptor.imp.AppFactoryInterceptor;
import com.nd.sdp.uc.nduc.interceptor.imp.BindEmailInterceptor;
import com.nd.sdp.uc.nduc.interceptor.imp.BindMobileInterceptor;
import com.nd.sdp.uc.nduc.interceptor.imp.BindPersonAccountInterceptor;
import com.nd.sdp.uc.nduc.interceptor.imp.ExchangeOrgAccountInterceptor;
import com.nd.sdp.uc.nduc.interceptor.imp.ModifyOriginPasswordInterceptor;
import com.nd.sdp.uc.nduc.interceptor.imp.ModifyWeakPasswordInterceptor;
import com.nd.sdp.uc.nduc.interceptor.imp.SaveLoginInfoInterceptor;
import com.nd.sdp.uc.nduc.interceptor.imp.SendLoginEventInterceptor;
import com.nd.sdp.uc.nduc.mld.MldController;
import com.nd.sdp.uc.nduc.model.base.BaseModel;
import com.nd.sdp.uc.nduc.util.PreferencesConfig;
import com.nd.sdp.uc.nduc.util.UcComponentUtils;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.helper.ExecutorsHelper;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.LogHandler;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.thirdLogin.ThirdLoginManager;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class LoginCheckModel extends BaseModel {

    /**
     * Class simple name, used as the log tag for every Logger and LogHandler call here.
     */
    private final static String TAG = LoginCheckModel.class.getSimpleName();

    public LoginCheckModel(MldController mldController) {
        super(mldController);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public void logout() {
        // Local preferences are cleared first and synchronously, so they are gone even if both SDK
        // logouts below fail.
        PreferencesConfig.getInstance(getContext()).clearWhenLogout();
        // Third-party logout runs on the common executor, so it may still be running after this
        // method returns and after the NdUc logout below; its failures are only logged.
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
                    //ignore
                }
            }
        });

        try {
            // The account SDK logout runs on the caller's thread; an NdUcSdkException is printed
            // and logged but not rethrown, so logout never fails toward the caller.
            NdUc.getIAuthenticationManager().logout();
        } catch (NdUcSdkException e) {
            e.printStackTrace();
            Logger.w(TAG, e.getMessage());
            //ignore
        }
    }

    public void startCheckProcess(Bundle intent, final OnLoginCheckListener onLoginCheckListener) {
        BundleHelper readBundle = BundleHelper.createReadBundle(intent);
        boolean isAutoLogined = readBundle.getAutoLogined();

        // Only a manual login clears the completed-check flag, so that login goes through the
        // whole check process again; an auto-login keeps whatever state was saved before.
        if(!isAutoLogined) {
            //手动登录则重置登录检查流程
            PreferencesConfig.getInstance(getContext()).setCompletedCheckProcess(false);
        }

        // The interceptors see the model's context and the original intent bundle, which the
        // callback later reads back through param.getExtras().
        InterceptorParam param = new InterceptorParam()
                .withContext(getContext())
                .with(intent);

        InterceptorCallback mCallback = new InterceptorCallback() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onContinue(InterceptorParam param) {
                // The auto-login flag is read again from the param extras under "auto_logined"
                // rather than reusing the value read through BundleHelper above.
                boolean isAutoLogined = param.getExtras().getBoolean("auto_logined");
                if(isAutoLogined) {
                    UcComponentUtils.goToNextPage(param.getContext());
                } else {
                    // A manual login finishes the current screen instead of navigating. Either
                    // branch then reports success, so onSuccess fires once per continued chain.
                    finish();
                }
                onSuccessCallback(onLoginCheckListener);

            }

            @Override
            public void onInterrupt(Throwable exception) {
                // The emitter only pushes a single null and completes. Because observeOn uses the
                // main thread, logout and onFail run on the main thread whatever thread
                // interrupted the chain.
                Observable.create(new Observable.OnSubscribe<Object>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void call(Subscriber<? super Object> subscriber) {
                        subscriber.onNext(null);
                        subscriber.onCompleted();
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Object>() {
                            {
                                if (Boolean.FALSE) {
                                    System.out.println(Hack.class);
                                }
                            }

                            @Override
                            public void call(Object o) {
                                // 登录中断则重置当前
                                logout();
                                // Logout happens before the listener hears of the failure, so the
                                // listener already sees a logged-out state.
                                onFailCallback(onLoginCheckListener);
                            }
                        });
            }

        };

        // A new list and service are built on every call, so runs share no interceptor state. The
        // order added here is the order handed to InterceptorServiceImpl, with account binding and
        // password changes ahead of saving login info and sending the login event.
        List<Interceptor> interceptors = new ArrayList<>();
        interceptors.add(new BindPersonAccountInterceptor(getMldController()));
        interceptors.add(new BindMobileInterceptor(getMldController()));
        interceptors.add(new BindEmailInterceptor(getMldController()));
        interceptors.add(new ModifyWeakPasswordInterceptor(getMldController()));
        interceptors.add(new ModifyOriginPasswordInterceptor(getMldController()));
        interceptors.add(new ExchangeOrgAccountInterceptor(getMldController()));
        interceptors.add(new SaveLoginInfoInterceptor(getMldController()));
        interceptors.add(new AppFactoryInterceptor(getMldController()));
        interceptors.add(new ApfCommandInterceptor(getMldController()));
        interceptors.add(new SendLoginEventInterceptor(getMldController()));
        InterceptorService mInterceptorService = new InterceptorServiceImpl(interceptors);
        mInterceptorService.doInterceptions(param, mCallback);
    }

    /**
     * A null listener is allowed; the failure is then simply not reported.
     */
    private void onFailCallback(OnLoginCheckListener onLoginCheckListener) {
        if(onLoginCheckListener != null) {
            onLoginCheckListener.onFail();;
        }
    }

    /**
     * Same null guard as onFailCallback, so passing no listener is valid for both outcomes.
     */
    private void onSuccessCallback(OnLoginCheckListener onLoginCheckListener) {
        if(onLoginCheckListener != null) {
            onLoginCheckListener.onSuccess();;
        }
    }

    /**
     * 跳转至登录成功后的下一页
     */
    private void goToNextPage(Context context) {

        //登录完成时, 跳转的 page 路径
        String loginSuccessPage = ConfigPropertyHelper.getLoginSuccessPage();
        //APF打点, 结束uc应用使用性能评估
        DataCollection.stopMethodTracing(context, "appFactoryPerformance", "app_life_timegopage_uc_end", Long.toString(System.currentTimeMillis()));
        // The performance trace is stopped with the current time in milliseconds as a string, just
        // before the page jump it measures.
        LogHandler.d(TAG, "登录成功, goPage 至下一页, login_success_page = " + loginSuccessPage);
        AppFactory.instance().getIApfPage().goPage(context, loginSuccessPage);
    }

    /**
     * Receives exactly one of the two calls per startCheckProcess run: onSuccess after the chain
     * continues, or onFail after an interrupt and logout.
     */
    public interface OnLoginCheckListener {
        public void onSuccess();
        public void onFail();
    }
}
