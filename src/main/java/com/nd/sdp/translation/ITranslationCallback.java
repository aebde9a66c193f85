package com.nd.sdp.translation;

/**
 * Result of one translation session.
 */
public interface ITranslationCallback {
    void onTranslateSuccess(long session, String result);

    void onTranslateFailed(long session, int code, String message);
}
