// Stand-in for the content-service SDK's upload listener.
package com.nd.smartcan.content.obj.listener;

import com.nd.smartcan.content.base.bean.Dentry;

public interface IUploadProcessListener {
    void onNotifyProgress(String taskId, long uploadedBytes, long totalBytes, float kbps);

    void onNotifySuccess(String taskId, Dentry dentry);

    void onNotifyFail(String taskId, Exception e);
}
