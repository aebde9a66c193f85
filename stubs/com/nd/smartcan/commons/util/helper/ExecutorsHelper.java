// Stand-in for the maker's shared executors: thread pools for common and network work.
package com.nd.smartcan.commons.util.helper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ExecutorsHelper {
    private static final ExecutorsHelper INSTANCE = new ExecutorsHelper();
    private final ExecutorService commonExecutor = Executors.newCachedThreadPool();
    private final ExecutorService networkExecutor = Executors.newCachedThreadPool();

    private ExecutorsHelper() {
    }

    public static ExecutorsHelper instance() {
        return INSTANCE;
    }

    public ExecutorService getCommonExecutor() {
        return commonExecutor;
    }

    public ExecutorService getNetworkExecutor() {
        return networkExecutor;
    }
}
