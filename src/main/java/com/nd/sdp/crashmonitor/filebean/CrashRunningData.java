/*
 * Holds what one crash left behind as a plain Jackson-readable bean; its snake_case getters and
 * setters match the JSON keys, and unknown keys in the file are ignored when it is read.
 * CrashReportBean.initRunningData copies every field except behavior_path into a report.
 */
package com.nd.sdp.crashmonitor.filebean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * What a crash left: the stack, the time, how long the app ran, memory, disk, battery, network,
 * the user and the recent behaviour path.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CrashRunningData {
    private String stack;
    /**
     * occur_time and run_duration are primitive longs, so a key missing from the file reads as 0.
     */
    private long occur_time;
    private long run_duration;
    /**
     * Memory, disk and battery are kept as the strings that were written, not parsed into numbers
     * here.
     */
    private String free_memory;
    private String free_disk_space;
    private String battery;
    private String network_type;
    private String uid;
    /**
     * Null when the file has no such key; this list is not carried into the report bean.
     */
    private List<String> behavior_path;

    public String getStack() { return stack; }
    public void setStack(String stack) { this.stack = stack; }
    public long getOccur_time() { return occur_time; }
    public void setOccur_time(long occurTime) { this.occur_time = occurTime; }
    public long getRun_duration() { return run_duration; }
    public void setRun_duration(long runDuration) { this.run_duration = runDuration; }
    public String getFree_memory() { return free_memory; }
    public void setFree_memory(String freeMemory) { this.free_memory = freeMemory; }
    public String getFree_disk_space() { return free_disk_space; }
    public void setFree_disk_space(String freeDiskSpace) { this.free_disk_space = freeDiskSpace; }
    public String getBattery() { return battery; }
    public void setBattery(String battery) { this.battery = battery; }
    public String getNetwork_type() { return network_type; }
    public void setNetwork_type(String networkType) { this.network_type = networkType; }
    public String getUid() { return uid; }
    public void setUid(String uid) { this.uid = uid; }
    public List<String> getBehavior_path() { return behavior_path; }
    public void setBehavior_path(List<String> behaviorPath) { this.behavior_path = behaviorPath; }
}
