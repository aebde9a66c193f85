// Stand-in for the training data library's share info model, as the train gateway returns it.
package com.nd.hy.e.train.certification.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Where a shared train opens on the web.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TrainShareInfo implements Serializable {
    @JsonProperty("web_url")
    private String webUrl;

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }
}
