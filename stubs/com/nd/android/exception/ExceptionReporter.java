// Stand-in for the exception reporter: while enabled, a reported exception is queued and sent to the
// quality report service (QUALITY_REPORT_SERVICE_URL of the reportsdk component) on a background
// thread; a report that cannot be sent stays queued for ExceptionUploader.
package com.nd.android.exception;

import android.util.Log;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class ExceptionReporter {
    private static final String COMPONENT_ID = "com.nd.sdp.component.reportsdk";
    private static final Executor SENDER = Executors.newSingleThreadExecutor();
    private static final List<Map<String, Object>> QUEUE = new ArrayList<>();
    private static volatile boolean enabled;
    private static volatile boolean enableNoWifi;
    private static volatile String uid;
    private static volatile UploadEnv uploadEnv = UploadEnv.PRODUCT;

    private ExceptionReporter() {
    }

    public static void setUID(String userId) {
        uid = userId;
    }

    public static void setEnabled(boolean isEnabled) {
        enabled = isEnabled;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnableNoWifi(Object owner, boolean enable) {
        enableNoWifi = enable;
    }

    public static void setUploadHost(UploadEnv env) {
        uploadEnv = env;
    }

    /** Queues a report (when enabled) and sends the queue. */
    public static void reportException(BusinessException exception) {
        if (!enabled || exception == null) {
            return;
        }
        Map<String, Object> report = new LinkedHashMap<>();
        report.put("module", exception.getModule());
        report.put("code", exception.getCode());
        report.put("desc", exception.getDesc());
        report.put("level", exception.getLevel().name());
        report.put("uid", uid);
        report.put("trace_id", exception.getTraceId());
        report.put("env", uploadEnv.name());
        if (exception.getErrorStack() != null) {
            StringWriter stack = new StringWriter();
            exception.getErrorStack().printStackTrace(new PrintWriter(stack));
            report.put("stack", stack.toString());
        }
        if (exception.getExtras() != null) {
            report.put("extras", exception.getExtras());
        }
        synchronized (QUEUE) {
            QUEUE.add(report);
        }
        ExceptionUploader.startUploadService(SENDER);
    }

    /** Sends the queued reports; those that fail stay queued. */
    static void sendQueued() {
        List<Map<String, Object>> pending;
        synchronized (QUEUE) {
            pending = new ArrayList<>(QUEUE);
        }
        String url = collectUrl();
        for (Map<String, Object> report : pending) {
            try {
                new com.nd.smartcan.core.restful.ClientResource(url).post(report, Map.class);
                synchronized (QUEUE) {
                    QUEUE.remove(report);
                }
            } catch (Exception e) {
                Log.w("ExceptionReporter", "report not sent: " + e.getMessage());
                return;
            }
        }
    }

    private static String collectUrl() {
        IConfigBean config = AppFactory.instance().getConfigManager().getServiceBean(COMPONENT_ID);
        return config == null ? null : config.getProperty("QUALITY_REPORT_SERVICE_URL", null);
    }
}
