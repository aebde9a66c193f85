/*
 * Holds every IQCLoader found through AnnotationServiceLoader and the ones currently created, and
 * drives their life: startLoader creates each loader whose type is not disabled, sync has the
 * running ones upload, and stop destroys them. A disable is recorded per type with the Role that
 * asked for it, and only that role can lift it; systemCheck applies the server's list. Every
 * method that touches the lists or the map holds the manager's lock.
 */
package com.nd.pluto.apm;

import android.content.Context;

import com.nd.apm.IQCLoader;
import com.nd.apm.MafLog;
import com.nd.apm.QCType;
import com.nd.apm.Strategy;
import com.nd.apm.bridge.ILoaderBridge;
import com.nd.pluto.apm.loader.Role;
import com.nd.sdp.android.serviceloader.AnnotationServiceLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The monitors (IQCLoader services) and their life: created at start, given the server's turned
 * off types, told to upload, and switched off or on by the app (user) or the server (system).
 */
public class QcLoaderManager {
    /**
     * Static, so disables outlive one manager and apply to later ones; the value is the role that
     * disabled the type.
     */
    private static final Map<QCType, Role> DISABLED = new HashMap<>();
    private final List<IQCLoader> loaders = new ArrayList<>();
    /**
     * Loaders whose onCreate has run and whose onDestroy has not; start checks it so no loader is
     * created twice.
     */
    private final List<IQCLoader> running = new ArrayList<>();

    public QcLoaderManager() {
        for (IQCLoader loader : AnnotationServiceLoader.load(IQCLoader.class)) {
            loaders.add(loader);
        }
    }

    public synchronized void startLoader(Context context, ILoaderBridge bridge) {
        for (IQCLoader loader : loaders) {
            start(context, bridge, loader);
        }
    }

    private void start(Context context, ILoaderBridge bridge, IQCLoader loader) {
        if (!DISABLED.containsKey(loader.getType()) && !running.contains(loader)) {
            loader.onCreate(context, bridge);
            running.add(loader);
            MafLog.log("loader started: " + loader.getType());
        }
    }

    private void stopType(Context context, QCType type) {
        // Iterates over a copy because matching loaders are removed from running inside the loop.
        for (IQCLoader loader : new ArrayList<>(running)) {
            if (loader.getType() == type) {
                loader.onDestroy(context);
                running.remove(loader);
            }
        }
    }

    /** Stops the monitors the server turns off (by type name), and starts those it no longer does. */
    public synchronized void systemCheck(Context context, ILoaderBridge bridge, List<String> disabledTypes) {
        for (QCType type : QCType.values()) {
            // Server names are matched against the enum name in lower case, e.g. LOAD_COST matches
            // "load_cost"; a null list disables nothing.
            boolean off = disabledTypes != null && disabledTypes.contains(type.name().toLowerCase());
            // A type that is already disabled is left alone, so a USER disable keeps its role if
            // the server also lists the type.
            if (off && !DISABLED.containsKey(type)) {
                DISABLED.put(type, Role.SYSTEM);
                stopType(context, type);
            } else if (!off && DISABLED.get(type) == Role.SYSTEM) {
                DISABLED.remove(type);
                for (IQCLoader loader : loaders) {
                    if (loader.getType() == type) {
                        start(context, bridge, loader);
                    }
                }
            }
        }
    }

    public synchronized void sync(Context context, ILoaderBridge bridge, Strategy strategy) {
        for (IQCLoader loader : new ArrayList<>(running)) {
            loader.onUpload(context, strategy);
        }
    }

    public synchronized void stop(Context context) {
        for (IQCLoader loader : new ArrayList<>(running)) {
            loader.onDestroy(context);
        }
        // Clearing running lets a later startLoader create the allowed loaders again; disables are
        // kept.
        running.clear();
    }

    private synchronized void disable(Context context, QCType type, Role role) {
        DISABLED.put(type, role);
        // With a null context the type is only marked, so start skips it later, but its running
        // loaders stay up.
        if (context != null) {
            stopType(context, type);
        }
    }

    private synchronized void enable(Context context, ILoaderBridge bridge, QCType type, Role role) {
        // E.g. after a SYSTEM disable of BLOCK, enableBlock with USER does nothing.
        if (DISABLED.get(type) == role) {
            DISABLED.remove(type);
            // Without a context or bridge the type is only cleared; its loaders start at the next
            // startLoader.
            if (context != null && bridge != null) {
                for (IQCLoader loader : loaders) {
                    if (loader.getType() == type) {
                        start(context, bridge, loader);
                    }
                }
            }
        }
    }

    public void disableBlock(Context context, ILoaderBridge bridge, Role role) {
        disable(context, QCType.BLOCK, role);
    }

    public void enableBlock(Context context, ILoaderBridge bridge, Role role) {
        enable(context, bridge, QCType.BLOCK, role);
    }

    public void disableLoadCost(Context context, ILoaderBridge bridge, Role role) {
        disable(context, QCType.LOAD_COST, role);
    }

    public void enableLoadCost(Context context, ILoaderBridge bridge, Role role) {
        enable(context, bridge, QCType.LOAD_COST, role);
    }

    public void disableNetwork(Context context, ILoaderBridge bridge, Role role) {
        disable(context, QCType.NETWORK, role);
    }

    public void enableNetwork(Context context, ILoaderBridge bridge, Role role) {
        enable(context, bridge, QCType.NETWORK, role);
    }

    public void disableCrash(Context context, ILoaderBridge bridge, Role role) {
        disable(context, QCType.CRASH, role);
    }

    public void enableCrash(Context context, ILoaderBridge bridge, Role role) {
        enable(context, bridge, QCType.CRASH, role);
    }
}
