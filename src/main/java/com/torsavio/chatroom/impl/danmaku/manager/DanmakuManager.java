/*
 * Keeps one on/off flag for showing danmaku in a private SharedPreferences file and passes each
 * change to registered listeners. getInstance builds a single shared instance.
 * notifyDisplayStatusChange stores the new value first and then calls every listener on the
 * caller's thread. getDisplayStatusObservable wraps that listener list as an Rx stream: it
 * registers a listener on subscribe and removes it on unsubscribe. The stream emits only changes
 * made after subscribing, never the current value.
 */
package com.torsavio.chatroom.impl.danmaku.manager;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action0;
import rx.subscriptions.Subscriptions;

/**
 * 弹幕开关：是否显示弹幕，保存在本地，变化时通知关注者
 */
public final class DanmakuManager {
    private static final String PREFERENCES = "smart_live_danmaku";
    private static final String KEY_DISPLAY = "display";
    private static DanmakuManager sInstance;

    private final SharedPreferences preferences;
    /**
     * A copy-on-write list lets a listener remove itself, for example by unsubscribing, while
     * notifyDisplayStatusChange is looping, without breaking the loop.
     */
    private final List<OnDisplayStatusChangeListener> listeners = new CopyOnWriteArrayList<>();

    private DanmakuManager(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public static synchronized DanmakuManager getInstance(Context context) {
        if (sInstance == null) {
            // Holding the application context keeps this long-lived instance from pinning the
            // first caller's Activity.
            sInstance = new DanmakuManager(context.getApplicationContext());
        }
        return sInstance;
    }

    public boolean getDisplayStatus() {
        // Defaults to true, so danmaku show until the user turns them off.
        return preferences.getBoolean(KEY_DISPLAY, true);
    }

    public void notifyDisplayStatusChange(boolean display) {
        // apply updates the in-memory value at once, so a listener that calls getDisplayStatus
        // already sees the new value. Listeners are called even when the value is unchanged.
        preferences.edit().putBoolean(KEY_DISPLAY, display).apply();
        for (OnDisplayStatusChangeListener listener : listeners) {
            listener.onDisplayStatusChange(display);
        }
    }

    public void addOnDisplayStatusChangeListener(OnDisplayStatusChangeListener listener) {
        listeners.add(listener);
    }

    public void removeOnDisplayStatusChangeListener(OnDisplayStatusChangeListener listener) {
        listeners.remove(listener);
    }

    /**
     * 开关的每次变化
     */
    public Observable<Boolean> getDisplayStatusObservable() {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {
                final OnDisplayStatusChangeListener listener = new OnDisplayStatusChangeListener() {
                    @Override
                    public void onDisplayStatusChange(boolean display) {
                        // Skips delivery once the subscriber has gone but before the teardown
                        // below has removed the listener.
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onNext(display);
                        }
                    }
                };
                addOnDisplayStatusChangeListener(listener);
                // The teardown removes this subscription's listener, so each subscription adds
                // exactly one listener and takes it away again.
                subscriber.add(Subscriptions.create(new Action0() {
                    @Override
                    public void call() {
                        removeOnDisplayStatusChangeListener(listener);
                    }
                }));
            }
        });
    }

    public interface OnDisplayStatusChangeListener {
        void onDisplayStatusChange(boolean display);
    }
}
