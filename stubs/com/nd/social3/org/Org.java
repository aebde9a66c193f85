// Stand-in for the org service entry point.
package com.nd.social3.org;

public final class Org {
    private static final IOrgManager MANAGER = new IOrgManager();

    private Org() {
    }

    public static IOrgManager getIOrgManager() {
        return MANAGER;
    }
}
