/*
 * Serializable pair of strings, a session id and a path, with plain accessors so it can be passed
 * in extras; both stay null until set.
 */
package com.nd.cloud.org.entity;

import java.io.Serializable;

/**
 * 内容服务上传会话：会话 id 与可上传的目录
 */
public class SessionEntry implements Serializable {

    private String session;

    private String path;

    public String getSession() {
        return session;
    }

    public void setSession(String value) {
        this.session = value;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String value) {
        this.path = value;
    }
}
