// Stand-in for the photo picker's kinds of picked media.
package com.nd.android.sdp.common.photopicker.entity;

public enum MediaType {
    IMAGE,
    VIDEO
}
