/*
 * Static access point for the signed-in user's state. Identity getters delegate to
 * UcUserInfoManager and BrameTraUserManager, request-header maps come from the BrameTraHeaderInfo
 * singleton, and the chosen organisation is stored as JSON under the "selOrg" preference key.
 * Asynchronous steps run on RxJava io threads and deliver their results on the Android main
 * thread. getUserRule fetches the user's rule, syncs it into BrameTraUserManager, and reports the
 * outcome through CloudUserEvent and the "cloud_user_set_result" app event. initUserInfo answers a
 * listener at once if CloudUserEvent already reports success; otherwise it keeps the listener in
 * mListens until userIsSuccess empties that list.
 */
package com.erp.service.common;

import android.content.Context;
import android.text.TextUtils;

import com.erp.service.bz.BzPost;
import com.erp.service.entity.OrgItem;
import com.erp.service.entity.PersonInfo;
import com.erp.service.entity.UserRule;
import com.erp.service.userapi.BrameTraHeaderInfo;
import com.erp.service.userapi.BrameTraUserManager;
import com.erp.service.userapi.CloudUserEvent;
import com.erp.service.userapi.UcUserInfoManager;
import com.erp.service.util.CloudPreferenceUtil;
import nd.erp.sdk.util.JSONHelper;
import com.nd.smartcan.accountclient.CurrentUser;
import com.nd.smartcan.accountclient.core.AccountException;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.social3.org.NodeInfo;
import com.nd.social3.org.Org;
import com.nd.social3.org.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * <p>Description:用户一些信息</p>
 */
public class CloudPersonInfoBz {

    //组织架构用
    private static boolean noClearPersonInfo = false;
    /**
     * setSelOrg sets this flag before its io-thread save has run. So isSureOrg can already return
     * true while getSelOrg still returns the earlier organisation.
     */
    private static boolean mIsSureOrg = false;
    //用户内部登录的事件监听
    private static volatile List<OnUserExternalInfoGetListener> mListens = new ArrayList<>();

    /**
     * Each header getter fetches the BrameTraHeaderInfo factory instance on every call. The
     * overloads that take a method and url pass both straight through, so headers can depend on
     * the request being made.
     */
    public static Map<String, String> getBrameTraHeader() {
        return BrameTraHeaderInfo.Factory.instance().getBrameTraHeader();
    }

    public static Map<String, String> getBrameTraHeader(final String method, final String url) {
        return BrameTraHeaderInfo.Factory.instance().getBrameTraHeader(method, url);
    }

    public static Map<String, String> getNewBrameTraHeaser() {
        return BrameTraHeaderInfo.Factory.instance().getNewBrameTraHeaser();
    }

    public static Map<String, String> getNewBrameTraHeaser(final String method, final String url) {
        return BrameTraHeaderInfo.Factory.instance().getNewBrameTraHeaser(method, url);
    }

    public static Map<String, String> getNdOfficeHeader() {
        return BrameTraHeaderInfo.Factory.instance().getNdOfficeHeader();
    }

    public static Map<String, String> getNdOfficeHeader(final String method, final String url) {
        return BrameTraHeaderInfo.Factory.instance().getNdOfficeHeader(method, url);
    }


    /**
     * 获取用户的UserCode
     */
    public static String getUserId() {
        return UcUserInfoManager.getUserCode();
    }

    public static void setUserId(String userId) {
    }

    /**
     * 获取用户的uid
     */
    public static String getNdUid() {
        return UcUserInfoManager.getUcUid();
    }


    public static void setNdUid(String ndUid) {
    }

    /**
     * 获取用户的Oid
     */

    public static String getNdOid() {
        return UcUserInfoManager.getNdOid();
    }

    public static void setNdOid(String ndOid) {
    }

    /**
     * 获取单位名称
     */
    public static String getOrgDepName() {
        return UcUserInfoManager.getOrgName();
    }

    /**
     * 获取单位编号
     */
    public static String getOrgDepCode() {
        return UcUserInfoManager.getOrgCode();
    }

    private static void setOrgDepName(String name) {
    }

    private static void setOrgUserName(String name) {
    }

    public static String getOrgUserName() {
        return UcUserInfoManager.getUserName();
    }

    public static String getUcOid() {
        return BrameTraUserManager.getUcOid();
    }

    public static void setUcOid(String ucOId) {
    }

    public static String getOrgObjectId(UserInfo userInfo) {
        return BrameTraUserManager.getUcOid();
    }


    /**
     * Returns 0 when there are no parent nodes or none of them has type "ORG". It also returns 0
     * when any lookup throws, because the catch below absorbs the exception.
     */
    public static long getOrgIdByNodeId(final long nodeId) {
        long orgId = 0L;
        try {
            List<Long> nodeIds = Org.getIOrgManager().getParentNodes(nodeId);
            if (nodeIds != null && !nodeIds.isEmpty()) {
                // Walks the parent list from its last element towards its first and stops at the
                // first "ORG" node. For example, with parents [a, b, c] where only b is "ORG", it
                // checks c, then b, and returns b's id.
                for (int i = nodeIds.size() - 1; i >= 0; --i) {
                    NodeInfo node = Org.getIOrgManager().getNode(nodeIds.get(i));
                    // A null node or null node type throws here. The surrounding catch turns that
                    // into the 0 result.
                    if (node.getNodeType().equals("ORG")) {
                        orgId = node.getNodeId();
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return orgId;
    }

    public static void setOrgListData(ArrayList<OrgItem> list) {
    }

    public static String getOrgListData() {
        return "";
    }

    public static String getUcUid() {
        return BrameTraUserManager.getUcUid();
    }

    public static void setUcUid(String ucUid) {
    }

    public static void setsMobile(String mobile) {
    }

    public static String getsMobile() {
        return "";
    }

    public static String getPersonName() {
        return BrameTraUserManager.getPersonName();
    }

    public static void setPersonName(String personName) {
    }

    public static String getComName() {
        return BrameTraUserManager.getComName();
    }

    public static void setComName(String comName) {
    }

    public static String getDeptId() {
        return BrameTraUserManager.getDeptId();
    }

    public static void setDeptId(String deptId) {
    }

    public static String getDeptName() {
        return BrameTraUserManager.getDeptName();
    }

    public static void setDeptName(String deptName) {
    }

    public static String getPersonId() {
        return BrameTraUserManager.getPersonId();
    }

    public static void setPersonId(String personId) {
    }

    public static String getComId() {
        return BrameTraUserManager.getComId();
    }

    public static void setComId(String comCode) {
    }

    public static boolean isIsAdmin() {
        return BrameTraUserManager.isIsAdmin();
    }

    public static void setIsAdmin(boolean isAdmin) {
    }

    public static String getDeptRules() {
        return BrameTraUserManager.getDeptRules();
    }

    public static void setDeptRules(String deptRules) {
    }

    //通知所有等待中的监听：用户信息已获取成功
    public static void userIsSuccess() {
        // Listeners are removed from the list once notified, so each one is notified only once.
        List<OnUserExternalInfoGetListener> listeners = new ArrayList<>(mListens);
        // The list is copied and cleared before any callback runs. A listener that registers again
        // from inside its callback is then added to the fresh list and waits for the next call,
        // instead of changing the list being iterated.
        mListens.clear();
        for (OnUserExternalInfoGetListener listener : listeners) {
            listener.onUidAndOidGetted(true);
            listener.onUserExternalInfoGetted(true);
        }
    }

    public interface OnUserExternalInfoGetListener {
        void onUidAndOidGetted(boolean isSuccess);

        void onUserExternalInfoGetted(boolean isSuccess);
    }

    @Deprecated
    public static Subscription initUserInfo(final Context context, OnUserExternalInfoGetListener onUserInfoRegetListener) {
        return initUserInfo(context, null, onUserInfoRegetListener);
    }

    /**
     * 用来获取用户自己附加的一些数据
     * @param context
     * @param onUserInfoRegetListener
     */
    @Deprecated
    public static Subscription initUserInfo(final Context context,final  Object extendit, final OnUserExternalInfoGetListener onUserInfoRegetListener) {
        // The check runs on an io thread and the listener is called on the main thread. If the
        // caller unsubscribes the returned Subscription before onNext arrives, the listener is
        // neither called nor queued.
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                // isSucces is read once per call. A later change of that state reaches this
                // listener only through the mListens queue.
                boolean isSuccess = CloudUserEvent.getInstance().isSucces();
                subscriber.onNext(isSuccess);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.i("BrameTraUserInit","--------initUserInfo--- "+e.getMessage());
                    }

                    @Override
                    public void onNext(Boolean value) {
                        Logger.i("BrameTraUserInit","--------initUserInfo--- "+value);
                        if (onUserInfoRegetListener != null) {
                            if (value) {
                                onUserInfoRegetListener.onUidAndOidGetted(true);
                                onUserInfoRegetListener.onUserExternalInfoGetted(true);
                            } else {
                                // A listener queued here gets both callbacks, each with true, only
                                // when userIsSuccess runs. Nothing in this class ever calls it
                                // with false.
                                mListens.add(onUserInfoRegetListener);
                            }
                        }
                    }
                });
    }

    @Deprecated
    public static Subscription reSetUserInfo(final Context context, OnUserExternalInfoGetListener onUserInfoRegetListener) {
        return initUserInfo(context, null, onUserInfoRegetListener);
    }

    @Deprecated
    public static void reInitUserInfo(final Context context, final OnUserExternalInfoGetListener onUserInfoRegetListener, boolean needClear) {
        initUserInfo(context, null, onUserInfoRegetListener);
    }

    public static void setReLoginClearPersonInfo(boolean falg) {
        noClearPersonInfo = true;
    }

    public static boolean isNoClearPersonInfo() {
        return noClearPersonInfo;
    }

    /**
     * Returns null when the preference is empty, for example after cloudLoginOut has written "" to
     * it. Otherwise it returns whatever JSONHelper deserializes from the stored JSON.
     */
    public static OrgItem getSelOrg() {
        OrgItem orgItem = null;
        String orgJson = CloudPreferenceUtil.getString("selOrg", "");

        if (!TextUtils.isEmpty(orgJson)) {

            orgItem = JSONHelper.deserialize(OrgItem.class, orgJson);
        }
        return orgItem;
    }

    public static boolean isSureOrg() {
        return mIsSureOrg;
    }


    public static void setSureOrg(boolean s) {
        mIsSureOrg = s;
    }

    public static void cloudLoginOut() {
        // This only blanks the stored organisation. mIsSureOrg and the user managers are left as
        // they are, and clearInfo clears the managers.
        CloudPreferenceUtil.putString("selOrg", "");
    }


    /**
     * 是否完成服务端获取到用户信息
     */
    public static boolean isGetOrgData() {
        return BrameTraUserManager.isUserInfoIsSuccess();
    }

    public static void setIsGetOrgData(boolean flag) {
    }

    /**
     * 重新设置用户信息
     * 在一次登陆之中
     */

    public static void setLogin() {
        noClearPersonInfo = true;
        // The flag is set before the sync, so it already reads true while UcUserInfoManager
        // refreshes.
        UcUserInfoManager.syncUserInfo();
    }


    private static void setPersonInfo(PersonInfo obj) {
    }

    public static void setSelOrg(final OrgItem orgItem, final Context context) {
        // The flag is set on the calling thread right away, even if orgItem is null.
        mIsSureOrg = true;


        Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                // When orgItem is null, nothing is emitted and the stream never completes. Nothing
                // is stored and sendUCReLoginMsg is not reached.
                if (orgItem != null) {
                    CloudPreferenceUtil.putString("selOrg", JSONHelper.serialize(orgItem));
                    setPersonInfo(orgItem.getUserRule());
                    subscriber.onNext(true);
                    subscriber.onCompleted();
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        //同步到使用单位上
                        String ucUid = orgItem.getUcuid() + "";
                        Logger.i("BrameTraUserInit","--------setSelOrg---sendUCReLoginMsg ");
                        // onNext runs only after the JSON has been written, so the re-login
                        // request starts after getSelOrg can already see the new organisation.
                        sendUCReLoginMsg(ucUid, context);
                    }
                });
    }

    private static boolean isRelogin() {
        return false;
    }


    public static void setIsRelogin(boolean isRelogin) {
    }

    public static void clearPersonInfo() {
    }

    public static void clearInfo() {
        // Both managers are cleared. The "selOrg" preference and the two static flags are not
        // touched here.
        UcUserInfoManager.clear();
        BrameTraUserManager.clear();
    }


    public static void destrorySubscriptions() {
        Logger.i("SampleDev", "clear");
    }

    public static String getHeadUrlByPersonId(String id) {
        // Fills the {personId} placeholder in the base URL. For example, a base of
        // ".../{personId}/head" with id "42" gives ".../42/head". A null id makes String.replace
        // throw.
        return BzPost.headerBaseUrl.replace("{personId}", id);
    }

    public static void getUserRule(final String uid, final String sys) {

        // Fetching and syncing run on an io thread, and the app event is fired on the main thread.
        // A failure anywhere in the io block goes to onError, which reports result false and does
        // not post to CloudUserEvent.
        Observable.create(new Observable.OnSubscribe<UserRule>() {
            @Override
            public void call(Subscriber<? super UserRule> subscriber) {
                UserRule rule = null;
                try {
                    rule = BzPost.GetUserRule(uid, sys);
                    // BrameTraUserManager is updated before onNext. Code that reacts to the
                    // CloudUserEvent post below can therefore already read the new rule.
                    BrameTraUserManager.syncCloudUserInfo(rule);
                    subscriber.onNext(rule);
                    subscriber.onCompleted();

                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }


            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserRule>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        Logger.i("getUserRule", "ss" + e.getMessage());
                        // The application context is used instead of a caller's context, because
                        // this method is not given one.
                        triggerEvent(AppFactory.instance().getApplicationContext(), false);
                    }

                    @Override
                    public void onNext(UserRule rule) {
                        //开始触发事件
                        Logger.i("BrameTraUserInit","----发送cloudevent");
                        // CloudUserEvent is posted before the app event is fired, so event-bus
                        // subscribers are told first.
                        CloudUserEvent.getInstance().post(true);
                        triggerEvent(AppFactory.instance().getApplicationContext(), true);
                    }
                });


    }

    private static void triggerEvent(Context context, boolean isSuccess) {
        // Listeners of "cloud_user_set_result" receive the outcome as a boolean under the "result"
        // key.
        MapScriptable mapScriptable = new MapScriptable<>();
        mapScriptable.put("result", isSuccess);
        AppFactory.instance().triggerEvent(context, "cloud_user_set_result", mapScriptable);
    }

    public static String getSItems(CurrentUser ucUser, User user) {
        return null;
    }

    public static void setOidAndUserCodeByOldMethod(final CurrentUser  currentUser) throws AccountException {
    }

    public static void sendUCReLoginMsg(String ucUid, Context context) {
        // With the "" default, a missing "v_org" property matches neither code, so no event is
        // fired.
        final String number = CloudConfigManager.getInstance().getComProperty("com.nd.sdp.uc_component", "v_org", "");

        if ("VTESTCO".equals(number) || "VCO".equals(number)) {
            setIsRelogin(true);
            MapScriptable param = new MapScriptable();
            // ucUid must be a decimal long. Any other text makes Long.parseLong throw
            // NumberFormatException, and the "uc_set_current_user" event is not fired.
            param.put("uid", Long.parseLong(ucUid));
            setReLoginClearPersonInfo(false);
            AppFactory.instance().triggerEvent(context, "uc_set_current_user", param);

        }
    }

}
