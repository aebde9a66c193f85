// Stand-in for the proxy layer's uploader: sends a local file to the content server.
package com.nd.sdp.android.proxylayer.uploadProxy;

import android.content.Context;

public interface IUploadProxy {
    void upload(Context context, DefaultUploadFile file, IUploadCallback callback);
}
