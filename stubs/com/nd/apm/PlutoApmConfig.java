// Stand-in for the APM SDK's configuration: server, user, app, switches and thresholds, made by a Builder.
package com.nd.apm;

import com.nd.apm.collect.IApmDns;

public class PlutoApmConfig {
    private final String server;
    private final String uid;
    private final String appid;
    private final boolean debug;
    private final boolean mobileSync;
    private final IApmDns dns;
    private final long blockThreshold;
    private final long databaseExecuteLimitMillis;
    private final boolean urlConnectionEnable;
    private final boolean httpClientEnable;
    private final boolean okHttpEnable;

    private PlutoApmConfig(Builder b) {
        server = b.server;
        uid = b.uid;
        appid = b.appid;
        debug = b.debug;
        mobileSync = b.mobileSync;
        dns = b.dns;
        blockThreshold = b.blockThreshold;
        databaseExecuteLimitMillis = b.databaseExecuteLimitMillis;
        urlConnectionEnable = b.urlConnectionEnable;
        httpClientEnable = b.httpClientEnable;
        okHttpEnable = b.okHttpEnable;
    }

    public String getServer() {
        return server;
    }

    public String getUid() {
        return uid;
    }

    public String getAppid() {
        return appid;
    }

    public boolean isDebug() {
        return debug;
    }

    public boolean isMobileSync() {
        return mobileSync;
    }

    public IApmDns getDns() {
        return dns;
    }

    public long getBlockThreshold() {
        return blockThreshold;
    }

    public long getDatabaseExecuteLimitMillis() {
        return databaseExecuteLimitMillis;
    }

    public boolean isUrlConnectionEnable() {
        return urlConnectionEnable;
    }

    public boolean isHttpClientEnable() {
        return httpClientEnable;
    }

    public boolean isOkHttpEnable() {
        return okHttpEnable;
    }

    public static class Builder {
        private String server;
        private String uid;
        private String appid;
        private boolean debug;
        private boolean mobileSync;
        private IApmDns dns;
        private long blockThreshold = 5000;
        private long databaseExecuteLimitMillis = 500;
        private boolean urlConnectionEnable = true;
        private boolean httpClientEnable = true;
        private boolean okHttpEnable = true;

        public Builder server(String server) {
            this.server = server;
            return this;
        }

        public Builder uid(String uid) {
            this.uid = uid;
            return this;
        }

        public Builder appid(String appid) {
            this.appid = appid;
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder isMobileSync(boolean mobileSync) {
            this.mobileSync = mobileSync;
            return this;
        }

        public Builder dns(IApmDns dns) {
            this.dns = dns;
            return this;
        }

        public Builder blockThreshold(long millis) {
            this.blockThreshold = millis;
            return this;
        }

        public Builder databaseExecuteLimitMillis(long millis) {
            this.databaseExecuteLimitMillis = millis;
            return this;
        }

        public Builder urlConnectionEnable(boolean enable) {
            this.urlConnectionEnable = enable;
            return this;
        }

        public Builder httpClientEnable(boolean enable) {
            this.httpClientEnable = enable;
            return this;
        }

        public Builder okHttpEnable(boolean enable) {
            this.okHttpEnable = enable;
            return this;
        }

        public PlutoApmConfig build() {
            return new PlutoApmConfig(this);
        }
    }
}
