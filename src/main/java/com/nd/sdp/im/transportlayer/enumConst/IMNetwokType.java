package com.nd.sdp.im.transportlayer.enumConst;

/**
 * Kind of the network the device is on.
 */
public enum IMNetwokType {
    WIFI,
    MOBILE,
    OTHER
}
