package com.nd.hy.android.sdp.qa.config;

/**
 * Settings a host app gives the Q&A module: the custom type its targets are of.
 */
public interface IConfig {
    String getCustomType();
}
