// Stand-in for the sign-in service's older client SDK: a login session: its id and whether it asks for an identify code.
package com.nd.smartcan.accountclient.model;

public class SessionResult {
    private final String sessionId;
    private final boolean normal;

    public SessionResult(String sessionId, boolean identifyCodeRequired) {
        this.sessionId = sessionId;
        this.normal = !identifyCodeRequired;
    }

    public String getSessionId() {
        return sessionId;
    }

    public boolean isNormal() {
        return normal;
    }
}
