package com.nd.schoollife.ui.post.task;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.nd.forum.ForumComponent;
import com.nd.schoollife.ui.common.base.callback.ForumCallback;
import com.nd.schoollife.ui.common.task.CallStyle;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends a reply to a thread (a comment of a post) to the forum service, off the main thread, and
 * tells the callback with the service's answer (null when it failed).
 */
public class PostReplyTask {
    private static final String TAG = "PostReplyTask";

    private final Activity activity;
    private final int taskType;
    private final CallStyle callStyle;
    private final ForumCallback callback;

    public PostReplyTask(Activity activity, int taskType, CallStyle callStyle, ForumCallback callback) {
        this.activity = activity;
        this.taskType = taskType;
        this.callStyle = callStyle;
        this.callback = callback;
    }

    /**
     * @param params the thread id, the content, the thread's author uid, the parent reply id, the
     *               forum's category, the forum id, the post's author uid and, for a section, its
     *               certification mark, scope type and scope id
     */
    public void submit(final String[] params) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> body = new HashMap<String, Object>();
                body.put("content", params[1]);
                body.put("thread_uid", params[2]);
                body.put("parent_id", params[3]);
                body.put("forum_category", params[4]);
                body.put("forum_id", params[5]);
                body.put("post_uid", params[6]);
                if (params.length > 9) {
                    body.put("cer_mark", params[7]);
                    body.put("scope_type", params[8]);
                    body.put("scope_id", params[9]);
                }
                Object answer;
                try {
                    answer = new ClientResource(ForumComponent.getServiceProperty("forum_url") + "threads/" + params[0]
                            + "/replies").post(body, Map.class);
                } catch (ResourceException e) {
                    Log.e(TAG, "reply not sent: " + e.getMessage());
                    answer = null;
                }
                final Object result = answer;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null && !activity.isFinishing()) {
                            callback.doCallBack(taskType, callStyle, result);
                        }
                    }
                });
            }
        }).start();
    }
}
