/*
 * Holds one stored client entry: a uid, which may be null as a boxed Long, and a user name, with
 * plain getters and setters.
 */
package com.nd.sdp.android.todosdk.dao.db.bean;

/**
 * Entity mapped to table "BASE_CLIENT".
 */
public class BaseClient {

    private Long uid;
    private String userName;

    public BaseClient() {
    }

    public BaseClient(Long uid, String userName) {
        this.uid = uid;
        this.userName = userName;
    }

    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
