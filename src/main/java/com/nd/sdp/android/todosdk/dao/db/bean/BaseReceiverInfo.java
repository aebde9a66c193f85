/*
 * Holds one receiver of a task, keyed by its own id and linked to the task row through taskSeqID;
 * TaskStore.save rewrites a task's receivers wholesale, each with a null id.
 */
package com.nd.sdp.android.todosdk.dao.db.bean;

/**
 * Entity mapped to table "BASE_RECEIVER_INFO".
 */
public class BaseReceiverInfo {

    private Long id;
    /**
     * The BaseTask seqID this receiver belongs to; the only link, so load finds receivers by it.
     */
    private long taskSeqID;
    private long uid;
    private String name;
    private int status;
    /**
     * Stored as a double, copied unchanged from and to TDLReceiverInfo.
     */
    private double progress;

    public BaseReceiverInfo() {
    }

    public BaseReceiverInfo(Long id, long taskSeqID, long uid, String name, int status, double progress) {
        this.id = id;
        this.taskSeqID = taskSeqID;
        this.uid = uid;
        this.name = name;
        this.status = status;
        this.progress = progress;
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

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public double getProgress() {
        return progress;
    }

    public void setProgress(double progress) {
        this.progress = progress;
    }
}
