// Stand-in for the APM SDK's content-service addresses.
package com.nd.apm.cs;

public final class CSHelper {
    private CSHelper() {
    }

    public static String getUrlByDentryID(String host, String dentryId) {
        return host + "/download?dentryId=" + dentryId;
    }
}
