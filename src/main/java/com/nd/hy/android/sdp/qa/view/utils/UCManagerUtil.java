/*
 * Static helpers that read the signed-in account from UCManager and return its id, display name
 * and avatar, giving empty strings when no user is logged in. A display name comes from the
 * nickname, then the "username" entry, then the "real_name" entry of the org extra info. A name
 * that is found is saved in GlobalParamsCache under the uid, and a later lookup with no name reads
 * it back. updateCurrentUserInfo fetches the user again inside an Rx Observable and refreshes that
 * cache.
 */
package com.nd.hy.android.sdp.qa.view.utils;

import android.text.TextUtils;

import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.AccountException;
import com.nd.smartcan.accountclient.core.User;

import rx.Observable;
import rx.Subscriber;

public class UCManagerUtil {

    public static String getUserId() {
        String userId = "";
        if (isUserLogin()) {
            userId = String.valueOf(UCManager.getInstance().getCurrentUser().getUser().getUid());
        }
        return userId;
    }

    public static String getNickName() {
        String userName = "";
        if (isUserLogin()) {
            User user = UCManager.getInstance().getCurrentUser().getUser();
            if (user == null) {
                return userName;
            }
            long uid = user.getUid();
            userName = getUserDisplayName(user);
            // A non-empty name refreshes the cache, while an empty one falls back to the last name
            // cached for this uid.
            if (!TextUtils.isEmpty(userName)) {
                GlobalParamsCache.INSTANCE().saveUserName(uid, userName);
            } else {
                userName = GlobalParamsCache.INSTANCE().getUserName(uid);
            }

            // As a last resort the numeric uid is shown, so uid 1024 with no name anywhere yields
            // "1024".
            if (TextUtils.isEmpty(userName)) {
                userName = String.valueOf(uid);
            }
        }
        return userName;
    }

    /**
     * Returns null rather than an empty string when all three sources are empty; callers test with
     * TextUtils.isEmpty, which treats both alike.
     */
    private static String getUserDisplayName(User user) {
        String nickName = null;

        if (user != null) {
            nickName = user.getNickName();

            if (TextUtils.isEmpty(nickName)) {
                Object account = user.getOrgExInfo().get("username");
                if (account != null) {
                    nickName = account.toString();
                }
            }

            if (TextUtils.isEmpty(nickName)) {
                Object account = user.getOrgExInfo().get("real_name");
                if (account != null) {
                    nickName = account.toString();
                }
            }
        }

        return nickName;
    }

    /**
     * Login is judged only by whether a current user object exists.
     */
    public static boolean isUserLogin() {
        return UCManager.getInstance().getCurrentUser() != null;
    }

    public static String getUserAvatar() {
        String userAvatar = "";
        if (isUserLogin()) {
            userAvatar = UCManager.getInstance().getCurrentUser().getUser().getAvatar("",0);
        }
        return userAvatar;
    }

    public static String getAvatarWithUid(long uid, int size) {
        return UCManager.getInstance().getAvatarWithUid(uid, null, size);
    }

    public static final Observable<User> updateCurrentUserInfo() {
        return Observable.create(new Observable.OnSubscribe<User>() {
            @Override
            public void call(Subscriber<? super User> subscriber) {

                try {
                    // When nobody is logged in, a single null item is emitted instead of an error.
                    User currentUser = isUserLogin() ? UCManager.getInstance().getCurrentUser().getUserInfo(true) : null;
                    if (currentUser != null) {
                        String nickName = getUserDisplayName(currentUser);
                        if (!TextUtils.isEmpty(nickName)) {
                            GlobalParamsCache.INSTANCE().saveUserName(currentUser.getUid(), nickName);
                        }
                    }
                    subscriber.onNext(currentUser);
                } catch (AccountException e) {
                    e.printStackTrace();
                    subscriber.onNext(null);
                } finally {
                    // Placed in finally so the stream completes after either branch above.
                    subscriber.onCompleted();
                }

            }
        }).compose(RxUtil.<User>applySchedulers());
    }
}
