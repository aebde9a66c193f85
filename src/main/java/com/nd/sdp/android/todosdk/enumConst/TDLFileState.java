package com.nd.sdp.android.todosdk.enumConst;

/**
 * Where an attachment's content is: only on the server, being fetched, or on this device.
 */
public enum TDLFileState {
    NOT_DOWNLOAD, DOWNLOADING, DOWNLOADED
}
