package com.nd.hy.ele.android.search.module;

import java.util.HashMap;

/**
 * Query of one channel's resources; its entries go out as the request's query parameters.
 */
public class ChannelResourceFind extends HashMap<String, Object> {

    public void setResourceName(String resourceName) {
        put("resource_name", resourceName);
    }

    public void setChannelId(String channelId) {
        put("channel_id", channelId);
    }

    public void setPageNumber(int pageNumber) {
        put("page_no", pageNumber);
    }

    public void setPageSize(int pageSize) {
        put("page_size", pageSize);
    }
}
