// Stand-in for the sign-in service's captcha SDK: the authentications, app id and captcha host it is set up with.
package com.nd.uc.auth2;

import java.util.LinkedHashMap;
import java.util.Map;

public class Auth2Configuration {
    final Map<Integer, Object> authentications;
    final String appId;
    final String baseUrl;

    private Auth2Configuration(Builder builder) {
        authentications = builder.authentications;
        appId = builder.appId;
        baseUrl = builder.baseUrl;
    }

    public static class Builder {
        private final Map<Integer, Object> authentications = new LinkedHashMap<>();
        private String appId;
        private String baseUrl;

        public Builder addAuthentication(int id, Object authentication) {
            authentications.put(id, authentication);
            return this;
        }

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Auth2Configuration build() {
            return new Auth2Configuration(this);
        }
    }
}
