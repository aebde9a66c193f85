package com.nd.sdp.crashmonitor.bean;

/**
 * The zips of an issue to upload: its extends folder and its native crash files (null when none).
 */
public class ZipEntity {
    public String extendsPath;
    public String nativePath;
}
