/*
 * Runnable that stores a person id; its run method does nothing.
 */
package com.nd.cloud.org.runnable;

public class CachePidUcIdMap implements Runnable {

    private final long mPId;

    CachePidUcIdMap(long pid) {
        mPId = pid;
    }

    @Override
    public void run() {
    }
}
