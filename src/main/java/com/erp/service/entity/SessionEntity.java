/*
 * Upload session returned by the content service: the session id, the directory path that uploads
 * may use, and the expiry as a raw long. The snake_case names mirror those in SessionRequest.
 */
package com.erp.service.entity;

/**
 * 内容服务上传会话：会话id与可上传的目录
 */
public class SessionEntity {

    private String session;

    private String path;

    private long expire_at;

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getExpire_at() {
        return expire_at;
    }

    public void setExpire_at(long expire_at) {
        this.expire_at = expire_at;
    }
}
