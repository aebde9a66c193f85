/*
 * Downloads a dentry by id into a local path from the content service named by the weibo
 * component's weibo_cs_service_name property, and turns a reported failure into a thrown
 * exception.
 */
package com.nd.android.weiboui.utils.common;

import com.nd.smartcan.content.obj.CSClient;
import com.nd.smartcan.content.obj.listener.IDownLoadProcessListener;
import com.nd.weibo.WeiboComponent;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

/**
 * Files of the weibo module on the content service (weibo_cs_service_name).
 */
public class WbCsUtils {
    /** Downloads a dentry to a local path; throws when the download fails. */
    public static void downloadFile(UUID dentryId, String localPath, String session) throws Exception {
        String service = WeiboComponent.getServiceProperty("weibo_cs_service_name");
        // A one-slot array, because the anonymous listener can capture only a final local but must
        // hand the failure back.
        final Exception[] failure = new Exception[1];
        CSClient.downloadById(service, dentryId, localPath, session, 0, new IDownLoadProcessListener() {
            @Override
            public void onNotifyProgress(String taskId, long progress, long total, float speed) {
            }

            @Override
            public void onNotifySuccess(String taskId, File file) {
            }

            @Override
            public void onNotifyFail(String taskId, Exception e) {
                failure[0] = e;
            }
        });
        // Checked as soon as downloadById returns, so only a failure reported by then is thrown;
        // one that is not an IOException is wrapped in one.
        if (failure[0] != null) {
            throw failure[0] instanceof IOException ? failure[0] : new IOException(failure[0]);
        }
    }
}
