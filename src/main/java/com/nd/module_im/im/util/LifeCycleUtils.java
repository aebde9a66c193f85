/*
 * Relays each screen life cycle step to every plugin in the given set by calling the matching
 * method with the screen's context. Plugins are called in the set's iteration order. An exception
 * thrown by one plugin stops the remaining plugins from receiving that step. An empty set does
 * nothing.
 */
package com.nd.module_im.im.util;

import com.nd.android.im.extend.interfaces.IFragmentLifeCycle;
import com.nd.android.im.extend.interfaces.context.IContext;

import java.util.Set;

/**
 * Forwards a screen's life cycle to its plugins.
 */
public final class LifeCycleUtils {
    private LifeCycleUtils() {
    }

    public static void onCreate(Set<IFragmentLifeCycle> lifeCycles, IContext context) {
        for (IFragmentLifeCycle lifeCycle : lifeCycles) {
            lifeCycle.onCreate(context);
        }
    }

    public static void onActivityCreated(Set<IFragmentLifeCycle> lifeCycles, IContext context) {
        for (IFragmentLifeCycle lifeCycle : lifeCycles) {
            lifeCycle.onActivityCreated(context);
        }
    }

    public static void onResume(Set<IFragmentLifeCycle> lifeCycles, IContext context) {
        for (IFragmentLifeCycle lifeCycle : lifeCycles) {
            lifeCycle.onResume(context);
        }
    }

    public static void onPause(Set<IFragmentLifeCycle> lifeCycles, IContext context) {
        for (IFragmentLifeCycle lifeCycle : lifeCycles) {
            lifeCycle.onPause(context);
        }
    }

    public static void onDestroy(Set<IFragmentLifeCycle> lifeCycles, IContext context) {
        for (IFragmentLifeCycle lifeCycle : lifeCycles) {
            lifeCycle.onDestroy(context);
        }
    }
}
