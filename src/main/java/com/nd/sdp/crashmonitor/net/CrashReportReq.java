/*
 * Wraps a report bean with the app id and uid from the APM config and the package name of the
 * context, forming the body that CrashCollectDao posts.
 */
package com.nd.sdp.crashmonitor.net;

import android.content.Context;

import com.nd.apm.PlutoApmConfig;

/**
 * The request body of a crash report: the app, the user and the report.
 */
public class CrashReportReq {
    private final String app_id;
    private final String uid;
    private final String package_name;
    private final CrashReportBean report;

    /**
     * All four fields are read once here and are final.
     */
    public CrashReportReq(Context context, PlutoApmConfig config, CrashReportBean report) {
        this.app_id = config.getAppid();
        this.uid = config.getUid();
        this.package_name = context.getPackageName();
        this.report = report;
    }

    public String getApp_id() { return app_id; }
    public String getUid() { return uid; }
    public String getPackage_name() { return package_name; }
    public CrashReportBean getReport() { return report; }
}
