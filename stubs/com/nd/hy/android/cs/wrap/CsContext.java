// Stand-in for the content-service upload wrapper's target: the upload session and the folder.
package com.nd.hy.android.cs.wrap;

public class CsContext {
    private final String session;
    private final String path;

    public CsContext(String session, String path) {
        this.session = session;
        this.path = path;
    }

    public String getSession() {
        return session;
    }

    public String getPath() {
        return path;
    }
}
