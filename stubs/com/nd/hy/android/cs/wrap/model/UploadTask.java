// Stand-in for the content-service upload wrapper's task: a local file uploaded under a key, its
// state and, once stored, its entry id (or the failure's message).
package com.nd.hy.android.cs.wrap.model;

public class UploadTask {
    public static final int STATE_UPLOADING = 0;
    public static final int STATE_SUCCESS = 1;
    public static final int STATE_FAIL = 2;

    private final String taskId;
    private final String session;
    private final String localFile;
    private volatile int state = STATE_UPLOADING;
    private volatile String dentryId;
    private volatile String failedMessage;

    public UploadTask(String taskId, String session, String localFile) {
        this.taskId = taskId;
        this.session = session;
        this.localFile = localFile;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getSession() {
        return session;
    }

    public String getLocalFile() {
        return localFile;
    }

    public String getDentryId() {
        return dentryId;
    }

    public String getFailedMessage() {
        return failedMessage;
    }

    public boolean isSuccess() {
        return state == STATE_SUCCESS;
    }

    public boolean isFail() {
        return state == STATE_FAIL;
    }

    public void succeed(String dentryId) {
        this.dentryId = dentryId;
        this.failedMessage = null;
        state = STATE_SUCCESS;
    }

    public void fail(String message) {
        failedMessage = message;
        state = STATE_FAIL;
    }

    public void restart() {
        failedMessage = null;
        state = STATE_UPLOADING;
    }
}
