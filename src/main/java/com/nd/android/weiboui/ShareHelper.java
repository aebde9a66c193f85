package com.nd.android.weiboui;

import android.content.Context;
import android.content.Intent;

import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.business.WeiboApi;
import com.nd.android.weiboui.utils.weibo.LogUtils;
import com.nd.android.weiboui.widget.weibo.ViewConfig;
import com.nd.app.preschool.training.R;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.weibo.WeiboHelper;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * Shares a post's text to other apps (the system share sheet) and, for a signed-in user, records
 * the share with the interaction service.
 */
public abstract class ShareHelper {
    private MicroblogInfoExt microblog;

    /** Called once the share was handed on. */
    public abstract void onShareReady();

    public void share(Context context, MicroblogInfoExt microblog, ViewConfig viewConfig) {
        this.microblog = microblog;
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, microblog.getContent());
        Intent chooser = Intent.createChooser(send, context.getString(R.string.weibo_share));
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
        onShareReady();
    }

    /** Counts the share on the post and reports it (not for guests). */
    public void afterShare(Context context, ViewConfig viewConfig) {
        if (microblog == null || WeiboHelper.isGuest()) {
            return;
        }
        if (microblog.getObjectCount() != null) {
            microblog.getObjectCount().setShared(microblog.getObjectCount().getShared() + 1);
        }
        final String id = microblog.getId();
        Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> subscriber) {
                try {
                    WeiboApi.addShare(id);
                } catch (ResourceException e) {
                    LogUtils.d("ShareHelper", "share err:" + e.getMessage());
                }
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).subscribe();
    }
}
