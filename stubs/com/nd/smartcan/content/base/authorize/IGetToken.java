// Stand-in for the content-service SDK's token source: the app's server signs each CS request.
package com.nd.smartcan.content.base.authorize;

public interface IGetToken {
    enum TokenType {
        DOWNLOAD,
        UPLOAD,
        DELETE
    }

    TokenInfo getToken(TokenType type, String path, String dentryId, String params) throws Exception;
}
