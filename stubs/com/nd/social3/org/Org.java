// Stand-in for the org SDK's entry point: the org manager of the signed-in user's organisation.
package com.nd.social3.org;

public final class Org {
    private static final IOrgManager MANAGER = new IOrgManager();

    private Org() {
    }

    public static IOrgManager getIOrgManager() {
        return MANAGER;
    }
}
