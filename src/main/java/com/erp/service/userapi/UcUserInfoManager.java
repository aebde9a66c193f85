/*
 * Loads the signed-in user's organization id, name and code, UC id, user code and name from the UC
 * account and org services into PreferenceUtil, and serves them through getters. syncUserInfo does
 * the fetching on an io thread. It stores each part in its own try block, so one failing step
 * still lets the others store their values. It then posts to UcUserEvent on the main thread. A
 * getter returns the stored value at once, and when it is empty it also starts a background sync,
 * so callers wait on UcUserEvent.register for the data to arrive.
 */
package com.erp.service.userapi;

import android.text.TextUtils;

import com.erp.service.common.CloudConfigManager;
import com.erp.service.util.PreferenceUtil;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.accountclient.CurrentUser;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.AccountException;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.social3.org.Org;
import com.nd.social3.org.UserInfo;

import java.util.Map;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UcUserInfoManager {

    private static final String KEY_ORG_ID = "org_id";
    private static final String KEY_UC_ID = "uc_id";
    private static final String KEY_ORG_NAME = "org_name";
    private static final String KEY_ORG_CODE = "org_code";
    private static final String KEY_USER_NAME = "user_name";
    private static final String KEY_USER_CODE = "user_code";
    private static final String KEY_EXIT = "exit";

    public UcUserInfoManager() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * 同步 Uc 的用户信息
     */
    public static void syncUserInfo() {
        Observable.create(new Observable.OnSubscribe<Boolean>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                boolean isSuccess = true;
                final CurrentUser user = UCManager.getInstance().getCurrentUser();
                String ndOid = "";
                try {

                    //获取组织信息
                    UserInfo userInfo = Org.getIOrgManager().getUserInfo(user.getUserId());
                    // The extInfo lookups run only when this text is empty, trying "org.org_id"
                    // first and then "org_id".
                    ndOid = userInfo.getOrgId() + "";

                    String orgName = userInfo.getOrgName();
                    String orgCode = userInfo.getOrgCode();

                    if (TextUtils.isEmpty(ndOid)) {
                        Map<String, Object> extInfo = userInfo.getExtInfo();
                        ndOid = (String) extInfo.get("org.org_id");
                        if (TextUtils.isEmpty(ndOid)) {
                            ndOid = (String) extInfo.get("org_id");
                        }
                    }
                    PreferenceUtil.putString(KEY_ORG_ID, ndOid);
                    PreferenceUtil.putString(KEY_ORG_NAME, orgName);
                    PreferenceUtil.putString(KEY_ORG_CODE, orgCode);
                } catch (Exception e) {
                    isSuccess = false;
                    e.printStackTrace();
                    PreferenceUtil.putString(KEY_ORG_ID, "");
                    PreferenceUtil.putString(KEY_ORG_NAME, "");
                    PreferenceUtil.putString(KEY_ORG_CODE, "");
                }
                String ucUid = "";
                try {
                    //获取UC Id
                    ucUid = user.getUserInfo().getUid() + "";
                    PreferenceUtil.putString(KEY_UC_ID, ucUid);
                } catch (AccountException e) {
                    isSuccess = false;
                    e.printStackTrace();
                    PreferenceUtil.putString(KEY_UC_ID, user.getUserId() + "");

                }

                String userCode = "";
                try {
                    boolean isWorkId = CloudConfigManager.getInstance()
                            .getComPropertyBool("com.nd.erp.userlibrary", "isWorkId", false);
                    // A uc_version of "0" or "" reads the account's own user extension info; any
                    // other value reads the org service's extInfo. In either source isWorkId
                    // selects "workid" over "org_user_code".
                    String ucVersion = AppFactory.instance().getEnvironment("uc_version", "0");

                    if ("0".equals(ucVersion) || "".equals(ucVersion)) {
                        if (user != null && user.getUserInfo() != null) {
                            Map<String, Object> userEx = user.getUserInfo().getUserExInfo();

                            if (isWorkId) {
                                userCode = (String) userEx.get("workid");
                            } else {
                                userCode = (String) userEx.get("org_user_code");
                            }
                        }

                    } else {
                        UserInfo userInfo = Org.getIOrgManager().getUserInfo(user.getUserId());
                        if (userInfo != null) {
                            Map<String, Object> extInfo = userInfo.getExtInfo();
                            if (isWorkId) {
                                userCode = (String) extInfo.get("workid");
                            } else {
                                userCode = (String) extInfo.get("org_user_code");
                            }
                        }
                    }

                    // An empty code falls back to ucUid. For example, with no code entry and a uid
                    // of 1001 it stores "1001", but if the UC id step failed it stores "".
                    if (!TextUtils.isEmpty(userCode)) {
                        PreferenceUtil.putString(KEY_USER_CODE, userCode);
                    } else {
                        PreferenceUtil.putString(KEY_USER_CODE, ucUid);
                    }

                } catch (Exception e) {
                    isSuccess = false;
                    e.printStackTrace();
                    PreferenceUtil.putString(KEY_USER_CODE, "");
                }


                // Only AccountException is caught here, so any other exception from this block
                // ends call before the exit flag is written and goes to onError.
                try {
                    //获取用户名
                    Map<String, Object> userEx = user.getUserInfo().getOrgExInfo();
                    // The org extension's real_name wins; an empty one falls back to the account
                    // nickname.
                    String realName = (String) userEx.get("real_name");
                    if (TextUtils.isEmpty(realName)) {
                        realName = user.getUser().getNickName();
                    }
                    PreferenceUtil.putString(KEY_USER_NAME, realName);
                } catch (AccountException e) {
                    isSuccess = false;
                    e.printStackTrace();
                    PreferenceUtil.putString(KEY_USER_NAME, "");
                }
                // Set only when every step succeeded. A failed run never writes false here, so a
                // true from an earlier run remains.
                if (isSuccess) {
                    PreferenceUtil.putBoolean(KEY_EXIT, true);
                }
                subscriber.onNext(isSuccess);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Boolean>() {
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
                UcUserEvent.getInstance().post(false);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                Logger.i("BrameTraUserInit", "----发送Ucevent : " + aBoolean);
                UcUserEvent.getInstance().post(true);
            }
        });
    }


    /**
     * Removes the stored values and writes exit false, so every getter's next call finds "" and
     * starts a sync.
     */
    public static void clear() {
        PreferenceUtil.remove(KEY_ORG_ID);
        PreferenceUtil.remove(KEY_UC_ID);
        PreferenceUtil.remove(KEY_USER_CODE);

        PreferenceUtil.remove(KEY_ORG_NAME);
        PreferenceUtil.remove(KEY_USER_NAME);
        PreferenceUtil.remove(KEY_ORG_CODE);
        PreferenceUtil.putBoolean(KEY_EXIT, false);
        PreferenceUtil.clear();
    }


    /**
     * 获取组织 Id
     *
     * @return 组织 Id，返回空时表示还未获取组织数据，此时会开始异步同步用户信息
     */
    public static String getNdOid() {
        // On a profile not yet loaded this returns "": the sync it starts runs asynchronously and
        // its result shows only on a later call.
        String orgId = PreferenceUtil.getString(KEY_ORG_ID, "");
        if (TextUtils.isEmpty(orgId)) {
            syncUserInfo();
        }
        return orgId;
    }

    /**
     * 获取 Uc 的用户 Id
     *
     * @return Uc Uid
     */
    public static String getUcUid() {
        String orgId = PreferenceUtil.getString(KEY_UC_ID, "");
        // Each call that finds the value empty starts its own sync. Several getters called in a
        // row with nothing stored start several syncs that write the same keys.
        if (TextUtils.isEmpty(orgId)) {
            syncUserInfo();
        }
        return orgId;
    }

    /**
     * 获取用户代码
     */
    public static String getUserCode() {
        String userCode = PreferenceUtil.getString(KEY_USER_CODE, "");
        if (TextUtils.isEmpty(userCode)) {
            syncUserInfo();
        }
        return userCode;
    }

    /**
     * 获取用户名
     */
    public static String getUserName() {
        String orgId = PreferenceUtil.getString(KEY_USER_NAME, "");
        if (TextUtils.isEmpty(orgId)) {
            syncUserInfo();
        }
        return orgId;
    }


    public static String getOrgName() {
        String orgName = PreferenceUtil.getString(KEY_ORG_NAME, "");
        if (TextUtils.isEmpty(orgName)) {
            syncUserInfo();
        }
        return orgName;
    }

    public static String getOrgCode() {
        String orgCode = PreferenceUtil.getString(KEY_ORG_CODE, "");
        if (TextUtils.isEmpty(orgCode)) {
            syncUserInfo();
        }
        return orgCode;
    }


    /**
     * True once a sync has had every step succeed, until clear writes it false.
     */
    public static boolean getExit() {
        return PreferenceUtil.getBoolean(KEY_EXIT, false);
    }

}
