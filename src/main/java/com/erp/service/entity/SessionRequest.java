/*
 * Request body for an upload session: the directory path, service id, user id, role and expiry,
 * all held as strings behind matching getters and setters.
 */
package com.erp.service.entity;

/**
 * 申请内容服务上传会话的请求
 */
public class SessionRequest {

    private String path;

    private String service_id;

    private String uid;

    private String role;

    /**
     * The expiry is a string here, while SessionEntity's expire_at is a long, so it must be
     * converted when copied from one to the other.
     */
    private String expires;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getService_id() {
        return service_id;
    }

    public void setService_id(String service_id) {
        this.service_id = service_id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getExpires() {
        return expires;
    }

    public void setExpires(String expires) {
        this.expires = expires;
    }
}
