// Stand-in for the APM SDK's answer of the collect API.
package com.nd.apm.collect.resp;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CollectionResp {
    @JsonProperty("id")
    private String id;

    public String getId() {
        return id;
    }
}
