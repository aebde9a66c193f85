/*
 * Static helpers for the current account and for other users. They read the current user's uid as
 * a long or as a string, turn a uid into a display name on an Observable, and build an avatar URL
 * that carries a timestamp query parameter. Name lookup runs getDisplayUserNameByIdRx, then
 * getUserById, then getDisplayUserName, and the last step picks its source by isMigrated, which
 * reads an environment flag from AppFactory. Most lookups catch failures and log them, so callers
 * get 0, an empty string or null instead of an exception. getAvatarUrlByUserId catches nothing.
 */
package com.nd.sdp.android.appraise.utils;

import android.text.TextUtils;
import android.util.Log;

import com.nd.module_texteditor.utils.RxUtil;
import com.nd.smartcan.accountclient.CurrentUser;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social3.org.Org;
import com.nd.social3.org.UserInfo;

import java.util.Map;

import rx.Observable;
import rx.Subscriber;

/**
 * UC 用户相关
 * <ul>
 * <li>当前用户</li>
 * <li>头像</li>
 * <li>包含用户名</li>
 * </ul>
 */
public final class UcUserUtil {

    private UcUserUtil() {

    }

    private static final String LOG_TAG = "UcUserUtil";

    /**
     * 获取用户昵称
     *
     * @param user 用户信息
     * @return 用户昵称
     */
    private static String getDisplayUserName(User user) {
        // A null user gives null, not the uid fallback below.
        if (null == user) {
            return null;
        }
        // Starts empty so that if the migrated lookup throws or finds nothing, the uid fallback at
        // the end still applies.
        String displayName = "";
        if (UcUserUtil.isMigrated()) {
            try {
                // Migrated accounts take the name from the org service, nickname first and then
                // real name. Any exception is printed and leaves displayName empty.
                UserInfo userInfo = Org.getIOrgManager().getUserInfo(user.getUid());
                if (userInfo != null) {
                    displayName = userInfo.getNickName();
                    if (TextUtils.isEmpty(displayName)) {
                        displayName = userInfo.getRealName();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Non-migrated accounts use the user's own nickname first.
            displayName = user.getNickName();
            if (TextUtils.isEmpty(displayName)) {
                Map<String, Object> orgExInfo = user.getOrgExInfo();
                if (null != orgExInfo) {
                    // With no nickname, the org extra-info map is used: a system language starting
                    // with "zh" reads real_name, any other reads real_name_full. A key present
                    // with a null value yields the text "null", which counts as non-empty.
                    if (StringUtil.getCurrSysLanguage().startsWith("zh")) {
                        if (orgExInfo.containsKey("real_name")) {
                            displayName = String.valueOf(orgExInfo.get("real_name"));
                        }
                    } else {
                        if (orgExInfo.containsKey("real_name_full")) {
                            displayName = String.valueOf(orgExInfo.get("real_name_full"));
                        }
                    }
                }
            }
        }
        // Last resort is the uid as decimal text, e.g. uid 12345 gives "12345", so any non-null
        // user yields a non-empty name.
        if (TextUtils.isEmpty(displayName)) {
            displayName = String.valueOf(user.getUid());
        }
        return displayName;
    }

    /**
     * 是否迁移
     *
     * @return 是否迁移
     */
    public static final boolean isMigrated() {
        // Boolean.parseBoolean is true only for "true" in any letter case, so an absent key
        // (default "false") or any other value means not migrated.
        String isMigrated = AppFactory.instance().getEnvironment("sdp-migrated", "false");
        return Boolean.parseBoolean(isMigrated);
    }

    /**
     * 获取当前用户
     *
     * @return 当前用户
     */
    private static final CurrentUser getCurrentUser() {
        // Any exception from UCManager is logged and becomes null, so every caller here checks for
        // null.
        CurrentUser currentUser = null;
        try {
            currentUser = UCManager.getInstance().getCurrentUser();
        } catch (Exception e) {
            Log.w(LOG_TAG, "getCurrentUser Exception", e);
        }
        return currentUser;
    }

    /**
     * 获取当前用户id
     *
     * @return 当前用户id
     */
    public static long getCurrentUid() {
        // 0 stands for no logged-in user or a failed lookup.
        long uid = 0;
        try {
            CurrentUser currentUser = getCurrentUser();
            if (null != currentUser && null != currentUser.getUser()) {
                uid = currentUser.getUser().getUid();
            }
        } catch (Exception e) {
            Log.w(LOG_TAG, "getCurrentUid Exception", e);
        }
        return uid;
    }

    public static String getCurrentUidStr() {
        // Same lookup as getCurrentUid, but the missing case gives "" instead of 0; e.g. uid 42
        // gives "42".
        String uidStr = "";
        try {
            CurrentUser currentUser = getCurrentUser();
            if (null != currentUser && null != currentUser.getUser()) {
                uidStr = String.valueOf(currentUser.getUser().getUid());
            }
        } catch (Exception e) {
            Log.w(LOG_TAG, e.toString());
        }
        return uidStr;
    }

    /**
     * 获取用户昵称
     *
     * @return 用户昵称
     */
    public static Observable<String> getDisplayUserNameByIdRx(final String uid) {
        // The work runs on each subscription, on the schedulers RxUtil.applySchedulers sets. An
        // empty uid or an unknown user emits an error; otherwise exactly one name is emitted,
        // followed by completion.
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                if (TextUtils.isEmpty(uid)) {
                    subscriber.onError(new Exception("Empty uid"));
                    subscriber.onCompleted();
                } else {
                    User user = getUserById(uid);
                    if (null != user) {
                        String userName = getDisplayUserName(user);
                        subscriber.onNext(userName);
                    } else {
                        subscriber.onError(new Exception("User not found"));
                    }
                    subscriber.onCompleted();
                }

            }
        }).compose(RxUtil.<String>applySchedulers());
    }

    /**
     * 获取用户
     *
     * @param uid 用户uid
     * @return 用户
     */
    private static User getUserById(String uid) {
        User user = null;
        // An empty uid, a non-numeric uid such as "abc" (NumberFormatException) or a DaoException
        // all give null; other runtime exceptions are not caught here.
        if (!TextUtils.isEmpty(uid)) {
            try {
                user = UCManager.getInstance().getUserById(Long.parseLong(uid), null);
            } catch (DaoException | NumberFormatException e) {
                Log.w(LOG_TAG, "getUserById Exception", e);
            }
        }
        return user;
    }

    /**
     * 获取用户头像，并在地址后附加时间戳参数
     *
     * @return 带有时间戳的头像
     */
    public static String getAvatarUrlByUserId(long userId, int imageSize, String curtime) {
        // The suffix starts with '&', so it is added as one more query parameter to the URL
        // UCManager returns; e.g. curtime "1700" appends "&timestamp=1700". A null URL makes the
        // StringBuilder constructor throw.
        String dbFace = UCManager.getInstance().getAvatarWithUid(userId, null, imageSize);
        return new StringBuilder(dbFace).append("&timestamp=").append(curtime).toString();
    }
}
