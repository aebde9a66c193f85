// Stand-in for the content-service SDK's download listener.
package com.nd.smartcan.content.obj.listener;

import java.io.File;

public interface IDownLoadProcessListener {
    void onNotifyProgress(String taskId, long progress, long total, float speed);

    void onNotifySuccess(String taskId, File file);

    void onNotifyFail(String taskId, Exception e);
}
