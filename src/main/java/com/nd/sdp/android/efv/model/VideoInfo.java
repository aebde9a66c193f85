package com.nd.sdp.android.efv.model;

import java.io.Serializable;

/**
 * The video the full-screen player plays, passed in its arguments under "VideoInfo": its title, url
 * and assist links.
 */
public class VideoInfo implements Serializable {

    private String title;
    private String url;
    private String assistParams;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAssistParams() {
        return assistParams;
    }

    public void setAssistParams(String assistParams) {
        this.assistParams = assistParams;
    }
}
