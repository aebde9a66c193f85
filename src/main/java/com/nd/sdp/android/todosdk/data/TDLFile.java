package com.nd.sdp.android.todosdk.data;

import android.content.Context;

import com.nd.sdp.android.todosdk.enumConst.TDLFileState;
import com.nd.sdp.android.todosdk.enumConst.TDLFileType;

import java.io.File;
import java.io.Serializable;

/**
 * An attachment of a task: a picture, a voice clip or another file, on this device (local path)
 * and/or on the content server (dentry id).
 */
public class TDLFile implements Serializable {

    private TDLFileType fileType = TDLFileType.Normal;
    private String fileName;
    private String localFilePath;
    private String md5;
    private long fileSize;
    private String dentryId;
    private TDLFileState fileState = TDLFileState.NOT_DOWNLOAD;

    public TDLFile() {
    }

    public TDLFile(String localFilePath, TDLFileType fileType) {
        this.fileType = fileType;
        if (localFilePath != null) {
            setLocalFilePath(localFilePath);
            setFileName(new File(localFilePath).getName());
        }
    }

    /** Where the attachment's content is, as seen now. */
    public static class FileState {
        private final TDLFileState state;

        FileState(TDLFileState state) {
            this.state = state;
        }

        public TDLFileState getState() {
            return state;
        }
    }

    public TDLFileType getFileType() {
        return fileType;
    }

    public void setFileType(TDLFileType fileType) {
        this.fileType = fileType;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /** The local copy's path; empty while the attachment is only on the content server. */
    public String getLocalFilePath() {
        return localFilePath == null ? "" : localFilePath;
    }

    /** Setting a local path also takes the file's size where the file exists. */
    public void setLocalFilePath(String localFilePath) {
        this.localFilePath = localFilePath;
        if (localFilePath != null && new File(localFilePath).isFile()) {
            fileSize = new File(localFilePath).length();
            fileState = TDLFileState.DOWNLOADED;
        }
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getDentryID() {
        return dentryId;
    }

    public void setDentryID(String dentryId) {
        this.dentryId = dentryId;
    }

    /** Downloaded where the local copy exists, else the state last set (e.g. downloading). */
    public FileState getFileState(Context context) {
        if (localFilePath != null && new File(localFilePath).isFile()) {
            return new FileState(TDLFileState.DOWNLOADED);
        }
        return new FileState(fileState == TDLFileState.DOWNLOADED ? TDLFileState.NOT_DOWNLOAD : fileState);
    }

    public void setFileState(TDLFileState fileState) {
        this.fileState = fileState;
    }
}
