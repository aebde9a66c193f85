package com.nd.android.coresdk.common.transmit.enumConst;

/**
 * Kinds of files the IM sends and receives.
 */
public enum TransmitFileType {
    FILE,
    PICTURE,
    AUDIO,
    VIDEO
}
