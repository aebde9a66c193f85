package com.nd.sdp.uc.nduc.helper;

/**
 * Checks of input text.
 */
public final class CheckHelper {
    private CheckHelper() {
    }

    /** True when the text is made of digits only. */
    public static boolean isNumberExact(String text) {
        return text != null && !text.isEmpty() && text.matches("\\d+");
    }
}
