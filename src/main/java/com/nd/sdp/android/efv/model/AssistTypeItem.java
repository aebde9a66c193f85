package com.nd.sdp.android.efv.model;

import java.io.Serializable;

/**
 * An assist link of a video: icon, name and the page it opens.
 */
public class AssistTypeItem implements Serializable {

    private final String icon;
    private final String name;
    private final String url;

    public AssistTypeItem(String icon, String name, String url) {
        this.icon = icon;
        this.name = name;
        this.url = url;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
