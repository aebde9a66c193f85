/*
 * Looks up user records through the object returned by GetUserFactory and binds a user's display
 * name to a TextView. displayUser first stores the uid as a tag on the view. If the user is cached
 * in memory, it shows the name at once. Otherwise it shows a default text, fetches the user on a
 * shared thread pool and applies the result on the main thread. The result is applied only if the
 * view is still alive and its tag still holds the fetched uid. The remaining methods pass straight
 * through to UserInfoUtil and UCManager.
 */
package com.nd.sdp.cq.commonres.user;

import android.support.annotation.Keep;
import android.support.annotation.MainThread;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;
import android.widget.TextView;

import com.nd.android.im.userinfo_extend.UserInfoUtil;
import com.nd.app.preschool.training.R;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.social3.org.UserInfo;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@Keep
public class UserAdapterHelper {

    public interface DisplayNameListener {
        CharSequence filter(String displayName, UserInfo user);
    }

    /**
     * Created lazily by getFixedThreadPool and shared by every asynchronous lookup that
     * displayUser starts.
     */
    private static ExecutorService sFixedThreadPool;
    /**
     * Key under which displayUser stores the uid on a TextView; the async callback reads it back
     * to detect that the view has been rebound to another user.
     */
    private static final int TAGID = R.id.org_server_adapter_tagid;//TextView的Tag，用于绑定UID

    public UserAdapterHelper() {
        // Boolean.FALSE unboxes to false, so the print never runs; only the reference to Hack
        // remains.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * 同步获取用户
     *
     * @return UserInfo
     */
    @Nullable
    @WorkerThread
    public static UserInfo getUser(final long uid) {
        return GetUserFactory.getIGetUser().getUser(uid);
    }

    /**
     * Cold Observable: getUser runs only when subscribed, on the subscriber's scheduler, and emits
     * one item (which may be null) before completing; any exception goes to onError instead.
     */
    public static Observable<UserInfo> getUserObservable(final long uid) {
		return Observable.create(new Observable.OnSubscribe<UserInfo>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
			public void call(Subscriber<? super UserInfo> subscriber) {
				try {
					subscriber.onNext(getUser(uid));
                    subscriber.onCompleted();
				} catch (Exception e) {
					subscriber.onError(e);
				}
			}
		});
	}

    /**
     * 获取多个用户信息
     *
     * @param uids uids
     * @return UserInfo
     */
    @Nullable
    @WorkerThread
    public static List<UserInfo> getUsers(List<Long> uids) {
        return GetUserFactory.getIGetUser().getUsers(uids);
    }

    @MainThread
    public static String getDisplayName(UserInfo userInfo) {
        return UserInfoUtil.getDisplayName(userInfo);
    }

    /**
     * 判断用户生日是不是今天
     *
     * @param userInfo user
     * @return true:是 false:不是
     */
    @MainThread
    public static boolean isBirthdayToday(UserInfo userInfo) {
        return UserInfoUtil.isBirthdayToday(userInfo);
    }

    /**
     * 判断用户生日是不是今天
     *
     * @param birthday          生日
     * @param isLunarCalendar   是否是阴历
     * @return true:是 false:不是
     */
    @MainThread
    public static boolean isBirthdayToday(String birthday, boolean isLunarCalendar) {
        return UserInfoUtil.isBirthdayToday(birthday, isLunarCalendar);
    }

    /**
     * 获取当前的uid
     *
     * @return uid
     */
    @MainThread
    public static long getCurrentUserUid() {
        return UCManager.getInstance().getCurrentUserId();
    }

    /**
     * 判断是不是访客模式
     *
     * @return true:是
     */
    @MainThread
    public static boolean isGuestMode() {
        return UCManager.getInstance().isGuest();
    }

    /**
     * 简易的绑定UID到TextView的方法，由组件提供
     *
     * @param uid 用户UID
     * @param textView 用于显示用户的TextView
     */
    @MainThread
    public static void displayUser(long uid, TextView textView) {
        // Uses the uid in decimal as the placeholder, so uid 12345 shows "12345" until the name
        // loads.
        displayUser(uid, textView, Long.toString(uid), null);
    }

    /**
     * 简易的绑定UID到TextView的方法，由组件提供并且可以定制异步获取服务器错误时的显示方式
     *
     * @param uid 用户UID
     * @param textView 用于显示用户的TextView
     * @param defaultDisplay 显示的默认值
     */
    @MainThread
    public static void displayUser(long uid, TextView textView, String defaultDisplay) {
        displayUser(uid, textView, defaultDisplay, null);
    }

    /**
     * 简易的绑定UID到TextView的方法，由组件提供并且可以定制显示方式
     *
     * @param uid 用户UID
     * @param textView 用于显示用户的TextView
     * @param displayNameListener 监听，能够自定中间层，比如加删除线等
     */
    @MainThread
    public static void displayUser(long uid, TextView textView, DisplayNameListener displayNameListener) {
        displayUser(uid, textView, Long.toString(uid), displayNameListener);
    }

    /**
     * 简易的绑定UID到TextView的方法，由组件提供并且可以定制异步获取服务器错误时的显示方式和显示优先级
     *
     * @param uid 用户UID
     * @param textView 用于显示用户的TextView
     * @param defaultDisplay 显示的默认值
     * @param displayNameListener 监听，能够自定中间层，比如加删除线等
     */
    @MainThread
    public static void displayUser(long uid, TextView textView, String defaultDisplay,
                                   final DisplayNameListener displayNameListener) {
        // The tag must be set before the lookup so that a later async result can be matched
        // against the view's current uid.
        textView.setTag(TAGID, uid);
        UserInfo userInfo = GetUserFactory.getIGetUser().getUserFromMemory(uid);
        if (userInfo == null) {
            if (displayNameListener != null) {
                // The listener receives null as the user here, since nothing was found in memory.
                textView.setText(displayNameListener.filter(defaultDisplay, userInfo));
            } else {
                textView.setText(defaultDisplay);
            }
            // A weak reference keeps the pending fetch from holding the view; if the view has been
            // collected, onNext simply returns.
            final WeakReference<TextView> wrTextView = new WeakReference<>(textView);
            getUserObservable(uid)
                    .subscribeOn(Schedulers.from(getFixedThreadPool()))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<UserInfo>() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(Hack.class);
                            }
                        }

                        @Override
                        public void onCompleted() {
                        }

                        // Errors are dropped, so the default text stays on screen.
                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onNext(UserInfo user) {
                            TextView tvInWr = wrTextView.get();
                            if (tvInWr == null) {
                                return;
                            }
                            // Ignores results for a view that has since been bound to a different
                            // uid, for example a list row reused for uid 7 after a fetch for uid 5
                            // began; null users are also skipped so the default text stays.
                            if (user != null && user.getUid() == (Long) tvInWr.getTag(TAGID)) {
                                if (displayNameListener != null) {
                                    tvInWr.setText(displayNameListener.filter(UserAdapterHelper.getDisplayName(user), user));
                                } else {
                                    tvInWr.setText(UserAdapterHelper.getDisplayName(user));
                                }
                            }
                        }
                    });
        } else {
            if (displayNameListener != null) {
                textView.setText(displayNameListener.filter(getDisplayName(userInfo), userInfo));
            } else {
                textView.setText(getDisplayName(userInfo));
            }

        }
    }

    private static ExecutorService getFixedThreadPool(){
        if (sFixedThreadPool == null) {
            // Pool size is the processor count minus one, clamped to 2..4: 1 or 2 cores give 2, 4
            // cores give 3, and 8 cores give 4.
            int CORE_POOL_SIZE = Math.max(2, Math.min(Runtime.getRuntime().availableProcessors() - 1, 4));
            sFixedThreadPool = Executors.newFixedThreadPool(CORE_POOL_SIZE);
        }
        return sFixedThreadPool;
    }

    /**
     * 尝试从缓存中获取UserInfo
     * @param uid user id
     */
    public static UserInfo getUserInfoFromCache(long uid){
        // Memory-only lookup; returns null when the user is not cached and starts no fetch.
        return GetUserFactory.getIGetUser().getUserFromMemory(uid);
    }
}
