/*
 * Runs CsManager.upload for each file in list order on a pool thread. Each outcome becomes a
 * (path, JSON or exception) progress pair, which is routed on the main thread to the listener's
 * success or failure method.
 */
package com.nd.hy.android.sdp.qa.uploadimg;

import android.os.AsyncTask;

import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.smartcan.content.CsManager;
import com.nd.smartcan.content.model.Dentry;
import com.nd.smartcan.datatransfer.listener.IDataProcessListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Uploads local pictures one after another into the session's folder; the listener hears of each
 * on the main thread, a stored one with its entry as JSON.
 */
public class UploadAsyncTask1 extends AsyncTask<Void, Object, Void> {
    private final CsContext1 csContext;
    private final List<String> localPaths;
    private final IDataProcessListener listener;

    public UploadAsyncTask1(CsContext1 csContext, List<String> localPaths, IDataProcessListener listener) {
        this.csContext = csContext;
        // Copied so that later changes to the caller's list do not affect the loop; a null list
        // throws here.
        this.localPaths = new ArrayList<>(localPaths);
        this.listener = listener;
    }

    public void execute() {
        // Uses the shared thread pool rather than the default serial executor; files within this
        // batch are still uploaded one at a time.
        executeOnExecutor(THREAD_POOL_EXECUTOR);
    }

    @Override
    protected Void doInBackground(Void... params) {
        for (String localPath : localPaths) {
            try {
                Dentry dentry = CsManager.upload(new File(localPath), csContext.getPath(), csContext.getSession());
                publishProgress(localPath, ObjectMapperUtils.getMapperInstance().writeValueAsString(dentry));
            } catch (Exception e) {
                publishProgress(localPath, e);
            }
        }
        return null;
    }

    @Override
    protected void onProgressUpdate(Object... values) {
        String localPath = (String) values[0];
        if (values[1] instanceof Exception) {
            listener.onNotifyPostFail(csContext.getPath(), localPath, false, (Exception) values[1]);
        } else {
            listener.onNotifyPostExecute(csContext.getPath(), localPath, false, values[1]);
        }
    }
}
