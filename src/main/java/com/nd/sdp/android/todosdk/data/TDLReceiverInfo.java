/*
 * A task receiver as the task model keeps it; Serializable, as TDLTask is, so a task's receiver
 * list can be serialized with it.
 */
package com.nd.sdp.android.todosdk.data;

import java.io.Serializable;

/**
 * A receiver of a task, with how far they are with it.
 */
public class TDLReceiverInfo implements Serializable {

    /**
     * A receiver added by uid alone, as TDLMyCreateTask does, has a null name and zero status and
     * progress until set.
     */
    private long uid;
    private String name;
    private int status;
    private double progress;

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
