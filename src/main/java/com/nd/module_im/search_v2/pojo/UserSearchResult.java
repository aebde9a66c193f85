/*
 * User kind of SearchResult; its id is the user id, which getUid and getId both return.
 */
package com.nd.module_im.search_v2.pojo;

/**
 * A user found or picked.
 */
public class UserSearchResult extends SearchResult {
    private final String uid;

    public UserSearchResult(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }

    @Override
    public String getId() {
        return uid;
    }
}
