/*
 * Holds app-added report strategies in one shared list, prepending each new one.
 */
package com.nd.pluto.apm.extend.strategy;

import java.util.ArrayList;
import java.util.List;

/**
 * The report rules the app added, newest first.
 */
public class UserStrategyManager {
    private static final List<UserStrategy> STRATEGIES = new ArrayList<>();

    public static synchronized void addUserStrategy(UserStrategy strategy) {
        STRATEGIES.add(0, strategy);
    }

    public synchronized List<UserStrategy> getUserStrategy() {
        // Locks the class, like the static add, so the copy never sees a half-done insert.
        synchronized (UserStrategyManager.class) {
            return new ArrayList<>(STRATEGIES);
        }
    }
}
