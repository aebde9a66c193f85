// Stand-in for the e-learning frame's settings: the biz type of the running app (none by default).
package com.nd.hy.android.frame;

public final class ElearningConfigs {
    private static volatile String bizType;

    private ElearningConfigs() {
    }

    public static String getBizType() {
        return bizType;
    }

    public static void setBizType(String type) {
        bizType = type;
    }
}
