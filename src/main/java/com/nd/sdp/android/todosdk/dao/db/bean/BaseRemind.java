/*
 * Holds one remind time of a task, linked to the BaseTask row by taskSeqID; TaskStore.save writes
 * one row per value in the task's remind list, and load gathers them back.
 */
package com.nd.sdp.android.todosdk.dao.db.bean;

/**
 * Entity mapped to table "BASE_REMIND".
 */
public class BaseRemind {

    private Long id;
    private long taskSeqID;
    /**
     * An int copied as-is from the task's remind list.
     */
    private int remindTime;

    public BaseRemind() {
    }

    public BaseRemind(Long id, long taskSeqID, int remindTime) {
        this.id = id;
        this.taskSeqID = taskSeqID;
        this.remindTime = remindTime;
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

    public int getRemindTime() {
        return remindTime;
    }

    public void setRemindTime(int remindTime) {
        this.remindTime = remindTime;
    }
}
