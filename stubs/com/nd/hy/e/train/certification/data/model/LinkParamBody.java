// Stand-in for the training data library's link parameters model, as the train gateway returns it.
package com.nd.hy.e.train.certification.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * The parameters carried by a shared link.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LinkParamBody implements Serializable {
    @JsonProperty("link_params")
    private List<LinkParam> link_params;

    public List<LinkParam> getLink_params() {
        return link_params;
    }

    public void setLink_params(List<LinkParam> link_params) {
        this.link_params = link_params;
    }
}
