// Stand-in for the proxy layer's upload callback: the start, progress and end of an upload to the content server.
package com.nd.sdp.android.proxylayer.uploadProxy;

public interface IUploadCallback {
    void onStart(IUploadFile uploadFile);

    void onSuccess(IUploadFile uploadFile);

    void onFail(IUploadFile uploadFile, Throwable error);

    void onProgress(IUploadFile uploadFile, long completeSize, long currentSize);
}
