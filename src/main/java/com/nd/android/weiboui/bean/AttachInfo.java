package com.nd.android.weiboui.bean;

import java.io.Serializable;

/**
 * A file attached to a draft (picture, video or voice clip): its local path, its type (-1 for a
 * file already on the server) and its length in seconds.
 */
public class AttachInfo implements Serializable {
    private static final long serialVersionUID = -2383151270935411066L;

    public int type;
    public long duration;
    private String uri;

    public AttachInfo() {
    }

    public AttachInfo(int type, String uri) {
        this.type = type;
        this.uri = uri;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
}
