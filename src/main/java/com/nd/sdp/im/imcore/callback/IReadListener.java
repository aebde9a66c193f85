package com.nd.sdp.im.imcore.callback;

import com.nd.sdp.im.transportlayer.aidl.outstream.ConvReadCursor;

import java.util.List;

/**
 * Told of read positions: read on another device of the user, or read by the partner.
 */
public interface IReadListener {
    void onMessageReadBySelf(List<ConvReadCursor> cursors);

    void onMessageReadByPartner(List<ConvReadCursor> cursors);
}
