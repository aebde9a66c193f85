package com.nd.module_im.im.util;

/**
 * Whether the recent-chat list may be pulled down now; other screens switch it off while they
 * cover the list.
 */
public enum RecentContactPtrManager {
    INSTANCE;

    private volatile boolean ptrAvailable = true;

    public boolean isPtrAvailable() {
        return ptrAvailable;
    }

    public void setPtrAvailable(boolean ptrAvailable) {
        this.ptrAvailable = ptrAvailable;
    }
}
