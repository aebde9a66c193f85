/*
 * Holds the immutable values a post is sent with. It arrives at the background sender as the
 * Serializable "postParam" Intent extra and is also stored as a blob inside cached posts.
 */
package com.nd.android.weiboui.bean;

import java.io.Serializable;

/**
 * What a post is sent with: its text, its scope and its business context.
 */
public class PostParam implements Serializable {
    /**
     * A fixed value lets instances written to Intent extras and cache blobs be read back.
     */
    private static final long serialVersionUID = 4012285106230512235L;

    private String content;
    private String scopeType;
    private String scopeId;
    /**
     * Sent as biz_context_id; the sender may replace the scope fields with each target scope.
     */
    private String bizContextId;

    public PostParam(String content, String scopeType, String scopeId, String bizContextId) {
        this.content = content;
        this.scopeType = scopeType;
        this.scopeId = scopeId;
        this.bizContextId = bizContextId;
    }

    public String getContent() {
        return content;
    }

    public String getScopeType() {
        return scopeType;
    }

    public String getScopeId() {
        return scopeId;
    }

    public String getBizContextId() {
        return bizContextId;
    }
}
