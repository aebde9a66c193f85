package com.nd.hy.ele.android.search.view.aggregate;

/**
 * Holds the channel that the aggregated search's single-channel provider searches in.
 */
public class AggregationSearchHelper {
    private static final AggregationSearchHelper INSTANCE = new AggregationSearchHelper();

    private String mChannelId;

    public static AggregationSearchHelper getInstance() {
        return INSTANCE;
    }

    public String getChannelId() {
        return mChannelId;
    }

    public void setChannelId(String channelId) {
        mChannelId = channelId;
    }
}
