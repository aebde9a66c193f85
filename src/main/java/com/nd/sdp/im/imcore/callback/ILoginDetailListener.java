package com.nd.sdp.im.imcore.callback;

import com.nd.sdp.im.transportlayer.aidl.outstream.LoginDetailItem;

import java.util.List;

/**
 * Told of the devices where the user is logged in.
 */
public interface ILoginDetailListener {
    void onResponse(List<LoginDetailItem> loginDetails);
}
