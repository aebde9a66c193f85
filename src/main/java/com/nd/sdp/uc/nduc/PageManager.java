package com.nd.sdp.uc.nduc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.nd.sdp.imapp.fix.Hack;

import java.util.HashMap;
import java.util.Map;

/**
 * 跳转管理类, 跳转到其他类并且处理回调, 该处的用法请参考{@link Interceptor}的{@link Interceptor#interception(InterceptorParam, InterceptorCallback)}
 *
 */
public final class PageManager {
    /**
     * volatile is needed so that the double-checked locking in getInstance never publishes a
     * partly built instance.
     */
    private static volatile PageManager instance = null;

    private PageManager() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static PageManager getInstance() {
        if (instance == null) {
            synchronized (PageManager.class) {
                if (instance == null) {
                    instance = new PageManager();
                }
            }
        }
        return instance;
    }

    /**
     * This is a plain HashMap with no synchronization, so it must only be accessed from one
     * thread, normally the main thread.
     */
    private Map<String, ActivityCallback> mActivityCallbackMap = new HashMap<>();

    /**
     * 跳转到其他类, 该接口可以执行完当前页面同时cache住一个activity回调, 当需要跳转的类{@link Activity#setResult(int, Intent)}时,
     * 在合适的位置请用{@link BaseActivity#jumpToAnotherPage(Class, ActivityCallback)},而不是{@link Activity#startActivity(Intent)},
     * 这样在跳转的类finish时就可以方便拿到结果并执行回调
     * @param context The start activity
     * @param callbackKey The class name of the activity to start, also used to identify the cached callback. Please see {@link BaseActivity#jumpToAnotherPage(Class, ActivityCallback)}
     * @param intent The intent to be used to start other activity
     * @param activityCallback 在结束跳转类时执行的回调
     */
    public void startActivity(Context context, String callbackKey, Intent intent, ActivityCallback activityCallback) {
        // If a callback is already pending for this key, the call is silently ignored: no activity
        // starts and the new callback is dropped. The entry is removed only in onActivityResult,
        // so if that never runs, later starts for this key are blocked.
        if (!mActivityCallbackMap.containsKey(callbackKey)) {
            mActivityCallbackMap.put(callbackKey, activityCallback);

            if (intent == null) {
                intent = new Intent();
            }
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK,
            // otherwise Android throws an exception.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // The callback key doubles as the target class name, so it must be a fully qualified
            // activity class name in this package's context.
            intent.setClassName(context, callbackKey);
            context.startActivity(intent);
        }
    }

    /**
     * 处理回调请见{@link PageManager#startActivity(Context, String, Intent, ActivityCallback)}
     * 在{@link BaseActivity#jumpToAnotherPage(Class, ActivityCallback)}以及 {@link BaseFragment#jumpToAnotherPage(Class, ActivityCallback)}中已经处理, 不需要另加处理
     * @param callbackKey In {@link PageManager#startActivity(Context, String, Intent, ActivityCallback)} and {@link BaseActivity#jumpToAnotherPage(Class, ActivityCallback)}, the callbackKey is the class name of class which
     *                    will jump to next activity
     * @param resultCode To identify the result code
     * @param data To identify the intent with result
     */
    public void onActivityResult(String callbackKey, int resultCode, Intent data) {
        // Removing the entry makes each callback run at most once and frees the key so the page
        // can be started again; an unknown key does nothing.
        ActivityCallback activityCallback = mActivityCallbackMap.remove(callbackKey);
        if(activityCallback != null) {
            activityCallback.onActivityResult(resultCode, data);
        }
    }
}
