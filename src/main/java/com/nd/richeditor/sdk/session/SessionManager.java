/*
 * Builds a session from the upload token stored for a source id.
 */
package com.nd.richeditor.sdk.session;

import com.nd.richeditor.sdk.bean.Session;
import com.nd.richeditor.sdk.config.RichEditorConfig;
import com.nd.richeditor.sdk.cs.CsObjectConfig;

/**
 * The content-service session of an editor user: its upload token.
 */
public class SessionManager {
    public static Session getSession(String sourceId) {
        CsObjectConfig config = RichEditorConfig.INSTANCE().getCsObjectConfig(sourceId);
        // A null or unknown source id throws rather than giving a session without a token.
        if (config == null) {
            throw new IllegalStateException("no content-service settings for " + sourceId);
        }
        return new Session(config.getUploadToken());
    }
}
