/*
 * Group kind of SearchResult; its id is the group id, which getGid and getId both return.
 */
package com.nd.module_im.search_v2.pojo;

/**
 * A group found or picked.
 */
public class GroupSearchResult extends SearchResult {
    private final String gid;

    public GroupSearchResult(String gid) {
        this.gid = gid;
    }

    public String getGid() {
        return gid;
    }

    @Override
    public String getId() {
        return gid;
    }
}
