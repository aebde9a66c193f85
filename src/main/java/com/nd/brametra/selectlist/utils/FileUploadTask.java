/*
 * Uploads one local file through GxUpServiceTask and hands the resulting remote path to an
 * UpdateListener. execute submits a job to NDApp.threadPool that immediately posts back to the
 * activity's UI thread, so the upload task is built and started on the main thread. Of the upload
 * callbacks, only the path callback reaches the listener; the others just log.
 */
package com.nd.brametra.selectlist.utils;

import android.app.Activity;
import android.util.Log;

import com.erp.service.app.NDApp;
import com.erp.service.common.CloudPersonInfoBz;
import com.erp.service.common.EnvConfig;
import com.erp.service.common.GxUpServiceTask;

public class FileUploadTask {

    /**
     * Used both to post work to the UI thread and as the upload task's context.
     */
    private Activity activity;
    private String filePath;
    private String fileName;
    private UpdateListener mUpdateListener;

    public FileUploadTask(Activity activity, String filePath, String fileName, UpdateListener mUpdateListener) {
        this.activity = activity;
        this.filePath = filePath;
        this.fileName = fileName;
        this.mUpdateListener = mUpdateListener;
    }

    public void execute() {
        NDApp.threadPool.submit(new Runnable() {
            @Override
            public void run() {
                // This only guards the posting; the posted code runs later on the UI thread,
                // outside this try.
                try {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The upload runs under the current user's uc uid from
                            // CloudPersonInfoBz.
                            GxUpServiceTask gxUpServiceTask = new GxUpServiceTask(activity, CloudPersonInfoBz.getUcUid(), filePath, fileName, true, new GxUpServiceTask.MyIDataProcessListener() {
                                @Override
                                public void onUpFilePathGetted(String GXPath, String localFilePath) {
                                    // The listener receives the remote path and must not be null,
                                    // since it is called without a check.
                                    mUpdateListener.doUpdate(GXPath);
                                    Log.d("onUpFilePathGetted", GXPath);
                                }

                                @Override
                                public void onNotifyProgress(String UrlPath, String localFilePath, boolean isDownFile, long loaded, long all) {

                                }

                                @Override
                                public void onNotifyPostFail(String UrlPath, String localFilePath, boolean isDownFile, Exception ex) {
                                    // String.valueOf turns a null exception message into the text
                                    // null, so the log call always gets a string.
                                    Log.d("onNotifyPostFail", String.valueOf(ex.getMessage()));
                                }

                                @Override
                                public void onNotifyBeginExecute(String UrlPath, String localFilePath, boolean isDownFile) {
                                    Log.d("onNotifyBeginExecute", UrlPath);
                                }

                                @Override
                                public void onNotifyPostExecute(String UrlPath, String localFilePath, boolean isDownFile, Object _arr) {
                                    Log.d("onNotifyBeginExecute", UrlPath);
                                }
                            });
                            // Starts the upload against the environment currently set in
                            // EnvConfig.
                            gxUpServiceTask.startUpLoadFile(EnvConfig.getCurEnvType());
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Callback for a finished upload; its argument is the remote path passed to
     * onUpFilePathGetted.
     */
    public interface UpdateListener {
        void doUpdate(String editStr);
    }
}
