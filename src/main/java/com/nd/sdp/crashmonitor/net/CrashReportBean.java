/*
 * Flattens a crash into one bean for the collect API: initRunningData and initStaticData copy the
 * two file beans in, and the zip setters add the uploaded paths. The two init methods fill
 * disjoint fields, so they can run in either order, and a null argument leaves its fields as they
 * were.
 */
package com.nd.sdp.crashmonitor.net;

import com.nd.sdp.crashmonitor.filebean.CrashRunningData;
import com.nd.sdp.crashmonitor.filebean.CrashStaticData;

/**
 * A crash report as the collect API takes it: the running and static data of the issue and the
 * addresses of its uploaded zips.
 */
public class CrashReportBean {
    private String stack;
    private long occur_time;
    private long run_duration;
    private String free_memory;
    private String free_disk_space;
    private String battery;
    private String network_type;
    private String uid;
    private String package_name;
    private String app_version;
    private String device_model;
    private String system_version;
    /**
     * Both zip paths stay null until their setters are called; neither init method fills them.
     */
    private String extra_zip_path;
    private String native_zip_path;

    public void initRunningData(CrashRunningData data) {
        // A null data object leaves every running field at its default: null strings, and 0 for
        // the two longs.
        if (data == null) {
            return;
        }
        // The behaviour path is not copied; the report has no field for it.
        stack = data.getStack();
        occur_time = data.getOccur_time();
        run_duration = data.getRun_duration();
        free_memory = data.getFree_memory();
        free_disk_space = data.getFree_disk_space();
        battery = data.getBattery();
        network_type = data.getNetwork_type();
        uid = data.getUid();
    }

    public void initStaticData(CrashStaticData data) {
        // Null leaves the four static fields null.
        if (data == null) {
            return;
        }
        package_name = data.getPackage_name();
        app_version = data.getApp_version();
        device_model = data.getDevice_model();
        system_version = data.getSystem_version();
    }

    public String getStack() { return stack; }
    public long getOccur_time() { return occur_time; }
    /**
     * Occur time and run duration can be overwritten after initRunningData; the other copied
     * fields have only getters.
     */
    public void setOccur_time(long occurTime) { this.occur_time = occurTime; }
    public long getRun_duration() { return run_duration; }
    public void setRun_duration(long runDuration) { this.run_duration = runDuration; }
    public String getFree_memory() { return free_memory; }
    public String getFree_disk_space() { return free_disk_space; }
    public String getBattery() { return battery; }
    public String getNetwork_type() { return network_type; }
    public String getUid() { return uid; }
    public String getPackage_name() { return package_name; }
    public String getApp_version() { return app_version; }
    public String getDevice_model() { return device_model; }
    public String getSystem_version() { return system_version; }
    public String getExtra_zip_path() { return extra_zip_path; }
    public void setExtra_zip_path(String path) { this.extra_zip_path = path; }
    public String getNative_zip_path() { return native_zip_path; }
    public void setNative_zip_path(String path) { this.native_zip_path = path; }
}
