/*
 * Holds one stored task attachment; TaskStore.save writes one per attachment with a null id and
 * the task's sequence id, and TaskStore.load reads them back by that id.
 */
package com.nd.sdp.android.todosdk.dao.db.bean;

/**
 * Entity mapped to table "BASE_FILE".
 */
public class BaseFile {

    private Long id;
    /**
     * Links the file to its BaseTask row's seqID; TaskStore deletes and reinserts all files of a
     * task by this value.
     */
    private long taskSeqID;
    /**
     * Holds TDLFileType's numeric value; TaskStore.load turns it back into a type through newFile.
     */
    private int fileType;
    private String fileName;
    /**
     * Path of the file on this device; only this row keeps it, since server answers bring none.
     */
    private String localPath;
    private String md5;
    private long fileSize;
    /**
     * Content service id, set by TaskStore.upload once the file is sent.
     */
    private String dentryId;

    public BaseFile() {
    }

    public BaseFile(Long id, long taskSeqID, int fileType, String fileName, String localPath, String md5, long fileSize, String dentryId) {
        this.id = id;
        this.taskSeqID = taskSeqID;
        this.fileType = fileType;
        this.fileName = fileName;
        this.localPath = localPath;
        this.md5 = md5;
        this.fileSize = fileSize;
        this.dentryId = dentryId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getTaskSeqID() {
        return taskSeqID;
    }

    public void setTaskSeqID(long taskSeqID) {
        this.taskSeqID = taskSeqID;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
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

    public String getDentryId() {
        return dentryId;
    }

    public void setDentryId(String dentryId) {
        this.dentryId = dentryId;
    }
}
