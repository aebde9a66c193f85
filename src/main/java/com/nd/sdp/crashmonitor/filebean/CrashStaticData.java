/*
 * Holds the app and device facts of a run. Jackson fills it through the no-argument constructor
 * and the setters, or the other constructor fills it from a Context.
 * CrashReportBean.initStaticData copies all four fields into a report.
 */
package com.nd.sdp.crashmonitor.filebean;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * What a run knows from its start: the app (package, version) and the device (model, system).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CrashStaticData {
    private String package_name;
    private String app_version;
    private String device_model;
    private String system_version;

    /**
     * Needed by Jackson to build the bean before calling the setters.
     */
    public CrashStaticData() {
    }

    public CrashStaticData(Context context) {
        package_name = context.getPackageName();
        try {
            // Flag 0 asks the package manager for no extra info; only versionName is read.
            app_version = context.getPackageManager().getPackageInfo(package_name, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A package not found leaves the version empty instead of failing the constructor.
            app_version = "";
        }
        device_model = Build.MODEL;
        system_version = Build.VERSION.RELEASE;
    }

    public String getPackage_name() { return package_name; }
    public void setPackage_name(String packageName) { this.package_name = packageName; }
    public String getApp_version() { return app_version; }
    public void setApp_version(String appVersion) { this.app_version = appVersion; }
    public String getDevice_model() { return device_model; }
    public void setDevice_model(String deviceModel) { this.device_model = deviceModel; }
    public String getSystem_version() { return system_version; }
    public void setSystem_version(String systemVersion) { this.system_version = systemVersion; }
}
