/*
 * Serializable holder for title bar settings (session id, back button text, end-time warning event
 * name and time rule), assembled through the nested Builder and passed in fragment arguments. Any
 * field left unset stays null.
 */
package com.nd.ele.android.exp.core.extra.titlebar;

import com.nd.ele.android.exp.core.data.model.PluginConfigExerciseTime;
import com.nd.sdp.imapp.fix.Hack;

import java.io.Serializable;

/**
 * Being Serializable lets newInstance store it with putSerializable. Java serialization of a
 * non-null mTime also requires PluginConfigExerciseTime to be serializable.
 */
public class ResponseTitleBarConfig implements Serializable {

    private String mSessionId;
    private String mBackBtnText;
    private String mEndTimeWarnEvent;
    private PluginConfigExerciseTime mTime;

    public ResponseTitleBarConfig() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public String getSessionId() {
        return mSessionId;
    }

    public String getBackBtnText() {
        return mBackBtnText;
    }

    public String getEndTimeWarnEvent() {
        return mEndTimeWarnEvent;
    }

    public PluginConfigExerciseTime getTime() {
        return mTime;
    }

    /**
     * Collects values through chained setters. Each build creates a fresh config, so one builder
     * can produce several configs, and later setter calls leave configs already built unchanged.
     */
    public static class Builder {
        private String mSessionId;
        private String mBackBtnText;
        private String mEndTimeWarnEvent;
        private PluginConfigExerciseTime mTime;

        public Builder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        /**
         * Copies every builder field into the target, nulls included.
         */
        private void applyConfig(ResponseTitleBarConfig expCoreConfig) {
            expCoreConfig.mSessionId = mSessionId;
            expCoreConfig.mBackBtnText = mBackBtnText;
            expCoreConfig.mEndTimeWarnEvent = mEndTimeWarnEvent;
            expCoreConfig.mTime = mTime;
        }

        public Builder setSessionId(String sessionId) {
            this.mSessionId = sessionId;
            return this;
        }

        public Builder setBackBtnText(String backBtnText) {
            this.mBackBtnText = backBtnText;
            return this;
        }

        public Builder setEndTimeWarnEvent(String endTimeWarnEvent) {
            this.mEndTimeWarnEvent = endTimeWarnEvent;
            return this;
        }

        public Builder setTime(PluginConfigExerciseTime time) {
            this.mTime = time;
            return this;
        }

        public ResponseTitleBarConfig build() {
            ResponseTitleBarConfig config = new ResponseTitleBarConfig();
            applyConfig(config);
            return config;
        }
    }
}
