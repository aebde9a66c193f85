/*
 * Records the finished login in preferences so it can be reused later, then continues the
 * interceptor chain. When the extras mark an automatic login, it only creates a minimal record
 * holding the organisation id if none is stored yet. Otherwise it builds a record from the login
 * name type and the current user id. When no positive org id came from the extras, it fetches org
 * id and name from remote user info before saving the record and the completed-check flag. A
 * failed remote fetch interrupts the chain, and on every path the chain continues only after the
 * record is in place.
 */
package com.nd.sdp.uc.nduc.interceptor.imp;

import com.nd.sdp.uc.nduc.helper.BundleHelper;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.interceptor.CheckInterceptor;
import com.nd.sdp.uc.nduc.interceptor.InterceptorCallback;
import com.nd.sdp.uc.nduc.interceptor.InterceptorParam;
import com.nd.sdp.uc.nduc.mld.MldController;
import com.nd.sdp.uc.nduc.util.PreferencesConfig;
import com.nd.sdp.uc.nduc.view.login.history.bean.LoginInfo;
import com.nd.uc.account.bean.CurrentUserInfo;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 保存登录信息拦截器
 */
public class SaveLoginInfoInterceptor extends CheckInterceptor {

    private static final String TAG = SaveLoginInfoInterceptor.class.getSimpleName();

    public SaveLoginInfoInterceptor(MldController controller) {
        super(controller);
    }

    @Override
    public void process(final InterceptorParam interceptorParam, final InterceptorCallback callback) {
        // The flag defaults to false, so a missing key takes the full save path.
        boolean autoLogined = interceptorParam.getExtras().getBoolean("auto_logined", false);

        if (autoLogined) {
            generateLoginInfoIfNotExist(interceptorParam, callback);
        } else  {
            saveLoginInfo(interceptorParam, callback);
        }
    }

    /**
     * 保存已经完成账号检测的标记
     * @param interceptorParam
     */
    private void saveCompleteCheckProcessFlag(InterceptorParam interceptorParam) {
        // Only the non-automatic path sets this flag; generateLoginInfoIfNotExist never does.
        PreferencesConfig.getInstance(interceptorParam.getContext()).setCompletedCheckProcess(true);
    }

    /**
     * The numeric login name type decides which fields are copied from the extras. Types 1 and 2
     * store account plus mobile region, type 3 stores account with org code, name and id, and
     * types 4 and 5 store account only. Type 6 stores no account but records the platform as the
     * recent third-party login; any other type leaves only user id and type set.
     */
    private void saveLoginInfo(final InterceptorParam interceptorParam, final InterceptorCallback callback) {

        BundleHelper helper = BundleHelper.createReadBundle(interceptorParam.getExtras());
        final int loginNameType = helper.getLoginNameType();

        final LoginInfo loginInfo = new LoginInfo();

        if(loginNameType == 2) {
            loginInfo.setAccount(helper.getAccount());
            loginInfo.setMobileRegion(helper.getMobileRegionCode());
        } else if(loginNameType == 5) {
            loginInfo.setAccount(helper.getAccount());
        } else if(loginNameType == 1) {
            loginInfo.setAccount(helper.getAccount());
            loginInfo.setMobileRegion(helper.getMobileRegionCode());
        } else if(loginNameType == 3) {
            loginInfo.setAccount(helper.getAccount());
            loginInfo.setOrgCode(helper.getOrgCode());
            loginInfo.setOrgName(helper.getOrgName());
            loginInfo.setOrgId(helper.getOrgId());
        }  else if(loginNameType == 4) {
            loginInfo.setAccount(helper.getAccount());
        } else if(loginNameType == 6) {
            // The platform goes straight to preferences, not onto loginInfo, so a type 6 record
            // still needs the org fetch below.
            PreferencesConfig.getInstance(interceptorParam.getContext()).setRecentlyLoginedThirdPlatform(helper.getPlatform());
        }
        // The user id is set on every type, even those that carry no account.
        long currentUserID = RemoteDataHelper.getCurrentUserId("current_user");
        loginInfo.setCurrentUserId(currentUserID);
        loginInfo.setLoginNameType(loginNameType);

        // Only type 3 can supply an org id from the extras; when it is positive the record is
        // saved synchronously with no remote call.
        if(loginInfo.getOrgId() > 0) {
            PreferencesConfig.getInstance(interceptorParam.getContext()).setRecentlyLoginInfo(loginInfo);
            saveCompleteCheckProcessFlag(interceptorParam);
            callback.onContinue(interceptorParam);
        } else {
            // The fetch runs on the io scheduler while the save and callback run on the main
            // thread. onCompleted is empty because the chain continues from onNext.
            RemoteDataHelper.getCurrentUserInfoObservable("org").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<CurrentUserInfo>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    // A failed fetch saves nothing, neither the record nor the completion flag.
                    callback.onInterrupt(e);
                }

                @Override
                public void onNext(CurrentUserInfo currentUserInfo) {
                    // Remote org id and name fill the captured record before it is saved,
                    // replacing any org name that was set earlier.
                    loginInfo.setOrgId(currentUserInfo.getOrgId());
                    loginInfo.setOrgName(currentUserInfo.getOrgName());

                    PreferencesConfig.getInstance(interceptorParam.getContext()).setRecentlyLoginInfo(loginInfo);
                    saveCompleteCheckProcessFlag(interceptorParam);
                    callback.onContinue(interceptorParam);
                }
            });
        }
    }

    /**
     * Automatic-login path: an existing stored record is kept untouched. Only when none exists is
     * a new one fetched and stored, holding just the org id, with no account, user id, type or
     * completion flag.
     */
    private void generateLoginInfoIfNotExist(final InterceptorParam interceptorParam, final InterceptorCallback callback) {
        LoginInfo loginInfo = PreferencesConfig.getInstance(interceptorParam.getContext()).getRecentlyLoginInfo();
        if(loginInfo == null) {
            RemoteDataHelper.getCurrentUserInfoObservable("org").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<CurrentUserInfo>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    callback.onInterrupt(e);
                }

                @Override
                public void onNext(CurrentUserInfo currentUserInfo) {
                    LoginInfo info = new LoginInfo();
                    info.setOrgId(currentUserInfo.getOrgId());
                    PreferencesConfig.getInstance(interceptorParam.getContext()).setRecentlyLoginInfo(info);
                    callback.onContinue(interceptorParam);
                }
            });
        } else {
            // A stored record already exists, so nothing is fetched or changed.
            callback.onContinue(interceptorParam);
        }
    }
}
