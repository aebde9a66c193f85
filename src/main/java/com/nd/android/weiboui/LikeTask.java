/*
 * Sends one praise call off the main thread and returns whether it went through; a
 * ResourceException is logged and gives false. The context and view config passed in are not kept.
 */
package com.nd.android.weiboui;

import android.content.Context;
import android.os.AsyncTask;

import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.business.WeiboApi;
import com.nd.android.weiboui.utils.weibo.LogUtils;
import com.nd.android.weiboui.widget.weibo.ViewConfig;
import com.nd.smartcan.core.restful.ResourceException;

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
        // The praise amount is the post's praised-already count, at least 1. With no count object
        // it is 1, and a praised-already count of 0 still sends 1.
        this.praiseCount = microblog.getObjectCount() == null ? 1 : Math.max(1, microblog.getObjectCount().getPraisedAlready());
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        try {
            // Action 0 sends that amount; any other action sends 0 to take the praise back.
            WeiboApi.setPraise(microblog.getId(), actionType == 0 ? praiseCount : 0);
            return true;
        } catch (ResourceException e) {
            LogUtils.d("LikeTask", "praise err:" + e.getMessage());
            return false;
        }
    }
}
