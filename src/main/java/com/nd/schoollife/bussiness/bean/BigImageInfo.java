package com.nd.schoollife.bussiness.bean;

import java.io.Serializable;

/**
 * A picture shown full size in the image browser: its address (a local path or a URL).
 */
public class BigImageInfo implements Serializable {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
