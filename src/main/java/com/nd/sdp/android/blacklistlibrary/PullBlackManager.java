package com.nd.sdp.android.blacklistlibrary;

import android.content.Context;
import android.widget.Toast;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.social.blacklist.SocialBlacklist;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * Asks the social blacklist, through the app factory event EVENT_CHECK_BLACK_LIST, which of some
 * users have blocked the current user (BLACK_LIST_ME_KEY) and which the current user has blocked
 * (BLACK_LIST_KEY). The blacklist SDK, a library with no component of its own, is added to the app
 * factory as the event's handler before each check.
 */
public enum PullBlackManager {
    INSTANCE;

    public static final String EVENT_CHECK_BLACK_LIST = "social_blacklist_check_black_list";
    public static final String PARAM_UIDS = "uids";
    public static final String BLACK_LIST_ME_KEY = "blacklist_event_list_me_map_key";
    public static final String BLACK_LIST_KEY = "blacklist_black_list_map_key";

    private final SocialBlacklist blacklist = new SocialBlacklist();

    public interface CheckPullBlackResultListener {
        void continueMethod();
    }

    /**
     * The blacklist relations of the given users: a map of BLACK_LIST_ME_KEY and BLACK_LIST_KEY to
     * the uids found under each, with only the keys that have uids.
     */
    @SuppressWarnings("unchecked")
    public Map<String, List<Long>> checkPullBlack(Context context, List<Long> uids) {
        Map<String, List<Long>> result = new HashMap<>();
        MapScriptable param = new MapScriptable();
        param.put(PARAM_UIDS, new ArrayList<>(uids));
        AppFactory.instance().addEventHandler(SocialBlacklist.NAME, blacklist);
        MapScriptable[] answers = AppFactory.instance().triggerEventSync(context, EVENT_CHECK_BLACK_LIST, param);
        if (answers == null) {
            return result;
        }
        for (MapScriptable answer : answers) {
            for (String key : new String[]{BLACK_LIST_ME_KEY, BLACK_LIST_KEY}) {
                Object found = answer.get(key);
                if (found instanceof List && !((List<Long>) found).isEmpty()) {
                    List<Long> list = result.get(key);
                    if (list == null) {
                        result.put(key, list = new ArrayList<>());
                    }
                    list.addAll((List<Long>) found);
                }
            }
        }
        return result;
    }

    /**
     * Goes on with the blocked action when the user is on neither list; otherwise shows the toast
     * message and drops the action.
     */
    public void checkSinglePersonPullBlackResultAsyn(long uid, final String toastMessage, final Context context,
                                                     final CheckPullBlackResultListener listener) {
        List<Long> uids = new ArrayList<>();
        uids.add(uid);
        Map<String, List<Long>> result = checkPullBlack(context, uids);
        if (result.isEmpty()) {
            listener.continueMethod();
        } else {
            Toast.makeText(context, toastMessage, Toast.LENGTH_SHORT).show();
        }
    }

    /** Emits the map of checkPullBlack for the given users, worked out on the io scheduler. */
    public Observable<Object> checkMultiPersonPullBlackResultAsyn(final List<Long> uids) {
        return Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                try {
                    subscriber.onNext(checkPullBlack(AppFactory.instance().getApplicationContext(), uids));
                    subscriber.onCompleted();
                } catch (RuntimeException e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io());
    }
}
