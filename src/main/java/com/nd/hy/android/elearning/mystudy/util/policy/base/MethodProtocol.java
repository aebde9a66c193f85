package com.nd.hy.android.elearning.mystudy.util.policy.base;

/**
 * How my study opens another module's page: the page's URI, to which the item's id is appended.
 */
public class MethodProtocol {
    private final String cmpUri;

    public MethodProtocol(String cmpUri) {
        this.cmpUri = cmpUri;
    }

    public String getCmpUri() {
        return cmpUri;
    }
}
