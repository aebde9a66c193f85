// Stand-in for the emotion library's group types: their names and numbers.
package com.nd.android.sdp.im.common.emotion.library.utils;

public final class EmotionTypeUtils {
    public static final int TYPE_UNKNOWN = 0;
    public static final int TYPE_TEXT_PIC = 1;
    public static final int TYPE_PIC = 2;
    public static final int TYPE_GIF = 3;

    private EmotionTypeUtils() {
    }

    public static int strToInt(String type) {
        if ("TEXT_PIC".equals(type)) {
            return TYPE_TEXT_PIC;
        }
        if ("PIC".equals(type)) {
            return TYPE_PIC;
        }
        if ("GIF".equals(type)) {
            return TYPE_GIF;
        }
        return TYPE_UNKNOWN;
    }
}
