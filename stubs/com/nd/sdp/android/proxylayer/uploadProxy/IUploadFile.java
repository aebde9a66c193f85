// Stand-in for the proxy layer's file being uploaded: its name and local path.
package com.nd.sdp.android.proxylayer.uploadProxy;

public interface IUploadFile {
    String getName();

    String getLocalPath();
}
