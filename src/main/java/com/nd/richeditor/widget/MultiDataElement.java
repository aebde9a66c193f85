package com.nd.richeditor.widget;

/**
 * An inline element of the editor that uploads a file (a picture or a voice clip): its address
 * once uploaded, whether it is still uploading, and how to stop.
 */
public interface MultiDataElement {
    String getUrl();

    boolean isUploading();

    void stopUpload();

    void setShowCloseBtn(boolean show);
}
