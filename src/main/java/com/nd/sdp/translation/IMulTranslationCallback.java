package com.nd.sdp.translation;

import java.util.List;

/**
 * Result of a session that translates several texts: the translations in order, code 0 on success.
 */
public interface IMulTranslationCallback {
    void onComplete(long session, List<String> results, int code, String message);
}
