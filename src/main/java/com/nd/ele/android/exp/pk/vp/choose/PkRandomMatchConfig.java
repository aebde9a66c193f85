/*
 * Carries the PK id into the random match page. It is Serializable so that it can travel inside
 * intent extras.
 */
package com.nd.ele.android.exp.pk.vp.choose;

import java.io.Serializable;

/**
 * What the random match page is opened with: the PK.
 */
public class PkRandomMatchConfig implements Serializable {
    private String mPkId;

    public String getPkId() {
        return mPkId;
    }

    public static class Builder {
        /**
         * Each build returns this same instance, so a later setter call on the builder also
         * changes configs already built from it.
         */
        private final PkRandomMatchConfig mConfig = new PkRandomMatchConfig();

        public Builder setPkId(String pkId) {
            mConfig.mPkId = pkId;
            return this;
        }

        public PkRandomMatchConfig build() {
            return mConfig;
        }
    }
}
