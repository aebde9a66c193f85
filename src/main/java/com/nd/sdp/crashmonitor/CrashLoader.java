/*
 * Crash-monitoring loader, registered as an IQCLoader service, that forwards lifecycle callbacks
 * to the ICrashPlugin implementations found by the annotation service loader. onCreate stores the
 * bridge, creates a fresh issue folder, saves static data into it and passes that folder to each
 * plugin. onRecycle and onDestroy fan out to the same plugins. onUpload starts an upload only in
 * the foreground state, and only after a bridge with a config is present.
 */
package com.nd.sdp.crashmonitor;

import android.content.Context;
import android.support.annotation.NonNull;

import com.torsavio.smartbaseutils.utils.ListUtils;
import com.nd.apm.IQCLoader;
import com.nd.apm.MafLog;
import com.nd.apm.QCType;
import com.nd.apm.Strategy;
import com.nd.apm.bridge.ILoaderBridge;
import com.nd.sdp.android.serviceloader.AnnotationServiceLoader;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.crashmonitor.filebean.CrashFileManager;
import com.nd.sdp.imapp.fix.Hack;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 崩溃监控的loader，把生命周期分发给各个ICrashPlugin
 */
@Service(value = IQCLoader.class)
public class CrashLoader implements IQCLoader {

    /**
     * Static, so the bridge set in onCreate is shared by all instances; onUpload returns early
     * until it is set.
     */
    private static ILoaderBridge bridge;
    private List<ICrashPlugin> crashPlugins;
    private File currentFolder;
    private CrashUploader crashUploader;

    public CrashLoader() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @NonNull
    private List<ICrashPlugin> getCrashPlugins() {
        // Collects every ICrashPlugin registration into a new list; a null iterator yields an
        // empty list.
        List<ICrashPlugin> crashPlugins = new ArrayList<>();
        Iterator<ICrashPlugin> iterator = AnnotationServiceLoader.load(ICrashPlugin.class).iterator();
        if (iterator != null) {
            while (iterator.hasNext()) {
                crashPlugins.add(iterator.next());
            }
        }
        return crashPlugins;
    }

    @Override
    public void onCreate(Context context, ILoaderBridge bridge) {
        CrashLoader.bridge = bridge;
        currentFolder = CrashFileManager.getInstance().mkIssue(context);
        CrashFileManager.getInstance().saveStaticData(context, currentFolder);
        // Plugins are discovered only once; later onCreate calls reuse the list but still pass the
        // newly created folder.
        if (ListUtils.isEmpty(crashPlugins)) {
            crashPlugins = getCrashPlugins();
        }
        if (!ListUtils.isEmpty(crashPlugins)) {
            for (ICrashPlugin iCrashPlugin :
                    crashPlugins) {
                iCrashPlugin.onCreate(context, bridge, currentFolder);
            }
        }
    }

    @Override
    public void onUpload(Context context, Strategy strategy) {
        MafLog.error("onUpload");
        if (bridge == null || bridge.getPlutoApmConfig() == null) {
            return;
        }
        if (strategy != null && strategy.getState() == Strategy.Opportunity.FOREGROUND) {
            // The uploader is created lazily and reused; it receives the current folder's name, or
            // "" if onCreate never ran.
            if (crashUploader == null) {
                crashUploader = new CrashUploader(bridge);
            }
            crashUploader.onUpload(context, currentFolder!=null?currentFolder.getName():"");
        }
    }

    @Override
    public void onRecycle(Context context) {
        if (!ListUtils.isEmpty(crashPlugins)) {
            for (ICrashPlugin iCrashPlugin :
                    crashPlugins) {
                iCrashPlugin.onRecycle(context);
            }
        }
    }

    @Override
    public void onDestroy(Context context) {
        if (!ListUtils.isEmpty(crashPlugins)) {
            for (ICrashPlugin iCrashPlugin :
                    crashPlugins) {
                iCrashPlugin.onDestroy(context);
            }
        }
    }

    @Override
    public QCType getType() {
        return QCType.CRASH;
    }
}
