package com.nd.module_im;

/**
 * Constants of the IM screens.
 */
public final class IMConst {
    /** The size (pixels) of the thumbnails in chat bubbles. */
    public static final int DEFAULT_THUMB_SIZE = 240;

    private IMConst() {
    }
}
