package com.nd.richeditor.sdk.bean;

/**
 * A content-service session of the editor's files.
 */
public class Session {
    public String strSession;

    public Session(String strSession) {
        this.strSession = strSession;
    }
}
