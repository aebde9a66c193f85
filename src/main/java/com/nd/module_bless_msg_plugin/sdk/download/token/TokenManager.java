/*
 * A single shared instance posts the token request body through a new GetDownloadTokenDao on each
 * call and returns the TokenInfo parsed from the answer; failures surface as DaoException.
 */
package com.nd.module_bless_msg_plugin.sdk.download.token;

import com.nd.smartcan.content.base.authorize.TokenInfo;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * Gets content-service tokens for the animation packages from the plugin's server.
 */
public final class TokenManager {
    private static final TokenManager INSTANCE = new TokenManager();

    private TokenManager() {
    }

    public static TokenManager getInstance() {
        return INSTANCE;
    }

    public TokenInfo getDownloadToken(RequestTokenBody body) throws DaoException {
        return new GetDownloadTokenDao().post(body, null, TokenInfo.class);
    }
}
