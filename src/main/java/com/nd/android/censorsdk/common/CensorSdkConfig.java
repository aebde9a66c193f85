package com.nd.android.censorsdk.common;

/**
 * Settings of the censor SDK: the censor service's base URL (ending with "/"), set by initSdk.
 */
public class CensorSdkConfig {
    public static String BASE_URL;
}
