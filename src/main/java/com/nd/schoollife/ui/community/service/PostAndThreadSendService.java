package com.nd.schoollife.ui.community.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.nd.forum.ForumComponent;
import com.nd.schoollife.ui.common.base.callback.ForumCallback;
import com.nd.schoollife.ui.common.task.CallStyle;
import com.nd.smartcan.content.base.bean.Dentry;
import com.nd.smartcan.content.obj.CSClient;
import com.nd.smartcan.content.obj.listener.IUploadProcessListener;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Sends comments (threads) to posts in the background: the pictures go to the content service
 * first, then the comment, with their file ids, to the forum service.
 */
public class PostAndThreadSendService {
    private static final String TAG = "PostAndThreadSend";
    /** The content service's folder of forum pictures. */
    private static final String CS_SERVICE = "forum";
    /** The task type a sent comment is told with. */
    public static final int TASK_SEND_COMMENT = 12;

    /**
     * @param callback told on the main thread with the service's answer (null when it failed); may be null
     * @param images   local paths of the pictures, or null
     * @param postId   the post commented on
     */
    public static void sendComment(Context context, final ForumCallback callback, final String forumId,
                                   final String content, final ArrayList<String> images, final String postId) {
        final Handler main = new Handler(Looper.getMainLooper());
        // The caller's panel clears its list once it has handed it on: the pictures are taken now.
        final ArrayList<String> pictures = images == null ? null : new ArrayList<String>(images);
        new Thread(new Runnable() {
            @Override
            public void run() {
                Object answer;
                try {
                    Map<String, Object> body = new HashMap<String, Object>();
                    body.put("forum_id", forumId);
                    body.put("content", content);
                    body.put("image_list", upload(pictures));
                    answer = new ClientResource(ForumComponent.getServiceProperty("forum_url") + "posts/" + postId
                            + "/threads").post(body, Map.class);
                } catch (ResourceException | IOException | InterruptedException e) {
                    Log.e(TAG, "comment not sent: " + e.getMessage());
                    answer = null;
                }
                final Object result = answer;
                if (callback != null) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.doCallBack(TASK_SEND_COMMENT, CallStyle.CALL_STYLE_SUBMIT, result);
                        }
                    });
                }
            }
        }).start();
    }

    /** Uploads the pictures one by one; the file ids, or a failure when one didn't go. */
    private static List<String> upload(List<String> images) throws IOException, InterruptedException {
        List<String> dentryIds = new ArrayList<String>();
        if (images == null) {
            return dentryIds;
        }
        for (String path : images) {
            final CountDownLatch done = new CountDownLatch(1);
            final String[] dentryId = new String[1];
            CSClient.upload(CS_SERVICE, path, "/" + CS_SERVICE, null, 0, new IUploadProcessListener() {
                @Override
                public void onNotifyProgress(String taskId, long uploadedBytes, long totalBytes, float kbps) {
                }

                @Override
                public void onNotifySuccess(String taskId, Dentry dentry) {
                    dentryId[0] = dentry.getDentryId().toString();
                    done.countDown();
                }

                @Override
                public void onNotifyFail(String taskId, Exception e) {
                    done.countDown();
                }
            }, null, null);
            if (!done.await(60, TimeUnit.SECONDS) || dentryId[0] == null) {
                throw new IOException("picture not uploaded: " + path);
            }
            dentryIds.add(dentryId[0]);
        }
        return dentryIds;
    }
}
