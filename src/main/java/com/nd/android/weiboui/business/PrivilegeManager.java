package com.nd.android.weiboui.business;

import android.graphics.drawable.Drawable;

import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.utils.weibo.LogUtils;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.weibo.WeiboComponent;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * The praise privilege: with it (the weibo component's privilege_praise switch) a user may praise
 * a post several times, with a praise effect; the praises are sent as one count.
 */
public class PrivilegeManager {
    public static final int NORMAL_PRAISE = 0;
    public static final int PRIVILEGE_PRAISE = 1;

    private static List<Drawable> sDrawables = new ArrayList<Drawable>();

    /** Shows the praise effect (flying icons) of praises. */
    public interface PraiseEffectListener {
        void onPraiseEffect(int repeatTimes, float startX, float startY);

        void showEffect(int repeatTimes, float startX, float startY);
    }

    public static boolean isPrivilegeEnable() {
        return "true".equalsIgnoreCase(WeiboComponent.getServiceProperty("privilege_praise"));
    }

    /** The icons the next praise effect shows. */
    public static void setDrawables(List<Drawable> drawables) {
        sDrawables = drawables;
    }

    public static List<Drawable> getDrawables() {
        return sDrawables;
    }

    /** Sends the current user's praises of the post (all praised so far). */
    public static void doPrivilegePraise(final MicroblogInfoExt info, int irtNum, String bizContextId) {
        final int count = info.getObjectCount().getPraisedAlready();
        send(info.getId(), count);
    }

    /** Takes back all the current user's praises of the post. */
    public static void cancelAllPrivilegePraise(MicroblogInfoExt info, String bizContextId) {
        send(info.getId(), 0);
    }

    private static void send(final String id, final int count) {
        Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> subscriber) {
                try {
                    WeiboApi.setPraise(id, count);
                    subscriber.onCompleted();
                } catch (ResourceException e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io()).subscribe(new Subscriber<Void>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.d("PrivilegeManager", "praise err:" + e.getMessage());
            }

            @Override
            public void onNext(Void aVoid) {
            }
        });
    }
}
