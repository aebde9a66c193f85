// Stand-in for the proxy layer's upload callback: how an upload to the content server ended.
package com.nd.sdp.android.proxylayer.uploadProxy;

public interface IUploadCallback {
    void onSuccess(String dentryId);

    void onFail(Exception e);
}
