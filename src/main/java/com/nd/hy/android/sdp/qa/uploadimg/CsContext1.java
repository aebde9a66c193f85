package com.nd.hy.android.sdp.qa.uploadimg;

/**
 * Where pictures are uploaded: the content-service session and folder.
 */
public class CsContext1 {
    private final String session;
    private final String path;

    public CsContext1(String session, String path) {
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
