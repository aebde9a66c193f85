/*
 * Runs as an IntentService: each intent is handled in turn on its worker thread. On API 26 and
 * above, onCreate first moves the service to the foreground with a "sending" notification.
 * onHandleIntent reads the post parameters, the scope list and an optional forwarded post from the
 * extras. It then sends one request per scope, each built by toPost. The first ResourceException
 * ends the sending and shows a failure toast.
 */
package com.nd.android.weiboui.business;

import android.app.IntentService;
import android.app.Notification;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.nd.android.weibo.bean.user.MicroblogScope;
import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.bean.PostParam;
import com.nd.android.weiboui.utils.common.ToastUtils2;
import com.nd.android.weiboui.utils.weibo.LogUtils;
import com.nd.app.preschool.training.R;
import com.nd.sdp.android.im_adapter.util.NotificationUtils;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.weibo.WeiboHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Sends a post ("postParam"), or a forward of "topicinfo", to the microblog service in the
 * background, once in each scope of "scopeList" (or in the post's own scope).
 */
public class PostTweetService extends IntentService {

    public PostTweetService() {
        super("PostTweetService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // On API 26 and above the service runs in the foreground, with its notification on the
        // default channel taken from NotificationUtils.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channel = NotificationUtils.getForegroundChannel(this);
            NotificationUtils.createDefaultChannel(channel, this);
            Notification notification = new NotificationCompat.Builder(this, channel)
                    .setContentTitle(getString(R.string.weibo_sending)).setSmallIcon(R.drawable.social_weibo_icon_share_normal).build();
            startForeground(R.id.weibo_post_notification, notification);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onHandleIntent(Intent intent) {
        // The intent can be null when the system restarts the service; then nothing is sent.
        if (intent == null) {
            return;
        }
        PostParam param = (PostParam) intent.getSerializableExtra("postParam");
        List<MicroblogScope> scopes = (List<MicroblogScope>) intent.getSerializableExtra("scopeList");
        MicroblogInfoExt forwarded = (MicroblogInfoExt) intent.getSerializableExtra("topicinfo");
        // Without "postParam" nothing is sent and no toast is shown.
        if (param == null) {
            return;
        }
        try {
            // With no scope list, the post goes to the scope stored in the parameters.
            if (scopes == null || scopes.isEmpty()) {
                WeiboApi.postMicroblog(toPost(param, param.getScopeType(), param.getScopeId(), forwarded));
            } else {
                // One request is sent per scope. A failure stops the loop, so earlier scopes are
                // already posted and later ones are skipped.
                for (MicroblogScope scope : scopes) {
                    WeiboApi.postMicroblog(toPost(param, scope.scopeType, scope.scopeId, forwarded));
                }
            }
        } catch (ResourceException e) {
            LogUtils.d("PostTweetService", "post err:" + e.getMessage());
            // The failure is only logged and shown as a toast; the post is not retried.
            ToastUtils2.show(R.string.weibo_send_failed);
        }
    }

    private static Map<String, Object> toPost(PostParam param, String scopeType, String scopeId, MicroblogInfoExt forwarded) {
        Map<String, Object> post = new HashMap<String, Object>();
        Map<String, Object> user = new HashMap<String, Object>();
        user.put("uid", WeiboHelper.getCurrentUid());
        // The current uid is sent both at the top level and inside the "user" map.
        post.put("uid", WeiboHelper.getCurrentUid());
        post.put("user", user);
        post.put("content", param.getContent());
        post.put("scope_type", scopeType);
        // A null scope id is sent as an empty string.
        post.put("scope_id", scopeId == null ? "" : scopeId);
        post.put("biz_context_id", param.getBizContextId());
        // created_at is the device clock in milliseconds.
        post.put("created_at", System.currentTimeMillis());
        // A forward adds forward_id and still carries the typed content.
        if (forwarded != null) {
            post.put("forward_id", forwarded.getId());
        }
        return post;
    }
}
