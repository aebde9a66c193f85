/*
 * Installs itself as the process-wide default uncaught exception handler and, when a thread dies
 * with an uncaught throwable, writes crash files into a target folder before handing the crash on.
 * init records the folder, start time and context, and keeps whatever handler was installed
 * before. On a crash, uncaughtException runs four separate collection steps: core crash data as
 * JSON, stacks of other threads, logcat, and strategy data. Each step has its own try block, so a
 * failing step is reported through ExceptionSenderManager without stopping the rest. Control then
 * passes to the earlier handler, or the process is killed when there was none.
 */
package com.nd.sdp.crashmonitor;

import android.content.Context;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.torsavio.smartbaseutils.utils.FileUtil;
import com.torsavio.smartbaseutils.utils.JackJsonParser;
import com.torsavio.smartbaseutils.utils.MemUtils;
import com.nd.apm.MafLog;
import com.nd.apm.bridge.ILoaderShareBlock;
import com.nd.apm.utils.AppUtils;
import com.nd.pluto.apm.extend.strategy.ExceptionSenderManager;
import com.nd.sdp.crashmonitor.filebean.CrashFileManager;
import com.nd.sdp.crashmonitor.filebean.CrashRunningData;
import com.nd.sdp.imapp.fix.Hack;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AppCrashHandler implements Thread.UncaughtExceptionHandler {
    public static final String TAG = "CrashHandler";
    /**
     * Eager singleton created at class load; getInstance always returns this object, so the state
     * set by init is shared by every caller.
     */
    private static AppCrashHandler INSTANCE = new AppCrashHandler();
    /**
     * Receives the crash after collection; null makes uncaughtException end the process itself.
     */
    private Thread.UncaughtExceptionHandler mDefaultHandler;
    private Context mContext;
    private File targetFolder;
    /**
     * elapsedRealtime at init, subtracted at crash time: init at 5000 ms and a crash at 65000 ms
     * record a run duration of 60000.
     */
    private long startMillis;

    private AppCrashHandler() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static AppCrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context context, File targetDir) {
        this.targetFolder = targetDir;
        this.startMillis = SystemClock.elapsedRealtime();
        mContext = context;
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // Comparing class names keeps a repeated init from storing this handler as its own
        // predecessor, which would make delegation call itself. On a repeat call only the folder,
        // start time and context change, and mDefaultHandler keeps its first value.
        if (current == null || !current.getClass().getName().equals(this.getClass().getName())) {
            mDefaultHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    /**
     * Category tag sent with every failure report from the collection steps below.
     */
    private static final String APM_CRASH = "apm-crash";

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        MafLog.error("uncaughtException");
        // Each step catches Throwable, Errors included, so one broken collector is reported and
        // the following steps still run.
        try {
            collectCrashInfoAndSave(mContext, ex, targetFolder);
        } catch (Throwable throwable) {
            ExceptionSenderManager.send(APM_CRASH, 1000, "collectCrashInfoAndSave", throwable, 1, null);
        }
        try {
            collectThreadsAndSave(mContext, targetFolder);
        } catch (Throwable throwable) {
            ExceptionSenderManager.send(APM_CRASH, 1000, "collectThreadsAndSave", throwable, 1, null);
        }

        try {
            CrashFileManager.getInstance().saveLogcat(mContext, targetFolder.getAbsolutePath());
        } catch (Throwable throwable) {
            ExceptionSenderManager.send(APM_CRASH, 1000, "saveLogcat", throwable, 1, null);
        }

        try {
            CrashFileManager.getInstance().collectStrategyAndSave(mContext, targetFolder);
        } catch (Throwable throwable) {
            ExceptionSenderManager.send(APM_CRASH, 1000, "collectStrategyAndSave", throwable, 1, null);
        }
        // The crash is passed on only after all files are written.
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        } else {
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        }
    }

    /**
     * Fills a CrashRunningData record with battery level, behavior trail, stack text, free disk
     * and memory, network type, run duration and uid. It then serializes the record with
     * JackJsonParser and hands the JSON to CrashFileManager.saveCoreInfo.
     */
    private void collectCrashInfoAndSave(Context ctx, Throwable ex, File saveFolder) throws IOException {
        if (ctx == null || ex == null) {
            MafLog.log("get crash stack fail ,context or throwable is null");
        }
        CrashRunningData crashRunningData = new CrashRunningData();
        BatteryManager manager = (BatteryManager) ctx.getSystemService(Context.BATTERY_SERVICE);
        // BATTERY_PROPERTY_CAPACITY needs API 21, so battery stays unset on older devices.
        if (manager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int battery = manager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
            crashRunningData.setBattery(String.valueOf(battery));
        }
        ILoaderShareBlock behavior = JavaCrashPlugin.getBridge().getShareBlock("behavior");
        if (behavior != null) {
            // 添加用户行为轨迹
            JSONObject behaviorJson = behavior.getValue("logcat");
            try {
                String logcatString = behaviorJson.getString("logcat");
                // The trail arrives as one newline-separated string: "open\nclick" becomes the
                // list [open, click].
                String[] split = logcatString.split("\n");
                ArrayList<String> strings = new ArrayList<>(Arrays.asList(split));
                crashRunningData.setBehavior_path(strings);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Writer writer = null;
        String crashStack = null;
        try {
            writer = new StringWriter();
            PrintWriter printWriter = new PrintWriter(writer);
            // After the top-level trace, the loop prints each cause in the chain again as its own
            // full trace.
            ex.printStackTrace(printWriter);
            Throwable cause = ex.getCause();
            while (cause != null) {
                cause.printStackTrace(printWriter);
                cause = cause.getCause();
            }
            printWriter.close();

            crashStack = writer.toString();
        } catch (Exception e) {
            Log.e(TAG, "an error while writing file..." + e);
        } finally {
            if (writer != null) {
                writer.close();
            }
        }
        crashRunningData.setStack(crashStack);
        crashRunningData.setFree_disk_space(String.valueOf(AppUtils.getFreeSpace()));
        // 记录崩溃时间
        crashRunningData.setOccur_time(System.currentTimeMillis());
        crashRunningData.setFree_memory(String.valueOf(MemUtils.getFreeMem()));
        // Every state where isWifi is false, including no connection, is recorded as Mobile.
        crashRunningData.setNetwork_type(AppUtils.isWifi(ctx) ? "Wifi" : "Mobile");
        crashRunningData.setRun_duration(SystemClock.elapsedRealtime() - startMillis);
        // Uid is set only when both the bridge and its config exist.
        if (JavaCrashPlugin.getBridge() != null && JavaCrashPlugin.getBridge().getPlutoApmConfig() != null) {
            crashRunningData.setUid(JavaCrashPlugin.getBridge().getPlutoApmConfig().getUid());
        }
        String json = new JackJsonParser().parseJson(crashRunningData);
        CrashFileManager.getInstance().saveCoreInfo(mContext, saveFolder.getAbsolutePath(), json);
    }

    /**
     * Creates the thread file through CrashFileManager and appends one section per live thread: a
     * header line, then one line per stack frame. Each piece is a separate append call.
     */
    private void collectThreadsAndSave(Context ctx, File saveFolder) throws IOException {
        File threadFile = CrashFileManager.getInstance().createThreadFile(ctx, saveFolder.getAbsolutePath());
        //获取列表，自定义显示信息内容
        Map<Thread, StackTraceElement[]> threads = Thread.getAllStackTraces();
        for (Map.Entry<Thread, StackTraceElement[]> entry : threads.entrySet()) {
            Thread thread = entry.getKey();
            // The main thread is skipped only when it is the thread that failed; its stack is
            // already in the crash stack then.
            if (Looper.getMainLooper().getThread().getId() == thread.getId()
                    && Thread.currentThread().getId() == thread.getId()) {
                continue;
            }
            // For example, "# main (id = 1 , priority = 5)", preceded by two newlines that
            // separate sections.
            String threadDes = "# " + thread.getName() + " (id = " + thread.getId() + " , priority = " + thread.getPriority() + ")";
            FileUtil.write2Append(threadFile.getAbsolutePath(), "\n\n" + threadDes);
            StackTraceElement[] entryValue = entry.getValue();
            for (StackTraceElement stackTraceElement :
                    entryValue) {
                String stue = stackTraceElement.toString();
                // Frames whose text is empty are left out of the file.
                if (TextUtils.isEmpty(stue)) {
                    continue;
                }
                //获取stacktrace 里面每一个具体的数据
                FileUtil.write2Append(threadFile.getAbsolutePath(), "\n" + stue);
            }
        }
    }
}
