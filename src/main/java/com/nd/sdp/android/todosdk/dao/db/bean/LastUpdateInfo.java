/*
 * Pairs a nullable Long uid with a long last-update time. The no-argument constructor leaves uid
 * null and the time 0, and the setters change either value with no checks.
 */
package com.nd.sdp.android.todosdk.dao.db.bean;

/**
 * Entity mapped to table "LAST_UPDATE_INFO".
 */
public class LastUpdateInfo {

    private Long uid;
    private long lastUpdateTime;

    public LastUpdateInfo() {
    }

    public LastUpdateInfo(Long uid, long lastUpdateTime) {
        this.uid = uid;
        this.lastUpdateTime = lastUpdateTime;
    }

    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }
}
