package com.nd.sdp.android.module.mutual.common;

import java.io.Serializable;

/**
 * What the e-learning home tells a channel fragment about its channel: its title.
 */
public class ChannelInfo implements Serializable {

    private final String title;

    public ChannelInfo(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
