// Stand-in for the edit widget's content-server session: the session id, the folder it may write
// and when it ends.
package com.nd.sdp.im.editwidget.filetransmit.data;

public class CSSession {
    private String session;
    private String path;
    private long expireAt;

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getExpireAt() {
        return expireAt;
    }

    public void setExpireAt(long expireAt) {
        this.expireAt = expireAt;
    }
}
