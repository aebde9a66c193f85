package com.nd.android.weiboui.widget.weibo;

import java.io.Serializable;

/**
 * How a list or detail screen shows posts: which footer actions it offers, whether composing may
 * choose a circle, and the business context its actions carry.
 */
public class ViewConfig implements Serializable {
    private static final long serialVersionUID = -4720516316871003254L;

    public boolean forceCloseSelectCircle;
    public boolean isNeedForward = true;
    public boolean isNeedShare = true;
    public String bizContextId = "";

    /** The config of a topic's post list. */
    public static ViewConfig createTopicListConfig() {
        ViewConfig config = new ViewConfig();
        config.forceCloseSelectCircle = true;
        return config;
    }
}
