// Stand-in for the photo picker's picked item: its local path and kind.
package com.nd.android.sdp.common.photopicker.entity;

public interface IPickerData {
    String getPath();

    MediaType getMediaType();
}
