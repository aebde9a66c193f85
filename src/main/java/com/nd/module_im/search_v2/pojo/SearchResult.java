package com.nd.module_im.search_v2.pojo;

/**
 * A contact found or picked in the contact pickers.
 */
public abstract class SearchResult {
    /** Id of the contact, unique within its kind. */
    public abstract String getId();
}
