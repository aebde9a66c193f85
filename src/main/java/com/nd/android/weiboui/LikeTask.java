package com.nd.android.weiboui;

import android.content.Context;
import android.os.AsyncTask;

import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.business.WeiboApi;
import com.nd.android.weiboui.utils.weibo.LogUtils;
import com.nd.android.weiboui.widget.weibo.ViewConfig;
import com.nd.smartcan.core.restful.ResourceException;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Sends the current user's praise of a post (action 0) or takes it back (action 1).
 */
public class LikeTask extends AsyncTask<Void, Void, Boolean> {
    private final MicroblogInfoExt microblog;
    private final int actionType;
    private final int praiseCount;

    public LikeTask(MicroblogInfoExt microblog, int actionType, Context context, ViewConfig viewConfig) {
        this.microblog = microblog;
        this.actionType = actionType;
        this.praiseCount = microblog.getObjectCount() == null ? 1 : Math.max(1, microblog.getObjectCount().getPraisedAlready());
    }

    /**
     * Runs next at once, or once previous has ended while it is still pending or running, so
     * requests reach the server in the order of the taps; returns next.
     */
    public static LikeTask runAfter(final LikeTask previous, final LikeTask next) {
        if (previous == null || previous.getStatus() == Status.FINISHED) {
            TaskExecutor.execute(next, new Void[0]);
            return next;
        }
        Single.just(null).observeOn(Schedulers.io()).map(new Func1<Object, Object>() {
            @Override
            public Object call(Object o) {
                try {
                    previous.get();
                } catch (Exception e) {
                    // The previous request failed or was cancelled; the next one still runs.
                }
                return o;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                TaskExecutor.execute(next, new Void[0]);
            }
        });
        return next;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        try {
            WeiboApi.setPraise(microblog.getId(), actionType == 0 ? praiseCount : 0);
            return true;
        } catch (ResourceException e) {
            LogUtils.d("LikeTask", "praise err:" + e.getMessage());
            return false;
        }
    }
}
