/*
 * Carries the session and answering type into the response screen; values are set only through
 * Builder.
 */
package com.nd.ele.android.exp.wq.response;

import java.io.Serializable;

/**
 * Answering wrong questions again: the session and the answering type (0 redo, 1 similar).
 */
public class WqResponseContainerConfig implements Serializable {
    private String mSessionId;
    private int mResponseType;

    public String getSessionId() {
        return mSessionId;
    }

    public int getResponseType() {
        return mResponseType;
    }

    /**
     * build returns the builder's single instance, so a setter called after build changes the
     * config already returned. Unset fields stay null and 0.
     */
    public static class Builder {
        private final WqResponseContainerConfig mConfig = new WqResponseContainerConfig();

        public Builder setSessionId(String sessionId) {
            mConfig.mSessionId = sessionId;
            return this;
        }

        public Builder setResponseType(int responseType) {
            mConfig.mResponseType = responseType;
            return this;
        }

        public WqResponseContainerConfig build() {
            return mConfig;
        }
    }
}
