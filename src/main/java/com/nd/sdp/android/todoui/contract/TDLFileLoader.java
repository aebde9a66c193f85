/*
 * Loader for one attachment picture at a chosen thumbnail size, with cancel to drop a running
 * load.
 */
package com.nd.sdp.android.todoui.contract;

import com.nd.sdp.android.todosdk.data.TDLImageFile;
import com.nd.sdp.android.todosdk.params.TDLFileProgress;
import com.nd.smartcan.content.CsManager;

/**
 * Fetches an attachment picture's thumbnail from the content server.
 */
public interface TDLFileLoader {

    void load(long taskId, TDLImageFile file, CsManager.CS_FILE_SIZE size);

    void cancel();

    /**
     * A load reports start, then progress, then either success or error.
     */
    interface LoadListener2 {
        void onLoadStart(TDLImageFile file);

        void onLoadProgress(TDLImageFile file, TDLFileProgress progress);

        void onLoadError(TDLImageFile file, Throwable e);

        void onLoadSuccess(TDLImageFile file);
    }
}
