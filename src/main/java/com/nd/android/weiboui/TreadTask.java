/*
 * Sends one tread call off the main thread and returns true on success; a ResourceException is
 * logged and gives false.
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
 * Sends the current user's tread of a post (action 0) or takes it back (action 1).
 */
public class TreadTask extends AsyncTask<Void, Void, Boolean> {
    private final MicroblogInfoExt microblog;
    private final int actionType;

    /**
     * The context and view config are accepted but not stored.
     */
    public TreadTask(MicroblogInfoExt microblog, int actionType, Context context, ViewConfig viewConfig) {
        this.microblog = microblog;
        this.actionType = actionType;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        try {
            // Action 0 sets the tread; any other value clears it.
            WeiboApi.setTread(microblog.getId(), actionType == 0);
            return true;
        } catch (ResourceException e) {
            LogUtils.d("TreadTask", "tread err:" + e.getMessage());
            return false;
        }
    }
}
