package com.nd.sdp.android.module.mutual.common;

import android.support.v4.app.Fragment;

/**
 * A channel of the e-learning home: gives the fragment that shows it.
 */
public interface IChannel {

    Fragment getChannelFragment(String channelCode);
}
