/*
 * A task receiver in the shape of the server's JSON: user id, name, status code and progress, read
 * by Jackson with unknown keys ignored.
 */
package com.nd.sdp.android.todosdk.dao.http.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 任务接收人
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ReceiverInfo {

    /**
     * Missing uid, status or progress keys stay 0 (0.0 for progress), so a zero here may mean the
     * server left the key out.
     */
    @JsonProperty("uid")
    protected long uid;

    @JsonProperty("name")
    protected String name;

    @JsonProperty("status")
    protected int status;

    @JsonProperty("progress")
    protected double progress;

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
