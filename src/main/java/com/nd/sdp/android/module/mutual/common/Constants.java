package com.nd.sdp.android.module.mutual.common;

/**
 * Keys that the channel fragments share with the e-learning home.
 */
public final class Constants {

    /** Argument of a channel fragment: its ChannelInfo. */
    public static final String CHANNEL_INFO = "channel_info";

    private Constants() {
    }
}
