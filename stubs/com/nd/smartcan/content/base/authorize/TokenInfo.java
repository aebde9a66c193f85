// Stand-in for the content-service SDK's access token of one request.
package com.nd.smartcan.content.base.authorize;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TokenInfo {
    @JsonProperty("token")
    public String token;
    @JsonProperty("policy")
    public String policy;
    @JsonProperty("date_time")
    public String dateTime;
    @JsonProperty("expire_at")
    public String expireAt;
}
