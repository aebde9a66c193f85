/*
 * Request body that Jackson serialises with the snake_case names shown; the Builder fills one
 * instance field by field, and build returns it.
 */
package com.nd.module_bless_msg_plugin.sdk.download.token;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A request for a content-service token: which file, for what, and with which parameters.
 */
public class RequestTokenBody {
    @JsonProperty("dentry_id")
    public String dentryId;
    @JsonProperty("token_type")
    public String tokenType;
    @JsonProperty("path")
    public String path;
    @JsonProperty("params")
    public String params;

    public static class Builder {
        /**
         * One body per Builder: build returns this same instance each time, so setter calls made
         * after build still change the body already returned.
         */
        private final RequestTokenBody body = new RequestTokenBody();

        public Builder dentryId(String dentryId) {
            body.dentryId = dentryId;
            return this;
        }

        public Builder tokenType(String tokenType) {
            body.tokenType = tokenType;
            return this;
        }

        public Builder path(String path) {
            body.path = path;
            return this;
        }

        public Builder params(String params) {
            body.params = params;
            return this;
        }

        public RequestTokenBody build() {
            return body;
        }
    }
}
